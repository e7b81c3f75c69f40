package com.ixvoro.videoconverter.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Media made at test time with the machine's ffmpeg, and what ffprobe says of a file. */
public final class TestMedia {

    /** A 2-second 160x120 test picture at 25 fps, with a 440 Hz tone unless silent. */
    public static File clip(File dir, String name, boolean withAudio) {
        File file = new File(dir, name);
        List<String> args = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=25"));
        if (withAudio) {
            args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-c:a", "aac"));
        }
        args.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", "-shortest", file.getPath()));
        ffmpeg(args);
        return file;
    }

    /**
     * Gives the host what Android would know of the clip: its metadata for MediaMetadataRetriever
     * and MediaPlayer, as the media framework reads them from the file.
     */
    public static long registerWithHost(File clip) {
        String path = clip.getPath();
        long durationMs = Math.round(duration(clip) * 1000);
        List<String> size = probe(clip, "stream=width,height");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        if (!size.isEmpty()) {
            String[] widthHeight = size.get(0).split(",");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, widthHeight[0]);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, widthHeight[1]);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        }
        if (probe(clip, "stream=codec_type").contains("audio")) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        return durationMs;
    }

    /**
     * Opens a tool screen as MainActivity does and lets its preview get ready as the host would:
     * the video view learns the clip's length and calls the screen's prepared listener.
     */
    public static <T extends Activity> T openTool(Class<T> tool, String title, File clip) {
        long durationMs = registerWithHost(clip);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), tool)
                .putExtra("title", title)
                .putExtra("videopath", clip.getPath());
        T activity = Robolectric.buildActivity(tool, intent).setup().get();
        VideoView video = activity.findViewById(R.id.my_videoView);
        if (video != null) {
            ShadowVideoView host = shadowOf(video);
            host.setDuration((int) durationMs);
            host.getOnPreparedListener().onPrepared(new MediaPlayer());
        }
        return activity;
    }

    /** Presses convert and runs the ProgressActivity it starts to the end; gives that intent. */
    public static Intent convert(Activity tool) throws InterruptedException {
        tool.findViewById(R.id.textView_convert).performClick();
        Intent next = shadowOf(tool).getNextStartedActivity();
        plentyOfMemory();
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, next).setup().get();
        awaitThread(progress.conversionthread, 60_000);
        return next;
    }

    /** One decoded frame as RGB bytes: the n-th (from 0), or the last when n is -1. */
    public static byte[] frame(File file, int n) {
        if (n < 0) {
            n = Integer.parseInt(probe(file, "stream=nb_read_frames", "-count_frames", "-select_streams", "v:0").get(0)) - 1;
        }
        return run(Arrays.asList("ffmpeg", "-v", "error", "-i", file.getPath(), "-vf", "select=eq(n\\," + n + ")",
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "pipe:1"));
    }

    /** Mean absolute difference of two frames' bytes, 0 to 255. */
    public static double difference(byte[] a, byte[] b) {
        assertEquals(a.length, b.length);
        long sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
        }
        return (double) sum / a.length;
    }

    /** A still of one colour, 160x120. */
    public static File still(File dir, String name, String colour) {
        File file = new File(dir, name);
        ffmpeg(Arrays.asList("-f", "lavfi", "-i", "color=" + colour + ":size=160x120", "-frames:v", "1", file.getPath()));
        return file;
    }

    public static void ffmpeg(List<String> args) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-y"));
        command.addAll(args);
        assertEquals("ffmpeg " + args, 0, execute(command).exitCode);
    }

    /** ffprobe's values for the entries, e.g. "stream=codec_type", one per line. */
    public static List<String> probe(File file, String entries, String... options) {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        command.addAll(Arrays.asList(options));
        command.addAll(Arrays.asList("-show_entries", entries, "-of", "csv=p=0", file.getPath()));
        List<String> lines = new ArrayList<>();
        for (String line : new String(run(command), StandardCharsets.UTF_8).split("\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    public static double duration(File file) {
        return Double.parseDouble(probe(file, "format=duration").get(0));
    }

    /** Gives the host plenty of free memory, as a device would report it. */
    public static void plentyOfMemory() {
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 2L << 30;
        info.threshold = 64L << 20;
        shadowOf(manager).setMemoryInfo(info);
    }

    /** Runs the main looper until the thread has ended, then once more. */
    public static void awaitThread(Thread thread, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (thread.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final class Result {
        final int exitCode;
        final byte[] bytes;

        Result(int exitCode, byte[] bytes) {
            this.exitCode = exitCode;
            this.bytes = bytes;
        }
    }

    /** A command's standard output. */
    public static byte[] run(List<String> command) {
        return execute(command).bytes;
    }

    private static Result execute(List<String> command) {
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] output = process.getInputStream().readAllBytes();
            return new Result(process.waitFor(), output);
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
