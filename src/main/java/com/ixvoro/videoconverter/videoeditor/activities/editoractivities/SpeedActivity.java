/*
 * Lets the user pick a playback speed for one video and turns that choice into a command line for
 * the ProgressActivity screen. onCreate reads the "title" and "videopath" extras, loads the video
 * into the VideoView and fills the file name field. The back and convert buttons share one
 * listener class and pick their behaviour by an action code. On convert, startConversion builds
 * the output path and the command from the speed seek bar and whether the file has audio, then
 * opens ProgressActivity with them. Views are looked up through cachedViewById, so repeated
 * lookups of one id reuse the first result.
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.editor.listeners.SpeedPreparedListener;
import app.util.text.StringFormats;
import app.storage.ads.NativeAdRenderer;
import app.storage.ads.NativeAdRenderer.MediaDimensions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class SpeedActivity extends BaseActivity {
    /**
     * Created on first use by cachedViewById and maps a view id to the View found for it.
     */
    public HashMap cachedViews;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_speed);
        RelativeLayout relativeLayout = (RelativeLayout) cachedViewById(ViewIds.ad_parent_dialog);
        setupAdLayout(relativeLayout);
        ((BannerAdViewView) cachedViewById(ViewIds.bannerad)).loadAd("YOUR_BANNER_AD_UNIT_ID");
        ImageView imageView = (ImageView) cachedViewById(ViewIds.imageView_back);
        imageView.setVisibility(View.VISIBLE);
        // Action 0 makes this listener behave as the back button.
        cachedViewById(ViewIds.imageView_back).setOnClickListener(new ButtonClickListener(0, this));
        TextView textView = (TextView) cachedViewById(ViewIds.textview_toolbar_title);
        textView.setText(getIntent().getStringExtra("title"));
        String stringExtra = getIntent().getStringExtra("videopath");
        ((VideoView) cachedViewById(ViewIds.my_videoView)).setVideoPath(stringExtra);
        // Both sizes and the shared layout params go to SpeedPreparedListener, which the VideoView
        // calls once the video is prepared.
        MediaDimensions mediaDimensions = NativeAdRenderer.getVideoSize(stringExtra);
        Context applicationContext = getApplicationContext();
        MediaDimensions displayDimensions = NativeAdRenderer.getScreenSize(applicationContext);
        VideoView videoView = (VideoView) cachedViewById(ViewIds.my_videoView);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // The view is one pixel tall until then, because this same params object is passed to the
        // listener below.
        layoutParams.height = 1;
        VideoView targetVideoView = (VideoView) cachedViewById(ViewIds.my_videoView);
        targetVideoView.setLayoutParams(layoutParams);
        ((VideoView) cachedViewById(ViewIds.my_videoView)).setOnPreparedListener(new SpeedPreparedListener(this, mediaDimensions, layoutParams, displayDimensions));
        ((EditText) cachedViewById(ViewIds.editText_filename)).setText(generateFileName());
        // Action 1 makes this listener run startConversion for this activity.
        cachedViewById(ViewIds.textView_convert).setOnClickListener(new ButtonClickListener(1, this));
    }

    // action 0 goes back, action 1 starts the conversion
    public static final class ButtonClickListener implements View.OnClickListener {
        /**
         * Held as Object and cast to SpeedActivity in onClick, so it must be a SpeedActivity.
         */
        public final Object target;
        public final int action;

        public ButtonClickListener(int action, Object target) {
            this.action = action;
            this.target = target;
        }

        @Override
        public final void onClick(View v) {
            int action = this.action;
            if (action != 0) {
                if (action == 1) {
                    startConversion((SpeedActivity) this.target);
                    return;
                }
                // Any action other than 0 or 1 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
            }
            ((SpeedActivity) this.target).onBackPressed();
        }
    }

    /**
     * Reads the current seek bar, file name field and video duration, so it must run after
     * onCreate has laid out the screen.
     */
    public static final void startConversion(SpeedActivity activity) {
        String commandTail;
        StringBuilder builder;
        String stringExtra = activity.getIntent().getStringExtra("videopath");
        StringBuilder sb = new StringBuilder();
        File file = AppDirectories.videoSpeedDir;
        StringFormats.appendFilePath(file, sb, '/');
        EditText editText_filename = (EditText) activity.cachedViewById(ViewIds.editText_filename);
        sb.append(editText_filename.getText());
        // The path is the speed folder, the user's name, "_%d." and the input's extension. For
        // example, the name "clip" with input "/a/b.mp4" ends in "clip_%d.mp4".
        sb.append("_%d.");
        Uri fromFile = Uri.fromFile(new File(stringExtra));
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(fromFile.toString());
        sb.append(fileExtensionFromUrl);
        String outputPath = sb.toString();
        // Stays false if the retriever throws, so an unreadable file gets the video-only command.
        boolean hasAudioTrack = false;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(stringExtra);
            hasAudioTrack = "yes".equals(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hasAudioTrack) {
            // The input path goes through escapeQuotes because it sits inside single quotes.
            builder = StringFormats.newBuilderThreeStrings("-y -i '", StringFormats.escapeQuotes(stringExtra), "' -vf \"setpts=PTS/");
            SeekBar seekBar_speed = (SeekBar) activity.cachedViewById(ViewIds.seekBar_speed);
            // Maps seek bar progress to a speed factor: 0 gives 0.5, 5 gives 1.0 and 15 gives 2.0.
            // Dividing timestamps by a factor above 1 makes the video play faster.
            builder.append((((float) seekBar_speed.getProgress()) + 5.0f) / 10.0f);
            // The audio gets the same factor through atempo, so sound keeps pace with the picture.
            builder.append(",fps=30\" -af \"atempo=");
            SeekBar seekBar_speedAudio = (SeekBar) activity.cachedViewById(ViewIds.seekBar_speed);
            builder.append((((float) seekBar_speedAudio.getProgress()) + 5.0f) / 10.0f);
            commandTail = "\" '";
        } else {
            builder = StringFormats.newBuilderThreeStrings("-y -i '", StringFormats.escapeQuotes(stringExtra), "' -vf \"setpts=PTS/");
            SeekBar seekBar_speedVideoOnly = (SeekBar) activity.cachedViewById(ViewIds.seekBar_speed);
            builder.append((((float) seekBar_speedVideoOnly.getProgress()) + 5.0f) / 10.0f);
            // With no audio track, no -af filter is added, and the tail only closes the video
            // filter before the output path.
            commandTail = ",fps=30\" '";
        }
        builder.append(commandTail);
        builder.append(StringFormats.escapeQuotes(outputPath));
        builder.append('\'');
        // With progress 15 and audio present, this reads -y -i 'in' -vf "setpts=PTS/2.0,fps=30"
        // -af "atempo=2.0" 'out'.
        String command = builder.toString();
        Log.d("MyMessage", "COMMAND : " + command);
        Intent intent = new Intent(activity, ProgressActivity.class);
        StringFormats.putTextExtras((TextView) activity.cachedViewById(ViewIds.textview_toolbar_title), "textview_toolbar_title", intent, "title", "command", command);
        intent.putExtra("outputpath", outputPath);
        VideoView my_videoView = (VideoView) activity.cachedViewById(ViewIds.my_videoView);
        // The duration is read from the VideoView in milliseconds and sent as a long.
        intent.putExtra("videolength", (long) my_videoView.getDuration());
        activity.openActivity(intent);
    }

    /**
     * Looks a view up once and keeps it in cachedViews. A null result is stored too, but the next
     * call searches again because get returns null.
     */
    public View cachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(i);
        if (view == null) {
            view = findViewById(i);
            this.cachedViews.put(i, view);
        }
        return view;
    }

    /**
     * Builds names such as "Speed_" plus a thirteen-character yyMMdd_HHmmss stamp, so names made
     * in different seconds differ.
     */
    public final String generateFileName() {
        String format = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
        return StringFormats.concatStrings("Speed_", format);
    }

    @Override
    public void onResume() {
        ((EditText) cachedViewById(ViewIds.editText_filename)).setText(generateFileName());
        // Each return to this screen replaces the name field with a fresh stamp, overwriting any
        // name the user typed.
        super.onResume();
    }
}
