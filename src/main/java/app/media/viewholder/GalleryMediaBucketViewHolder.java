/*
 * Holds the thumbnail, name and count views of one media folder row, looked up once when the
 * holder is created. BaseGalleryMediaClickListener reads this holder's adapter position.
 */
package app.media.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videoconverter.videoeditor.R;

public final class GalleryMediaBucketViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imgThumbnail;
    public final TextView tvName;
    public final TextView tvMediaCount;

    /**
     * Each findViewById lookup yields null if the given row layout lacks that id.
     */
    public GalleryMediaBucketViewHolder(View itemView) {
        super(itemView);
        this.imgThumbnail = (ImageView)itemView.findViewById(R.id.item_gallery_media_bucket_img_thumbnail);
        this.tvName = (TextView)itemView.findViewById(R.id.item_gallery_media_bucket_tv_name);
        this.tvMediaCount = (TextView)itemView.findViewById(R.id.item_gallery_media_bucket_tv_media_count);
    }
}
