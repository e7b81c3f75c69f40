/*
 * Scales the intent's video to the width chosen on a seek bar and saves it in the resize folder,
 * under the typed name with the source's extension. onCreate probes the video's size, sets the
 * bar's range and the resolution label, and starts the preview. startResize reads the bar, builds
 * the scale arguments, and passes them with the preview's duration to startProcessing.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;

import java.io.File;

import app.editor.listeners.ResizePreparedListener;
import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.storage.ads.NativeAdRenderer;
import app.util.text.StringFormats;

/** Scales the video to the width on the seek bar, keeping its proportions. */
public final class ResizeActivity extends BaseActivity {
    /**
     * The source's pixel size, copied from the probe in onCreate.
     */
    public float videoWidth;
    public float videoHeight;

    public static void startResize(ResizeActivity activity) {
        String videoPath = activity.getIntent().getStringExtra("videopath");
        String outputPath = AppDirectories.videoResizeDir + "/" + ((EditText) activity.cachedViewById(ViewIds.editText_filename)).getText()
                + "." + MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(videoPath)).toString());
        // The bar's progress is the target width in pixels. An odd 853 becomes 852, giving
        // scale=852:-2, and the height is derived from that width.
        int width = ((SeekBar) activity.cachedViewById(R.id.seekbar_resolution)).getProgress();
        // The encoder needs even sizes: the width is rounded down to one, the height follows it.
        String command = "-y -i '" + StringFormats.escapeQuotes(videoPath) + "' -vf scale=" + (width - width % 2) + ":-2 -c:a copy '" + StringFormats.escapeQuotes(outputPath) + "'";
        // The length comes from the preview VideoView, in milliseconds.
        activity.startProcessing(command, outputPath, (long) ((VideoView) activity.cachedViewById(ViewIds.my_videoView)).getDuration());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_resize);
        setUpToolScreen();
        fileNamePrefix = "Resize_";
        String videoPath = getIntent().getStringExtra("videopath");
        NativeAdRenderer.MediaDimensions videoSize = NativeAdRenderer.getVideoSize(videoPath);
        videoWidth = videoSize.width;
        videoHeight = videoSize.height;
        SeekBar resolution = (SeekBar) cachedViewById(R.id.seekbar_resolution);
        // The bar's maximum and starting point are both the source width, so it starts at full
        // size and can only shrink the video.
        resolution.setMax(videoSize.width);
        resolution.setProgress(videoSize.width);
        ((TextView) cachedViewById(ViewIds.textView_video_resolution)).setText(videoSize.width + " X " + videoSize.height);
        ViewGroup.LayoutParams layoutParams = startPreview(videoPath);
        VideoView videoView = (VideoView) cachedViewById(ViewIds.my_videoView);
        videoView.setOnPreparedListener(new ResizePreparedListener(this, videoSize, layoutParams, NativeAdRenderer.getScreenSize(getApplicationContext())));
        cachedViewById(ViewIds.textView_convert).setOnClickListener(v -> startResize(this));
    }
}
