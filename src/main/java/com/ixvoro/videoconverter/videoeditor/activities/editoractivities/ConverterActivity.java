/*
 * Re-saves the video in the container chosen in the spinner. The command names only the input and
 * the output, so the output file's extension decides the container and codecs. The spinner text
 * becomes both that extension and the file's suffix, and the preview's duration is passed on as
 * the expected length.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;

import java.io.File;

import app.editor.listeners.ConverterPreparedListener;
import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.storage.ads.NativeAdRenderer;
import app.util.text.StringFormats;

/** Rewrites the video in the container the user chooses, as <name>.<format>. */
public final class ConverterActivity extends BaseActivity {

    /**
     * Run from the convert button; the output goes to the converter folder as the file name field
     * plus the chosen format.
     */
    public static void startConversion(ConverterActivity activity) {
        String videoPath = activity.getIntent().getStringExtra("videopath");
        String format = ((Spinner) activity.cachedViewById(ViewIds.formate_spinner)).getSelectedItem().toString();
        String outputPath = AppDirectories.videoConverterDir + "/" + ((EditText) activity.cachedViewById(ViewIds.editText_filename)).getText() + "." + format;
        // Quotes are escaped inside both paths so the single-quoted arguments stay intact.
        String command = "-y -i '" + StringFormats.escapeQuotes(videoPath) + "' '" + StringFormats.escapeQuotes(outputPath) + "'";
        // Duration of the prepared preview in milliseconds gives the processing screen its total.
        activity.startProcessing(command, outputPath, (long) ((VideoView) activity.cachedViewById(ViewIds.my_videoView)).getDuration());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_converter);
        setUpToolScreen();
        fileNamePrefix = "Convert_";
        String videoPath = getIntent().getStringExtra("videopath");
        ViewGroup.LayoutParams layoutParams = startPreview(videoPath);
        VideoView videoView = (VideoView) cachedViewById(ViewIds.my_videoView);
        // The listener gets the video's size, the preview's layout and the screen size.
        videoView.setOnPreparedListener(new ConverterPreparedListener(this, NativeAdRenderer.getVideoSize(videoPath), layoutParams,
                NativeAdRenderer.getScreenSize(getApplicationContext())));
        cachedViewById(ViewIds.textView_convert).setOnClickListener(v -> startConversion(this));
    }
}
