package com.ixvoro.videoconverter.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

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

    /** A still of one colour, 160x120. */
    public static File still(File dir, String name, String colour) {
        File file = new File(dir, name);
        ffmpeg(Arrays.asList("-f", "lavfi", "-i", "color=" + colour + ":size=160x120", "-frames:v", "1", file.getPath()));
        return file;
    }

    public static void ffmpeg(List<String> args) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-y"));
        command.addAll(args);
        assertEquals("ffmpeg " + args, 0, run(command).exitCode);
    }

    /** ffprobe's values for the entries, e.g. "stream=codec_type", one per line. */
    public static List<String> probe(File file, String entries) {
        Result result = run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", file.getPath()));
        List<String> lines = new ArrayList<>();
        for (String line : result.output.split("\n")) {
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
        final String output;

        Result(int exitCode, String output) {
            this.exitCode = exitCode;
            this.output = output;
        }
    }

    private static Result run(List<String> command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return new Result(process.waitFor(), output);
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
