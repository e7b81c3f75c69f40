/* Stand-in for mobile-ffmpeg's Config (the library is not served): holds the statistics callback
   and cancels the running ffmpeg process. */
package com.arthenica.mobileffmpeg;

public class Config {
    static volatile StatisticsCallback statisticsCallback;
    static volatile Process running;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** Ends the ffmpeg process that FFmpeg.execute is running, if any. */
    public static void nativeFFmpegCancel() {
        Process process = running;
        if (process != null) {
            process.destroy();
        }
    }
}
