/*
 * Lays a row of video frames under a SlidingWindowView and turns the window's fractional handles
 * into milliseconds of the video. The host fills the Controller with the file, total duration,
 * shortest range and thumbnail count, then calls refresh, which resets the window and extracts the
 * frames. During a drag the window reports to the Controller, which passes the start, the progress
 * and the final range on to the host's TrimListener.
 */
package com.ixvoro.videoconverter.videoeditor.customViews.trimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvoro.videoconverter.videoeditor.R;

import java.io.File;

/**
 * A strip of the video's frames under a sliding window whose two handles choose the part of the
 * video to keep. The chosen range is read from the trimmer controller.
 */
public class VideoTrimmerView extends FrameLayout {
    public interface TrimListener {
        void onTrimStarted();

        void onTrimProgress(long currentPosition, long totalDuration);

        void onTrimPositionChanged(long startVal, long endVal);
    }

    private final LinearLayout strip;
    private final SlidingWindowView window;
    private final Controller controller = new Controller();

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        window = new SlidingWindowView(context);
        window.setId(R.id.slidingWindowView);
        // Added after the strip, so it draws above the frames and receives touches first.
        addView(window, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        window.listener = controller;
    }

    public Controller getTrimmerController() {
        return controller;
    }

    /** What the tool screen drives: the file, its length, and the range the user keeps. */
    public final class Controller implements SlidingWindowView.OnWindowChangeListener {
        private File file;
        private long totalDuration;
        private long stepSize;
        private int thumbCount = 10;
        private TrimListener listener;
        private boolean trimming;

        public void loadFile(File file) {
            this.file = file;
        }

        public void setTotalDuration(long totalDuration) {
            this.totalDuration = totalDuration;
        }

        /** The shortest range that can be kept, in milliseconds. */
        public void setStepSize(long stepSize) {
            this.stepSize = stepSize;
        }

        public int getThumbCount() {
            return thumbCount;
        }

        public void setThumbCount(int thumbCount) {
            this.thumbCount = thumbCount;
        }

        public void setListener(TrimListener listener) {
            this.listener = listener;
        }

        public long getStartMs() {
            // Each bound is the handle's fraction times the duration, rounded. Left at 0.25 of
            // 60000 ms gives 15000.
            return Math.round(window.left * totalDuration);
        }

        public long getEndMs() {
            return Math.round(window.right * totalDuration);
        }

        /** Shows the whole video selected and fills the strip with its frames. */
        public void refresh() {
            window.left = 0f;
            window.right = 1f;
            // With a step of 1000 ms over 60000 ms the gap is about 0.0167. It is capped at 1, and
            // a duration of 0 allows no gap. The setters must run before refresh, because refresh
            // reads what they set.
            window.minimumGap = totalDuration > 0 ? Math.min(1f, (float) stepSize / totalDuration) : 0f;
            window.invalidate();
            strip.removeAllViews();
            // Without a file the strip stays empty, but the window is still reset.
            if (file == null) {
                return;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getPath());
                for (int i = 0; i < thumbCount; i++) {
                    // getFrameAtTime takes microseconds, hence the factor of 1000. Ten thumbs of a
                    // 60000 ms video come from 0, 6, 12 … 54 seconds, each the nearest sync frame.
                    // A null frame leaves an empty thumb.
                    Bitmap frame = retriever.getFrameAtTime(totalDuration * 1000 * i / thumbCount, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    ImageView thumb = new ImageView(getContext());
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    thumb.setImageBitmap(frame);
                    // A zero width with weight 1 gives every thumb an equal share of the strip.
                    strip.addView(thumb, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                }
            } catch (RuntimeException e) {
                // A failing retriever, such as one given an unreadable file, is logged, and the
                // thumbs made so far stay in the strip.
                e.printStackTrace();
            } finally {
                try {
                    // release can throw on newer platform versions, and any failure there is
                    // ignored.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onWindowChanging(float position) {
            if (listener == null) {
                return;
            }
            // The trimming flag makes onTrimStarted fire once per drag; onWindowChanged clears it.
            if (!trimming) {
                trimming = true;
                listener.onTrimStarted();
            }
            // Progress carries the moving handle's time. A handle at 0.5 of 60000 gives 30000.
            listener.onTrimProgress(Math.round(position * totalDuration), totalDuration);
        }

        @Override
        public void onWindowChanged(float left, float right) {
            trimming = false;
            if (listener != null) {
                // Reads the window's fields rather than the arguments; at this point they hold the
                // same values.
                listener.onTrimPositionChanged(getStartMs(), getEndMs());
            }
        }
    }
}
