/*
 * Shows the picked video on a crop screen and, when startCrop is called, turns the on-screen crop
 * rectangle into a converter command for ProgressActivity. onCreate loads the "videopath" extra
 * into the VideoView and collapses the view to one pixel high. It then hands the view's layout
 * params, the video size and the screen size to a CropVideoPreparedListener. startCrop reads the
 * CropEdge coordinates, scales them to the video's pixel size, builds the output path from the
 * crop directory and the filename box, and sends command, output path and duration as extras.
 * Views are fetched through cachedViewById, which memoizes findViewById.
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
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import app.util.text.StringFormats;
import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.main.video.editor.crop.view.edge.CropEdge;
import app.editor.listeners.CropVideoPreparedListener;
import app.storage.ads.NativeAdRenderer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class CropActivity extends BaseActivity {
    /**
     * Video pixel size along the displayed axes, swapped for 90 or 270 degree rotation; both stay
     * 0 until startCrop sets them.
     */
    public float WIDTH;
    public float HEIGHT;
    /**
     * Created lazily and filled only by cachedViewById, mapping a view id to the View found for
     * it.
     */
    public HashMap cachedViews;

    public CropActivity() {
        super();
    }

    /**
     * Needs the VideoView to be laid out, because the crop scale divides by its height. The source
     * path is read from the "videopath" extra twice: once for the output extension and once for
     * the metadata retriever.
     */
    public static final void startCrop(CropActivity activity) {
        NestedScrollView scrollView = (NestedScrollView) activity.cachedViewById(ViewIds.my_scrollView);
        int rotation = 0;
        scrollView.setScrollY(0);
        String videoPath = activity.getIntent().getStringExtra("videopath");
        StringBuilder builder = new StringBuilder();
        // The output path is the crop directory, '/', the filename box text, '.', and the source's
        // extension, so the cropped file keeps the input's container type.
        File cropDir = AppDirectories.videoCropDir;
        StringFormats.appendFilePath(cropDir, builder, '/');
        EditText fileNameText = (EditText) activity.cachedViewById(ViewIds.editText_filename);
        StringBuilder outputBuilder = builder.append(fileNameText.getText()).append('.');
        Uri uri = Uri.fromFile(new File(videoPath));
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String outputPath = outputBuilder.append(extension).toString();
        // -y overwrites an existing output; the input path is single-quoted with its quotes
        // escaped, and the crop filter is opened here while its numbers are appended later.
        StringBuilder commandBuilder = StringFormats.newBuilderThreeStrings("-y -i '", StringFormats.escapeQuotes(videoPath), "' -filter:v \"crop=");
        String sourcePath = activity.getIntent().getStringExtra("videopath");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(sourcePath);
        String rotationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        // With no rotation metadata, rotation stays 0 and the raw width and height are used
        // unchanged.
        if (rotationValue != null) {
            rotation = Integer.parseInt(rotationValue);
        }
        // Rotated videos report width and height swapped
        if (rotation != 90 && rotation != 270) {
            activity.HEIGHT = StringFormats.extractFloatMetadata(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                    "metaRetriever.extractMet\u2026ETADATA_KEY_VIDEO_HEIGHT)");
            activity.WIDTH = StringFormats.extractFloatMetadata(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                    "metaRetriever.extractMet\u2026METADATA_KEY_VIDEO_WIDTH)");
        } else {
            activity.WIDTH = StringFormats.extractFloatMetadata(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                    "metaRetriever.extractMet\u2026ETADATA_KEY_VIDEO_HEIGHT)");
            activity.HEIGHT = StringFormats.extractFloatMetadata(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                    "metaRetriever.extractMet\u2026METADATA_KEY_VIDEO_WIDTH)");
        }
        VideoView videoView = (VideoView) activity.cachedViewById(ViewIds.my_videoView);
        // shrinkRatio works out to (viewHeight - videoHeight) / viewHeight, so each edge e becomes
        // e * videoHeight / viewHeight, with this one height-based factor used for both axes.
        // Example: a view 1000 high and a video 1920 high give a ratio of -0.92, and a left edge
        // of 100 becomes 192.
        float heightDiff = videoView.getHeight() - activity.HEIGHT;
        float shrinkPercent = heightDiff / videoView.getHeight() * 100.0F;
        // Scale the on-screen crop rectangle to the video's resolution
        float leftEdge = CropEdge.LEFT.coordinate;
        float shrinkRatio = shrinkPercent / 100.0F;
        // The int cast truncates each scaled coordinate, so 192.9 becomes 192.
        int left = (int) (leftEdge - leftEdge * shrinkRatio);
        float topEdge = CropEdge.TOP.coordinate;
        int top = (int) (topEdge - topEdge * shrinkRatio);
        float rightEdge = CropEdge.RIGHT.coordinate;
        int right = (int) (rightEdge - rightEdge * shrinkRatio);
        float bottomEdge = CropEdge.BOTTOM.coordinate;
        int bottom = (int) (bottomEdge - shrinkRatio * bottomEdge);
        Log.d("MyMessage",
                StringFormats.newBuilder("VIDEO RESOLUTION : ").append(activity.WIDTH).append(" X ").append(activity.HEIGHT).toString());
        int width = videoView.getWidth();
        Log.d("MyMessage", "VIEW RESOLUTION : " + width + "  X " + videoView.getHeight() + " ");
        Log.d("MyMessage",
                "ORIGINAL ROP RECT : " + CropEdge.LEFT.coordinate + ", " + CropEdge.TOP.coordinate + ". "
                + CropEdge.RIGHT.coordinate + ", " + CropEdge.BOTTOM.coordinate);
        Log.d("MyMessage", "CALCULATED ROP RECT : " + left + ", " + top + ". " + right + ", " + bottom);
        // The crop filter takes width:height:x:y. Right 1000, left 192, bottom 1920 and top 0 give
        // crop=808:1920:192:0, followed by the ultrafast preset and the quoted, escaped output
        // path.
        String command = commandBuilder.append(right - left + ":" + (bottom - top) + ":" + left + ":" + top).append("\" -preset ultrafast '")
                .append(StringFormats.escapeQuotes(outputPath)).append('\'').toString();
        Log.d("MyMessage", "COMMAND : " + command);
        Intent intent = new Intent(activity, ProgressActivity.class);
        // The toolbar title view and the command go to putTextExtras with the "title" and
        // "command" keys. The VideoView duration, in milliseconds, is widened to long for
        // "videolength".
        StringFormats.putTextExtras((TextView) activity.cachedViewById(ViewIds.textview_toolbar_title), "textview_toolbar_title", intent, "title",
                "command", command);
        intent.putExtra("outputpath", outputPath);
        intent.putExtra("videolength", (long) videoView.getDuration());
        activity.openActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any cachedViewById call; otherwise every lookup returns
        // null.
        setContentView(R.layout.activity_video_crop);
        RelativeLayout adParent = (RelativeLayout) cachedViewById(ViewIds.ad_parent_dialog);
        setupAdLayout(adParent);
        ((BannerAdViewView) cachedViewById(ViewIds.bannerad)).loadAd("ca-app-pub-0000000000000000/0000000000");
        ImageView backView = (ImageView) cachedViewById(ViewIds.imageView_back);
        backView.setVisibility(View.VISIBLE);
        cachedViewById(ViewIds.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CropActivity.this.onBackPressed();
            }
        });
        TextView titleView = (TextView) cachedViewById(ViewIds.textview_toolbar_title);
        titleView.setText(getIntent().getStringExtra("title"));
        // This is the same "videopath" extra that startCrop later reads for the command.
        String videoPath = getIntent().getStringExtra("videopath");
        ((VideoView) cachedViewById(ViewIds.my_videoView)).setVideoPath(videoPath);
        NativeAdRenderer.MediaDimensions videoSize = NativeAdRenderer.getVideoSize(videoPath);
        Context applicationContext = getApplicationContext();
        NativeAdRenderer.MediaDimensions screenSize = NativeAdRenderer.getScreenSize(applicationContext);
        VideoView videoView = (VideoView) cachedViewById(ViewIds.my_videoView);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // The view is shrunk to 1 pixel high; the prepared listener receives these same params
        // along with the video and screen sizes once playback is ready.
        layoutParams.height = 1;
        VideoView videoView1 = (VideoView) cachedViewById(ViewIds.my_videoView);
        videoView1.setLayoutParams(layoutParams);
        ((VideoView) cachedViewById(ViewIds.my_videoView)).setOnPreparedListener(new CropVideoPreparedListener(this, videoSize, layoutParams, screenSize));
        ((EditText) cachedViewById(ViewIds.editText_filename)).setText(getFileName());
    }

    /**
     * Looks up each id with findViewById only the first time. A missing id stores null, so it is
     * searched again on every later call rather than served from the map.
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
     * Returns "Crop_" followed by the current local time as yyMMdd_HHmmss, so two names made
     * within the same second are equal.
     */
    public final String getFileName() {
        String timestamp = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
        return StringFormats.concatStrings("Crop_", timestamp);
    }

    @Override
    public void onResume() {
        ((EditText) cachedViewById(ViewIds.editText_filename)).setText(getFileName());
        super.onResume();
    }
}
