/*
 * Tests the audio picker against two songs that ffmpeg makes and that are entered into the host
 * media store before each test. The tests check that the list shows each song's name and length,
 * that ticks stop at the limit given in the intent, and that done returns the ticked paths or
 * cancels when nothing is ticked. Each test opens the picker with a limit, and the helper lays the
 * list out again after every tap so the rows show the new state.
 */
package com.ixvoro.videoconverter.videoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videoconverter.videoeditor.HostMediaStore;
import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.TestMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AudioPickerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File first;

    @Before
    public void songsOnTheDevice() throws Exception {
        HostMediaStore.install();
        File music = tmp.newFolder("Music");
        first = new File(music, "First song.mp3");
        File second = new File(music, "Second song.wav");
        TestMedia.ffmpeg(Arrays.asList("-f", "lavfi", "-i", "sine=duration=2", first.getPath()));
        // The second song lasts 75 s so that its length reads 01:15 and the minutes field is
        // covered, while the first reads 00:02.
        TestMedia.ffmpeg(Arrays.asList("-f", "lavfi", "-i", "sine=duration=75", second.getPath()));
        // Lengths go to the store in milliseconds, taken from ffprobe and rounded; for example 2.0
        // s becomes 2000.
        HostMediaStore.add(first, HostMediaStore.AUDIO, Math.round(TestMedia.duration(first) * 1000));
        HostMediaStore.add(second, HostMediaStore.AUDIO, Math.round(TestMedia.duration(second) * 1000));
    }

    /**
     * Opens the picker the way a caller would, with the tick limit under the "selectionlimit"
     * extra.
     */
    private static AudioPickerActivity open(int limit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioPickerActivity.class).putExtra("selectionlimit", limit);
        return Robolectric.buildActivity(AudioPickerActivity.class, intent).setup().get();
    }

    /**
     * Runs the work posted to the main looper first and then measures and lays the list out at
     * 480x800, because a RecyclerView has child rows only after a layout pass.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void ticksUpToTheLimitAndReturnsTheTickedPath() {
        AudioPickerActivity picker = open(1);
        RecyclerView list = list(picker);
        assertEquals(2, list.getChildCount());
        assertEquals("First song", ((TextView) list.getChildAt(0).findViewById(R.id.textView_songname)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.textView_songdetails)).getText().toString().startsWith("00:02"));
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.textView_songdetails)).getText().toString().startsWith("01:15"));

        // The limit is 1, so the second tap is refused: the first row stays checked, the second
        // stays unchecked and the count reads 1 / 1.
        list.getChildAt(0).performClick();
        list = list(picker);
        list.getChildAt(1).performClick();
        list = list(picker);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.selected_imgae)).isChecked());
        assertEquals(false, ((CheckBox) list.getChildAt(1).findViewById(R.id.selected_imgae)).isChecked());
        assertEquals("1 / 1", ((TextView) picker.findViewById(R.id.tvToolbarMediaSelectCount)).getText().toString());

        picker.findViewById(R.id.tvToolbarDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Only the first song's path comes back, under "audioPaths".
        assertEquals(Collections.singletonList(first.getPath()), shadowOf(picker).getResultIntent().getStringArrayListExtra("audioPaths"));
    }

    @Test
    public void doneWithNothingTickedCancels() {
        // Done with no ticks must give RESULT_CANCELED and finish the picker.
        AudioPickerActivity picker = open(1);
        picker.findViewById(R.id.tvToolbarDone).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }
}
