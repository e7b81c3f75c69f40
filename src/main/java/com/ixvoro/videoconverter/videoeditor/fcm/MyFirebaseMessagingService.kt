/*
 * Turns each incoming Firebase Cloud Messaging data message into a notification with a custom
 * layout. The title, app_url and short_desc payload fields are copied into instance fields, then
 * written into one RemoteViews that serves as both the collapsed and the expanded layout. Tapping
 * the notification opens app_url through an ACTION_VIEW intent. On Android O and later, a
 * high-importance channel is registered before posting. The notification is posted under id 1
 * straight away, while Glide fetches the optional icon and feature image URLs in the background
 * and patches them into the same RemoteViews and id once they load.
 */
package com.ixvoro.videoconverter.videoeditor.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.ixvoro.videoconverter.videoeditor.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Reassigned on every message; a key missing from the data payload leaves null here.
     */
    private var title : String ?= null
    private var app_url : String ?= null
    private var short_desc : String ?= null


    private val channelId = "id_channel"
    private val channelName = "name_channel"
    private val channelDescription = "description_channel"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        try {
            title = remoteMessage.data["title"]

            app_url = remoteMessage.data["app_url"]

            short_desc = remoteMessage.data["short_desc"]

        } catch (e: Exception) {
            Log.d("MyMessage", "EXCEPTION : $e")
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // Registering on every message is harmless: once a channel with this id exists, the
            // system keeps its importance, light and vibration settings and only updates the name
            // and description.
            val mChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)

            mChannel.description = channelDescription
            mChannel.enableLights(true)
            mChannel.lightColor = Color.BLUE
            mChannel.enableVibration(true)
            // Alternating off and on durations in milliseconds, starting with the delay before the
            // first vibration.
            mChannel.vibrationPattern = longArrayOf(
                100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400
            )

            try {
                mNotificationManager.createNotificationChannel(mChannel)
            } catch (ignored: Exception) {
            }
        }


        val contentViewSmall = RemoteViews(packageName, R.layout.notification_app)
        contentViewSmall.setTextViewText(R.id.tv_short_desc, short_desc)
        contentViewSmall.setTextViewText(R.id.tv_title, title)

        val builder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(android.R.drawable.presence_video_online)
            setCustomContentView(contentViewSmall)
            setCustomBigContentView(contentViewSmall)
        }

        // what to do on click notification; a message without app_url still shows, with no link
        val launchIntent = Intent(Intent.ACTION_VIEW, app_url?.let { Uri.parse(it) })
        launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)


        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder.setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Built before the image loads start because each NotificationTarget holds this object and
        // re-posts it under id 1 after setting its bitmap, so a late image replaces the text-only
        // notification instead of adding a second one.
        val notification = builder.build()

        val iconUrlString = remoteMessage.data["icon"]
        iconUrlString?.let {
            // An empty icon string is treated like a missing one, and no load is started.
            if (it.isNotEmpty()) {
                val imageTarget = NotificationTarget(
                    applicationContext, R.id.iv_icon,
                    contentViewSmall, notification, 1
                )
                Glide.with(applicationContext)
                    .asBitmap()
                    .load(remoteMessage.data["icon"])
                    .into(imageTarget)
            }
        }
        val featureUrlString = remoteMessage.data["feature"]
        featureUrlString?.let {
            if (it.isNotEmpty()) {
                val imageTarget = NotificationTarget(
                    applicationContext, R.id.iv_feature,
                    contentViewSmall, notification, 1
                )
                Glide.with(applicationContext)
                    .asBitmap()
                    .load(remoteMessage.data["feature"])
                    .into(imageTarget)
            }
        }
        notificationManager.notify(1, notification)

    }

}
