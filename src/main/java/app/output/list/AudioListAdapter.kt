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

class AudioListAdapter(var tool_items_list: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var recyclerviewOnClickListener: ItemClickListener? = null
    /**
     * Must stay different from TOOL_VIEWHOLDER_TYPE, or ads would be inflated and bound as audio
     * rows.
     */
    var UNIFIED_NATIVE_AD_VIEW_TYPE = 1

    inner class AudioViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        var songNameView: AutoResizeTextView = itemview.findViewById<View>(R.id.textView_songname) as AutoResizeTextView
        var songDetailsView: AutoResizeTextView = itemview.findViewById<View>(R.id.textView_songdetails) as AutoResizeTextView
        var selectedCheckBox: CheckBox = itemview.findViewById<View>(R.id.selected_imgae) as CheckBox
        var iconView: AppCompatImageView = itemview.findViewById<View>(R.id.imageView_tool_icon) as AppCompatImageView
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderType = getItemViewType(position)
        if (viewHolderType == TOOL_VIEWHOLDER_TYPE) {
            val uw = tool_items_list[position]as Audio
            val h = holder as AudioViewHolder
            h.songNameView.text =uw.title
            val mili=uw.duration
            // Minutes wrap at 60 because whole hours are shown separately; hours never wrap. For
            // 3,725,000 ms: hours 1, minutes 62 % 60 = 2, seconds 5.
            val min = TimeUnit.MILLISECONDS.toMinutes(mili) % 60L
            val sec = TimeUnit.MILLISECONDS.toSeconds(mili) % 60L
            val hours=TimeUnit.MILLISECONDS.toHours(mili)

            h.songDetailsView.textSize=MediaPickerActivity.L
            h.songDetailsView.text=if(hours>0) {
                Glide.with(holder.itemView.context).load(R.drawable.ic_musical).into(h.iconView)
                h.itemView.context
                    .getString(R.string.uwmediapicker_time_format_hour_min_sec, hours,min, sec)

            }else{
                h.itemView.context
                    .getString(R.string.uwmediapicker_time_format_min_sec, min, sec)
            }
            // Detail is appended after the formatted duration, separated by four spaces.
            h.songDetailsView.text=h.songDetailsView.text.toString()+"    "+uw.detail
            h.selectedCheckBox.isChecked= uw.isSelected
            // The listener gets the position captured at this bind.
            holder.itemView.setOnClickListener { recyclerviewOnClickListener?.onItemLongClick(uw, position) }
            holder.itemView.setOnLongClickListener {
                recyclerviewOnClickListener?.onItemClick(uw,position)
                // Returning true consumes the long press, so a click is not also delivered for the
                // same touch.
                true
            }
        } else if (viewHolderType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            val toolItem = tool_items_list[position] as UnifiedNativeAd
            val unifiedNativeAdViewHolder = holder as NativeAdViewHolder
            NativeAdRenderer.render(toolItem, unifiedNativeAdViewHolder.adView)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than the ad type gets the audio layout.
        if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ad_unified, parent, false)
            return NativeAdViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_audio, parent, false)
            return AudioViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        return tool_items_list.size
    }

    override fun getItemViewType(position: Int): Int {
        // View type follows the item's runtime class, so every item that is not a UnifiedNativeAd
        // must be an Audio or the cast in onBindViewHolder throws.
        return if (tool_items_list[position] is UnifiedNativeAd) UNIFIED_NATIVE_AD_VIEW_TYPE  else  TOOL_VIEWHOLDER_TYPE

    }

    inner class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Asset views are registered with the ad view once per holder, so each bind only needs to
         * render the ad into them.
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
        private const val TOOL_VIEWHOLDER_TYPE = 0
    }
}
