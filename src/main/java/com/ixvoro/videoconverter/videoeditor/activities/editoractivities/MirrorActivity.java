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

import app.editor.listeners.MirrorPreparedListener;
import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.storage.ads.NativeAdRenderer;
import app.util.text.StringFormats;
import unnamed.MirrorClickListener;

/** Mirrors the video left to right (mode 0) or top to bottom (mode 1). */
public final class MirrorActivity extends BaseActivity {
    public int mirrorMode;
    public HashMap<Integer, View> viewCache;

    public static void startMirror(MirrorActivity activity) {
        String videoPath = activity.getIntent().getStringExtra("videopath");
        String outputPath = AppDirectories.videoMirrorDir + "/" + ((EditText) activity.getCachedView(ViewIds.editText_filename)).getText()
                + "." + MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(videoPath)).toString());
        String command = "-y -i '" + videoPath + "' -vf " + (activity.mirrorMode == 0 ? "hflip" : "vflip") + " -c:a copy '" + outputPath + "'";
        Intent intent = new Intent(activity, ProgressActivity.class);
        StringFormats.putTextExtras((TextView) activity.getCachedView(ViewIds.textview_toolbar_title), "textview_toolbar_title", intent, "title", "command", command);
        intent.putExtra("outputpath", outputPath);
        intent.putExtra("videolength", (long) ((VideoView) activity.getCachedView(ViewIds.my_videoView)).getDuration());
        activity.openActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_mirror);
        setupAdLayout((RelativeLayout) getCachedView(ViewIds.ad_parent_dialog));
        ((BannerAdViewView) getCachedView(ViewIds.bannerad)).loadAd("ca-app-pub-0000000000000000/0000000000");
        getCachedView(ViewIds.imageView_back).setVisibility(View.VISIBLE);
        getCachedView(ViewIds.imageView_back).setOnClickListener(v -> onBackPressed());
        ((TextView) getCachedView(ViewIds.textview_toolbar_title)).setText(getIntent().getStringExtra("title"));
        String videoPath = getIntent().getStringExtra("videopath");
        VideoView videoView = (VideoView) getCachedView(ViewIds.my_videoView);
        videoView.setVideoPath(videoPath);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = 1;
        videoView.setLayoutParams(layoutParams);
        videoView.setOnPreparedListener(new MirrorPreparedListener(this, NativeAdRenderer.getVideoSize(videoPath), layoutParams,
                NativeAdRenderer.getScreenSize(getApplicationContext())));
        getCachedView(ViewIds.horizontal_mirror).setSelected(true);
        getCachedView(ViewIds.horizontal_mirror).setOnClickListener(new MirrorClickListener(0, this));
        getCachedView(ViewIds.verticle_mirror).setOnClickListener(new MirrorClickListener(1, this));
        getCachedView(ViewIds.textView_convert).setOnClickListener(v -> startMirror(this));
    }

    public View getCachedView(int id) {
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
        return StringFormats.concatStrings("Mirror_", new SimpleDateFormat("yyMMdd_HHmmss").format(new Date()));
    }

    @Override
    public void onResume() {
        ((EditText) getCachedView(ViewIds.editText_filename)).setText(getFileName());
        super.onResume();
    }
}
