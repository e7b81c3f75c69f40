/*
 * Runs six more tools from their screens to real output: adding a song, changing the container,
 * cutting with the range handles, merging two clips, mirroring and resizing. Each test prepares
 * its inputs, such as a silent song made with ffmpeg or extra clips passed to registerWithHost. It
 * then drives the screen's views or answers its picker. convert carries the run through
 * ProgressActivity, and the written file is checked by probe, length, loudness or decoded frames.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import static com.ixvoro.videoconverter.videoeditor.TestMedia.convert;
import static com.ixvoro.videoconverter.videoeditor.TestMedia.openTool;
import static com.ixvoro.videoconverter.videoeditor.TestMedia.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The six tools whose screens were written here, each run to its output. */
@RunWith(RobolectricTestRunner.class)
public class SixToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File clip() {
        return TestMedia.clip(tmp.getRoot(), "clip.mp4", true);
    }

    private static File output(Intent progress) {
        return new File(progress.getStringExtra("outputpath"));
    }

    @Test
    public void addAudioReplacesTheVideosSoundWithThePickedSong() throws Exception {
        File song = new File(tmp.getRoot(), "quiet.m4a");
        // anullsrc gives 3 s of silence encoded as AAC, so the output's sound should be near zero.
        TestMedia.ffmpeg(Arrays.asList("-f", "lavfi", "-i", "anullsrc=duration=3", "-c:a", "aac", song.getPath()));
        TestMedia.registerWithHost(song);
        AddAudio screen = openTool(AddAudio.class, "Add Audio", clip());
        screen.findViewById(R.id.textView_pickaudio).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // The picker is answered with one path under audioPaths. The main looper is then idled so
        // the screen handles the result before audioPlayer is checked.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("audioPaths", new ArrayList<>(Collections.singletonList(song.getPath()))));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.audioPlayer.isPlaying());

        File out = output(convert(screen));
        assertEquals(Arrays.asList("video", "audio"), probe(out, "stream=codec_type"));
        // Output length follows the 2 s video, not the 3 s song.
        assertEquals(2.0, TestMedia.duration(out), 0.15);
        // A peak under 100 out of 32767 shows the silent song replaced the clip's own sound.
        assertTrue(peak(out) < 100);
    }

    /** The loudest sample of the file's sound, 0 to 32767. */
    private static int peak(File file) {
        // Decodes the first audio track, downmixed to mono, as signed 16-bit little-endian samples
        // into memory.
        byte[] pcm = TestMedia.run(Arrays.asList("ffmpeg", "-v", "error", "-i", file.getPath(), "-map", "0:a", "-ac", "1", "-f", "s16le", "pipe:1"));
        int peak = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            // The low byte is masked to 0-255 and the high byte kept signed, so the short keeps
            // its sign. For example, bytes 0x18 and 0xFC give -1000, whose absolute value is 1000.
            // A trailing odd byte is skipped by the loop test.
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        return peak;
    }

    @Test
    public void convertToMkvWritesAMatroskaFile() throws Exception {
        ConverterActivity screen = openTool(ConverterActivity.class, "Convert", clip());
        ((Spinner) screen.findViewById(R.id.formate_spinner)).setSelection(1);
        File out = output(convert(screen));
        assertTrue(out.getName().endsWith(".mkv"));
        assertEquals("\"matroska,webm\"", probe(out, "format=format_name").get(0));
    }

    @Test
    public void cutKeepsTheRangeBetweenTheHandles() throws Exception {
        CutterActivity screen = openTool(CutterActivity.class, "Cut", clip());
        View window = screen.findViewById(R.id.slidingWindowView);
        // A 400x64 size places the x coordinates below on the window's two ends.
        window.layout(0, 0, 400, 64);
        drag(window, 2, 100);
        // The left handle moves from 2 to 100 and the right from 398 to 300. That keeps 200 of 400
        // px, half of the 2 s clip, so 1 s.
        drag(window, 398, 300);
        File out = output(convert(screen));
        assertEquals(1.0, TestMedia.duration(out), 0.15);
    }

    /**
     * All three events use y 30, inside the window's 64 px height.
     */
    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 30, 0));
    }

    @Test
    public void mergeJoinsTheClipsInOrder() throws Exception {
        File first = clip();
        File second = TestMedia.clip(tmp.getRoot(), "second.mp4", true);
        TestMedia.registerWithHost(first);
        TestMedia.registerWithHost(second);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MergerActivity.class)
                .putExtra("title", "Merge")
                .putExtra("videopath", new String[]{first.getPath(), second.getPath()});
        MergerActivity screen = Robolectric.buildActivity(MergerActivity.class, intent).setup().get();
        // Fires the preview's prepared listener by hand with a new MediaPlayer, so the screen
        // carries on as if its video were ready.
        shadowOf((VideoView) screen.findViewById(R.id.my_videoView)).getOnPreparedListener().onPrepared(new MediaPlayer());
        File out = output(convert(screen));
        assertEquals(Arrays.asList("video", "audio"), probe(out, "stream=codec_type"));
        // Two 2 s clips joined give 4 s.
        assertEquals(4.0, TestMedia.duration(out), 0.2);
    }

    @Test
    public void horizontalMirrorFlipsLeftToRight() throws Exception {
        File in = clip();
        MirrorActivity screen = openTool(MirrorActivity.class, "Mirror", in);
        screen.findViewById(R.id.horizontal_mirror).performClick();
        File out = output(convert(screen));
        byte[] source = TestMedia.frame(in, 0);
        byte[] flipped = new byte[source.length];
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 160; x++) {
                // Moves each pixel at column x to 159 - x in the same row. For example, pixel (0,
                // 0) at bytes 0-2 goes to bytes 477-479.
                System.arraycopy(source, (y * 160 + x) * 3, flipped, (y * 160 + 159 - x) * 3, 3);
            }
        }
        assertTrue(TestMedia.difference(TestMedia.frame(out, 0), flipped) < 4);
        // The output must also differ from the source frame, so the clip's first frame is not
        // mirror-symmetric and the first check means something.
        assertTrue(TestMedia.difference(TestMedia.frame(out, 0), source) > 4);
    }

    @Test
    public void resizeToHalfTheWidthHalvesBothSides() throws Exception {
        ResizeActivity screen = openTool(ResizeActivity.class, "Resize", clip());
        SeekBar resolution = screen.findViewById(R.id.seekbar_resolution);
        // The maximum equals the clip's 160 px width, so progress is the new width. At 80 the 4:3
        // ratio gives a height of 60.
        assertEquals(160, resolution.getMax());
        resolution.setProgress(80);
        File out = output(convert(screen));
        assertEquals("80,60", probe(out, "stream=width,height", "-select_streams", "v:0").get(0));
    }
}
