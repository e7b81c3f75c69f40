/*
 * Holds the app's ad state and starts the app's services when the process starts. onCreate records
 * the instance for app(), creates directories, initializes ads and Firebase, and derives the test
 * device id before it starts both ad loads. A single native ad passes through unifiedNativeAd, is
 * shown by inflate_Admob_native_ad, and is then kept in second_unifiedNativeAd until the next load
 * destroys it. A batch of up to two list ads fills admob_native_Ad_list, is reported through
 * OnAdAddedToList, and is spliced into item lists by insertAdsInMenuItems. That batch is then kept
 * in old_ads_list until loadnativeads runs again.
 */
package com.ixvoro.videoconverter.videoeditor.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.multidex.MultiDexApplication

import com.ixvoro.videoconverter.videoeditor.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

import app.storage.AppDirectories
import app.progress.AdVideoLifecycleCallbacks
import app.progress.SubscribeListener

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList

class ApplicationClass : MultiDexApplication() {

    /**
     * Callback fired each time a single native ad arrives, so a screen that got false from
     * inflate_Admob_native_ad can try again.
     */
    interface OnNativeAdLoaded {
         fun onNativeAdLoaded()
    }
    
     /**
      * The ad shown most recently, kept alive while its view may still be on screen and destroyed
      * at the start of the next loadAdMobNatives.
      */
     var second_unifiedNativeAd: UnifiedNativeAd? = null

    @JvmField
    var on_NativeAdLoaded: OnNativeAdLoaded? = null


    /**
     * Listener for the list-ad batch: onAdsReady comes from sortads, and onAdsInserted comes from
     * insertAdsInMenuItems.
     */
    interface OnAdAddedToList {
        fun onAdsReady()
        /**
         * Offsets are positions in the list after insertion, so each one already counts the ads
         * inserted before it.
         */
        fun onAdsInserted(offsets: ArrayList<Int>)
    }

    /**
     * Current batch of list ads, appended one by one by load_list_ads and cleared whenever a new
     * batch is requested.
     */
    var admob_native_Ad_list = ArrayList<UnifiedNativeAd>()
    /**
     * Previous batch, kept so its ads are not destroyed while still bound to views; the next
     * loadnativeads destroys them.
     */
    var old_ads_list = ArrayList<Any>()
    /**
     * Items between two ads, overwritten by each insertAdsInMenuItems call.
     */
    var ad_offset = 6

    // Inserts loaded native ads into the list after every ad_offset items and returns their positions
    fun insertAdsInMenuItems(mFileInfoList: ArrayList<Any>, itemoffset: Int): ArrayList<Int>? {
        // itemoffset must be above zero, since it divides the list size before the try block.
        ad_offset = itemoffset
        if (admob_native_Ad_list.size > 0 && mFileInfoList.size > 0) {
            app()
            // One ad fewer than full groups of ad_offset, capped at ten: for 20 items and offset
            // 6, 20/6 = 3, so two ads are placed.
            var items = mFileInfoList.size / ad_offset - 1
            if (items < 0) {
                items = 0
            }
            if (items > 10) {
                items = 10
            }
            if (items <= 0) {
                return null
            }
            val ads = ArrayList<Any>()
            for (i in 0 until items) {
                // With fewer loaded ads than slots, the modulo reuses them in turn.
                ads.add(admob_native_Ad_list[i % admob_native_Ad_list.size])
            }
            var offset = ad_offset
            val ad_offsets = ArrayList<Int>()
            try {
                for (ad in ads) {
                    if (offset < mFileInfoList.size) {
                        ad_offsets.add(offset)
                        mFileInfoList.add(offset, ad)
                        // Each insertion shifts later items by one, so the step is ad_offset + 1
                        // to keep ad_offset original items between ads: for 20 items, ads land at
                        // 6 and then 13 in the 21-item list.
                        offset += ad_offset + 1
                    }
                }
            } catch (e: Exception) {
                Log.e("MyMessage", " INSERT AD EXCEPTION " + e.message)
            }
            if (onAdAddedToList != null) {
                onAdAddedToList!!.onAdsInserted(ad_offsets)
            }
            return ad_offsets
        } else if (admob_native_Ad_list.size <= 0) {
            loadnativeads()
        }
        return null
    }

    private var unifiedNativeAd: UnifiedNativeAd? = null
    private var builder: AdLoader.Builder? = null

    // Destroys the previously shown ads, keeps the current ones aside and loads a new batch
    fun loadnativeads() {
        try {

            // Only the batch kept aside by the previous call is destroyed here; ads still in
            // admob_native_Ad_list survive one more round.
            for (item in old_ads_list) {
                if (item is UnifiedNativeAd) {
                    item.destroy()
                }
            }
            old_ads_list.clear()
            old_ads_list.addAll(admob_native_Ad_list)
            // The new batch is requested before the current list is cleared, and ads arriving
            // later are appended to the emptied list.
            load_list_ads()
            admob_native_Ad_list.clear()

        } catch (e: java.lang.Exception) {

        }
    }

    fun loadAdMobNatives() {
        if (second_unifiedNativeAd != null) {
            second_unifiedNativeAd?.destroy()
        }
        // Parks the ad being replaced so it is destroyed only on the following call, not while its
        // view may still be showing.
        second_unifiedNativeAd = unifiedNativeAd
        val app = app()

         val adLoader = AdLoader.Builder(app, "YOUR_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd { ad: UnifiedNativeAd ->
                    unifiedNativeAd = ad
                    if (on_NativeAdLoaded != null) {
                        on_NativeAdLoaded!!.onNativeAdLoaded()
                    }
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        // A failed load leaves nothing to show, so inflate_Admob_native_ad returns
                        // false and requests again.
                        unifiedNativeAd = null
                    }
                }).withNativeAdOptions(
                        NativeAdOptions.Builder()
                                .build())
                .build()
        // The request is tagged with deviceId, so onCreate must set that id before calling this
        // method.
        adLoader.loadAd(AdRequest.Builder().addTestDevice(deviceId).build())
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so that app() works for every call below, including the ad loaders.
        applicationInstance = this
        val applicationContext = applicationContext
        AppDirectories.createDirectories(applicationContext)

        MobileAds.initialize(this)
        FirebaseApp.initializeApp(this)
        try {
            val android_id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // The test device id is the MD5 hash of the Android id
            deviceId = md5(android_id)
            Log.d("MyMessage", "TEST DEVICE ID : $deviceId")
            val deviceIdList = ArrayList<String>()
            val testDeviceIds = listOf(deviceId)
            deviceIdList.clear()
            if (testDeviceIds != null) {
                deviceIdList.addAll(testDeviceIds)
            }
        } catch (e: Exception) {
        }
        FirebaseAnalytics.getInstance(this)
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            // Subscribes to the messaging topic named after the app's own package name.
            FirebaseMessaging.getInstance().subscribeToTopic(pInfo.packageName)
                    .addOnSuccessListener(SubscribeListener(pInfo))
        } catch (ex: PackageManager.NameNotFoundException) {
            Log.d("MyMessage", "ERRROR IN SUBSCRIBED")
        }
        // Both ad loads start only after deviceId and the SDKs are initialized above.
        loadAdMobNatives()
        loadnativeads()
    }
    

 fun load_list_ads() {
        builder = AdLoader.Builder(applicationContext, "YOUR_LIST_NATIVE_AD_UNIT_ID")
        app()
        // Each ad of the batch is appended as it arrives; the second one triggers the ready
        // notice.
        builder?.forUnifiedNativeAd {
            admob_native_Ad_list.add(it!!)
            if (admob_native_Ad_list.size == 2) {
                sortads()
            }
        }
        builder?.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                // A failure still reports readiness if at least one ad arrived, since sortads
                // checks for a non-empty list.
                sortads()
            }
        })
        val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                .build()
        builder?.withNativeAdOptions(adOptions)
        val adLoader = builder!!.build()
        val adRequest = AdRequest.Builder().build()
        // Asks for a batch of two ads with a single request.
        adLoader.loadAds(adRequest, 2)
    }

    /**
     * Returns the digest as lowercase hex, two characters per byte, so 16 bytes give 32
     * characters.
     */
    fun md5(s: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(s.toByteArray())
            val digest = md.digest()
            val sb = StringBuffer()
            for (byteValue in digest) {
                var si: String
                // Masking with 0xff undoes sign extension: the byte -1 becomes 255 and gives "ff"
                // instead of a negative value.
                var h = Integer.toHexString(0xff and byteValue.toInt())
                si = h
                // Pads single-digit values, so 0x0a gives "0a" rather than "a".
                while (si.length < 2) {
                    h = "0$h"
                    si = h
                }
                sb.append(h)
            }
            return sb.toString()
        } catch (ignored: NoSuchAlgorithmException) {
        }
        return ""
    }



    /**
     * Returns true when an ad was placed into ad_parent_dialog; otherwise it starts a load and
     * returns false, and on_NativeAdLoaded can signal when to try again.
     */
    fun inflate_Admob_native_ad(context: Activity, ad_parent_dialog: RelativeLayout): Boolean {
        return if (unifiedNativeAd != null) {
            // The container is cleared, so repeated calls replace the ad rather than stack ads.
            ad_parent_dialog.removeAllViews()
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val adView = inflater.inflate(R.layout.ad_unified_1, null) as UnifiedNativeAdView
            ad_parent_dialog.addView(adView)
            adView.mediaView = adView.findViewById(R.id.ad_media)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            (adView.headlineView as TextView).text = unifiedNativeAd!!.headline
            if (unifiedNativeAd!!.body == null) {
                // Missing text assets are made INVISIBLE, which keeps their layout space, while a
                // missing icon below is GONE and frees its space.
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = unifiedNativeAd!!.body
            }
            if (unifiedNativeAd!!.callToAction == null) {
                adView.callToActionView.visibility = View.INVISIBLE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = unifiedNativeAd!!.callToAction
            }
            if (unifiedNativeAd!!.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(unifiedNativeAd!!.icon.drawable)
                adView.iconView.visibility = View.VISIBLE
            }
            if (unifiedNativeAd!!.price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = unifiedNativeAd!!.price
            }
            if (unifiedNativeAd!!.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = unifiedNativeAd!!.store
            }
            if (unifiedNativeAd!!.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                adView.starRatingView.visibility = View.VISIBLE
                (adView.starRatingView as RatingBar).rating = unifiedNativeAd!!.starRating.toString().toFloat()
            }
            if (unifiedNativeAd!!.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = unifiedNativeAd!!.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }
            // Registers the ad with its view only after every asset view is set and filled.
            adView.setNativeAd(unifiedNativeAd)
            val videoController = unifiedNativeAd!!.videoController
            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(AdVideoLifecycleCallbacks())
            }
            // The current caller is served, so the listener is dropped and will not fire for the
            // next ad.
            on_NativeAdLoaded = null
            // loadAdMobNatives keeps the shown ad aside, to be destroyed at the next load.
            loadAdMobNatives()
            // Cleared after the load starts, so this ad is never shown twice; a newly loaded ad
            // fills the field again through the loader callback.
            unifiedNativeAd = null
            true
        } else {
            loadAdMobNatives()
            false
        }
    }

    fun sortads() {
        // Notifies only when a listener is set and at least one list ad has arrived.
        if (onAdAddedToList != null && admob_native_Ad_list.size > 0) {
            onAdAddedToList!!.onAdsReady()
        }
    }

    @JvmField
    var onAdAddedToList: OnAdAddedToList? = null


    /**
     * Initial test device id, replaced in onCreate by the hash of the Android id.
     */
    var deviceId = "C1550ADBC7AFF2C069CCDE974F4C4D20"
    override fun onLowMemory() {
        Log.e("MyMessage", "LOW MEMORY")
        super.onLowMemory()

    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

    }

    companion object {
       @SuppressLint("StaticFieldLeak")
       @JvmField
        var applicationInstance: ApplicationClass? = null
        /**
         * Valid only after onCreate has set applicationInstance; any earlier call throws on the
         * !!.
         */
        fun app(): ApplicationClass {
            return applicationInstance!!
        }
    }
}
