/*
 * Finishes setting up the crop screen once its video is ready. It sizes the VideoView from the
 * video's orientation, starts playback, wires the convert button, attaches an always-visible media
 * controller in its own frame and hides the loading overlay. The layout params passed in are
 * changed in place and reapplied, and the convert click is attached only here, after preparation.
 */
package app.editor.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.CropActivity;

import app.storage.ads.NativeAdRenderer.MediaDimensions;
import app.media.MediaControllerHelper;
import app.storage.ViewIds;

public final class CropVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final CropActivity activity;
    public final MediaDimensions videoSize;
    public final ViewGroup.LayoutParams layoutParams;
    public final MediaDimensions screenSize;

    public CropVideoPreparedListener(CropActivity activity, MediaDimensions videoSize, ViewGroup.LayoutParams layoutParams, MediaDimensions screenSize) {
        this.activity = activity;
        this.videoSize = videoSize;
        this.layoutParams = layoutParams;
        this.screenSize = screenSize;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        MediaDimensions videoSize = this.videoSize;

        // Only strictly wider videos count as landscape and fill the width; square videos take the
        // portrait branch.
        if (videoSize.width > videoSize.height) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Portrait video: limit it to 60% of the screen height
            layoutParams.height = (int) (screenSize.height * 0.6);
            // For a screen height of 2000 this gives 1200, with the cast dropping any fraction;
            // the WRAP_CONTENT width lets the VideoView size itself to the video.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The not-null checks throw if the layout lacks the view.
        VideoView my_videoView = (VideoView) activity.cachedViewById(ViewIds.my_videoView);
        Intrinsics.checkNotNullExpressionValue(my_videoView, "my_videoView");
        my_videoView.setLayoutParams(layoutParams);
        ((VideoView) activity.cachedViewById(ViewIds.my_videoView)).start();

        activity.cachedViewById(ViewIds.textView_convert).setOnClickListener(new CropConvertClickListener(activity));

        MediaControllerHelper mediaHelper = new MediaControllerHelper(activity);
        ((VideoView) activity.cachedViewById(ViewIds.my_videoView)).setMediaController(mediaHelper.getMediaControllerWrapper());
        mediaHelper.attachTo((FrameLayout) activity.cachedViewById(ViewIds.mediacontroller_view), false);
        mediaHelper.setAlwaysShow(true);
        mediaHelper.setAnchorView(mediaHelper.controllerView);

        FrameLayout lytProgressBar = (FrameLayout) activity.cachedViewById(ViewIds.lytProgressBar);
        Intrinsics.checkNotNullExpressionValue(lytProgressBar, "lytProgressBar");
        // Hiding the progress overlay comes last, so it stays up until playback and controls are
        // in place.
        lytProgressBar.setVisibility(View.GONE);
    }
}
