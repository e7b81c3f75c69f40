/*
 * Finishes the add-audio preview once its MediaPlayer is prepared. It stores the player on the
 * activity, sizes the VideoView by orientation, starts playback and hides the loading overlay. A
 * MediaControllerHelper then supplies the on-screen controls. The caller passes in a LayoutParams
 * object, and this listener changes that same object in place.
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
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.AddAudio

class AddAudioVideoPreparedListener(
    private val activity: AddAudio,
    private val videoSize: MediaDimensions,
    private val layoutParams: ViewGroup.LayoutParams,
    private val screenSize: MediaDimensions
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // Of the listeners in this package, only this one keeps the prepared player on its
        // activity.
        activity.mediaPlayer = mediaPlayer
        // Only a strictly wider-than-tall video fills the width. Square and portrait videos take
        // the else branch, where height is 60% of screen height; for example, a 2000 px screen
        // gives 1200 px.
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

        // A new helper is built on each prepare callback. Its wrapper becomes the VideoView's
        // controller, and its own controller view is then used as the anchor.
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
