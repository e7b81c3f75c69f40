/*
 * Runs one FFmpeg command on a WorkManager background thread and reports its progress in a single
 * notification. doWork reads the title, command and totalVideoDuration from input data. It then
 * registers a statistics callback that turns encoded time into a percentage and blocks in
 * FFmpeg.execute until the command ends. Both the callback and the final result go through
 * showNotification, which rewrites notification id 1 and makes it dismissible once finished. If
 * WorkManager stops the work, onStopped asks native FFmpeg to cancel the running command.
 */
package com.ixvoro.videoconverter.videoeditor.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.arthenica.mobileffmpeg.Statistics
import com.ixvoro.videoconverter.videoeditor.R
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity

import java.math.BigDecimal

class FFmpegCommandWorker(
    var context: Context,
    workerParams: WorkerParameters
) :
    Worker(context, workerParams) {


    private val tag = "MyMessage"

    lateinit var manager: NotificationManager
    private var title: String = "Processing..."
    private var progress: String = "0%"

    var totalVideoDuration = 1L

    override fun onStopped() {
        Config.nativeFFmpegCancel()
    }

    override fun doWork(): Result {
        manager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val data = inputData
        // title is required; a missing key throws here, outside the try block.
        title = data.getString("title")!!
        showNotification(title, false)
        totalVideoDuration = data.getLong("totalVideoDuration", 0L)

        // register statistics callback
        Config.enableStatisticsCallback { newStatistics ->
            statistics = newStatistics

            newStatistics?.let {
                val time = it.time
                Log.d(tag, "PROGRESS TIME: $time")

                if (time > 0) {

                    // Share of the whole video already encoded, rounded half up: time 4500 with
                    // totalVideoDuration 9000 gives 50. The duration must be positive and in the
                    // same unit as Statistics.time. This local shadows the field, hence
                    // this.progress below.
                    val progress =
                        BigDecimal(time).multiply(BigDecimal(100))
                            .divide(BigDecimal(totalVideoDuration), 0, BigDecimal.ROUND_HALF_UP)
                            .toInt()
                    Log.d(tag, "COMPLETED PROGRESS : $progress")
                    this.progress = "$progress%"
                    // Reaching 100% switches the text to Completed and releases the ongoing flag
                    // even before execute returns.
                    if (progress < 100) {
                        showNotification(title, false)
                    } else {
                        showNotification(title, true)
                    }
                }
            }
        }

        val command =
            data.getString("command") ?: ProgressActivity.defaultCommand
        try {
            // executing ffmpeg with arguments
            val result =
                FFmpeg.execute(command)

            // A nonzero return code is shown in the notification title and fails the work.
            if (result != 0) {
                showNotification("Failed with error : $result", true, "Failed")
                return Result.failure()
            }
            showNotification(title, true)
            return Result.success()
        } catch (e: java.lang.Exception) {
            Log.e(tag, "EXCEPTION : ${e.message}")
            return Result.failure()
        }
    }

    private var statistics: Statistics? = null

    /** A finished run shows finishedText ("Completed" unless it failed) and can be swiped away. */
    private fun showNotification(title: String, isCompleted: Boolean, finishedText: String = "Completed") {

        // Recreated on every update; low importance keeps progress refreshes quiet, together with
        // the cleared vibration and null sound on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "ffmpeg_task_channel",
                "ffmpeg_task", NotificationManager.IMPORTANCE_LOW
            )
            channel.enableVibration(true)
            channel.vibrationPattern =
                longArrayOf(0)
            manager.createNotificationChannel(channel)
        }

        if (isCompleted) {
            progress = finishedText
        }


        val builder = NotificationCompat.Builder(
            applicationContext,
            "ffmpeg_task_channel"
        ).apply {
            setVibrate(longArrayOf())
            setSound(null)
            setContentTitle(title)
            setOngoing(!isCompleted)
            setContentText(progress)
            setSmallIcon(R.mipmap.ic_launcher)
        }
        // The fixed id 1 makes each call replace the previous notification rather than stack a new
        // one.
        manager.notify(
            1,
            builder.build()
        )
    }
}
