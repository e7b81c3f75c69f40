/*
 * When SpeedActivity's video is prepared, this listener sizes and starts its VideoView, hooks the
 * speed SeekBar to SpeedSeekBarListener, writes the starting speed label, hides the loading
 * overlay and attaches a playback controller. The layoutParams passed in are mutated in place and
 * then handed to the view.
 */
package app.editor.listeners

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import app.storage.ViewIds
import app.storage.ads.NativeAdRenderer.MediaDimensions
import com.ixvoro.videoconverter.videoeditor.R
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.SpeedActivity
import app.media.MediaControllerHelper

class SpeedPreparedListener(
    val activity: SpeedActivity,
    val videoSize: MediaDimensions,
    val layoutParams: ViewGroup.LayoutParams,
    val screenSize: MediaDimensions
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(player: MediaPlayer?) {
        // Landscape videos fill the width; others are capped at 60% of the screen height
        if (videoSize.width > videoSize.height) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // A video whose width equals its height also takes this branch; a 1600 px tall screen
            // gives a height of 960.
            layoutParams.height =
                (screenSize.height * 0.6).toInt()
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        activity.findViewById<VideoView>(ViewIds.my_videoView).layoutParams = layoutParams
        activity.findViewById<VideoView>(ViewIds.my_videoView).start()

        activity.findViewById<SeekBar>(ViewIds.seekBar_speed).setOnSeekBarChangeListener(SpeedSeekBarListener(activity))
        // The label is the speed string, a space, (progress + 5) / 10 in float arithmetic and then
        // X, so progress 0 shows 0.5X, 5 shows 1.0X and 15 shows 2.0X. It reads the bar's current
        // progress rather than a fixed default.
        activity.findViewById<TextView>(ViewIds.textView_split_time).text =
            activity.getString(R.string.speed) + " " + (activity.findViewById<SeekBar>(
                ViewIds.seekBar_speed).progress + 5).toFloat() / 10 + "X"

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
