/*
 * Sets up the black-and-white preview once the MediaPlayer is prepared. The VideoView is sized by
 * the video's orientation, started, and the loading overlay is hidden. A fresh
 * MediaControllerHelper is then wired in as the VideoView's controller, attached to the
 * VideoView's parent and anchored to its own view. The supplied LayoutParams object is changed in
 * place.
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
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.BlackAndWhiteActivity

class BlackAndWhitePreparedListener(
    private val activity: BlackAndWhiteActivity,
    private val videoSize: MediaDimensions,
    private val layoutParams: ViewGroup.LayoutParams,
    private val screenSize: MediaDimensions
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // The comparison is strict, so a square video is sized like a portrait one. For example, a
        // 1600 px tall screen gives a 960 px tall view with content width.
        if (videoSize.width > videoSize.height) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height = (screenSize.height * 0.6).toInt()
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        activity.findViewById<VideoView>(R.id.my_videoView).layoutParams = layoutParams
        activity.findViewById<VideoView>(R.id.my_videoView).start()
        // The overlay is hidden right after start() and before the controller is wired. The cutter
        // and resize listeners hide it last instead.
        activity.findViewById<FrameLayout>(R.id.lytProgressBar).visibility = View.GONE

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
