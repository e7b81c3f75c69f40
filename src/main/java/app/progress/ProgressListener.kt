/*
 * Reports FFmpeg conversion progress to ProgressActivity through each statistics callback. Each
 * call posts a memory check to the UI thread, and when free memory above the system's low-memory
 * threshold drops below a fixed byte limit, it flags the activity, stops the conversion and shows
 * a warning dialog. On the calling thread it then either finishes the notification for the
 * low-memory case or turns the elapsed encode time into a percentage of the known duration. That
 * percentage drives the progress bar, seek bar, status text and notification.
 */
package app.progress

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.storage.ViewIds
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.Statistics
import com.arthenica.mobileffmpeg.StatisticsCallback
import com.ixvoro.videoconverter.videoeditor.R
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity
import java.math.BigDecimal
import java.math.RoundingMode

class ProgressListener(val activity: ProgressActivity, val duration: Long) : StatisticsCallback {
    override fun apply(statistics: Statistics) {
        // Unless the callback already runs on the UI thread, this block is queued, so the
        // lowmemory check below may see a flag set by an earlier callback's check.
        activity.runOnUiThread {
            Log.d("MyMessage", "--------------------")
            val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val minimumMemory: Long = 30252288
            // Headroom above the point the system treats as low memory; it goes negative once
            // available memory is under the threshold.
            val diff = memoryInfo.availMem - memoryInfo.threshold
            Log.i(
                "MyMessage",
                " memoryInfo.diff " + activity.humanReadableByteCountBin(diff)
                        + "      " + activity.humanReadableByteCountBin(minimumMemory.toLong()) + "} \n"
            )
            // Too little memory left: stop the conversion and warn the user
            if (diff < minimumMemory) {
                activity.lowmemory = true
                // The conversion thread is interrupted and native FFmpeg cancelled together, so
                // both the Java side and the running command stop.
                if (activity.conversionthread != null) activity.conversionthread!!.interrupt()
                Config.nativeFFmpegCancel()
                val build = AlertDialog.Builder(activity)
                build.setIcon(R.drawable.ic_error_black_24dp)
                build.setTitle(activity.getString(R.string.lowmemory))
                build.setMessage(activity.getString(R.string.lowmemorywarning))
                build.setPositiveButton(activity.getString(R.string.close), CloseAppDialogListener(activity))
                build.show()
            }
            val textView_memory = activity.cachedViewById(ViewIds.textView_memory) as TextView
            textView_memory.text = activity.getString(R.string.remaningmemory) + " : " + activity.humanReadableByteCountBin(diff)
        }
        // Once lowmemory is set, every later callback only refreshes the notification and skips
        // progress.
        if (activity.lowmemory) {
            activity.statusText = "Low Memory"
            ProgressActivity.showNotification(activity, true)
            return
        }
        val time = statistics.time
        // Non-positive times carry no progress and leave the bars untouched.
        if (time > 0) {
            val timeInMilliseconds = duration
            // duration must be non-zero, since BigDecimal division by zero throws. It rounds to a
            // whole percent, half up. Example: time 15000 with duration 60000 gives 1500000 /
            // 60000 = 25.
            val completePercentage = BigDecimal(time).multiply(BigDecimal(100)).divide(BigDecimal(timeInMilliseconds), 0, RoundingMode.HALF_UP).toInt()
            val progress_bar = activity.cachedViewById(ViewIds.my_progressBar) as ProgressBar
            progress_bar.progress = completePercentage
            val my_seekBar = activity.cachedViewById(ViewIds.my_seekBar) as SeekBar
            my_seekBar.progress = completePercentage
            activity.statusText = "$completePercentage%"

            // Values of 100 or more, possible when time passes duration, such as 61000 of 60000
            // giving 102, pass true instead of false.
            if (completePercentage < 100) ProgressActivity.showNotification(activity, false)
            else ProgressActivity.showNotification(activity, true)

        }
    }
}
