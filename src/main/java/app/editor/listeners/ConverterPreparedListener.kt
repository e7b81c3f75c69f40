/*
 * Readies the converter preview once the MediaPlayer is prepared. The VideoView is sized by
 * orientation, playback starts and the loading overlay is hidden. A MediaControllerHelper is then
 * created, its wrapper is set as the VideoView's controller, and it is attached to the VideoView's
 * parent and anchored. The LayoutParams passed in are the same object that gets changed.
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
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.ConverterActivity

class ConverterPreparedListener(
    private val activity: ConverterActivity,
    private val videoSize: MediaDimensions,
    private val layoutParams: ViewGroup.LayoutParams,
    private val screenSize: MediaDimensions
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // Width greater than height fills the width. Otherwise height is 0.6 of screen height; for
        // example, a 1920 px screen gives 1152 px, and the width wraps content.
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

        // Each prepare callback builds its own helper. The controller view used as anchor comes
        // from that same helper.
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
