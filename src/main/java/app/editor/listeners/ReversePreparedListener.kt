/*
 * Once the video behind a ReverseActivity is prepared, this listener sizes its VideoView from the
 * video's and screen's dimensions, starts playback, hides the loading overlay and wires up a
 * playback controller. The supplied layoutParams object is changed in place and then assigned to
 * the view, so the caller's instance ends up holding the chosen size. The controller setup runs
 * only after playback has started.
 */
package app.editor.listeners

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import app.storage.ViewIds
import app.storage.ads.NativeAdRenderer.MediaDimensions
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.ReverseActivity
import app.media.MediaControllerHelper

class ReversePreparedListener(
    val activity: ReverseActivity,
    val videoSize: MediaDimensions,
    val layoutParams: ViewGroup.LayoutParams,
    val screenSize: MediaDimensions
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(player: MediaPlayer?) {
        // Landscape videos fill the width; others are capped at 60% of the screen height
        if (videoSize.width  > videoSize.height) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // Square videos, with equal width and height, also land in this branch. On a 2000 px
            // tall screen the height becomes 1200, and toInt truncates any fraction, so a 1999 px
            // screen gives 1199.
            layoutParams.height =
                (screenSize.height * 0.6).toInt()
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        activity.findViewById<VideoView>(ViewIds.my_videoView).layoutParams = layoutParams
        activity.findViewById<VideoView>(ViewIds.my_videoView).start()
        activity.findViewById<FrameLayout>(ViewIds.lytProgressBar).visibility = View.GONE
        val mMediaControllerHelper = MediaControllerHelper(activity)
        activity.findViewById<VideoView>(ViewIds.my_videoView).setMediaController(
            mMediaControllerHelper.mediaControllerWrapper
        )
        mMediaControllerHelper.attachTo(
            activity.findViewById<VideoView>(ViewIds.my_videoView).parent as ViewGroup, false
        )
        mMediaControllerHelper.setAnchorView(mMediaControllerHelper.controllerView)
    }
}
