/*
 * Runs the navigation that was held back while an interstitial ad was on screen. When the ad
 * closes it starts the stored intent or swaps a fragment into a container, then reloads the ad and
 * finishes the activity if asked. InterstitialNavigator creates one per navigate call and
 * registers it as the ad's listener.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest

class AdCompletionAction(
    private val navigator: InterstitialNavigator,
    private val showAd: Boolean,
    private val openInActivity: Boolean,
    private val intent: Intent?,
    private val fragmentManager: FragmentManager?,
    private val containerId: Int,
    private val fragment: Fragment?,
    private val finishActivity: Boolean
) : AdListener() {
    /**
     * A failed load only retries with a fresh request when ads are wanted; no navigation is
     * started from here.
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        if (showAd) {
            navigator.adManager.loadAd(AdRequest.Builder().build())
        }
    }

    override fun onAdClosed() {
        if (openInActivity) {
            navigator.context.startActivity(intent)
        } else if (fragmentManager != null) {
            val ft: FragmentTransaction = fragmentManager.beginTransaction()
            val target: Fragment = fragment!!
            // fragment!! runs before this check, so a null fragment throws before a zero container
            // id is caught.
            if (containerId == 0) {
                throw IllegalArgumentException("Must use non-zero containerViewId")
            }
            ft.replace(containerId, target, null)
            ft.commit()
        }
        // The reload lets a later navigate call find a loaded ad again.
        if (showAd) {
            navigator.adManager.loadAd(AdRequest.Builder().build())
        }
        // The cast requires the navigator's context to be an Activity.
        if (finishActivity) {
            (navigator.context as Activity).finish()
        }
    }

    override fun onAdLeftApplication() {}
    override fun onAdLoaded() {}
    override fun onAdOpened() {}
    override fun onAdClicked() {}
}
