/*
 * Image button that holds two drawables, one for pause and one for play, and shows the play image
 * when built. The drawables are exposed through public fields and getters/setters so outside code
 * can choose which to display; the button itself never switches between them.
 */
package com.github.mirato.playercontrolview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.ixvoro.videoconverter.videoeditor.R;

/**
 * A view for pause and play control.
 */
public class PausePlayButton extends AppCompatImageButton {
  public Drawable pauseDrawable;
  public Drawable playDrawable;

  public PausePlayButton(Context context) {
    this(context, null);
  }

  public PausePlayButton(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.imageButtonStyle);
  }

  /**
   * In the layout editor only the play resource is set and both drawable fields stay null. At
   * runtime both are loaded and play is shown first.
   */
  public PausePlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    if (isInEditMode()) {
      setImageResource(R.drawable.ic_play_arrow_white_36dp);
    } else {
      pauseDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_pause_white_36dp);
      playDrawable = getContext().getDrawable(R.drawable.ic_play_arrow_white_36dp);
      setImageDrawable(playDrawable);
    }
  }

  public Drawable getPauseDrawable() {
    return pauseDrawable;
  }

  public Drawable getPlayDrawable() {
    return playDrawable;
  }

  public void setPauseDrawable(Drawable pauseDrawable) {
    this.pauseDrawable = pauseDrawable;
  }

  public void setPlayDrawable(Drawable playDrawable) {
    this.playDrawable = playDrawable;
  }
}
