/*
 * Feeds a RecyclerView grid of media picker entries, where each item's itemType picks its layout
 * and holder: 600 for a bucket (folder), 601 for an image and 602 for a video. getItemViewType
 * returns that code, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * both holder and item on the same code. Images and videos bind themselves through their holders.
 * Buckets are filled in here with a Glide thumbnail, name and count, and sized from
 * MediaPickerActivity settings. Any other code throws in both create and bind.
 */
package app.mediapicker.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.listener.OnMediaClickListener
import app.media.listener.OnMediaLongClickListener
import app.media.model.GalleryImageModel
import app.media.model.GalleryMediaBucketModel
import app.media.model.GalleryVideoModel
import app.media.model.ItemTyped
import app.media.viewholder.BaseGalleryMediaClickListener
import app.media.viewholder.GalleryImageViewHolder
import app.media.viewholder.GalleryMediaBucketViewHolder
import app.media.viewholder.VideoViewHolder
import com.ixvoro.videoconverter.videoeditor.R
import com.ixvoro.videoconverter.videoeditor.activities.MediaPickerActivity
import android.net.Uri
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class MediaPickerAdapter(
    itemList: ArrayList<out ItemTyped>,
    private val onRVItemClickListener: OnMediaClickListener,
    private val mediaClickListener: OnMediaLongClickListener?

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from the first parent group and reused for every later inflation.
     */
    private var context: Context? = null
    /**
     * Refers to the list passed in; changes to that list show up only after the usual notify call.
     */
    private var items: ArrayList<out ItemTyped>
    /**
     * Layouts are inflated with attachToRoot false, because RecyclerView attaches the item views
     * itself.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (context == null) context = group.context
        return when (viewType) {
            600 -> {
                val v: View = LayoutInflater.from(context)
                    .inflate(R.layout.uwmediapicker_item_gallery_media_bucket, group, false)
                GalleryMediaBucketViewHolder(v)
            }
            601 -> {
                val v: View = LayoutInflater.from(context)
                    .inflate(R.layout.uwmediapicker_item_gallery_image, group, false)
                GalleryImageViewHolder(v)
            }
            602 -> {
                val v: View = LayoutInflater.from(context)
                    .inflate(R.layout.uwmediapicker_item_gallery_video, group, false)
                VideoViewHolder(v)
            }
            else -> throw IllegalArgumentException(
                "UW Media Picker: Missing view type exception ViewType: " + viewType
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The casts hold only because getItemViewType returned this same itemType, so
     * onCreateViewHolder built the matching holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType: Int = items[position].itemType
        // Image holders also get the long-click listener; video holders are bound without it.
        if (viewType == 601) {
            val vh = holder as GalleryImageViewHolder
            val galleryImage: GalleryImageModel = items[position] as GalleryImageModel
            vh.bind(galleryImage, onRVItemClickListener, mediaClickListener)
        } else if (viewType == 602) {
            val vh = holder as VideoViewHolder
            val video: GalleryVideoModel = items[position] as GalleryVideoModel
            vh.bind(video, onRVItemClickListener)
        } else if (viewType == 600) {
            val vh = holder as GalleryMediaBucketViewHolder
            val galleryMediaBucket: GalleryMediaBucketModel = items[position] as GalleryMediaBucketModel
            val listener: OnMediaClickListener = onRVItemClickListener
            // The thumbnail view is made a square of thumbnailSize before the image loads, so rows
            // keep their size while loading.
            vh.imgThumbnail.layoutParams.height = MediaPickerActivity.thumbnailSize
            vh.imgThumbnail.layoutParams.width = MediaPickerActivity.thumbnailSize
            Glide.with(vh.itemView)
                .load(galleryMediaBucket.coverImagePath?.let { Uri.parse("file://$it") })
                .apply(
                    RequestOptions().override(MediaPickerActivity.thumbnailSize, MediaPickerActivity.thumbnailSize)
                        .centerCrop()
                        .placeholder(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    vh.itemView.context,
                                    R.color.colorUwMediaPickerImagePlaceHolder
                                )
                            )
                        )
                )
                .into(vh.imgThumbnail)
            vh.tvName.text = galleryMediaBucket.name
            // TextView.setTextSize(float) reads the value in sp.
            vh.tvName.textSize = MediaPickerActivity.itemTextSize.toFloat()
            vh.tvMediaCount.text = galleryMediaBucket.mediaCount.toString()
            vh.tvMediaCount.textSize = MediaPickerActivity.itemTextSize.toFloat()
            // Bucket clicks go through BaseGalleryMediaClickListener with the holder, rather than
            // a listener set inside the holder.
            vh.itemView.setOnClickListener(BaseGalleryMediaClickListener(vh, listener))
        } else {
            throw RuntimeException(
                "UW Media Picker: Missing view type exception ViewType: " + items[position].itemType
            )
        }
    }

    /**
     * The item's own code doubles as the RecyclerView view type, so there is one holder pool per
     * code.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    init {
        items = itemList
    }
}
