/*
 * Joins the clips in the intent's "videopath" array into one MP4 in the merger folder. onCreate
 * previews the first clip, and the convert button runs startMerge. startMerge probes each clip for
 * audio and length, builds ffmpeg-style concat arguments, and passes them with the output path and
 * the summed length to startProcessing.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;

import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.util.text.StringFormats;

/** Joins up to five clips of one size, in the order they were picked, into one video. */
public final class MergerActivity extends BaseActivity {

    public static void startMerge(MergerActivity activity) {
        String[] videoPaths = activity.getIntent().getStringArrayExtra("videopath");
        String outputPath = AppDirectories.videoMergerDir + "/" + ((EditText) activity.cachedViewById(ViewIds.editText_filename)).getText() + ".mp4";
        StringBuilder inputs = new StringBuilder();
        StringBuilder streams = new StringBuilder();
        boolean allHaveAudio = true;
        long length = 0;
        for (String path : videoPaths) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // A clip counts as having audio only when the retriever reports "yes". One silent
            // clip, or a missing value, drops audio from the whole merge.
            allHaveAudio &= "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Durations are in milliseconds, and a missing one adds 0. Clips of 4000 and 6500 give
            // a length of 10500.
            length += duration == null ? 0 : Long.parseLong(duration);
            inputs.append(" -i '").append(StringFormats.escapeQuotes(path)).append('\'');
        }
        // This loop must run after the probe loop, because every pad label depends on the final
        // allHaveAudio. Two clips with audio give [0:v][0:a][1:v][1:a].
        for (int i = 0; i < videoPaths.length; i++) {
            streams.append('[').append(i).append(":v]").append(allHaveAudio ? "[" + i + ":a]" : "");
        }
        // For those two clips the filter reads concat=n=2:v=1:a=1[v][a] and both outputs are
        // mapped. Without audio it ends a=0[v] and only video is mapped.
        String command = "-y" + inputs + " -filter_complex \"" + streams + "concat=n=" + videoPaths.length + ":v=1:a="
                + (allHaveAudio ? "1[v][a]\" -map \"[v]\" -map \"[a]\"" : "0[v]\" -map \"[v]\"") + " '" + StringFormats.escapeQuotes(outputPath) + "'";
        activity.startProcessing(command, outputPath, length);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_merger);
        setUpToolScreen();
        fileNamePrefix = "Merge_";
        String[] videoPaths = getIntent().getStringArrayExtra("videopath");
        VideoView videoView = (VideoView) cachedViewById(ViewIds.my_videoView);
        // Only the first clip is previewed, so the array must hold at least one path.
        videoView.setVideoPath(videoPaths[0]);
        videoView.setOnPreparedListener(player -> {
            cachedViewById(ViewIds.lytProgressBar).setVisibility(View.GONE);
            videoView.start();
        });
        cachedViewById(ViewIds.textView_convert).setOnClickListener(v -> startMerge(this));
    }
}
