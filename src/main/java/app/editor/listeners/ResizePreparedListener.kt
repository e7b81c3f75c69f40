/*
 * Prepares the resize preview after its MediaPlayer is ready. It sizes and starts the VideoView,
 * then gives the resolution SeekBar a ResizeSeekBarListener bound to the activity. A
 * MediaControllerHelper is wired in as the playback controls, and the loading overlay is hidden
 * only at the end. The LayoutParams passed in are changed in place.
 */
package app.editor.listeners

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.VideoView
import com.ixvoro.videoconverter.videoeditor.R
import app.media.MediaControllerHelper
import app.storage.ads.NativeAdRenderer.MediaDimensions
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.ResizeActivity

class ResizePreparedListener(
    private val activity: ResizeActivity,
    private val videoSize: MediaDimensions,
    private val layoutParams: ViewGroup.LayoutParams,
    private val screenSize: MediaDimensions
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // Wider-than-tall fills the width. Otherwise height is 60% of screen height; for example,
        // a 2340 px screen gives 1404 px.
        if (videoSize.width > videoSize.height) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height = (screenSize.height * 0.6).toInt()
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        activity.findViewById<VideoView>(R.id.my_videoView).layoutParams = layoutParams
        activity.findViewById<VideoView>(R.id.my_videoView).start()
        // The listener is set after playback starts, and a new ResizeSeekBarListener is created on
        // each prepare.
        activity.findViewById<SeekBar>(R.id.seekbar_resolution)
            .setOnSeekBarChangeListener(ResizeSeekBarListener(activity))

        // Each prepare builds its own helper, whose controllerView is then used as the anchor.
        val mediaControllerHelper = MediaControllerHelper(activity)
        activity.findViewById<VideoView>(R.id.my_videoView)
            .setMediaController(mediaControllerHelper.getMediaControllerWrapper())
        val videoView = activity.findViewById<VideoView>(R.id.my_videoView)
        mediaControllerHelper.attachTo(
            videoView.parent as ViewGroup, // must be ViewGroup
            false
        )
        mediaControllerHelper.setAnchorView(mediaControllerHelper.controllerView)
        // Unlike most listeners in this package, the overlay stays visible until controller wiring
        // is done.
        activity.findViewById<FrameLayout>(R.id.lytProgressBar).visibility = View.GONE
    }
}
