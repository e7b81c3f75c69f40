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

import android.widget.Spinner;

import app.editor.listeners.ConverterPreparedListener;
import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.storage.ads.NativeAdRenderer;
import app.util.text.StringFormats;

/** Rewrites the video in the container the user chooses, as <name>.<format>. */
public final class ConverterActivity extends BaseActivity {
    public HashMap<Integer, View> viewCache;

    public static void startConversion(ConverterActivity activity) {
        String videoPath = activity.getIntent().getStringExtra("videopath");
        String format = ((Spinner) activity.findCachedViewById(ViewIds.formate_spinner)).getSelectedItem().toString();
        String outputPath = AppDirectories.videoConverterDir + "/" + ((EditText) activity.findCachedViewById(ViewIds.editText_filename)).getText() + "." + format;
        String command = "-y -i '" + videoPath + "' '" + outputPath + "'";
        Intent intent = new Intent(activity, ProgressActivity.class);
        StringFormats.putTextExtras((TextView) activity.findCachedViewById(ViewIds.textview_toolbar_title), "textview_toolbar_title", intent, "title", "command", command);
        intent.putExtra("outputpath", outputPath);
        intent.putExtra("videolength", (long) ((VideoView) activity.findCachedViewById(ViewIds.my_videoView)).getDuration());
        activity.openActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_converter);
        setupAdLayout((RelativeLayout) findCachedViewById(ViewIds.ad_parent_dialog));
        ((BannerAdViewView) findCachedViewById(ViewIds.bannerad)).loadAd("ca-app-pub-0000000000000000/0000000000");
        findCachedViewById(ViewIds.imageView_back).setVisibility(View.VISIBLE);
        findCachedViewById(ViewIds.imageView_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findCachedViewById(ViewIds.textview_toolbar_title)).setText(getIntent().getStringExtra("title"));
        String videoPath = getIntent().getStringExtra("videopath");
        VideoView videoView = (VideoView) findCachedViewById(ViewIds.my_videoView);
        videoView.setVideoPath(videoPath);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = 1;
        videoView.setLayoutParams(layoutParams);
        videoView.setOnPreparedListener(new ConverterPreparedListener(this, NativeAdRenderer.getVideoSize(videoPath), layoutParams,
                NativeAdRenderer.getScreenSize(getApplicationContext())));
        findCachedViewById(ViewIds.textView_convert).setOnClickListener(v -> startConversion(this));
    }

    public View findCachedViewById(int id) {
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
        return StringFormats.concatStrings("Convert_", new SimpleDateFormat("yyMMdd_HHmmss").format(new Date()));
    }

    @Override
    public void onResume() {
        ((EditText) findCachedViewById(ViewIds.editText_filename)).setText(getFileName());
        super.onResume();
    }
}
