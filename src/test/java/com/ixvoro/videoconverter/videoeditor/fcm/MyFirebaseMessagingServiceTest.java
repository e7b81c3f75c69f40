/*
 * Checks under Robolectric that a push message carrying only data entries makes the messaging
 * service post one notification on a channel of high importance. The notification's custom layout
 * must show the message's title and short description, and tapping it must view the message's
 * link. A second message with only a title is then checked for its text and for a tap intent with
 * no link.
 */
package com.ixvoro.videoconverter.videoeditor.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * Gives the test a fresh directory for the generated icon and feature images, removed after
     * the test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aDataMessageShowsItsNotificationThatOpensTheLink() {
        // The message has data entries and no notification payload, so anything posted later has
        // to be built by the service itself from these keys.
        RemoteMessage message = new RemoteMessage.Builder("app@fcm")
                .addData("title", "New filters")
                .addData("short_desc", "Try the new effects")
                .addData("app_url", "https://example.com/app")
                .addData("icon", TestMedia.still(tmp.getRoot(), "icon.png", "red").getPath())
                .addData("feature", TestMedia.still(tmp.getRoot(), "feature.png", "blue").getPath())
                .build();
        // create() runs the service's onCreate, so the service is usable as a Context and its
        // NotificationManager is the shadowed one read below.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message);

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow records every notification posted, so a size of 1 shows that one message
        // posts exactly one notification.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("id_channel", notification.getChannelId());
        // getNotificationChannel returns null for a channel that was never created, so this line
        // also needs the channel to exist by the time the message is handled.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("id_channel").getImportance());
        // contentView is a RemoteViews; applying it inflates the custom layout into a real view
        // tree, so its text views can be found by id.
        View shown = notification.contentView.apply(service, new FrameLayout(service));
        assertEquals("New filters", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Try the new effects", ((TextView) shown.findViewById(R.id.tv_short_desc)).getText().toString());
        // getSavedIntent returns the Intent the PendingIntent was made from, without sending it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals(Uri.parse("https://example.com/app"), opens.getData());

        // A message without a link still shows, in place of the last one.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "No link").build());
        Notification plain = shadowOf(manager).getNotification(1);
        assertEquals("No link", ((TextView) plain.contentView.apply(service, new FrameLayout(service)).findViewById(R.id.tv_title)).getText().toString());
        // The tap intent still exists for a message without app_url, but its data URI is null.
        assertNull(shadowOf(plain.contentIntent).getSavedIntent().getData());
    }
}
