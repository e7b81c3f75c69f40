/* Stand-in for mobile-ffmpeg's Statistics (the library is not served): one progress report of
   the running encode. */
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    /** Encoded media time so far, in milliseconds. */
    public int getTime() {
        return time;
    }
}
