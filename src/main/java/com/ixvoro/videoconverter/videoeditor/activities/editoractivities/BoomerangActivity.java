/*
 * Shows a video preview and, on the convert click, builds an ffmpeg-style filter graph that speeds
 * the clip up. The graph alternates the sped-up clip with its reverse for a user-chosen repeat
 * count from one to five. A valid count sends the command, output path and length to
 * ProgressActivity. An invalid count only shows a toast. Click routing, view caching and the
 * timestamped default name work as in the black-and-white screen, through BoomerangClickDispatcher
 * and cachedViewById.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Context;
import android.content.Intent;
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
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.editor.listeners.BoomerangPreparedListener;
import app.storage.ads.NativeAdRenderer;
import app.util.text.StringFormats;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class BoomerangActivity extends com.ixvoro.videoconverter.videoeditor.activities.BaseActivity {
    /**
     * Starts at 3 but is overwritten on every convert click with the parsed count, even when that
     * count is then rejected. The command is built only from the value set in the same click.
     */
    public int repeatcount = 3;
    public java.util.HashMap cachedViews;
    
    public BoomerangActivity() {
        super();
    }
    
    /**
     * The output path is built the same way as for black and white: directory, typed name, a dot
     * and the input's extension. The repeat count is read from the second text field.
     */
    public static final void startConversion(BoomerangActivity activity) {
        String videoPath = activity.getIntent().getStringExtra("videopath");
        StringBuilder outputBuilder = new StringBuilder();
        StringFormats.appendFilePath(AppDirectories.videoBoomerangDir, outputBuilder, '/');
        EditText fileNameField = (EditText) activity.cachedViewById(ViewIds.editText_filename);
        outputBuilder.append(fileNameField.getText()).append('.');
        Uri uri = Uri.fromFile(new File(videoPath));
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String outputPath = outputBuilder.append(fileExtension).toString();
        EditText repeatField = (EditText) activity.cachedViewById(ViewIds.editText_filename2);
        int count;
        try {
            // A negative entry such as -2 parses and, like 0, falls through to the cantbezero
            // toast.
            count = Integer.parseInt(repeatField.getText().toString());
        } catch (NumberFormatException e) {
            // An empty or overlong field counts as no repeat, which is refused below.
            count = 0;
        }
        activity.repeatcount = count;
        int messageId;
        // Only counts from 1 to 5 build a command. Above 5 gets the max-5 message, and below 1
        // gets the zero message.
        if (count > 5) {
            messageId = R.string.repeatcanbemax5;
        } else {
            if (count >= 1) {
                String forwardLabels = "";
                String reverseLabels = "";
                String concatInputs = "";
                // For count 2 the loop yields forward labels [v1][v2] and reverse labels [r1][r2].
                // The concat inputs pair each forward copy with its reverse, giving
                // [v1][r1][v2][r2].
                for (int index = 1; index <= count; index++) {
                    forwardLabels = forwardLabels + "[v" + index + "]";
                    reverseLabels = reverseLabels + "[r" + index + "]";
                    concatInputs = StringFormats.newBuilderStringIntStringInt(concatInputs, "[v", index, "][r", index).append(']').toString();
                }
                // Speed up the clip and its reverse, then alternate both repeatcount times
                String command = StringFormats.newBuilderThreeStrings("-y -i '", StringFormats.escapeQuotes(videoPath), "' -filter_complex \"[0:v]setpts=PTS/3,split=")
                        .append(activity.repeatcount).append(forwardLabels).append(";[0:v]reverse,setpts=PTS/3,split=").append(activity.repeatcount)
                        .append(reverseLabels).append(';').append(concatInputs).append(" concat=n=").append(activity.repeatcount * 2)
                        .append(":v=1[v]\"  -map \"[v]\" '").append(StringFormats.escapeQuotes(outputPath)).append('\'').toString();
                // For count 2, split=2 makes two copies of the clip at triple speed (setpts=PTS/3)
                // and two of its reverse. concat=n=4 then joins the four segments, since each
                // repeat adds a forward and a reverse segment. Only the [v] output is mapped, so
                // the result carries no audio.
                Log.d("MyMessage", "COMMAND : " + command);
                Intent intent = new Intent(activity, ProgressActivity.class);
                StringFormats.putTextExtras((TextView) activity.cachedViewById(ViewIds.textview_toolbar_title),
                        "textview_toolbar_title", intent, "title", "command", command);
                intent.putExtra("outputpath", outputPath);
                VideoView videoView = (VideoView) activity.cachedViewById(ViewIds.my_videoView);
                // getDuration is the preview's length in milliseconds, or -1 before the player is
                // prepared. It is the length of the input, not of the sped-up, repeated output.
                intent.putExtra("videolength", (long) videoView.getDuration());
                activity.openActivity(intent);
                return;
            }
            messageId = R.string.cantbezero;
        }
        // Reached only for a rejected count. messageId is one of the two messages chosen above,
        // and no conversion starts.
        Toast.makeText(activity, activity.getString(messageId), Toast.LENGTH_SHORT).show();
    }
    
    @java.lang.Override()
    public void onCreate(Bundle savedInstanceState) {
        // setContentView comes before any view lookup, because findViewById finds none of these
        // ids until the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_boomerang);
        RelativeLayout adParent = (RelativeLayout) cachedViewById(ViewIds.ad_parent_dialog);
        setupAdLayout(adParent);
        ((BannerAdViewView) cachedViewById(ViewIds.bannerad)).loadAd("YOUR_BANNER_AD_UNIT_ID");
        ImageView backButton = (ImageView) cachedViewById(ViewIds.imageView_back);
        backButton.setVisibility(View.VISIBLE);
        cachedViewById(ViewIds.imageView_back).setOnClickListener(new BoomerangClickDispatcher(0, this));
        TextView toolbarTitle = (TextView) cachedViewById(ViewIds.textview_toolbar_title);
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        String videoPath = getIntent().getStringExtra("videopath");
        ((VideoView) cachedViewById(ViewIds.my_videoView)).setVideoPath(videoPath);
        NativeAdRenderer.MediaDimensions videoSize = NativeAdRenderer.getVideoSize(videoPath);
        Context applicationContext = getApplicationContext();
        NativeAdRenderer.MediaDimensions screenSize = NativeAdRenderer.getScreenSize(applicationContext);
        VideoView videoView = (VideoView) cachedViewById(ViewIds.my_videoView);
        // Shrink the player; the prepared listener sizes it afterwards
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = 1;
        ((VideoView) cachedViewById(ViewIds.my_videoView)).setLayoutParams(layoutParams);
        ((VideoView) cachedViewById(ViewIds.my_videoView)).setOnPreparedListener(
                new BoomerangPreparedListener(this, videoSize, layoutParams, screenSize));
        ((EditText) cachedViewById(ViewIds.editText_filename)).setText(getfielname());
        // Kind 1 sends convert clicks to startConversion, which reads the name and count fields at
        // click time.
        cachedViewById(ViewIds.textView_convert).setOnClickListener(new BoomerangClickDispatcher(1, this));
    }
    
    /**
     * A miss calls findViewById and stores the result. A stored null reads back as a miss and is
     * looked up again later.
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
     * Default names have one-second resolution, so two conversions in the same second share a name
     * and the later one overwrites.
     */
    public final java.lang.String getfielname() {
        String timestamp = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
        return StringFormats.concatStrings("Boomerang_", timestamp);
    }
    
    @java.lang.Override()
    public void onResume() {
        ((EditText) cachedViewById(ViewIds.editText_filename)).setText(getfielname());
        super.onResume();
    }
}
