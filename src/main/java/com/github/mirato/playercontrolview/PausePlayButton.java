package com.github.mirato.playercontrolview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import h.f.a.a.c;
import h.f.a.a.d;

import n.b.p.l;
import n.i.f.a;

/**
 * A view for pause and play control.
 */
public class PausePlayButton extends l {
  public Drawable pauseDrawable;
  public Drawable playDrawable;

  /**
   * Chains to the two-argument constructor with no attributes.
   */
  public PausePlayButton(Context context) {
    this(context, null);
  }

  public PausePlayButton(Context context, AttributeSet attrs) {
    this(context, attrs, c.imageButtonStyle);
  }

  public PausePlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // In layout preview only the play image is shown, and both drawable fields stay null, so the
    // getters return null there.
    if (isInEditMode()) {
      setImageResource(d.ic_play_arrow_white_36dp);
    } else {
      pauseDrawable = a.c(getContext(), d.ic_pause_white_36dp);
      playDrawable = getContext().getDrawable(d.ic_play_arrow_white_36dp);
      // A new button always starts in the play state.
      setImageDrawable(playDrawable);
    }
  }

  public Drawable getPauseDrawable() {
    return pauseDrawable;
  }

  public Drawable getPlayDrawable() {
    return playDrawable;
  }

  /**
   * Only replaces the stored drawable; the image already shown is left unchanged.
   */
  public void setPauseDrawable(Drawable pauseDrawable) {
    this.pauseDrawable = pauseDrawable;
  }

  public void setPlayDrawable(Drawable playDrawable) {
    this.playDrawable = playDrawable;
  }
}
