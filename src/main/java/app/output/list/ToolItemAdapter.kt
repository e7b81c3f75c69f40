/*
 * Shows a mixed list of tool entries and native ads in a RecyclerView, picking each row's kind
 * from the element's runtime type and its position. getItemViewType sorts elements into three
 * constants, onCreateViewHolder inflates a layout for each, and onBindViewHolder casts the element
 * to Tool or UnifiedNativeAd to fill the holder. Tool rows handle touch themselves: they highlight
 * on press, reset on release or cancel, and pass the Tool to clickListener on release. Every
 * element that is not a UnifiedNativeAd is cast to Tool, so the list must hold only these two
 * types.
 */
package app.output.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvoro.videoconverter.videoeditor.models.Tool
import app.storage.ads.NativeAdRenderer
import com.ixvoro.videoconverter.videoeditor.R
import com.ixvoro.videoconverter.videoeditor.customViews.AutoResizeTextView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import java.util.Locale

@SuppressLint("ClickableViewAccessibility")
class ToolItemAdapter(var tool_items_list: ArrayList<Any>, istool: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type constants returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder, so all three places must agree on these values.
     */
    var ITEM_TYPE = 1
    var PHOTO_TO_VIDEO_TYPE = 4
    var UNIFIED_NATIVE_AD_VIEW_TYPE = 2
    @JvmField
    var clickListener: OnToolClickListener? = null

    interface OnToolClickListener {
        fun onItemClick(tool: Tool?)
    }

    /**
     * Asset views are registered with adView once per holder, so binding an ad only has to fill
     * the views in.
     */
    class UnifiedNativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adView: UnifiedNativeAdView

        init {
            // The cast throws if the ad_view element in ad_unified is not a UnifiedNativeAdView.
            adView = view.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView
            // Register the view used for each individual asset.
            var mediaView: MediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
            adView.mediaView = mediaView
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        }
    }

    /**
     * Child views are looked up once per holder, so rebinding a recycled row does not search the
     * layout again.
     */
    inner class ToolViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cardView: CardView
        var titleText: AutoResizeTextView
        var iconView: ImageView

        init {
            cardView = view.findViewById<CardView>(R.id.cardview_bg)
            titleText = view.findViewById<AutoResizeTextView>(R.id.textView_toolname)
            iconView = view.findViewById<ImageView>(R.id.imageView_tool_icon)
        }
    }

    /**
     * ITEM_TYPE and PHOTO_TO_VIDEO_TYPE inflate the same layout, so the first tool looks like the
     * others. Because the types differ, RecyclerView still recycles their holders separately.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            val adLayoutView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.ad_unified, parent, false)
            return UnifiedNativeAdViewHolder(adLayoutView)
        } else if (viewType == ITEM_TYPE) {
            val adLayoutView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tools, parent, false)
            return ToolViewHolder(adLayoutView)
        } else if (viewType == PHOTO_TO_VIDEO_TYPE) {
            val adLayoutView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tools, parent, false)
            return ToolViewHolder(adLayoutView)
        } else {
            val adLayoutView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_effect, parent, false)
            return ToolViewHolder(adLayoutView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the position, giving the same value that chose this holder's
        // layout.
        val viewType = getItemViewType(position)
        if (viewType == ITEM_TYPE || viewType == PHOTO_TO_VIDEO_TYPE) {
            val tool = tool_items_list.get(position) as Tool
            val toolViewHolder = holder as ToolViewHolder

            toolViewHolder.iconView.setImageResource(tool.icon)
            val currentLocale = Locale.getDefault().toString()
            // Locale.toString() gives forms like "en_US", so every English variant takes the
            // two-line layout; a one-word name stays on one line. Words after the third are
            // dropped: "Video To Audio" becomes "Video\nTo Audio", and "A B C D" becomes "A\nB C".
            val toolname: String? = if (currentLocale.startsWith("en") && tool.name.contains(" ")) {
                // Splitting on single spaces turns a double space into an empty word: "A  B" gives
                // ["A", "", "B"], which builds "A\n B".
                val splitToolName = tool.name.split(" ")
                val firstString: String = splitToolName.get(0)
                var secondString:String? = null
                var thirdString: String? = null
                if (splitToolName.size > 2) {
                    secondString = splitToolName.get(1)
                    thirdString = splitToolName.get(2)
                } else {
                    // At least two words exist here because the name contains a space.
                    secondString = splitToolName.get(1)
                }
                val toolString = StringBuilder()
                    .append(firstString)
                    .append("\n")
                if (thirdString != null) {
                    toolString.append(secondString)
                    toolString.append(" ")
                    toolString.append(thirdString)
                } else {
                    toolString.append(secondString)
                }
                toolString.toString()
            } else {
                tool.name
            }
            toolViewHolder.titleText.setText(toolname)
            // Set again on every bind, replacing the old listener, so a recycled row reports the
            // Tool it currently shows and not an earlier one.
            holder.itemView.setOnTouchListener(object :
                View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    when (event.action) {
                        // Returning true for ACTION_DOWN is what lets this view receive the later
                        // events of the gesture.
                        MotionEvent.ACTION_DOWN -> {
                            (holder as ToolViewHolder).cardView.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    holder.cardView.getContext(),
                                    R.color.mainyellow
                                )
                            )
                            return true
                        }

                        // Sent when a parent such as the RecyclerView takes over the gesture, for
                        // example to scroll, so the colour resets and no click is reported.
                        MotionEvent.ACTION_CANCEL -> {
                            holder.cardView.setCardBackgroundColor(Color.WHITE)
                            return true
                        }

                        // Releasing anywhere after a press counts as a click, even if the finger
                        // has moved off the row, as long as the gesture was not cancelled.
                        MotionEvent.ACTION_UP -> {
                            holder.cardView.setCardBackgroundColor(Color.WHITE)
                            if (clickListener != null) clickListener!!.onItemClick(
                                tool
                            )
                            return true
                        }
                    }
                    // Other actions such as ACTION_MOVE are consumed without a change in colour.
                    return true
                }
            })
        } else if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            val unifiedNativeAd = tool_items_list.get(position) as UnifiedNativeAd
            // The cast matches the holder, because getItemViewType returns
            // UNIFIED_NATIVE_AD_VIEW_TYPE exactly for these elements.
            NativeAdRenderer.render(unifiedNativeAd, (holder as UnifiedNativeAdViewHolder).adView)
        }
    }

    override fun getItemCount(): Int {
        return tool_items_list.size
    }

    /**
     * The ad check comes first, so an ad in slot 0 is still an ad row; only a non-ad element in
     * slot 0 gets PHOTO_TO_VIDEO_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        val recyclerViewItem: Any = tool_items_list.get(position)
        if (recyclerViewItem is UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE
        } else if (position == 0) {
            return PHOTO_TO_VIDEO_TYPE
        } else {
            return ITEM_TYPE
        }

    }
}
