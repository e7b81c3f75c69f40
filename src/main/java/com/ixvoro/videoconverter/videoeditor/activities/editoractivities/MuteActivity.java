/*
 * Shows the picked video and, when startMute is called, builds a command that copies its streams
 * without audio into the mute directory and passes it to ProgressActivity. onCreate sets up the
 * layout, the VideoView (collapsed to one pixel until a MutePreparedListener gets its sizes) and
 * the default filename. It also attaches two MuteClickDispatcher listeners, one for the back icon
 * and one for the convert view. startMute checks the source's audio metadata and starts
 * ProgressActivity only when audio is present; otherwise it shows a toast. Views come from
 * cachedViewById, which memoizes findViewById.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import app.util.text.StringFormats;
import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.editor.listeners.MutePreparedListener;
import app.storage.ads.NativeAdRenderer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class MuteActivity extends BaseActivity {
    /**
     * Created lazily and filled only by cachedViewById, mapping a view id to the View found for
     * it.
     */
    public HashMap cachedViews;

    public MuteActivity() {
        super();
    }

    /**
     * The output path is built the same way as for cropping: mute directory, '/', filename text,
     * '.', and the source's extension.
     */
    public static final void startMute(MuteActivity activity) {
        String videoPath = activity.getIntent().getStringExtra("videopath");
        StringBuilder builder = new StringBuilder();
        File muteDir = AppDirectories.videoMuteDir;
        StringFormats.appendFilePath(muteDir, builder, '/');
        EditText fileNameText = (EditText) activity.cachedViewById(ViewIds.editText_filename);
        StringBuilder outputBuilder = builder.append(fileNameText.getText()).append('.');
        Uri uri = Uri.fromFile(new File(videoPath));
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String outputPath = outputBuilder.append(extension).toString();
        boolean hasAudio;
        // Audio counts as present only when the HAS_AUDIO metadata equals "yes". A null value, any
        // other text, or an exception while reading all count as no audio.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            hasAudio = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
            hasAudio = false;
        }
        // Without audio, the toast reports the video as already muted and nothing is launched.
        if (!hasAudio) {
            Toast.makeText(activity, activity.getString(R.string.videoalreadymuted), Toast.LENGTH_SHORT).show();
        } else {
            // -c copy keeps the streams without re-encoding and -an drops the audio; -y overwrites
            // an existing output, and both paths are single-quoted with their quotes escaped.
            String command = "-y -i '" + StringFormats.escapeQuotes(videoPath) + "' -c copy -an '" + StringFormats.escapeQuotes(outputPath) + "'";
            Log.d("MyMessage", "COMMAND : " + command);
            Intent intent = new Intent(activity, ProgressActivity.class);
            StringFormats.putTextExtras((TextView) activity.cachedViewById(ViewIds.textview_toolbar_title), "textview_toolbar_title", intent, "title",
                    "command", command);
            intent.putExtra("outputpath", outputPath);
            // The VideoView duration, in milliseconds, is widened to long for the "videolength"
            // extra.
            VideoView videoView = (VideoView) activity.cachedViewById(ViewIds.my_videoView);
            intent.putExtra("videolength", (long) videoView.getDuration());
            activity.openActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_mute);
        RelativeLayout adParent = (RelativeLayout) cachedViewById(ViewIds.ad_parent_dialog);
        setupAdLayout(adParent);
        ((BannerAdViewView) cachedViewById(ViewIds.bannerad)).loadAd("ca-app-pub-0000000000000000/0000000000");
        ImageView backView = (ImageView) cachedViewById(ViewIds.imageView_back);
        backView.setVisibility(View.VISIBLE);
        // The back icon and the convert view share the MuteClickDispatcher class, told apart by
        // the first argument: 0 here and 1 for convert.
        cachedViewById(ViewIds.imageView_back).setOnClickListener(new MuteClickDispatcher(0, this));
        TextView titleView = (TextView) cachedViewById(ViewIds.textview_toolbar_title);
        titleView.setText(getIntent().getStringExtra("title"));
        String videoPath = getIntent().getStringExtra("videopath");
        ((VideoView) cachedViewById(ViewIds.my_videoView)).setVideoPath(videoPath);
        NativeAdRenderer.MediaDimensions videoSize = NativeAdRenderer.getVideoSize(videoPath);
        Context applicationContext = getApplicationContext();
        NativeAdRenderer.MediaDimensions screenSize = NativeAdRenderer.getScreenSize(applicationContext);
        VideoView videoView = (VideoView) cachedViewById(ViewIds.my_videoView);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // The view is held at 1 pixel high; MutePreparedListener receives these params with the
        // video and screen sizes.
        layoutParams.height = 1;
        VideoView videoView1 = (VideoView) cachedViewById(ViewIds.my_videoView);
        videoView1.setLayoutParams(layoutParams);
        ((VideoView) cachedViewById(ViewIds.my_videoView)).setOnPreparedListener(new MutePreparedListener(this, videoSize, layoutParams, screenSize));
        ((EditText) cachedViewById(ViewIds.editText_filename)).setText(getFileName());
        cachedViewById(ViewIds.textView_convert).setOnClickListener(new MuteClickDispatcher(1, this));
    }

    /**
     * Looks up each id with findViewById only once. A missing id stores null, so it is searched
     * again on every later call.
     */
    public View cachedViewById(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap<>();
        }
        View view = (View) cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    /**
     * Returns "Mute_" plus the current local time as yyMMdd_HHmmss, so two names made within the
     * same second are equal.
     */
    public final String getFileName() {
        String timestamp = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
        return StringFormats.concatStrings("Mute_", timestamp);
    }

    @Override
    public void onResume() {
        ((EditText) cachedViewById(ViewIds.editText_filename)).setText(getFileName());
        super.onResume();
    }
}
