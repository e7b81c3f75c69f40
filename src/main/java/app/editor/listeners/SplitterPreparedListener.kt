/*
 * After SplitterActivity's video is prepared, this listener sizes and starts its VideoView, then
 * sets up the split SeekBar and its label around the video's midpoint before hiding the loading
 * overlay and attaching a playback controller. The SeekBar is scaled in milliseconds of the
 * VideoView's duration, which is read here, after preparation. The passed-in layoutParams are
 * changed in place and assigned to the view.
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
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.SplitterActivity
import app.media.MediaControllerHelper

class SplitterPreparedListener(
    val activity: SplitterActivity,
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
            layoutParams.height =
                (screenSize.height * 0.6).toInt()
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        activity.findViewById<VideoView>(ViewIds.my_videoView).layoutParams = layoutParams
        activity.findViewById<VideoView>(ViewIds.my_videoView).start()

        // The listener is attached before the progress is set below, so that programmatic move to
        // the midpoint is also delivered to SplitterSeekBarListener.
        activity.findViewById<SeekBar>(ViewIds.seekBar_split)
            .setOnSeekBarChangeListener(SplitterSeekBarListener(activity))
        // Halving uses integer division on the Long duration, so 9001 ms becomes 4500 ms before
        // milliSecondsToTimer formats it.
        activity.findViewById<TextView>(ViewIds.textView_split_time).text =
            activity.getString(R.string.splitat) + " " + activity.milliSecondsToTimer(
                activity.findViewById<VideoView>(
                    ViewIds.my_videoView
                ).duration.toLong() / 2
            )
        activity.findViewById<SeekBar>(ViewIds.seekBar_split).max =
            activity.findViewById<VideoView>(ViewIds.my_videoView).duration
        // Max must be set first because SeekBar clamps progress to its current max, so setting the
        // midpoint before raising max could leave it short.
        activity.findViewById<SeekBar>(ViewIds.seekBar_split).progress =
            activity.findViewById<VideoView>(ViewIds.my_videoView).duration / 2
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
