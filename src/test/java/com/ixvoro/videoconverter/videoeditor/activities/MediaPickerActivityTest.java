/*
 * Tests the media picker as it is opened from the main screen's tiles. The media are three
 * one-colour stills in a Camera folder and two clips in Movies, all put into the host media store.
 * The picker first shows folders; a tap opens a folder's items, further taps tick items up to the
 * tile's limit, and done returns the picked paths. For images to video the main screen then passes
 * those paths on to the transition screen.
 */
package com.ixvoro.videoconverter.videoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videoconverter.videoeditor.HostMediaStore;
import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.TestMedia;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.TransitionSelectionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File[] stills;
    private File[] clips;

    @Before
    public void mediaOnTheDevice() throws Exception {
        HostMediaStore.install();
        File camera = tmp.newFolder("Camera");
        File movies = tmp.newFolder("Movies");
        // Three stills in red, green and blue, and two clips, one with a tone and one silent.
        stills = new File[]{TestMedia.still(camera, "a.png", "red"), TestMedia.still(camera, "b.png", "green"), TestMedia.still(camera, "c.png", "blue")};
        clips = new File[]{TestMedia.clip(movies, "one.mp4", true), TestMedia.clip(movies, "two.mp4", false)};
        for (File still : stills) {
            // Stills go into the store with length 0. Clips go in with 2000 ms, which matches the
            // 2-second length TestMedia.clip gives them.
            HostMediaStore.add(still, HostMediaStore.IMAGE, 0);
        }
        for (File clip : clips) {
            HostMediaStore.add(clip, HostMediaStore.VIDEO, 2000);
        }
    }

    /**
     * Measures and lays the grid out at 480x2000 and then runs posted main-thread work. It is
     * called again after each tap because opening a folder replaces the grid's contents.
     */
    private static RecyclerView grid(Activity picker) {
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private static void tap(Activity picker, int position) {
        // Finds the item by adapter position through the layout manager, after a fresh layout.
        grid(picker).getLayoutManager().findViewByPosition(position).performClick();
    }

    @Test
    public void twoPickedStillsGoToTheTransitionScreen() {
        MainActivity main = MainActivityTest.launch();
        Intent request = MainActivityTest.tapTile(main, MainActivityTest.IMAGES_TO_VIDEO);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, request).setup().get();
        RecyclerView buckets = grid(picker);
        // The images tool shows a single folder, Camera, where the stills are.
        assertEquals(1, buckets.getAdapter().getItemCount());
        assertEquals("Camera", ((TextView) buckets.getChildAt(0).findViewById(R.id.item_gallery_media_bucket_tv_name)).getText().toString());
        // The first tap opens Camera and shows its three stills; the next two taps tick the first
        // two.
        tap(picker, 0);
        assertEquals(3, grid(picker).getAdapter().getItemCount());
        tap(picker, 0);
        tap(picker, 1);
        picker.findViewById(R.id.tvToolbarDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String[] picked = shadowOf(picker).getResultIntent().getStringArrayExtra("UwMediaPickerImagesArrayKey");
        assertEquals(2, picked.length);

        // Hands the picker's result back to the main screen as the answer to its request. The main
        // screen then starts TransitionSelectionActivity with the same paths under "videopath",
        // compared as sets so that order does not matter.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TransitionSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList(picked)), new HashSet<>(Arrays.asList(next.getStringArrayExtra("videopath"))));
    }

    @Test
    public void aOneVideoToolRefusesASecondPick() {
        MainActivity main = MainActivityTest.launch();
        Intent request = MainActivityTest.tapTile(main, MainActivityTest.MUTE);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, request).setup().get();
        // The first tap opens the folder holding both clips. After that, tapping 0 ticks one clip
        // and tapping 1 is refused under the mute tool's limit of 1.
        tap(picker, 0);
        assertEquals(2, grid(picker).getAdapter().getItemCount());
        tap(picker, 0);
        tap(picker, 1);
        assertEquals("1 / 1", ((TextView) picker.findViewById(R.id.tvToolbarMediaSelectCount)).getText().toString());
        picker.findViewById(R.id.tvToolbarDone).performClick();
        // Videos come back under a key separate from the one used for images.
        assertEquals(1, shadowOf(picker).getResultIntent().getStringArrayExtra("UwMediaPickerVideosArrayKey").length);
    }
}
