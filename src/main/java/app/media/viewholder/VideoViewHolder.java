/*
 * Grid cell for one gallery video: it looks up its thumbnail and selection-mark views once and
 * passes them, with the item and click listener, to the base class's bind.
 */
package app.media.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.ixvoro.videoconverter.videoeditor.R;

import app.media.listener.OnMediaClickListener;
import app.media.model.GalleryVideoModel;

public final class VideoViewHolder extends BaseGalleryMediaViewHolder {
    public final ImageView imgThumbnail;
    public final ImageView imgSelected;

    public VideoViewHolder(View itemView) {
        super(itemView);
        this.imgThumbnail = itemView.findViewById(R.id.item_gallery_image_img_thumbnail);
        this.imgSelected = itemView.findViewById(R.id.item_gallery_image_img_selected);
    }

    public final void bind(GalleryVideoModel item, OnMediaClickListener onMediaClickListener) {
        super.bind(item, onMediaClickListener, imgThumbnail, imgSelected);
    }
}
