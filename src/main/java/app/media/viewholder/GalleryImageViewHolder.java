/*
 * Holder for one image cell. It finds the thumbnail and selection marker views once. On bind it
 * hands thumbnail loading, selection state and tap handling to the base class, and adds a long
 * press that reports the image path.
 */
package app.media.viewholder;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import com.ixvoro.videoconverter.videoeditor.R;

import app.media.listener.OnMediaClickListener;
import app.media.listener.OnMediaLongClickListener;
import app.media.model.GalleryImageModel;

public final class GalleryImageViewHolder extends BaseGalleryMediaViewHolder {
    public final ImageView imgThumbnail;
    public final ImageView imgSelected;

    public GalleryImageViewHolder(View itemView) {
        super(itemView);
        this.imgThumbnail = (ImageView)itemView.findViewById(R.id.item_gallery_image_img_thumbnail);
        this.imgSelected = (ImageView)itemView.findViewById(R.id.item_gallery_image_img_selected);
    }

    public final void bind(GalleryImageModel item, OnMediaClickListener onMediaClickListener, OnMediaLongClickListener galleryMediaOnLongClickListener) {
        if (item == null) {
            Intrinsics.throwNpe("item");
            throw null;
        }
        if (onMediaClickListener == null) {
            Intrinsics.throwNpe("onMediaClickListener");
            throw null;
        }
        ImageView thumbnail = this.imgThumbnail;
        Intrinsics.checkNotNullExpressionValue(thumbnail, "imgThumbnail");
        // The marker is passed even if the layout lacks it, since the base bind accepts a null
        // marker.
        super.bind(item, onMediaClickListener, thumbnail, this.imgSelected);
        this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                // The long-click listener is optional. When it is null the long press does nothing
                // here.
                if (galleryMediaOnLongClickListener != null) {
                    galleryMediaOnLongClickListener.onMediaLongClick(item.mediaPath);
                }


                // Returning false leaves the long press unconsumed, so Android may still deliver
                // the normal click when the finger lifts.
                return false;
            }
        });
    }
}
