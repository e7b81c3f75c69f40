/*
 * Shows a still frame of the video from the "videopath" intent extra. It reads the rotation that
 * the rotate-left and rotate-right listeners leave on that frame's ImageView and turns it into an
 * FFmpeg transpose filter chain. On convert, startRotate rejects an unrotated frame with a toast.
 * Otherwise it builds the command, reads the duration from file metadata and hands the title,
 * command, output path and length to ProgressActivity. The preview view's rotation is the only
 * state linking the buttons to the command. Views are resolved through the lazily filled
 * cachedViews map.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import app.storage.AppDirectories;
import app.util.text.StringFormats;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.RotateClickListener;

public final class RotateActivity extends BaseActivity {
    /**
     * Lazily created cache from view id to View, filled by cachedViewById.
     */
    public HashMap cachedViews;

    public static final void startRotate(RotateActivity activity) {
        // Exact comparison with 0: only a preview left at zero rotation is rejected, and no
        // command is built.
        if (((ImageView) activity.cachedViewById(R.id.imageView_fragme)).getRotation() == 0f) {
            Toast.makeText(activity, activity.getString(R.string.videonotratated), Toast.LENGTH_SHORT).show();
            return;
        }

        String videopath = activity.getIntent().getStringExtra("videopath");
        String outputpath = AppDirectories.videoRotateDir + "/" + ((EditText) activity.cachedViewById(R.id.editText_filename)).getText() + '.' + MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(videopath)).toString());
        // The transpose chain is wrapped in double quotes because a 180° turn contains a comma,
        // while both paths are escaped and single-quoted.
        String command = "-y -i '" + StringFormats.escapeQuotes(videopath) + "' -vf \"" + activity.getRotationString() + "\" '" + StringFormats.escapeQuotes(outputpath) + '\'';
        Log.d("MyMessage", "COMMAND : " + command);
        Log.d("MyMessage", "ROTATION :  " + ((ImageView) activity.cachedViewById(R.id.imageView_fragme)).getRotation());
        Intent intent = new Intent(activity, ProgressActivity.class);
        intent.putExtra("title", ((TextView) activity.cachedViewById(R.id.textview_toolbar_title)).getText().toString());
        intent.putExtra("command", command);
        intent.putExtra("outputpath", outputpath);
        // There is no player here, so the length comes from file metadata instead of a VideoView.
        intent.putExtra("videolength", activity.getVideoLength(videopath));
        activity.openActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any throwable from setup, including checked ones from the metadata retriever, is
        // rethrown unchanged through sneakyThrow.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_video_rotate);
            setupAdLayout((RelativeLayout) cachedViewById(R.id.ad_parent_dialog));
            BannerAdViewView bannerAdViewView = (BannerAdViewView) cachedViewById(R.id.bannerad);
            String unitId = "ca-app-pub-0000000000000000/0000000000";
            bannerAdViewView.loadAd(unitId);
            ImageView imageView_back = (ImageView) cachedViewById(R.id.imageView_back);
            Intrinsics.checkExpressionValueIsNotNull(imageView_back, "imageView_back");
            imageView_back.setVisibility(View.VISIBLE);
            cachedViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    RotateActivity.this.onBackPressed();
                }
            });
            TextView textView = (TextView) cachedViewById(R.id.textview_toolbar_title);
            textView.setText(getIntent().getStringExtra("title"));
            String videopath = getIntent().getStringExtra("videopath");
            // The time argument is in microseconds, so this grabs the frame nearest the start, and
            // OPTION_CLOSEST allows a non-key frame.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videopath);
            ((ImageView) cachedViewById(R.id.imageView_fragme)).setImageBitmap(mmr.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST));
            mmr.release();
            // The left button gets code 0 and the right button gets code 1, each bound to this
            // activity; startRotate reads whatever rotation they leave on imageView_fragme.
            cachedViewById(R.id.imageView_rotate_left).setOnClickListener(new RotateClickListener(0, this));
            cachedViewById(R.id.imageView_rotate_right).setOnClickListener(new RotateClickListener(1, this));
            EditText editText_filename = (EditText) cachedViewById(R.id.editText_filename);
            editText_filename.setText(generateFileName());
            FrameLayout frameLayout = (FrameLayout) cachedViewById(R.id.lytProgressBar);
            // The progress overlay is hidden once the preview frame is loaded.
            frameLayout.setVisibility(View.GONE);
            cachedViewById(R.id.textView_convert).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    startRotate(RotateActivity.this);
                }
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the duration in milliseconds, or 0 when setDataSource rejects the path or no
     * duration is reported. Other failures are rethrown through sneakyThrow.
     */
    public final long getVideoLength(String videoPath) {
        try {
            MediaMetadataRetriever retriever;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
            } catch (IllegalArgumentException e) {
                return 0;
            }
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return time != null ? Long.parseLong(time) : 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps preview degrees to FFmpeg transpose filters: 90 or -270 gives transpose=1 (90°
     * clockwise), 180 or -180 gives two transpose=2 steps (a half turn), and -90 or 270 gives
     * transpose=2 (90° counter-clockwise). Matching uses exact float equality, and any other value
     * falls through to transpose=1.
     */
    public final String getRotationString() {
        float rotation = ((ImageView) cachedViewById(R.id.imageView_fragme)).getRotation();
        String str = "transpose=1";
        return rotation != 90f ? rotation != -270.0f ? rotation != 180.0f ? rotation != -180.0f ? rotation != -90.0f ? rotation != 270.0f ? str : "transpose=2" : "transpose=2" : "transpose=2,transpose=2" : "transpose=2,transpose=2" : str : str;
    }

    /**
     * Same lazy lookup as elsewhere; a cached null is not treated as a hit, so the lookup for that
     * id is retried.
     */
    public View cachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.cachedViews.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onResume() {
        // Resets the name on every resume, so each return from ProgressActivity starts with a new
        // timestamped name.
        EditText editText_filename = (EditText) cachedViewById(R.id.editText_filename);
        editText_filename.setText(generateFileName());
        super.onResume();
    }

    /**
     * Second-resolution stamp after "Rotate_"; two exports in the same second share a name.
     */
    public final String generateFileName() {
        String format = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
        return "Rotate_" + format;
    }

    // Rethrows checked exceptions (such as those from MediaMetadataRetriever.release) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T a no-op at run time, so the original throwable escapes.
        // The RuntimeException return type exists only so callers can write "throw
        // sneakyThrow(x)"; the method never returns.
        throw (T) thrown;
    }
}
