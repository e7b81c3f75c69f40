/* Stand-in for mobile-ffmpeg's StatisticsCallback (the library is not served): receives the
   running encode's statistics from FFmpeg.execute. */
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
