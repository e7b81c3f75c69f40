/* Stand-in for mobile-ffmpeg's FFmpeg (the library is not served): runs the machine's ffmpeg
   binary as a process with the command's arguments, reports its progress to the statistics
   callback and returns its exit code. */
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FFmpeg {

    /** Runs one command line (without the program name); 0 means success. */
    public static int execute(String command) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.add("-hide_banner");
        args.add("-nostdin");
        args.add("-nostats");
        args.add("-progress");
        args.add("pipe:1");
        args.addAll(parseArguments(command));
        Process process;
        try {
            process = new ProcessBuilder(args).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            return 1;
        }
        Config.running = process;
        try (BufferedReader progress = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = progress.readLine()) != null) {
                if (line.startsWith("out_time_us=") && !line.endsWith("N/A")) {
                    long micros = Long.parseLong(line.substring("out_time_us=".length()));
                    StatisticsCallback callback = Config.statisticsCallback;
                    if (callback != null) {
                        callback.apply(new Statistics((int) (micros / 1000)));
                    }
                }
            }
            return process.waitFor();
        } catch (IOException | InterruptedException e) {
            process.destroy();
            return 255;
        } finally {
            Config.running = null;
        }
    }

    /** Splits at spaces; a part in single or double quotes stays whole, without its quotes. */
    static List<String> parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inPart = false;
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                inPart = true;
            } else if (Character.isWhitespace(c)) {
                if (inPart) {
                    args.add(current.toString());
                    current.setLength(0);
                    inPart = false;
                }
            } else {
                current.append(c);
                inPart = true;
            }
        }
        if (inPart) {
            args.add(current.toString());
        }
        return args;
    }
}
