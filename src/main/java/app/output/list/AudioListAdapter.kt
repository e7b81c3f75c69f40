/*
 * Binds a mixed list of audio entries and native ad objects into a RecyclerView. getItemViewType
 * checks each element's runtime type, onCreateViewHolder inflates a layout for that type, and
 * onBindViewHolder casts the same element back to Audio or UnifiedNativeAd to fill the row. Every
 * element must be one of those two types, because anything else is treated as audio and throws on
 * the Audio cast. Taps on audio rows are passed, with the item and its position, to
 * recyclerviewOnClickListener when one is set.
 */
package app.output.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.storage.ads.NativeAdRenderer
import app.ui.listener.ItemClickListener
import com.bumptech.glide.Glide
import com.ixvoro.videoconverter.videoeditor.models.Audio
import com.ixvoro.videoconverter.videoeditor.R
import com.ixvoro.videoconverter.videoeditor.activities.MediaPickerActivity
import com.ixvoro.videoconverter.videoeditor.customViews.AutoResizeTextView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import java.util.concurrent.TimeUnit

/**
 * The list is read by position on every bind, so changes to it need a matching adapter
 * notification to keep positions valid.
 */
class AudioListAdapter(var audio_items_list: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var recyclerviewOnClickListener: ItemClickListener? = null
    /**
     * Must stay different from AUDIO_VIEWHOLDER_TYPE, or ads would be inflated and bound as audio
     * rows.
     */
    var UNIFIED_NATIVE_AD_VIEW_TYPE = 1

    /**
     * Looks up the audio row's views once when the holder is created, so binding only sets their
     * values.
     */
    inner class AudioViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        var songNameView: AutoResizeTextView = itemview.findViewById<View>(R.id.textView_songname) as AutoResizeTextView
        var songDetailsView: AutoResizeTextView = itemview.findViewById<View>(R.id.textView_songdetails) as AutoResizeTextView
        var selectedCheckBox: CheckBox = itemview.findViewById<View>(R.id.selected_imgae) as CheckBox
        var iconView: AppCompatImageView = itemview.findViewById<View>(R.id.imageView_tool_icon) as AppCompatImageView
    }


    /**
     * Chooses the branch with the same getItemViewType result that picked the holder in
     * onCreateViewHolder, so the holder casts match.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderType = getItemViewType(position)
        if (viewHolderType == AUDIO_VIEWHOLDER_TYPE) {
            val audioItem = audio_items_list[position]as Audio
            val audioHolder = holder as AudioViewHolder
            audioHolder.songNameView.text =audioItem.title
            val millis=audioItem.duration
            // Minutes and seconds are reduced modulo 60 because whole hours are shown separately,
            // e.g. 3,725,000 ms gives hours 1, min 2, sec 5.
            val min = TimeUnit.MILLISECONDS.toMinutes(millis) % 60L
            val sec = TimeUnit.MILLISECONDS.toSeconds(millis) % 60L
            val hours=TimeUnit.MILLISECONDS.toHours(millis)

            audioHolder.songDetailsView.textSize=MediaPickerActivity.detailTextSize
            // The hour format is used only when hours is above zero, e.g. 125,000 ms gives hours 0
            // and falls to the minutes-seconds format with min 2, sec 5.
            audioHolder.songDetailsView.text=if(hours>0) {
                Glide.with(holder.itemView.context).load(R.drawable.ic_musical).into(audioHolder.iconView)
                audioHolder.itemView.context
                    .getString(R.string.uwmediapicker_time_format_hour_min_sec, hours,min, sec)

            }else{
                audioHolder.itemView.context
                    .getString(R.string.uwmediapicker_time_format_min_sec, min, sec)
            }
            // Appends the item detail after the formatted duration, so this must run after the
            // duration text is set.
            audioHolder.songDetailsView.text=audioHolder.songDetailsView.text.toString()+"    "+audioItem.detail
            // The checkbox is set on every bind because recycled holders keep the state of the row
            // they showed before.
            audioHolder.selectedCheckBox.isChecked= audioItem.isSelected
            holder.itemView.setOnClickListener { recyclerviewOnClickListener?.onItemLongClick(audioItem, position) }
            holder.itemView.setOnLongClickListener {
                recyclerviewOnClickListener?.onItemClick(audioItem,position)
                true
            }
        } else if (viewHolderType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            val nativeAd = audio_items_list[position] as UnifiedNativeAd
            val unifiedNativeAdViewHolder = holder as NativeAdViewHolder
            // Fills the ad view with this ad's assets, reusing the asset views registered in
            // NativeAdViewHolder.
            NativeAdRenderer.render(nativeAd, unifiedNativeAdViewHolder.adView)
        }
    }


    /**
     * Any view type other than the ad type gets the audio layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ad_unified, parent, false)
            return NativeAdViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_audio, parent, false)
            return AudioViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        return audio_items_list.size
    }

    /**
     * Decides by runtime type alone, so the list order alone decides where ads appear.
     */
    override fun getItemViewType(position: Int): Int {
        return if (audio_items_list[position] is UnifiedNativeAd) UNIFIED_NATIVE_AD_VIEW_TYPE  else  AUDIO_VIEWHOLDER_TYPE

    }

    inner class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Registers each asset view on the ad view once per holder, so rendering can fill them
         * without new lookups.
         */
        var adView: UnifiedNativeAdView = (itemView.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView)
            .also {
                with(it) {
                    mediaView  = findViewById<View>(R.id.ad_media) as MediaView
                    headlineView  = findViewById(R.id.ad_headline)
                    bodyView  = findViewById(R.id.ad_body)
                    callToActionView  = findViewById(R.id.ad_call_to_action)
                    iconView  = findViewById(R.id.ad_app_icon)
                    priceView  = findViewById(R.id.ad_price)
                    starRatingView  = findViewById(R.id.ad_stars)
                    storeView  = findViewById(R.id.ad_store)
                    advertiserView = findViewById(R.id.ad_advertiser)
                }
            }
    }

    companion object {
        /**
         * Private, so the audio type is only compared inside this adapter.
         */
        private const val AUDIO_VIEWHOLDER_TYPE = 0
    }
}
