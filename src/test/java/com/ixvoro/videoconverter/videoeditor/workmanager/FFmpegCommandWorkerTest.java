/*
 * Runs FFmpegCommandWorker through a real WorkManager, passing it an ffmpeg command line, a title
 * and a total duration as input data, and polls until the work ends. A stream copy of a generated
 * clip must succeed and write its output. A command whose input file does not exist must fail and
 * write nothing. After each run, the notification under id 1 must not be flagged as ongoing.
 */
package com.ixvoro.videoconverter.videoeditor.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ixvoro.videoconverter.videoeditor.TestMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class FFmpegCommandWorkerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Context context;

    @Before
    public void startWorkManager() {
        context = RuntimeEnvironment.getApplication();
        // Single-thread executors replace the defaults, so the work runs on a background thread
        // while the test thread polls.
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor())
                .build());
    }

    /**
     * Enqueues one request and returns its final state, or the last state seen if the deadline
     * passes first.
     */
    private WorkInfo.State run(String command) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FFmpegCommandWorker.class)
                .setInputData(new Data.Builder()
                        .putString("title", "Mute")
                        .putString("command", command)
                        .putLong("totalVideoDuration", 2000)
                        .build())
                .build();
        WorkManager.getInstance(context).enqueue(request);
        // The 30-second deadline keeps a hung command from blocking the test forever; on timeout
        // an unfinished state is returned and the caller's assertion fails.
        long end = System.currentTimeMillis() + 30_000;
        WorkInfo.State state;
        do {
            // Robolectric's main looper stays paused, so anything WorkManager or the worker posts
            // to the main thread runs only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // get() blocks until the task executor has read the work's current info.
            state = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState();
        } while (!state.isFinished() && System.currentTimeMillis() < end);
        return state;
    }

    /** One test, as WorkManager stays initialised for the whole run. */
    @Test
    public void succeedsOnARealCommandAndFailsOnAMissingInput() throws Exception {
        File in = TestMedia.clip(tmp.getRoot(), "in.mp4", true);
        File out = new File(tmp.getRoot(), "out.mp4");
        // The paths are wrapped in single quotes so each one stays a single argument. "-c copy
        // -an" copies the video stream and drops the audio without re-encoding, and "-y"
        // overwrites any existing output.
        assertEquals(WorkInfo.State.SUCCEEDED, run("-y -i '" + in + "' -c copy -an '" + out + "'"));
        assertTrue(out.exists());
        assertFinishedNotificationCanBeDismissed();

        File none = new File(tmp.getRoot(), "none.mp4");
        // The input file is never created, so ffmpeg exits with a nonzero code, and the test
        // expects the worker to report that as FAILED.
        assertEquals(WorkInfo.State.FAILED, run("-y -i '" + new File(tmp.getRoot(), "missing.mp4") + "' '" + none + "'"));
        assertFalse(none.exists());
        assertFinishedNotificationCanBeDismissed();
    }

    /** Once the run has ended, the worker's notification can be swiped away. */
    private void assertFinishedNotificationCanBeDismissed() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The AND is 0 only when FLAG_ONGOING_EVENT (0x2) is clear. For example, flags 0x22
        // (ongoing plus no-clear) give 2 and fail the check.
        assertEquals(0, shadowOf(manager).getNotification(1).flags & Notification.FLAG_ONGOING_EVENT);
    }
}
