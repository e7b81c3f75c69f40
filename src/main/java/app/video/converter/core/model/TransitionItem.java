package app.video.converter.core.model;

/** A transition on the selection screen: its id, its preview (a raw resource) and its name. */
public class TransitionItem {
    public final int transition;
    public final int preview;
    public final String name;

    public TransitionItem(int transition, int preview, String name) {
        this.transition = transition;
        this.preview = preview;
        this.name = name;
    }
}
