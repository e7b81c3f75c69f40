/*
 * Once WatermarkActivity's video is prepared, this listener sizes and starts its VideoView, binds
 * the three watermark action TextViews to click listeners, hides the loading overlay and attaches
 * a playback controller. Two of the actions share the WatermarkClickListener imported from the
 * unnamed package and are told apart by an integer argument. The third uses the same-named class
 * from this package under the alias TextWatermarkClickListener. The passed-in layoutParams are
 * mutated and then set on the view.
 */
package app.editor.listeners

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import app.storage.ViewIds
import app.storage.ads.NativeAdRenderer.MediaDimensions
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.WatermarkActivity
import app.media.MediaControllerHelper
import unnamed.WatermarkClickListener
import app.editor.listeners.WatermarkClickListener as TextWatermarkClickListener

class WatermarkPreparedListener(
    val activity: WatermarkActivity,
    val videoSize: MediaDimensions,
    val layoutParams: ViewGroup.LayoutParams,
    val screenSize: MediaDimensions
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(player: MediaPlayer?) {
        // Landscape videos fill the width; others are capped at 60% of the screen height
        if (videoSize.width > videoSize.height) {
            // The FrameLayout constants used here carry the same values as the ViewGroup ones in
            // the other branch, since FrameLayout.LayoutParams inherits them.
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height =
                (screenSize.height * 0.6).toInt()
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        activity.findViewById<VideoView>(ViewIds.my_videoView).layoutParams = layoutParams
        activity.findViewById<VideoView>(ViewIds.my_videoView).start()

        activity.findViewById<TextView>(ViewIds.textView_convert).setOnClickListener(WatermarkClickListener(0, activity))
        activity.findViewById<TextView>(ViewIds.textView_imagewatermark).setOnClickListener(WatermarkClickListener(1, activity))
        activity.findViewById<TextView>(ViewIds.textView_textviewwatermark).setOnClickListener(TextWatermarkClickListener(activity))

        activity.findViewById<FrameLayout>(ViewIds.lytProgressBar).visibility = View.GONE

        val mMediaControllerHelper = MediaControllerHelper(activity)
        activity.findViewById<VideoView>(ViewIds.my_videoView).setMediaController(
            mMediaControllerHelper.mediaControllerWrapper
        )
        mMediaControllerHelper.attachTo(
            activity.findViewById<VideoView>(ViewIds.my_videoView).parent as ViewGroup, false
        )
        mMediaControllerHelper.setAnchorView(mMediaControllerHelper.controllerView)
        // Of these prepared listeners, only this one sets translationZ on the helper, and it does
        // so after anchoring.
        mMediaControllerHelper.translationZ = 10f

    }

}
