/*
 * Runs tools that each take one clip. openTool opens the screen on a clip, options are set through
 * its views, and convert follows it through ProgressActivity. The output named in the progress
 * intent is then checked by probing streams, length, format or decoded frames. Refusal tests press
 * convert with bad settings and assert that no activity started and a toast said why. The clips
 * sit in a folder whose name has an apostrophe, so each command has to keep such paths whole.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import static com.ixvoro.videoconverter.videoeditor.TestMedia.convert;
import static com.ixvoro.videoconverter.videoeditor.TestMedia.openTool;
import static com.ixvoro.videoconverter.videoeditor.TestMedia.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.SeekBar;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** The eight one-video tools, each run from its screen through ProgressActivity to its output. */
@RunWith(RobolectricTestRunner.class)
public class SingleVideoToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A clip in a folder whose name has an apostrophe, which the command must keep whole. */
    private File clip() {
        File folder = new File(tmp.getRoot(), "Bob's videos");
        // The folder must exist before TestMedia.clip writes into it.
        folder.mkdirs();
        return TestMedia.clip(folder, "clip.mp4", true);
    }

    private static File output(android.content.Intent progress) {
        return new File(progress.getStringExtra("outputpath"));
    }

    @Test
    public void blackAndWhiteRemovesTheColour() throws Exception {
        File out = output(convert(openTool(BlackAndWhiteActivity.class, "Black And White", clip())));
        // Frame 10 of the output as RGB triples. Each pixel's channels must lie within 6 of each
        // other, which allows for encoding noise in a grey image.
        byte[] rgb = TestMedia.frame(out, 10);
        for (int i = 0; i < rgb.length; i += 3) {
            assertTrue(Math.abs((rgb[i] & 0xff) - (rgb[i + 1] & 0xff)) <= 6);
            assertTrue(Math.abs((rgb[i + 1] & 0xff) - (rgb[i + 2] & 0xff)) <= 6);
        }
    }

    @Test
    public void boomerangPlaysForwardAndBackTheGivenTimes() throws Exception {
        BoomerangActivity screen = openTool(BoomerangActivity.class, "Boomerang", clip());
        ((EditText) screen.findViewById(R.id.editText_filename2)).setText("2");
        File out = output(convert(screen));
        assertEquals(Collections.singletonList("video"), probe(out, "stream=codec_type"));
        assertEquals(2.0 * 4 / 3, TestMedia.duration(out), 0.15);
    }

    @Test
    public void boomerangRefusesMoreThanFiveAndZeroOrNoRepeats() {
        BoomerangActivity screen = openTool(BoomerangActivity.class, "Boomerang", clip());
        // 6 is above five, while empty and 0 give no count. Each must be refused without starting
        // an activity.
        for (String count : Arrays.asList("6", "", "0")) {
            ((EditText) screen.findViewById(R.id.editText_filename2)).setText(count);
            screen.findViewById(R.id.textView_convert).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // One toast per refusal, three in all, and the last, for 0, is cantbezero.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.cantbezero), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void muteDropsTheAudio() throws Exception {
        MuteActivity screen = openTool(MuteActivity.class, "Mute", clip());
        ((EditText) screen.findViewById(R.id.editText_filename)).setText("Bob's clip");
        File out = output(convert(screen));
        // The typed name with its apostrophe becomes the file name with .mp4 added.
        assertEquals("Bob's clip.mp4", out.getName());
        assertEquals(Collections.singletonList("video"), probe(out, "stream=codec_type"));
    }

    @Test
    public void muteAndVideoToAudioRefuseASilentClip() {
        // A clip written with false has no audio stream, which both tools refuse with the same
        // videoalreadymuted toast.
        File silent = TestMedia.clip(tmp.getRoot(), "silent.mp4", false);
        for (Class<? extends Activity> tool : Arrays.asList(MuteActivity.class, ToAudioActivity.class)) {
            Activity screen = openTool(tool, "Tool", silent);
            screen.findViewById(R.id.textView_convert).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals(screen.getString(R.string.videoalreadymuted), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void reverseStartsWithTheLastFrame() throws Exception {
        File in = clip();
        File out = output(convert(openTool(ReverseActivity.class, "Reverse", in)));
        byte[] first = TestMedia.frame(out, 0);
        // The output's first frame must match the input's last frame (index -1) and differ from
        // its first, so the clip was reversed, not copied.
        assertTrue(TestMedia.difference(first, TestMedia.frame(in, -1)) < 4);
        assertTrue(TestMedia.difference(first, TestMedia.frame(in, 0)) > 4);
    }

    @Test
    public void rotateWithOneRightTurnSwapsWidthAndHeight() throws Exception {
        RotateActivity screen = openTool(RotateActivity.class, "Rotate", clip());
        screen.findViewById(R.id.imageView_rotate_right).performClick();
        File out = output(convert(screen));
        // A quarter turn makes the 160x120 clip 120x160.
        assertEquals("120,160", probe(out, "stream=width,height", "-select_streams", "v:0").get(0));
    }

    @Test
    public void rotateThreeRightTurnsIsOneLeftTurn() {
        RotateActivity screen = openTool(RotateActivity.class, "Rotate", clip());
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.imageView_rotate_right).performClick();
        }
        // Three right turns equal one left turn, which ffmpeg's transpose filter writes as 2, a 90
        // degree anticlockwise turn.
        assertEquals("transpose=2", screen.getRotationString());
    }

    @Test
    public void rotateWithNoTurnIsRefused() {
        RotateActivity screen = openTool(RotateActivity.class, "Rotate", clip());
        // Convert is pressed with no turn set.
        screen.findViewById(R.id.textView_convert).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.videonotratated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubleSpeedHalvesTheLength() throws Exception {
        SpeedActivity screen = openTool(SpeedActivity.class, "Speed", clip());
        ((SeekBar) screen.findViewById(R.id.seekBar_speed)).setProgress(15);
        File out = output(convert(screen));
        // The clip lasts 2 s, as the split test's two 1 s halves show, so double speed should
        // leave about 1 s.
        assertEquals(1.0, TestMedia.duration(out), 0.15);
    }

    @Test
    public void splitAtHalfGivesTwoParts() throws Exception {
        // The output path is a pattern with %d for the part number. Replacing it with 0 and 1
        // gives the two part files.
        String pattern = output(convert(openTool(SplitterActivity.class, "Split", clip()))).getPath();
        assertEquals(1.0, TestMedia.duration(new File(pattern.replace("%d", "0"))), 0.15);
        assertEquals(1.0, TestMedia.duration(new File(pattern.replace("%d", "1"))), 0.15);
    }

    @Test
    public void videoToAudioWritesAnAudioOnlyFileOfTheChosenFormat() throws Exception {
        File out = output(convert(openTool(ToAudioActivity.class, "Video To Audio", clip())));
        assertTrue(out.getName().endsWith(".mp3"));
        assertEquals(Collections.singletonList("audio"), probe(out, "stream=codec_type"));
        // The name ends in .mp3, the only stream is audio and the container is mp3.
        assertEquals("mp3", probe(out, "format=format_name").get(0));
    }
}
