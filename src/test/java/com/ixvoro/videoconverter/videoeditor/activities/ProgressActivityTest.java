/*
 * Drives ProgressActivity under Robolectric with real ffmpeg commands carried in its launching
 * intent, then checks the written file, seek bar, status text, output list and notification. start
 * builds the activity from title, command, output path and length extras. run does the same for an
 * intent captured from a tool screen and waits for the run to end. The command runs on
 * conversionthread, so the first two tests join that thread with a timeout before asserting. The
 * cancel test instead polls for the first notification so the command is surely running before
 * back is pressed.
 */
package com.ixvoro.videoconverter.videoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Package-private so tests in this package can run a bare command. videolength is in
     * milliseconds: 2000 for the mute clip and 60_000 for the 60 s test source below.
     */
    static ProgressActivity start(String title, String command, File output, long videoLength) {
        // Called before the activity is built, as in run, so whatever it arranges is in place when
        // setup reaches creation.
        TestMedia.plentyOfMemory();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgressActivity.class)
                .putExtra("title", title)
                .putExtra("command", command)
                .putExtra("outputpath", output.getPath())
                .putExtra("videolength", videoLength);
        // Callers read conversionthread straight after this returns, so it is already set once
        // setup has taken the activity to resumed and visible.
        return Robolectric.buildActivity(ProgressActivity.class, intent).setup().get();
    }

    /** Runs an intent a tool screen started through ProgressActivity to its end. */
    public static ProgressActivity run(Intent toolIntent) throws InterruptedException {
        TestMedia.plentyOfMemory();
        ProgressActivity activity = Robolectric.buildActivity(ProgressActivity.class, toolIntent).setup().get();
        // Tool runs get up to 60 s, twice the 30 s the direct tests here allow, and callers assert
        // only after the thread has ended.
        TestMedia.awaitThread(activity.conversionthread, 60_000);
        return activity;
    }

    @Test
    public void muteCommandWritesTheOutputAndListsIt() throws Exception {
        File input = TestMedia.clip(tmp.getRoot(), "in put.mp4", true);
        File output = new File(tmp.getRoot(), "Mute out.mp4");
        // The single quotes keep the spaces in "in put.mp4" and "Mute out.mp4" inside one argument
        // each. -c copy -an copies the video and drops the sound, so one stream should remain.
        ProgressActivity activity = start("Mute", "-y -i '" + input + "' -c copy -an '" + output + "'", output, 2000);
        TestMedia.awaitThread(activity.conversionthread, 30_000);

        // probe lists one codec type per stream, so a single "video" entry shows the audio stream
        // is gone.
        assertEquals(Collections.singletonList("video"), TestMedia.probe(output, "stream=codec_type"));
        // ffmpeg reports the time of the last packet written, a frame or two short of the end.
        assertTrue(((SeekBar) activity.findViewById(R.id.my_seekBar)).getProgress() >= 90);
        assertEquals(activity.getString(R.string.processcompleted), ((TextView) activity.findViewById(R.id.textView3)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview_output);
        // The list is measured and laid out by hand at 480x800 so that getChildAt(0) has a bound
        // view to read the name from.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Mute out.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.textView_toolname)).getText().toString());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The finished run says so and can be swiped away.
        Notification done = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Completed", String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Masking with FLAG_ONGOING_EVENT gives 0 when the flag is clear, which leaves the
        // notification dismissible.
        assertEquals(0, done.flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void failingCommandShowsTheErrorDialog() throws Exception {
        File output = new File(tmp.getRoot(), "out.mp4");
        // The input names a file the test never creates, so ffmpeg fails before any output can be
        // written.
        ProgressActivity activity = start("Mute", "-y -i '" + new File(tmp.getRoot(), "missing.mp4") + "' -an '" + output + "'", output, 2000);
        TestMedia.awaitThread(activity.conversionthread, 30_000);

        assertFalse(output.exists());
        // getLatestDialog returns the most recently shown dialog, here the error dialog. Its text
        // sits in the platform's android.R.id.message view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.errordesc),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backThenYesCancelsTheRunningCommand() throws Exception {
        File output = new File(tmp.getRoot(), "long.mp4");
        // -re makes ffmpeg read the lavfi source at its own frame rate, so the 60 s clip takes
        // about a minute of wall time. That keeps it running while back is pressed.
        ProgressActivity activity = start("Mute", "-y -re -f lavfi -i testsrc=size=160x120:rate=25 -t 60 '" + output + "'", output, 60_000);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits at most 100 x 50 ms, about 5 s, and stops early once a notification is posted, the
        // sign that the run has begun.
        for (int i = 0; i < 100 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(activity.conversionthread.isAlive());
        // While it runs, its progress notification cannot be swiped away.
        assertEquals(Notification.FLAG_ONGOING_EVENT, shadowOf(notifications).getAllNotifications().get(0).flags & Notification.FLAG_ONGOING_EVENT);

        // Back during a run raises a confirmation dialog rather than leaving at once. Clicking its
        // positive button is the yes that cancels.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, so the cancel is under way before
        // join waits up to 10 s for the thread.
        shadowOf(Looper.getMainLooper()).idle();
        activity.conversionthread.join(10_000);

        assertFalse(activity.conversionthread.isAlive());
        assertTrue(activity.isFinishing());
        // A second idle lets the work the cancel posted to the main thread finish before the test
        // expects no notifications left.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
