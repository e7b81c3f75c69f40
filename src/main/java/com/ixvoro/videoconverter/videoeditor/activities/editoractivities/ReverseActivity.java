/*
 * Plays the video named by the "videopath" intent extra as a preview, prefills a timestamped
 * output name, and on the convert button builds an FFmpeg-syntax reverse command for
 * ProgressActivity to run. The path flows from the intent into both the preview player and
 * startReverse, which checks the file's metadata for an audio track and picks the filters to
 * match. The title, command, output path and preview duration travel onward as intent extras.
 * Every view lookup goes through cachedViewById, whose map fills lazily on first use.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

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
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import app.storage.AppDirectories;
import app.editor.listeners.ReversePreparedListener;
import app.storage.ads.NativeAdRenderer;
import app.storage.ads.NativeAdRenderer.MediaDimensions;
import app.util.text.StringFormats;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class ReverseActivity extends BaseActivity {
    /**
     * Maps view id to its View; it is created on the first cachedViewById call and stays null
     * until then.
     */
    public HashMap cachedViews;

    /**
     * Static so both click handlers can pass the activity in; it reads the current filename text
     * at click time, not the value set in onCreate.
     */
    public static final void startReverse(ReverseActivity activity) {
        String videopath = activity.getIntent().getStringExtra("videopath");
        // Output keeps the source's extension, e.g. source "/x/a.mp4" with name "clip" gives
        // "<reverse dir>/clip.mp4", so the container format is unchanged.
        String outputpath = AppDirectories.videoReverseDir + "/" + ((EditText) activity.cachedViewById(R.id.editText_filename)).getText() + '.' + MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(videopath)).toString());
        boolean hasAudio = false;
        // Any failure while probing, such as an unreadable source, is only logged and leaves
        // hasAudio false, so the command reverses video only.
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videopath);
            String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            mediaMetadataRetriever.release();
            // Only the exact metadata value "yes" counts; a null or any other value keeps the
            // video-only branch.
            if (Intrinsics.areEqual(extractMetadata, "yes")) {
                hasAudio = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String command;
        // The areverse audio filter is added only when an audio track was reported.
        if (!hasAudio) {
            // Each path is escaped and then wrapped in single quotes so it stays one argument; -y
            // lets the output overwrite an existing file.
            command = "-y -i '" + StringFormats.escapeQuotes(videopath) + "' -vf reverse '" + StringFormats.escapeQuotes(outputpath) + '\'';
        } else {
            command = "-y -i '" + StringFormats.escapeQuotes(videopath) + "' -vf reverse -af areverse '" + StringFormats.escapeQuotes(outputpath) + '\'';
        }
        Log.d("MyMessage", "COMMAND : " + command);
        Intent intent = new Intent(activity, ProgressActivity.class);
        intent.putExtra("title", ((TextView) activity.cachedViewById(R.id.textview_toolbar_title)).getText().toString());
        intent.putExtra("command", command);
        intent.putExtra("outputpath", outputpath);
        VideoView my_videoView = (VideoView) activity.cachedViewById(R.id.my_videoView);
        Intrinsics.checkExpressionValueIsNotNull(my_videoView, "my_videoView");
        // Duration in milliseconds as reported by the preview VideoView, cast to long to match the
        // extra's expected type.
        intent.putExtra("videolength", (long) my_videoView.getDuration());
        activity.openActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_reverse);
        setupAdLayout((RelativeLayout) cachedViewById(R.id.ad_parent_dialog));
        BannerAdViewView bannerAdViewView = (BannerAdViewView) cachedViewById(R.id.bannerad);
        String unitId = "ca-app-pub-0000000000000000/0000000000";
        bannerAdViewView.loadAd(unitId);
        ImageView imageView_back = (ImageView) cachedViewById(R.id.imageView_back);
        Intrinsics.checkExpressionValueIsNotNull(imageView_back, "imageView_back");
        imageView_back.setVisibility(View.VISIBLE);
        // The toolbar back arrow behaves like the system back key.
        cachedViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ReverseActivity.this.onBackPressed();
            }
        });
        TextView textView = (TextView) cachedViewById(R.id.textview_toolbar_title);
        textView.setText(getIntent().getStringExtra("title"));
        String videopath = getIntent().getStringExtra("videopath");
        ((VideoView) cachedViewById(R.id.my_videoView)).setVideoPath(videopath);
        // Kotlin's null check throws if the extra is missing, before the size probe receives the
        // path.
        Intrinsics.checkExpressionValueIsNotNull(videopath, "videopath");
        MediaDimensions thisVideo = NativeAdRenderer.getVideoSize(videopath);
        MediaDimensions deviceDimensions = NativeAdRenderer.getScreenSize(getApplicationContext());
        VideoView my_videoView = (VideoView) cachedViewById(R.id.my_videoView);
        Intrinsics.checkExpressionValueIsNotNull(my_videoView, "my_videoView");
        ViewGroup.LayoutParams layoutParams = my_videoView.getLayoutParams();
        // Keep the view collapsed until the video is prepared and its size is known
        layoutParams.height = 1;
        my_videoView.setLayoutParams(layoutParams);
        ((VideoView) cachedViewById(R.id.my_videoView)).setOnPreparedListener(new ReversePreparedListener(this, thisVideo, layoutParams, deviceDimensions));
        EditText editText_filename = (EditText) cachedViewById(R.id.editText_filename);
        editText_filename.setText(getfielname());
        cachedViewById(R.id.textView_convert).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                startReverse(ReverseActivity.this);
            }
        });
    }

    /**
     * Returns a cached view when one is present; a null result from findViewById is stored but
     * never treated as a hit, so that id is looked up again next time.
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
        // Runs on every return to the screen, so coming back from ProgressActivity gives a fresh
        // name and replaces any name the user typed.
        EditText editText_filename = (EditText) cachedViewById(R.id.editText_filename);
        editText_filename.setText(getfielname());
        super.onResume();
    }

    /**
     * The stamp has one-second resolution, e.g. "Reverse_" plus six date digits, an underscore and
     * six time digits; two exports within the same second get the same name, and -y overwrites the
     * earlier file.
     */
    public final String getfielname() {
        String format = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
        Intrinsics.checkExpressionValueIsNotNull(format, "SimpleDateFormat(\"yyMMdd_HHmmss\").format(Date())");
        return "Reverse_" + format;
    }
}
