package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.media.MediaMetadataRetriever;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.util.text.StringFormats;

/** Joins up to five clips of one size, in the order they were picked, into one video. */
public final class MergerActivity extends BaseActivity {
    public HashMap<Integer, View> viewCache;

    public static void startMerge(MergerActivity activity) {
        String[] videoPaths = activity.getIntent().getStringArrayExtra("videopath");
        String outputPath = AppDirectories.videoMergerDir + "/" + ((EditText) activity.findCachedViewById(ViewIds.editText_filename)).getText() + ".mp4";
        StringBuilder inputs = new StringBuilder();
        StringBuilder streams = new StringBuilder();
        boolean allHaveAudio = true;
        long length = 0;
        for (String path : videoPaths) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            allHaveAudio &= "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            length += duration == null ? 0 : Long.parseLong(duration);
            inputs.append(" -i '").append(path).append('\'');
        }
        for (int i = 0; i < videoPaths.length; i++) {
            streams.append('[').append(i).append(":v]").append(allHaveAudio ? "[" + i + ":a]" : "");
        }
        String command = "-y" + inputs + " -filter_complex \"" + streams + "concat=n=" + videoPaths.length + ":v=1:a="
                + (allHaveAudio ? "1[v][a]\" -map \"[v]\" -map \"[a]\"" : "0[v]\" -map \"[v]\"") + " '" + outputPath + "'";
        Intent intent = new Intent(activity, ProgressActivity.class);
        StringFormats.putTextExtras((TextView) activity.findCachedViewById(ViewIds.textview_toolbar_title), "textview_toolbar_title", intent, "title", "command", command);
        intent.putExtra("outputpath", outputPath);
        intent.putExtra("videolength", length);
        activity.openActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_merger);
        setupAdLayout((RelativeLayout) findCachedViewById(ViewIds.ad_parent_dialog));
        ((BannerAdViewView) findCachedViewById(ViewIds.bannerad)).loadAd("ca-app-pub-0000000000000000/0000000000");
        findCachedViewById(ViewIds.imageView_back).setVisibility(View.VISIBLE);
        findCachedViewById(ViewIds.imageView_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findCachedViewById(ViewIds.textview_toolbar_title)).setText(getIntent().getStringExtra("title"));
        String[] videoPaths = getIntent().getStringArrayExtra("videopath");
        VideoView videoView = (VideoView) findCachedViewById(ViewIds.my_videoView);
        videoView.setVideoPath(videoPaths[0]);
        videoView.setOnPreparedListener(player -> {
            findCachedViewById(ViewIds.lytProgressBar).setVisibility(View.GONE);
            videoView.start();
        });
        findCachedViewById(ViewIds.textView_convert).setOnClickListener(v -> startMerge(this));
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
        return StringFormats.concatStrings("Merge_", new SimpleDateFormat("yyMMdd_HHmmss").format(new Date()));
    }

    @Override
    public void onResume() {
        ((EditText) findCachedViewById(ViewIds.editText_filename)).setText(getFileName());
        super.onResume();
    }
}
