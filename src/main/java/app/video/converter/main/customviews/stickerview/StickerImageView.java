/*
 * A sticker whose content is an ImageView scaled to fit inside it.
 */
package app.video.converter.main.customviews.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/** A sticker of a picture, fitted inside the sticker. */
public class StickerImageView extends StickerView {
    /**
     * Assigned by getMainView from inside the StickerView constructor; having no initializer, it
     * is not reset when this class's own fields are initialised.
     */
    private ImageView image;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return image;
    }

    public void setImageBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }
}
