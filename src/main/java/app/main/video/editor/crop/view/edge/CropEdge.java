package app.main.video.editor.crop.view.edge;

/** The four edges of the crop window, each at its coordinate in the preview's pixels. */
public enum CropEdge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    public float coordinate;
}
