package app.ads

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import h.g.b.b.a.b
import h.g.b.b.a.d
import n.m.a.j_2
import n.m.a.k_2
import n.m.a.s

class AdCompletionAction(
    private val navigator: InterstitialNavigator,
    private val showAd: Boolean,
    private val openInActivity: Boolean,
    private val intent: Intent?,
    private val fragmentManager: j_2?,
    private val containerId: Int,
    private val fragment: Fragment?,
    private val finishActivity: Boolean
) : b() {
    /**
     * On error nothing is navigated; only the ad manager call is repeated when showAd is set.
     */
    override fun a(errorCode: Int) {
        if (showAd) {
            navigator.adManager.a(d.a().a())
        }
    }

    /**
     * This is the same navigation as the no-ad branch of InterstitialNavigator.navigate. It runs
     * once the ad's callback fires; finishing the activity comes last.
     */
    override fun a() {
        if (openInActivity) {
            navigator.context.startActivity(intent)
        } else if (fragmentManager != null) {
            val ft: s = n.m.a.a(fragmentManager as k_2)
            val target: Fragment = fragment!!
            // A zero container id throws before anything is committed.
            if (containerId == 0) {
                throw IllegalArgumentException("Must use non-zero containerViewId")
            }
            // 2 = replace
            ft.a(containerId, target, null, 2)
            ft.a()
        }
        if (showAd) {
            navigator.adManager.a(d.a().a())
        }
        if (finishActivity) {
            (navigator.context as Activity).finish()
        }
    }

    override fun c() {}
    override fun d() {}
    override fun e() {}
    override fun q() {}
}
