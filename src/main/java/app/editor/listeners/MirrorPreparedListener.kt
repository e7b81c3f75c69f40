/*
 * Sets up the mirror preview when its MediaPlayer is prepared. The VideoView gets
 * orientation-based dimensions, starts playing and the loading overlay is hidden. A new
 * MediaControllerHelper then provides the controller wrapper, is attached to the VideoView's
 * parent and is anchored to its own controller view. The LayoutParams received from the caller are
 * changed directly.
 */
package app.editor.listeners

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import com.ixvoro.videoconverter.videoeditor.R
import app.media.MediaControllerHelper
import app.storage.ads.NativeAdRenderer.MediaDimensions
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.MirrorActivity

class MirrorPreparedListener(
    private val activity: MirrorActivity,
    private val videoSize: MediaDimensions,
    private val layoutParams: ViewGroup.LayoutParams,
    private val screenSize: MediaDimensions
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // A strictly landscape video fills the width. Square and portrait videos get 60% of screen
        // height; for example, a 2200 px screen gives 1320 px.
        if (videoSize.width > videoSize.height) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height = (screenSize.height * 0.6).toInt()
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        activity.findViewById<VideoView>(R.id.my_videoView).layoutParams = layoutParams
        activity.findViewById<VideoView>(R.id.my_videoView).start()
        activity.findViewById<FrameLayout>(R.id.lytProgressBar).visibility = View.GONE

        // The helper is rebuilt on every prepare. Anchoring uses the controllerView of this same
        // instance.
        val mediaControllerHelper = MediaControllerHelper(activity)
        activity.findViewById<VideoView>(R.id.my_videoView)
            .setMediaController(mediaControllerHelper.getMediaControllerWrapper())
        val videoView = activity.findViewById<VideoView>(R.id.my_videoView)
        mediaControllerHelper.attachTo(
            videoView.parent as ViewGroup, // must be ViewGroup
            false
        )
        mediaControllerHelper.setAnchorView(mediaControllerHelper.controllerView)
    }
}
