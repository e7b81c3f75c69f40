/*
 * Builds its own bar with a play/pause button and a seek bar. It hands the VideoView a
 * MediaController subclass, Wrapper, so the view's show, hide and player calls act on that bar
 * instead of a popup. The player from setMediaPlayer is kept in a field that the button, the seek
 * bar and update all read. While the anchor is visible, a refresh runnable reruns update every 500
 * ms. show also schedules a hide after its timeout unless alwaysShow is set. The bar appears only
 * once attachTo has added it to a parent.
 */
package app.media;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;

import com.github.mirato.playercontrolview.PausePlayButton;

/**
 * The video previews' controller: a bar with a play/pause button and a seek bar, laid over the
 * bottom of the video's parent. The VideoView drives it through getMediaControllerWrapper().
 */
public class MediaControllerHelper {
    /**
     * Milliseconds the bar stays up after a show or a button tap before hideLater runs.
     */
    private static final int SHOW_TIMEOUT_MS = 3000;

    public final View controllerView;
    private final PausePlayButton playButton;
    private final SeekBar seekBar;
    private final Wrapper wrapper;
    /**
     * The view whose visibility show, hide and isShowing act on; it starts as the bar itself.
     */
    private View anchor;
    private boolean alwaysShow;
    /**
     * Null until the VideoView calls setMediaPlayer on the wrapper; every control checks for null
     * first.
     */
    private MediaController.MediaPlayerControl player;

    public MediaControllerHelper(Context context) {
        wrapper = new Wrapper(context);
        playButton = new PausePlayButton(context);
        seekBar = new SeekBar(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.argb(160, 0, 0, 0));
        bar.addView(playButton);
        // Zero width with weight 1 gives the seek bar all the width the button leaves.
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Stays hidden until Wrapper.show makes the anchor visible.
        bar.setVisibility(View.GONE);
        controllerView = bar;
        anchor = bar;
        playButton.setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            // Each tap restarts the hide countdown.
            wrapper.show(SHOW_TIMEOUT_MS);
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek; the progress that update sets each refresh arrives with
                // fromUser false, so it does not loop back into the player.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /** What VideoView.setMediaController takes. */
    public MediaController getMediaControllerWrapper() {
        return wrapper;
    }

    /** Lays the controller over the bottom of parent; shown at once when show is true. */
    public void attachTo(ViewGroup parent, Boolean show) {
        // Under a FrameLayout, Gravity.BOTTOM pins the bar to the bottom over the video; other
        // parents place it by their own rules.
        if (parent instanceof FrameLayout) {
            parent.addView(controllerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            parent.addView(controllerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A null Boolean throws here on unboxing.
        if (show) {
            wrapper.show(SHOW_TIMEOUT_MS);
        }
    }

    /** The view that showing and hiding the controller shows and hides. */
    public void setAnchorView(View anchor) {
        // The old anchor is not hidden; later show and hide calls act only on the new one.
        this.anchor = anchor;
    }

    /** When set, the controller stays shown. */
    public void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        if (alwaysShow) {
            // A zero timeout schedules no hide, and hide does nothing while alwaysShow is set.
            wrapper.show(0);
        }
    }

    public float getTranslationZ() {
        return controllerView.getTranslationZ();
    }

    public void setTranslationZ(float translationZ) {
        controllerView.setTranslationZ(translationZ);
    }

    /**
     * The seek bar's range becomes the player's duration, so progress and seekTo share the
     * player's time unit.
     */
    private void update() {
        if (player == null) {
            return;
        }
        seekBar.setMax(player.getDuration());
        seekBar.setProgress(player.getCurrentPosition());
        playButton.setImageDrawable(player.isPlaying() ? playButton.getPauseDrawable() : playButton.getPlayDrawable());
    }

    /** The MediaController the VideoView talks to; it shows the bar instead of its own window. */
    private final class Wrapper extends MediaController {
        /**
         * One kept instance, so removeCallbacks can cancel a pending hide.
         */
        private final Runnable hideLater = this::hide;
        private final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                update();
                // It reposts itself only while visible, so hiding stops the loop after at most one
                // more update.
                if (isShowing()) {
                    controllerView.postDelayed(this, 500);
                }
            }
        };

        Wrapper(Context context) {
            super(context);
        }

        @Override
        public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
            player = mediaPlayer;
            super.setMediaPlayer(mediaPlayer);
        }

        @Override
        public void setAnchorView(View view) {
            // The bar is laid out by attachTo, not in a window over the anchor.
        }

        @Override
        public void show(int timeout) {
            anchor.setVisibility(View.VISIBLE);
            // Removing both runnables before posting keeps a single refresh loop and a single
            // pending hide, however often show is called.
            controllerView.removeCallbacks(refresh);
            controllerView.post(refresh);
            controllerView.removeCallbacks(hideLater);
            if (timeout > 0 && !alwaysShow) {
                controllerView.postDelayed(hideLater, timeout);
            }
        }

        @Override
        public boolean isShowing() {
            return anchor.getVisibility() == View.VISIBLE;
        }

        @Override
        public void hide() {
            if (!alwaysShow) {
                anchor.setVisibility(View.GONE);
            }
        }
    }
}
