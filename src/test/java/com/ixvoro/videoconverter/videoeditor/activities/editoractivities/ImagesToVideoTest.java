/*
 * Checks the slideshow maker. Three one-colour stills (red, blue, green) go to
 * ImagesToVideoActivity as videopath with a transition number. The screen's options are set, and
 * the intent it starts is run through ProgressActivity to a real video. colourAt samples decoded
 * frames at chosen times and rows to show which stills or bands appear. Other tests check which
 * option rows each transition shows, and that TransitionSelectionActivity lists the transitions
 * and passes on the tapped one's number with the stills.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.TestMedia;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImagesToVideoTest {
    /**
     * Transition numbers as passed in the transition extra. The selection test shows list position
     * 9 passing 10, so a number is its position plus one.
     */
    private static final int FADE = 19;
    private static final int BARS_HORIZONTAL_ONE = 1;
    private static final int PUSH_HORIZONTAL = 23;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String[] stills() {
        return new String[]{TestMedia.still(tmp.getRoot(), "1.png", "red").getPath(),
                TestMedia.still(tmp.getRoot(), "2.png", "blue").getPath(),
                TestMedia.still(tmp.getRoot(), "3.png", "green").getPath()};
    }

    /**
     * Each call writes the stills again and builds a separate activity, so the visibility test
     * gets one screen per transition.
     */
    private ImagesToVideoActivity open(int transition) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesToVideoActivity.class)
                .putExtra("title", "Images To Video").putExtra("videopath", stills()).putExtra("transition", transition);
        return Robolectric.buildActivity(ImagesToVideoActivity.class, intent).setup().get();
    }

    /**
     * Image duration 2 s, transition duration 1 s and a typed name, then convert, run to the end:
     * 3 x 2 s + 2 x 1 s under the typed name.
     */
    private File convert(ImagesToVideoActivity screen) throws Exception {
        ((EditText) screen.findViewById(R.id.editText_filename)).setText("Bob's slides");
        ((Spinner) screen.findViewById(R.id.spinner_imageduration)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinner_transitionduration)).setSelection(0);
        screen.findViewById(R.id.textView_convert).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Spinner index 1 gives 2 s per image and index 0 gives 1 s per transition, hence 8000 ms.
        assertEquals(8000, next.getLongExtra("videolength", 0));
        TestMedia.plentyOfMemory();
        // The captured intent is run through ProgressActivity the same way
        // ProgressActivityTest.run does.
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, next).setup().get();
        TestMedia.awaitThread(progress.conversionthread, 60_000);
        File out = new File(next.getStringExtra("outputpath"));
        // The typed name, apostrophe included, becomes the file name with .mp4 added.
        assertEquals("Bob's slides.mp4", out.getName());
        assertEquals(8.0, TestMedia.duration(out), 0.1);
        return out;
    }

    /** The red, green and blue of the frame so many seconds in, at a row. */
    private static int[] colourAt(File video, String seconds, int row) {
        // Seeks to the given second, decodes one frame as raw rgb24 into memory and reads the
        // pixel at x 320 of the row. The 640 stride treats the slideshow as 640 pixels wide. For
        // row 180 the index is (180*640 + 320)*3 = 346560.
        byte[] rgb = TestMedia.run(java.util.Arrays.asList("ffmpeg", "-v", "error", "-ss", seconds, "-i", video.getPath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "pipe:1"));
        int i = (row * 640 + 320) * 3;
        return new int[]{rgb[i] & 0xff, rgb[i + 1] & 0xff, rgb[i + 2] & 0xff};
    }

    /** The red and blue of the frame 2.5 s in, midway through the first transition, at a row. */
    private static int[] redAndBlueMidway(File video, int row) {
        // With 2 s stills, the first transition runs from 2 s to 3 s, so 2.5 s is its middle.
        int[] rgb = colourAt(video, "2.5", row);
        return new int[]{rgb[0], rgb[2]};
    }

    @Test
    public void fadeBlendsTwoStillsAndLastsAsPromised() throws Exception {
        File out = convert(open(FADE));
        int[] colour = redAndBlueMidway(out, 180);
        // Red and blue both above 60 means the frame blends the first two stills rather than
        // showing either alone.
        assertTrue(colour[0] > 60 && colour[1] > 60);
        // The middle still, blue, stands alone from the first transition's end (3 s) to the second's start (5 s).
        for (String seconds : new String[]{"3.1", "4.9"}) {
            int[] middle = colourAt(out, seconds, 180);
            // The time is the assertion message, so a failure says which sample missed.
            assertTrue(seconds, middle[2] > 200 && middle[0] < 30 && middle[1] < 30);
        }
    }

    @Test
    public void horizontalBarsShowBothStillsInBands() throws Exception {
        File out = convert(open(BARS_HORIZONTAL_ONE));
        int[] top = redAndBlueMidway(out, 10);
        int[] bottom = redAndBlueMidway(out, 170);
        // Row 10 near the top already shows blue, the second still, while row 170 lower down still
        // shows red, so mid-transition the frame is split into bands.
        assertTrue(top[1] > 200 && top[0] < 50);
        assertTrue(bottom[0] > 200 && bottom[1] < 50);
    }

    @Test
    public void eachTransitionShowsOnlyTheOptionsItUses() {
        // Each entry of shown is a transition number followed by the expected visibility of these
        // five rows, in order: 1 for visible, 0 for gone.
        int[] rows = {R.id.transitionduration, R.id.imageduration, R.id.screenmode, R.id.barcound, R.id.direction};
        int[][] shown = {{FADE, 1, 1, 1, 0, 0}, {BARS_HORIZONTAL_ONE, 1, 1, 1, 1, 0}, {PUSH_HORIZONTAL, 1, 1, 1, 0, 1}};
        for (int[] expected : shown) {
            ImagesToVideoActivity screen = open(expected[0]);
            for (int i = 0; i < rows.length; i++) {
                assertEquals(expected[i + 1] == 1 ? View.VISIBLE : View.GONE, screen.findViewById(rows[i]).getVisibility());
            }
        }
        // Push also shows its horizontal direction spinner.
        assertEquals(View.VISIBLE, open(PUSH_HORIZONTAL).findViewById(R.id.spinner_horizontaldirection).getVisibility());
    }

    @Test
    public void selectionListsTheTransitionsAndOpensTheTappedOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransitionSelectionActivity.class)
                .putExtra("title", "Images To Video").putExtra("videopath", stills());
        TransitionSelectionActivity screen = Robolectric.buildActivity(TransitionSelectionActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView_transitions);
        // The selection screen lists 34 transitions.
        assertEquals(34, list.getAdapter().getItemCount());
        // A pass of the host's own layout (once a preview is loaded) would size the list to the screen again.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        // The list is made 20000 px tall so items down to position 9 get views. The test then
        // reads the collapseCircular row there by index.
        list.layout(0, 0, 480, 20000);
        View collapseCircular = list.getChildAt(9);
        assertEquals(screen.getString(R.string.collapseCircular), ((TextView) collapseCircular.findViewById(R.id.textView_toolname)).getText().toString());
        collapseCircular.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagesToVideoActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row at position 9 passes transition 10, and the three stills go along with
        // it.
        assertEquals(10, next.getIntExtra("transition", 0));
        assertEquals(3, next.getStringArrayExtra("videopath").length);
    }
}
