/*
 * Flips the intent's single video horizontally or vertically and saves it in the mirror folder,
 * under the typed name with the source's extension. onCreate starts the preview, preselects the
 * horizontal button, and gives the two mode buttons MirrorClickListener with modes 0 and 1.
 * startMirror reads mirrorMode to pick the filter and passes the arguments and the preview's
 * duration to startProcessing.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;

import java.io.File;

import app.editor.listeners.MirrorPreparedListener;
import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.storage.ads.NativeAdRenderer;
import unnamed.MirrorClickListener;
import app.util.text.StringFormats;

/** Mirrors the video left to right (mode 0) or top to bottom (mode 1). */
public final class MirrorActivity extends BaseActivity {
    /**
     * Starts at 0, which matches the horizontal button being selected in onCreate.
     */
    public int mirrorMode;

    public static void startMirror(MirrorActivity activity) {
        String videoPath = activity.getIntent().getStringExtra("videopath");
        String outputPath = AppDirectories.videoMirrorDir + "/" + ((EditText) activity.cachedViewById(ViewIds.editText_filename)).getText()
                + "." + MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(videoPath)).toString());
        // Mode 0 gives hflip and any other value gives vflip. Audio is copied unchanged, so only
        // the video goes through the filter.
        String command = "-y -i '" + StringFormats.escapeQuotes(videoPath) + "' -vf " + (activity.mirrorMode == 0 ? "hflip" : "vflip") + " -c:a copy '" + StringFormats.escapeQuotes(outputPath) + "'";
        // The length comes from the preview VideoView, in milliseconds, rather than from the
        // file's metadata.
        activity.startProcessing(command, outputPath, (long) ((VideoView) activity.cachedViewById(ViewIds.my_videoView)).getDuration());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_mirror);
        setUpToolScreen();
        fileNamePrefix = "Mirror_";
        String videoPath = getIntent().getStringExtra("videopath");
        ViewGroup.LayoutParams layoutParams = startPreview(videoPath);
        VideoView videoView = (VideoView) cachedViewById(ViewIds.my_videoView);
        // The prepared listener receives the video's own size, the preview's layout params and the
        // screen size.
        videoView.setOnPreparedListener(new MirrorPreparedListener(this, NativeAdRenderer.getVideoSize(videoPath), layoutParams,
                NativeAdRenderer.getScreenSize(getApplicationContext())));
        cachedViewById(ViewIds.horizontal_mirror).setSelected(true);
        cachedViewById(ViewIds.horizontal_mirror).setOnClickListener(new MirrorClickListener(0, this));
        cachedViewById(ViewIds.verticle_mirror).setOnClickListener(new MirrorClickListener(1, this));
        cachedViewById(ViewIds.textView_convert).setOnClickListener(v -> startMirror(this));
    }
}
