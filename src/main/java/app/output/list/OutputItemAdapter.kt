/*
 * Shows a mixed RecyclerView list of finished audio/video output files and native ads.
 * getItemViewType sorts each entry by whether it is a UnifiedNativeAd, onCreateViewHolder inflates
 * the matching row, and onBindViewHolder either fills an output row (Glide thumbnail, title,
 * Play/Share menu) or passes the ad to NativeAdRenderer. Play and share both hand the path to
 * MediaScannerConnection first and build their intent in the scan callback, using isVideoFile to
 * pick the video or audio MIME family. A failed start is reported through showNoHandler on the
 * main thread.
 */
package app.output.list

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.storage.ads.NativeAdRenderer
import com.ixvoro.videoconverter.videoeditor.models.Audio

import com.ixvoro.videoconverter.videoeditor.R
import com.bumptech.glide.Glide
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import java.io.File
import java.net.URLConnection

class OutputItemAdapter(var toolItems: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The view type returned for ad entries. It must stay non-zero, because onBindViewHolder tests
     * 0 first and an ad would then be cast to Audio.
     */
    var adViewType = 1

    /**
     * Holds the thumbnail, title and overflow button of one output row, looked up once per
     * inflated view and reused when the row is recycled.
     */
    inner class OutputViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var moreButton: RelativeLayout = itemView.findViewById(R.id.item_more)
        var toolName: TextView = itemView.findViewById(R.id.textView_toolname)
        var toolIcon: ImageView = itemView.findViewById(R.id.imageView_tool_icon)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every entry that is not a UnifiedNativeAd gets type 0 and is cast to Audio here, so the
        // list may hold only those two kinds.
        when (getItemViewType(position)) {
            0 -> {
                val newAudioItem = toolItems[position] as Audio
                val newItemHolder = holder as OutputViewHolder

                val outputPath = newAudioItem.path

                holder.itemView.context.let {
                    // Glide loads a thumbnail straight from the file path into the icon.
                    Glide.with(it).load(outputPath).into(newItemHolder.toolIcon)
                }

                newItemHolder.toolName.text = newAudioItem.title

                // The listener is set on every bind, so a recycled row's menu always acts on the
                // item currently bound to it.
                newItemHolder.moreButton.setOnClickListener {
                    val viewContext = it.context
                    val popupMenu = PopupMenu(viewContext, it)

                    popupMenu.menu.apply {
                        add("Play")
                        add("Share")
                    }
                    popupMenu.show()


                    // Setting the listener after show() still works, because menu clicks only
                    // arrive later. Returning true marks the click as handled.
                    popupMenu.setOnMenuItemClickListener { item ->
                        val newPath = newAudioItem.path
                        val view = it.context

                        if (item.title == "Play") {
                            playFile(newPath,view)
                        } else {

                            var captionString = view.getString(R.string.shareaudio)
                            var mimeType = "audio"

                            // Share defaults to the audio caption and type and switches only when
                            // the path guesses as video. For example, "/x/clip.mp4" becomes
                            // "video" and "/x/song.mp3" stays "audio".
                            if (isVideoFile(newPath)) {
                                captionString = view.getString(R.string.sharevideo)
                                mimeType = "video"
                            }


                            shareFile(captionString, newPath, mimeType, view)
                        }
                        true
                    }
                }
                // A tap anywhere on the row plays the file, the same as the menu's Play entry.
                holder.itemView.setOnClickListener { playFile(newAudioItem.path,it.context) }
            }
            adViewType -> {
                val newAdItem = toolItems[position]
                val newItemHolder = holder as UnifiedNativeAdViewHolder
                NativeAdRenderer.render(newAdItem as UnifiedNativeAd, newItemHolder.adView)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than adViewType gets an output row, which matches getItemViewType
        // returning only 0 or adViewType.
        return if (viewType == adViewType) {
            val viewIt = LayoutInflater.from(parent.context).inflate(R.layout.ad_unified, parent, false)
            UnifiedNativeAdViewHolder(viewIt)
        } else {
            val viewIt = LayoutInflater.from(parent.context).inflate(R.layout.item_output, parent, false)
            OutputViewHolder(viewIt)
        }
    }


    /**
     * Like sharing, the file is scanned first, so the viewer gets its media store content uri
     * rather than a raw path. A missing handler or a failed start is caught and shown as a toast,
     * so tapping never crashes the list. A path "/x/clip.mp4" gives type "video/mp4".
     */
    fun playFile(newVideoPath: String, view: Context) {
        val isVideo = isVideoFile(newVideoPath)
        MediaScannerConnection.scanFile(view, arrayOf(newVideoPath), null) { _, uri ->
            try {
                val intent = if (isVideo) {
                    Intent(Intent.ACTION_VIEW, uri).apply {
                        // The subtype is the bare file extension, so "/x/clip.mp4" yields
                        // "video/mp4".
                        setDataAndType(uri, "video/${getFileExtension(newVideoPath)}")
                    }
                } else {
                    Intent(Intent.ACTION_VIEW, uri).apply {
                        setDataAndType(uri, "audio/${getFileExtension(newVideoPath)}")
                    }
                }
                view.startActivity(intent)
            } catch (e: Exception) {
                showNoHandler(view)
            }
        }
    }

    /** The scan calls back on its own thread, so the toast is shown from the main thread. */
    private fun showNoHandler(view: Context) = Handler(Looper.getMainLooper()).post {
        Toast.makeText(view, view.getString(R.string.nodefaultshare), Toast.LENGTH_SHORT).show()
    }

    fun shareFile(str: String?, newVideoPath: String, mimeType: String, view: Context) {
        MediaScannerConnection.scanFile(view, arrayOf(newVideoPath), null) { path, uri ->
            try {
                view.startActivity(Intent.createChooser(Intent(android.content.Intent.ACTION_SEND).apply {
                    this.type = "$mimeType/*"
                    putExtra(Intent.EXTRA_SUBJECT, str)
                    putExtra(Intent.EXTRA_TITLE, str)
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the chooser target as its
                    // own document task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                }, view.getString(R.string.sharemedia)))
            } catch (_: Exception) {
                showNoHandler(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return toolItems.size
    }


    /**
     * Registers each child view with the UnifiedNativeAdView once per holder, so NativeAdRenderer
     * can fill those registered views on every bind. The ad_unified layout must contain all of
     * these ids.
     */
    inner class UnifiedNativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adView: UnifiedNativeAdView = itemView.findViewById(R.id.ad_view)

        init {
            // The media slot must be a MediaView, so the looked-up view is cast explicitly.
            adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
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

    override fun getItemViewType(position: Int): Int {
        val audioOrAd = toolItems[position]
        // The check is on the type of the item alone, so the position of an ad in the list does
        // not matter.
        return if (audioOrAd is UnifiedNativeAd) {
            adViewType
        } else {
            0
        }
    }


    fun isVideoFile(path: String): Boolean {
        // null when the extension is not a known media type
        val mimeType: String? = URLConnection.guessContentTypeFromName(path)
        // The guessed type is matched by substring, so "video/mp4" gives true, while "audio/mpeg"
        // or a null guess gives false.
        return mimeType?.contains("video") == true
    }

    /**
     * The path is turned into a file uri first, and the extension is taken from that uri string.
     * For example, "/x/clip.mp4" gives "mp4".
     */
    fun getFileExtension(path: String): String = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())

}
