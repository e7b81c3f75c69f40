/*
 * A sticker whose content is yellow, shadowed, centred text.
 */
package app.video.converter.main.customviews.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/** A sticker of text, sized to fill the sticker. */
public class StickerTextView extends StickerView {
    /**
     * Set by getMainView during the StickerView constructor; with no initializer here, nothing
     * resets it afterwards.
     */
    private AppCompatTextView text;

    public StickerTextView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        text = new AppCompatTextView(getContext());
        text.setTextColor(Color.YELLOW);
        text.setShadowLayer(4f, 1f, 1f, Color.BLACK);
        text.setGravity(Gravity.CENTER);
        // Uniform autosizing scales the text to the view's bounds, so resizing the sticker changes
        // the text size.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(text, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        return text;
    }

    public void setText(String value) {
        text.setText(value);
    }
}
