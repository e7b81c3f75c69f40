/*
 * Runs one FFmpeg command on a background thread and shows its progress on screen and in a
 * notification. onCreate reads the title, command and video length from the intent. It hooks a
 * ProgressListener into FFmpeg's statistics callback, then starts a ProgressResultRunnable thread,
 * and both receive this activity. showNotification copies the toolbar title, the progress bar and
 * statusText into the notification. Back presses and onDestroy stop both the thread and the native
 * FFmpeg run.
 */
package com.ixvoro.videoconverter.videoeditor.activities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import app.progress.ProgressListener
import app.progress.ProgressResultRunnable
import app.storage.ViewIds
import com.arthenica.mobileffmpeg.Config
import com.ixvoro.videoconverter.videoeditor.R
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView
import java.text.CharacterIterator
import java.text.StringCharacterIterator

class ProgressActivity : BaseActivity() {
	@JvmField
	var lowmemory = false
	/**
	 * Status line shown in the notification; it starts at "0%" and showNotification replaces it
	 * with "Completed" when a run finishes.
	 */
	var statusText: String = "0%"
	@JvmField
	var conversionthread: Thread? = null

	override fun onBackPressed() {
		Log.d("MyMessage", "onBackPressed STATUS : null")
		// While the conversion thread is still alive, back asks for confirmation instead of
		// leaving; once the thread has ended, back behaves normally.
		if (conversionthread != null && conversionthread!!.isAlive()) {
			val builder = AlertDialog.Builder(this)
			val cancelDialog: String =
				getString(R.string.dialog_cancel) + " " + (findViewById<View>(ViewIds.textview_toolbar_title) as TextView).text + "?"
			builder.setTitle(cancelDialog)
			builder.setMessage(getString(R.string.cancleprocessing))
			builder.setPositiveButton(
				getString(R.string.yes)
			) { dialog, which ->
				conversionthread!!.interrupt()
				Config.nativeFFmpegCancel()
				dialog.dismiss()
				finish()
			}
			// "No" only closes the dialog and leaves the conversion running.
			builder.setNegativeButton(getString(R.string.no), DismissClickListener.Companion.instance)
			val dialog = builder.create()
			dialog.show()
		} else {
			super.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_progress)
		val ad_parent_dialog = findViewById<RelativeLayout>(ViewIds.ad_parent_dialog)
		setupAdLayout(ad_parent_dialog)
		(findViewById<View>(ViewIds.bannerad) as BannerAdViewView).loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
		val imageView_back = findViewById<ImageView>(ViewIds.imageView_back)
		imageView_back.visibility = View.VISIBLE
		findViewById<ImageView>(ViewIds.imageView_back).setOnClickListener(object :
			View.OnClickListener {
			override fun onClick(v: View) {
				onBackPressed()
			}
		})

		val toolTitle = findViewById<TextView>(ViewIds.textview_toolbar_title)
		toolTitle.text = intent.getStringExtra("title")
		val seekBar: SeekBar = findViewById<SeekBar>(ViewIds.my_seekBar)
		// The bar only displays progress, so users cannot drag it.
		seekBar.setEnabled(false);
		findViewById<SeekBar>(ViewIds.my_seekBar).setOnSeekBarChangeListener(object :
			SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
				// Mirrors the bar as a percentage label, so progress 42 shows as "42%".
				findViewById<TextView>(ViewIds.tvProgress).setText("" + progress + "%");
			}

			override fun onStartTrackingTouch(p0: SeekBar?) {

			}

			override fun onStopTrackingTouch(p0: SeekBar?) {
			}
		})

		findViewById<ProgressBar>(ViewIds.my_progressBar).setProgress(0);
		findViewById<SeekBar>(ViewIds.my_seekBar).setProgress(0);
		// Stops any FFmpeg run that is still active before this one starts.
		Config.nativeFFmpegCancel();
		// This must be set before the thread starts, because showNotification reads this lateinit
		// field and would throw if it were unset.
		manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// With no command extra, this falls back to defaultCommand, which starts empty.
		val cmd =
			if (intent.getStringExtra("command") != null) intent.getStringExtra("command") else defaultCommand
		// A missing extra gives 0. The length goes to ProgressListener along with this activity.
		val videoLength = intent.getLongExtra("videolength", 0L);
		// The callback is registered before the thread starts, so statistics from the start of the
		// run reach the listener.
		Config.enableStatisticsCallback(ProgressListener(this, videoLength));
		conversionthread = Thread(ProgressResultRunnable(this, cmd))
		conversionthread!!.start()
	}

	lateinit var manager: NotificationManager

	override fun cachedViewById(id: Int): View = findViewById(id)
	override fun onDestroy() {
		// Stops the conversion when the screen is destroyed, so the work does not outlive the
		// activity.
		if (conversionthread != null) {
			conversionthread!!.interrupt()
		}

		Config.nativeFFmpegCancel()
		super.onDestroy()
	}

	companion object {
		var defaultCommand = ""
		fun showNotification(activity: ProgressActivity, completed: Boolean) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Channels exist only from Android O on; on older releases the builder's channel
				// id is ignored.
				val channel = NotificationChannel(
					"ffmpeg_task_channel",
					"ffmpeg_task",
					NotificationManager.IMPORTANCE_LOW
				)
				channel.enableVibration(true)
				channel.vibrationPattern = longArrayOf(0)
				activity.manager.createNotificationChannel(channel)
			}
			// A finished run overwrites the status with "Completed"; otherwise the current
			// statusText is shown unchanged.
			if (completed)
				activity.statusText = "Completed"
			val remoteViews = RemoteViews(activity.packageName, R.layout.process_notification)
			remoteViews.setTextViewText(
				R.id.tv_title,
				(activity.findViewById<View>(ViewIds.textview_toolbar_title) as TextView).text
			)
			remoteViews.setTextViewText(R.id.tv_short_desc, activity.statusText)
			// Copies max and current progress from the on-screen bar so the notification matches
			// it; false makes it a determinate bar.
			remoteViews.setProgressBar(
				R.id.my_progressBar,
				(activity.findViewById<View>(ViewIds.my_progressBar) as ProgressBar).max,
				(activity.findViewById<View>(ViewIds.my_progressBar) as ProgressBar).progress,
				false
			)
			val builder =
				NotificationCompat.Builder(activity.applicationContext, "ffmpeg_task_channel")
			builder.setVibrate(longArrayOf())
			builder.setSound(null)
			builder.setContentTitle((activity.findViewById<View>(ViewIds.textview_toolbar_title) as TextView).text)
			// A running conversion cannot be swiped away; the finished one can.
			builder.setOngoing(!completed)
			builder.setCustomContentView(remoteViews)
			builder.setCustomBigContentView(remoteViews)
			builder.setContentText(activity.statusText)
			builder.setSmallIcon(android.R.drawable.presence_video_online)

			// The fixed id 1 makes each call replace the previous notification instead of adding
			// another.
			activity.manager.notify(1, builder.build())
		}
	}

	fun humanReadableByteCountBin(bytes: Long): String {
		// Math.abs(Long.MIN_VALUE) stays negative, so that one value is mapped to Long.MAX_VALUE.
		val absB = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(bytes)
		if (absB < 1024) {
			// Below 1024 the signed count is printed in plain bytes, so 500 gives "500 B" and -500
			// gives "-500 B".
			return "$bytes B"
		}
		var value = absB
		val ci: CharacterIterator = StringCharacterIterator("KMGTPE")
		var i = 40
		// Each pass divides value by 1024 and moves ci to the next unit letter; i steps through
		// 40, 30, 20, 10 and 0, so the loop runs at most five times.
		while (i >= 0 && absB > 1152865209611504844L shr i) {
			value = value shr 10
			ci.next()
			i -= 10
		}
		// Restores the sign that absB dropped.
		value *= java.lang.Long.signum(bytes).toLong()
		// The last division by 1024.0 is done in floating point so one decimal place survives, and
		// the current letter names the unit.
		return String.format("%.1f %ciB", value / 1024.0, ci.current())
	}
}
