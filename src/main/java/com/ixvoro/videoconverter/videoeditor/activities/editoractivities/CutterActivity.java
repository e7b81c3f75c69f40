/*
 * Cuts a section out of the video. The trimmer view gives a start and end in milliseconds, and
 * startCut turns them into -ss and -t arguments in seconds and hands the command, with the section
 * length, to startProcessing. The output keeps the source's extension and is named from the file
 * name field.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;
import com.ixvoro.videoconverter.videoeditor.customViews.trimmer.VideoTrimmerView;

import java.io.File;
import java.util.Locale;

import app.editor.listeners.CutterPreparedListener;
import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.storage.ads.NativeAdRenderer;
import app.util.text.StringFormats;

/** Keeps the part of the video between the trimmer's two handles. */
public final class CutterActivity extends BaseActivity {

    /**
     * Run from the convert button after the trimmer handles are set.
     */
    public static void startCut(CutterActivity activity) {
        String videoPath = activity.getIntent().getStringExtra("videopath");
        String outputPath = AppDirectories.videoCutterDir + "/" + ((EditText) activity.cachedViewById(ViewIds.editText_filename)).getText()
                + "." + MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(videoPath)).toString());
        VideoTrimmerView.Controller trimmer = ((VideoTrimmerView) activity.cachedViewById(R.id.videoTrimmerView)).getTrimmerController();
        long start = trimmer.getStartMs();
        // Length, not the end position, is what -t expects.
        long length = trimmer.getEndMs() - start;
        // Milliseconds become seconds to three places, with Locale.US so the decimal mark is
        // always a dot: handles at 65300 and 95800 ms give -ss 65.300 -t 30.500.
        String command = String.format(Locale.US, "-y -i '%s' -ss %.3f -t %.3f '%s'", StringFormats.escapeQuotes(videoPath), start / 1000.0, length / 1000.0, StringFormats.escapeQuotes(outputPath));
        // The section length, not the whole video's, is the processing total.
        activity.startProcessing(command, outputPath, length);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cutter);
        setUpToolScreen();
        fileNamePrefix = "Cut_";
        String videoPath = getIntent().getStringExtra("videopath");
        ViewGroup.LayoutParams layoutParams = startPreview(videoPath);
        VideoView videoView = (VideoView) cachedViewById(ViewIds.my_videoView);
        // Unlike the other tools, this listener is also given the video path.
        videoView.setOnPreparedListener(new CutterPreparedListener(this, NativeAdRenderer.getVideoSize(videoPath), layoutParams,
                NativeAdRenderer.getScreenSize(getApplicationContext()), videoPath));
        cachedViewById(ViewIds.textView_convert).setOnClickListener(v -> startCut(this));
    }

    /** A position in the video as minutes, seconds and tenths, e.g. "01:05.3". */
    public CharSequence formatTime(Long milliseconds) {
        // Minutes do not wrap into hours: 3725400 ms gives 62 minutes, 3725 % 60 = 5 seconds and
        // 37254 % 10 = 4 tenths, "62:05.4".
        return String.format(Locale.US, "%02d:%02d.%d", milliseconds / 60000, milliseconds / 1000 % 60, milliseconds / 100 % 10);
    }
}
