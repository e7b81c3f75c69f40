/*
 * Tests the main screen as it is reached through the splash. It covers the sixteen tool tiles, the
 * exit dialog on back, the rate, feedback, share and my-videos entries, and the picker limit each
 * tile sends, plus a splash closed early that starts nothing afterwards. launch and tapTile are
 * package-level helpers that MediaPickerActivityTest also uses. The position constants name tiles
 * by their index in the tool list.
 */
package com.ixvoro.videoconverter.videoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.models.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These indices match the order checked in launchShowsTheSixteenTools: 0 is imagestovideo, 4
     * is mergevideo and 10 is mutevideo.
     */
    static final int IMAGES_TO_VIDEO = 0;
    static final int MERGE = 4;
    static final int MUTE = 10;

    /** The app as launched: the splash runs its course and opens the main screen. */
    static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 7 s moves the clock past the splash's 6 s countdown, so by then the splash has
        // finished and queued the intent for the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the intent the splash started, as the system would start it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void aSplashLeftBeforeItsCountdownEndsOpensNothingLater() {
        // Frames run as the clock is moved on, as on a device, so the countdown takes its 6 s.
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(left.get().progressAnimator.isStarted());
        // Pausing, stopping and destroying the splash must stop its countdown animator. The 7 s
        // idle that follows then shows that no activity gets started afterwards.
        left.pause().stop().destroy();
        assertFalse(left.get().progressAnimator.isStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    /** Taps a tile of the main screen, as a finger would, and gives what it started. */
    static Intent tapTile(MainActivity main, int position) {
        RecyclerView tiles = main.findViewById(R.id.recyclerView_tools);
        tiles.measure(0, 0);
        // The layout is 4000 px tall so that every one of the sixteen tiles is laid out and
        // findViewByPosition can find any of them, including index 10.
        tiles.layout(0, 0, 480, 4000);
        View tile = tiles.getLayoutManager().findViewByPosition(position);
        long now = SystemClock.uptimeMillis();
        // A down event and, 50 ms later, an up event at (10,10) inside the tile make one tap. The
        // method returns null if the tap starts nothing.
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Searches depth-first from the view and returns the first TextView whose text matches
     * ignoring case, or null if none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void launchShowsTheSixteenTools() {
        MainActivity main = launch();
        int[] names = {R.string.imagestovideo, R.string.addaudio, R.string.videotoaudio, R.string.convertvideo,
                R.string.mergevideo, R.string.blackandwhite, R.string.splitvideo, R.string.speechanger,
                R.string.reversevide, R.string.mirroreffect, R.string.mutevideo, R.string.cutvideo,
                R.string.resizevideo, R.string.boomerangvideo, R.string.rotatevideo, R.string.cropvideo};
        RecyclerView tiles = main.findViewById(R.id.recyclerView_tools);
        // The count is checked first, then each name against tool_list in order, using the same
        // indices the tile constants rely on.
        assertEquals(16, tiles.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(main.getString(names[i]), ((Tool) main.tool_list.get(i)).name);
        }
        tiles.measure(0, 0);
        tiles.layout(0, 0, 480, 4000);
        // The first tile shows its label split over two lines, so the expected text holds a line
        // break.
        assertEquals("Images\nTo Video", ((TextView) tiles.getChildAt(0).findViewById(R.id.textView_toolname)).getText().toString());
    }

    @Test
    public void exitDialogYesClosesTheApp() {
        MainActivity main = launch();
        // Back does not finish at once. It shows an AlertDialog, and the positive button is what
        // closes the screen.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the button click posted, so that the finish takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateFeedbackAndShareStartTheirIntents() {
        MainActivity main = launch();
        View screen = main.getWindow().getDecorView();
        // Each entry is found by its visible text. Rate opens the store page named by the package,
        // while feedback and share start a wrapper intent that carries the real one under
        // EXTRA_INTENT.
        withText(screen, main.getString(R.string.rateus)).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());

        withText(screen, main.getString(R.string.feedback)).performClick();
        Intent feedback = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());

        withText(screen, main.getString(R.string.share)).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getPackageName()));

        withText(screen, main.getString(R.string.myvideos)).performClick();
        assertEquals(OutputFolderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTileOpensThePickerWithItsLimit() {
        MainActivity main = launch();
        // Each pair holds a tile position and the limit it must send: 20 images for images to
        // video, 5 clips for merge and 1 for mute.
        int[][] limits = {{IMAGES_TO_VIDEO, 20}, {MERGE, 5}, {MUTE, 1}};
        for (int[] limit : limits) {
            Intent picker = tapTile(main, limit[0]);
            assertEquals(MediaPickerActivity.class.getName(), picker.getComponent().getClassName());
            assertEquals(limit[1], picker.getIntExtra(MediaPickerActivity.EXTRA_MAX_COUNT, 0));
        }
    }
}
