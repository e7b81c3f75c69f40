/*
 * Prepares the boomerang preview when its MediaPlayer reports ready. It picks VideoView dimensions
 * from the video's orientation, applies them and starts playback. It then hides the progress
 * overlay and installs a MediaControllerHelper as the playback controls, attached to the
 * VideoView's parent and anchored to the helper's controller view. The caller's LayoutParams are
 * changed in place.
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
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.BoomerangActivity

class BoomerangPreparedListener(
    private val activity: BoomerangActivity,
    private val videoSize: MediaDimensions,
    private val layoutParams: ViewGroup.LayoutParams,
    private val screenSize: MediaDimensions
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // Landscape fills the width with content height. Anything else gets 60% of screen height;
        // for example, a 2400 px screen gives 1440 px, truncated by toInt().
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

        // A new helper is created on every prepare. setAnchorView receives the helper's own
        // controllerView, so it runs after attachTo.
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
