package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import android.widget.SeekBar;

import app.editor.listeners.ResizePreparedListener;
import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.storage.ads.NativeAdRenderer;
import app.util.text.StringFormats;

/** Scales the video to the width on the seek bar, keeping its proportions. */
public final class ResizeActivity extends BaseActivity {
    public float videoWidth;
    public float videoHeight;
    public HashMap<Integer, View> viewCache;

    public static void startResize(ResizeActivity activity) {
        String videoPath = activity.getIntent().getStringExtra("videopath");
        String outputPath = AppDirectories.videoResizeDir + "/" + ((EditText) activity.findCachedView(ViewIds.editText_filename)).getText()
                + "." + MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(videoPath)).toString());
        int width = ((SeekBar) activity.findCachedView(R.id.seekbar_resolution)).getProgress();
        // The encoder needs even sizes: the width is rounded down to one, the height follows it.
        String command = "-y -i '" + videoPath + "' -vf scale=" + (width - width % 2) + ":-2 -c:a copy '" + outputPath + "'";
        Intent intent = new Intent(activity, ProgressActivity.class);
        StringFormats.putTextExtras((TextView) activity.findCachedView(ViewIds.textview_toolbar_title), "textview_toolbar_title", intent, "title", "command", command);
        intent.putExtra("outputpath", outputPath);
        intent.putExtra("videolength", (long) ((VideoView) activity.findCachedView(ViewIds.my_videoView)).getDuration());
        activity.openActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_resize);
        setupAdLayout((RelativeLayout) findCachedView(ViewIds.ad_parent_dialog));
        ((BannerAdViewView) findCachedView(ViewIds.bannerad)).loadAd("ca-app-pub-0000000000000000/0000000000");
        findCachedView(ViewIds.imageView_back).setVisibility(View.VISIBLE);
        findCachedView(ViewIds.imageView_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findCachedView(ViewIds.textview_toolbar_title)).setText(getIntent().getStringExtra("title"));
        String videoPath = getIntent().getStringExtra("videopath");
        NativeAdRenderer.MediaDimensions videoSize = NativeAdRenderer.getVideoSize(videoPath);
        videoWidth = videoSize.width;
        videoHeight = videoSize.height;
        SeekBar resolution = (SeekBar) findCachedView(R.id.seekbar_resolution);
        resolution.setMax(videoSize.width);
        resolution.setProgress(videoSize.width);
        ((TextView) findCachedView(ViewIds.textView_video_resolution)).setText(videoSize.width + " X " + videoSize.height);
        VideoView videoView = (VideoView) findCachedView(ViewIds.my_videoView);
        videoView.setVideoPath(videoPath);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = 1;
        videoView.setLayoutParams(layoutParams);
        videoView.setOnPreparedListener(new ResizePreparedListener(this, videoSize, layoutParams, NativeAdRenderer.getScreenSize(getApplicationContext())));
        findCachedView(ViewIds.textView_convert).setOnClickListener(v -> startResize(this));
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public String getFileName() {
        return StringFormats.concatStrings("Resize_", new SimpleDateFormat("yyMMdd_HHmmss").format(new Date()));
    }

    @Override
    public void onResume() {
        ((EditText) findCachedView(ViewIds.editText_filename)).setText(getFileName());
        super.onResume();
    }
}
