package app.output.list;

import app.video.converter.core.model.TransitionItem;

/** Told which transition the user tapped. */
public interface ItemSelectedListener {
    void onItemSelected(TransitionItem item);
}
