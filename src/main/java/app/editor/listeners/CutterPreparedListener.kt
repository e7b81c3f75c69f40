/*
 * Prepares the cutter screen once the MediaPlayer is ready. It sizes and starts the VideoView,
 * then loads the file into the trimmer controller with the video's duration, a 1000 step and 15
 * thumbnails. Trim changes are hooked to seeking: moving a handle seeks the preview to that bound
 * and shows its time in the thumb timer. Controller wiring follows, and the loading overlay is
 * hidden only after all of this setup.
 */
package app.editor.listeners

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import com.ixvoro.videoconverter.videoeditor.R
import app.media.MediaControllerHelper
import app.storage.ads.NativeAdRenderer.MediaDimensions
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.CutterActivity
import com.ixvoro.videoconverter.videoeditor.customViews.trimmer.SlidingWindowView
import com.ixvoro.videoconverter.videoeditor.customViews.trimmer.VideoTrimmerView
import java.io.File

class CutterPreparedListener(
    private val activity: CutterActivity,
    private val videoSize: MediaDimensions,
    private val layoutParams: ViewGroup.LayoutParams,
    private val screenSize: MediaDimensions,
    private val filePath: String
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // A square or portrait video falls to the else branch. For example, an 1800 px screen
        // gives a 1080 px tall view.
        if (videoSize.width > videoSize.height) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height = (screenSize.height * 0.6).toInt()
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        activity.findViewById<VideoView>(R.id.my_videoView).layoutParams = layoutParams
        activity.findViewById<VideoView>(R.id.my_videoView).start()

        // last reported trim bounds, used to tell which handle moved
        var lastStartVal = 0L
        // Seeded with the duration read at prepare time, in milliseconds. A first callback whose
        // end equals the full duration is therefore not treated as an end move.
        var lastEndVal = activity.findViewById<VideoView>(R.id.my_videoView).duration.toLong()

        // Each trimmer call uses ?. so if trimmerController is null, the loading, configuration,
        // listener and refresh are all skipped without error.
        activity.findViewById<VideoTrimmerView>(R.id.videoTrimmerView).trimmerController
            ?.loadFile(File(filePath))
        activity.findViewById<VideoTrimmerView>(R.id.videoTrimmerView).trimmerController
            ?.setTotalDuration(activity.findViewById<VideoView>(R.id.my_videoView).duration.toLong())
        activity.findViewById<VideoTrimmerView>(R.id.videoTrimmerView).trimmerController
            ?.setStepSize(1000L)
        activity.findViewById<VideoTrimmerView>(R.id.videoTrimmerView).trimmerController
            ?.thumbCount = 15
        // 5 dp to px
        val extraSpacePx =
            5f * activity.resources.displayMetrics.density  // 5 * density = pixels

        // Set it on the SlidingWindowView instance
        activity.findViewById<VideoTrimmerView>(R.id.videoTrimmerView)
            .findViewById<SlidingWindowView>(R.id.slidingWindowView)
            .setExtraDragSpace(extraSpacePx)
        // This is registered after the 5 dp drag margin is set on the sliding window; for example,
        // at density 2.75 that margin is 13.75 px.
        activity.findViewById<VideoTrimmerView>(R.id.videoTrimmerView).trimmerController
            ?.setListener(object : VideoTrimmerView.TrimListener {
                override fun onTrimStarted() {
                }

                override fun onTrimProgress(currentPosition: Long, totalDuration: Long) {
                }

                // The start check runs first, then the end check. If both bounds moved in one
                // callback, the end's seek and label are the ones left. For example, previous (0,
                // 60000) and new (5000, 60000) seeks to 5000 and shows that time.
                override fun onTrimPositionChanged(startVal: Long, endVal: Long) {
                    if (startVal - lastStartVal != 0L) {
                        activity.findViewById<VideoView>(R.id.my_videoView).seekTo(startVal.toInt())
                        activity.findViewById<TextView>(R.id.textView_thumb_timer).text =
                            activity.formatTime(startVal)
                    }
                    if (endVal - lastEndVal != 0L) {
                        activity.findViewById<VideoView>(R.id.my_videoView).seekTo(endVal.toInt())
                        activity.findViewById<TextView>(R.id.textView_thumb_timer).text =
                            activity.formatTime(endVal)
                    }
                    // The captured locals persist between callbacks of this listener, so the next
                    // call compares against these values. A new onPrepared resets them.
                    lastStartVal = startVal
                    lastEndVal = endVal
                }
            })
        // refresh() runs only after the file, duration, step, thumb count and listener are all
        // set.
        activity.findViewById<VideoTrimmerView>(R.id.videoTrimmerView).trimmerController?.refresh()

        // A new helper is built on each prepare. Its wrapper becomes the VideoView's controller
        // and its controller view becomes the anchor.
        val mediaControllerHelper = MediaControllerHelper(activity)
        activity.findViewById<VideoView>(R.id.my_videoView)
            .setMediaController(mediaControllerHelper.getMediaControllerWrapper())
        val videoView = activity.findViewById<VideoView>(R.id.my_videoView)
        mediaControllerHelper.attachTo(
            videoView.parent as ViewGroup, // must be ViewGroup
            false
        )
        mediaControllerHelper.setAnchorView(mediaControllerHelper.controllerView)
        activity.findViewById<FrameLayout>(R.id.lytProgressBar).visibility = View.GONE
    }
}
