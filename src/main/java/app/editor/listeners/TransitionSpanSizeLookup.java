/*
 * Gives native ads in the transition grid a wider span than ordinary entries.
 */
package app.editor.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class TransitionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ArrayList items;

    public TransitionSpanSizeLookup(ArrayList items) {
        this.items = items;
    }

    // NativeAdItem entries take both grid columns
    @Override
    public int getSpanSize(int position) {
        // UnifiedNativeAd entries span two columns, others one; items must follow the adapter's
        // order and size.
        return items.get(position) instanceof UnifiedNativeAd ? 2 : 1;
    }
}
