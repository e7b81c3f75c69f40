/*
 * Lets the user place an image or text sticker over a video preview and then exports the video
 * with that sticker drawn into every frame. onCreate loads the video into a VideoView, hands its
 * sizing to a prepared listener and fills in a timestamped default file name, which onResume sets
 * again. onActivityResult replaces the current sticker with an image taken from a picker result.
 * generateCommand calls getStickerPosition, which rescales the sticker from screen pixels to video
 * pixels, saves it as a PNG and returns its overlay offset. The FFmpeg command built from that
 * offset, the output path and the duration are then passed to ProgressActivity, and views
 * throughout are looked up through the memoizing cachedViewById.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import app.storage.ViewIds;
import app.video.converter.main.customviews.stickerview.StickerImageView;
import app.video.converter.main.customviews.stickerview.StickerTextView;
import app.video.converter.main.customviews.stickerview.StickerView;
import app.editor.listeners.WatermarkPreparedListener;
import app.storage.ads.NativeAdRenderer;
import app.util.text.StringFormats;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class WatermarkActivity extends BaseActivity {
    /**
     * The image sticker, when non-null, wins over the text sticker in both generateCommand and
     * getStickerPosition; onActivityResult clears the text sticker whenever it sets this one.
     */
    public StickerImageView iv_image_sticker;
    public StickerTextView iv_text_sticker;
    /**
     * Video resolution in pixels after the rotation swap, written by getStickerPosition and
     * otherwise only logged here.
     */
    public float WIDTH;
    public float HEIGHT;
    /**
     * Request code that onActivityResult accepts for image-picker results; any other code is
     * ignored.
     */
    public final int REQUEST_CODE_PICK_IMAGE = 1211;
    /**
     * Created on first use by cachedViewById; maps a view id to the View found for it.
     */
    public HashMap cachedViews;

    public final String getfielname() {
        // The pattern is seconds-precise, so a call at 14:05:09 yields a name ending in _140509,
        // and two calls within the same second give the same name.
        String dateformat = (new SimpleDateFormat("yyMMdd_HHmmss")).format(new Date());
        return "Watermark_" + dateformat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_watermark);

        ((BannerAdViewView)this.cachedViewById(ViewIds.bannerad)).loadAd("ca-app-pub-0000000000000000/0000000000");
        ImageView backView = (ImageView)this.cachedViewById(ViewIds.imageView_back);
        backView.setVisibility(View.VISIBLE);
        this.cachedViewById(ViewIds.imageView_back).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                WatermarkActivity.this.onBackPressed();
            }
        }));
        TextView titleView = (TextView)this.cachedViewById(ViewIds.textview_toolbar_title);
        titleView.setText(this.getIntent().getStringExtra("title"));
        String videopath = this.getIntent().getStringExtra("videopath");
        ((VideoView)this.cachedViewById(ViewIds.my_videoView)).setVideoPath(videopath);

        NativeAdRenderer.MediaDimensions mediaDimensions = NativeAdRenderer.getVideoSize(videopath);
        Context applicationContext = getApplicationContext();
        NativeAdRenderer.MediaDimensions screenDimensions = NativeAdRenderer.getScreenSize(applicationContext);

        VideoView videoView = (VideoView)this.cachedViewById(ViewIds.my_videoView);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // The view starts one pixel tall, and the prepared listener receives this same
        // LayoutParams object together with the video and screen dimensions.
        layoutParams.height = 1;
        videoView = (VideoView)this.cachedViewById(ViewIds.my_videoView);
        videoView.setLayoutParams(layoutParams);
        ((VideoView)this.cachedViewById(ViewIds.my_videoView)).setOnPreparedListener(new WatermarkPreparedListener(this, mediaDimensions, layoutParams, screenDimensions));

        ((EditText)this.cachedViewById(ViewIds.editText_filename)).setText(this.getfielname());
    }

    /**
     * Renders only the view's own content at its laid-out size, so its translation and rotation
     * are left out; getStickerPosition applies scaling and rotation afterwards. The view must have
     * a nonzero width and height, because createBitmap rejects zero dimensions.
     */
    public final Bitmap viewToBitmap(View view) {
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        view.draw(canvas);
        return bm;
    }

    // Builds the FFmpeg overlay command for the current sticker and starts the export.
    public static final void generateCommand(WatermarkActivity activity) {
        NestedScrollView scrollView = (NestedScrollView)activity.cachedViewById(ViewIds.my_scrollView);
        scrollView.setScrollY(0);
        String videopath = activity.getIntent().getStringExtra("videopath");
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String rootPath = externalStorageDirectory.getPath();
        EditText filenameText = (EditText)activity.cachedViewById(ViewIds.editText_filename);
        String filename = String.valueOf(filenameText.getText());
        Uri uri = Uri.fromFile(new File(videopath));
        // The output keeps the container extension of the input, so /x/clip.mp4 is exported as
        // <storage root>/<typed name>.mp4.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String outputpath = rootPath + "/" + filename + "." + extension;

        // The sticker controls are hidden while the sticker is rendered to a PNG.
        StickerPosition stickerPosition;
        StickerView selectedSticker;
        if (activity.iv_image_sticker != null) {
            activity.iv_image_sticker.setControlItemsHidden(true);
            stickerPosition = activity.getStickerPosition();
            selectedSticker = activity.iv_image_sticker;
        } else {
            activity.iv_text_sticker.setControlItemsHidden(true);
            stickerPosition = activity.getStickerPosition();
            selectedSticker = activity.iv_text_sticker;
        }
        // Controls are hidden only while getStickerPosition draws the sticker into the PNG, then
        // shown again so editing can continue.
        selectedSticker.setControlItemsHidden(false);

        // Both video paths are quote-escaped before single quoting, -y lets FFmpeg overwrite an
        // existing output file, and overlay=x:y puts the PNG's top-left corner at those
        // video-pixel coordinates.
        String command = "-y -i '" + StringFormats.escapeQuotes(videopath) + "' -i '" + stickerPosition.stickerPath + "' -filter_complex overlay="
                + stickerPosition.x + ":" + stickerPosition.y + " -preset ultrafast '" + StringFormats.escapeQuotes(outputpath) + "'";
        Log.d("MyMessage", "COMMAND : " + command);
        Intent intent = new Intent(activity, ProgressActivity.class);
        TextView titleView = (TextView)activity.cachedViewById(ViewIds.textview_toolbar_title);
        intent.putExtra("title", titleView.getText().toString());
        intent.putExtra("command", command);
        intent.putExtra("outputpath", outputpath);
        intent.putExtra("stickerpath", stickerPosition.stickerPath);
        VideoView videoView = (VideoView)activity.cachedViewById(ViewIds.my_videoView);
        // VideoView reports the duration in milliseconds.
        intent.putExtra("videolength", (long)videoView.getDuration());
        activity.openActivity(intent);
    }

    public final StickerPosition getStickerPosition() {
        // Both sticker types are treated as FrameLayouts for measuring, translation and rendering.
        FrameLayout selectedfl = this.iv_image_sticker != null ? (FrameLayout)this.iv_image_sticker : (FrameLayout)this.iv_text_sticker;
        String videopath = this.getIntent().getStringExtra("videopath");

        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(videopath);
        String rotationValue = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        // A missing rotation tag is treated as 0, meaning no dimension swap.
        int rotation = rotationValue == null ? 0 : Integer.parseInt(rotationValue);
        float videowidth;
        float videoheight;
        // Only 90 and 270 swap the values, so a 1920x1080 stream tagged 90 ends up with WIDTH 1080
        // and HEIGHT 1920.
        if (rotation != 90 && rotation != 270) {
            videoheight = Float.parseFloat(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            this.HEIGHT = videoheight;
            videowidth = Float.parseFloat(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            this.WIDTH = videowidth;
        } else {
            // Rotated video: the reported width and height are swapped.
            videowidth = Float.parseFloat(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            this.WIDTH = videowidth;
            videoheight = Float.parseFloat(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            this.HEIGHT = videoheight;
        }

        VideoView videoView = (VideoView)this.cachedViewById(ViewIds.my_videoView);
        float vheight_new = (float)videoView.getHeight() - videoheight;
        videoView = (VideoView)this.cachedViewById(ViewIds.my_videoView);
        // These percentages, divided by 100 below, reduce to 1 minus video size over view size: a
        // 540-pixel-wide view showing a 1080-pixel-wide video gives a widthRatio of -1.
        float vheight_precentage = vheight_new / (float)videoView.getHeight() * (float)100;
        videoView = (VideoView)this.cachedViewById(ViewIds.my_videoView);
        float vwidth_new = (float)videoView.getWidth() - videowidth;
        videoView = (VideoView)this.cachedViewById(ViewIds.my_videoView);
        float vwidth_precentage = vwidth_new / (float)videoView.getWidth() * (float)100;

        float heightRatio = vheight_precentage / (float)100;
        // Subtracting size times ratio works out to size times video/view, so in the example above
        // a 200-pixel-wide sticker becomes 400 pixels wide in video space.
        int watermarkheight_new = (int)((float)selectedfl.getHeight() - (float)selectedfl.getHeight() * heightRatio);
        float widthRatio = vwidth_precentage / (float)100;
        int watermarkwidth_new = (int)((float)selectedfl.getWidth() - (float)selectedfl.getWidth() * widthRatio);
        float watermarkleft_old = selectedfl.getTranslationX();
        FrameLayout parentGroup = (FrameLayout)this.cachedViewById(ViewIds.watermark_group);
        // Translation is made relative to the watermark group's left edge, because the overlay
        // offset is measured from the video's corner.
        watermarkleft_old -= (float)parentGroup.getLeft();
        float watermarktop_old = selectedfl.getTranslationY();
        parentGroup = (FrameLayout)this.cachedViewById(ViewIds.watermark_group);
        watermarktop_old -= (float)parentGroup.getTop();
        Log.d("MyMessage", "Left : " + selectedfl.getTranslationX());

        parentGroup = (FrameLayout)this.cachedViewById(ViewIds.watermark_group);
        Log.d("MyMessage", "PARENT Left : " + parentGroup.getLeft());
        // The position is scaled by the same video/view factor as the size: a left of 100 with
        // widthRatio -1 becomes 100 + 100 = 200.
        int watermarkx_new = (int)(watermarkleft_old - widthRatio * watermarkleft_old);
        int watermarky_new = (int)(watermarktop_old - heightRatio * watermarktop_old);
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // Every export reuses this single PNG path, replacing the previous sticker image.
        String outpath = externalStorageDirectory.getPath() + "/file.png";

        try {
            FileOutputStream out = new FileOutputStream(outpath);
            Bitmap bmp = this.viewToBitmap(selectedfl);

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, watermarkwidth_new, watermarkheight_new, true);
            Matrix matrix = new Matrix();
            // Rotation is applied after scaling, so the saved PNG holds the rotated bounding box
            // rather than the scaled size.
            matrix.postRotate(selectedfl.getRotation());
            Bitmap rotatBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            rotatBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Negative offsets, from a sticker dragged past the top or left edge, are clamped to 0 so
        // the overlay starts inside the frame.
        if (watermarkx_new < 0) {
            watermarkx_new = 0;
        }
        if (watermarky_new < 0) {
            watermarky_new = 0;
        }

        StickerPosition stickerPosition = new StickerPosition(watermarkx_new, watermarky_new, outpath);
        Log.d("MyMessage", "WATERMARK POSITION : " + stickerPosition);
        Log.d("MyMessage", "VIDEO RESOLUTION : " + this.WIDTH + " X " + this.HEIGHT);
        VideoView resolutionView = (VideoView)this.cachedViewById(ViewIds.my_videoView);
        int viewWidth = resolutionView.getWidth();
        resolutionView = (VideoView)this.cachedViewById(ViewIds.my_videoView);
        Log.d("MyMessage", "VIEW RESOLUTION : " + viewWidth + "  X " + resolutionView.getHeight() + " ");
        Log.d("MyMessage", "WATERMARK ORIGINAL RESOLUTION : " + selectedfl.getWidth() + "  X " + selectedfl.getHeight() + " ");
        Log.d("MyMessage", "WATERMARK NEW RESOLUTION : " + watermarkwidth_new + "  X " + watermarkheight_new + " ");
        Log.d("MyMessage", "WATERMARK ORIGINAL POSITION : " + watermarkleft_old + "  X " + watermarktop_old + " ");
        Log.d("MyMessage", "WATERMARK NEW POSITION : " + watermarkx_new + "  X " + watermarky_new + " ");
        return stickerPosition;
    }

    @Override
    public void onResume() {
        ((EditText)this.cachedViewById(ViewIds.editText_filename)).setText(this.getfielname());
        // Running on every resume gives a fresh default name after returning from
        // ProgressActivity, replacing any name the user typed.
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MyMessage", "REQUEST CODE  : " + requestCode);
        Log.d("MyMessage", "RESULT CODE  : " + resultCode);
        // Only a non-null result with RESULT_OK for the pick-image request is handled;
        // cancellations do nothing.
        if (data != null && resultCode == RESULT_OK && requestCode == this.REQUEST_CODE_PICK_IMAGE) {
            String[] selectedImages = data.getStringArrayExtra("UwMediaPickerImagesArrayKey");
            if (selectedImages != null && selectedImages.length != 0) {
                Log.d("MyMessage", "SELECTED IMAGE : " + selectedImages[0]);
                // Clearing the text sticker and the group means only the new image sticker
                // remains, and it becomes the one getStickerPosition renders.
                this.iv_text_sticker = null;
                ((FrameLayout)this.cachedViewById(ViewIds.watermark_group)).removeAllViews();
                this.iv_image_sticker = new StickerImageView(this);
                // Only the first selected path is used; BitmapFactory.decodeFile returns null when
                // the file cannot be decoded.
                Bitmap bitmap = BitmapFactory.decodeFile(selectedImages[0]);
                this.iv_image_sticker.setImageBitmap(bitmap);
                ((FrameLayout)this.cachedViewById(ViewIds.watermark_group)).addView(this.iv_image_sticker);
            }
        }

    }

    public View cachedViewById(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        // A lookup that finds nothing stores null, so later calls for that id search the layout
        // again.
        View view = (View)this.cachedViews.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.cachedViews.put(viewId, view);
        }

        return view;
    }

    /**
     * Overlay offset in video pixels plus the path of the rendered sticker PNG, which
     * generateCommand places into the FFmpeg command and the ProgressActivity extras.
     */
    public static final class StickerPosition {
        public String stickerPath;
        public int x;
        public int y;

        public StickerPosition(int x, int y, String stickerPath) {
            this.stickerPath = "";
            this.x = x;
            this.y = y;
            this.stickerPath = stickerPath;
        }

        @Override
        public String toString() {
            return "StickerPosition(x=" + x + ", y=" + y + ", stickerPath='" + stickerPath + "')";
        }
    }
}
