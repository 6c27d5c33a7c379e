/*
 * Bridges native express ad SDK callbacks to the loader that requested the ads. On a load it wraps
 * each returned view in a holder, records the holder in the owner's shared holders map keyed by
 * that view, and hands the whole batch to the owner's listener inside a SparseArray. Each later
 * per-view event looks up the view's holder and, if the holder has a callback, forwards a
 * SparseArray to it. Closing a view removes its holder and destroys the view, so any event
 * arriving after that is dropped.
 */
package ad.nativeexpress;

import android.util.SparseArray;

import app.ads.sdk.AppUtils;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    /**
     * The loader whose listener, holders map and static handleError this class uses; it is fixed
     * at construction.
     */
    public final ExpressAdLoader owner;

    public ExpressAdListener(ExpressAdLoader loader) {
        owner = loader;
    }

    @Override
    public final void onNoAD(AdError adError) {
        AppUtils.logDebug("onNoAD adError = " + adError);
        // A failed load creates no holders; the error goes to the loader's static handler together
        // with this owner.
        ExpressAdLoader.handleError(owner, adError);
    }

    @Override
    public final void onADLoaded(List<NativeExpressADView> list) {
        final StringBuilder sb = new StringBuilder();
        sb.append("onADLoaded express list = ");
        sb.append(list);
        sb.append(" list.size = ");
        // A null list is logged with size 0 and then ignored by the check below.
        final int n = list != null ? list.size() : 0;
        AppUtils.logDebug(sb.append(n).toString());
        // Without a listener the views are neither wrapped nor registered, so their later render,
        // exposure, click and close events find no holder.
        if (owner.listener != null && list != null) {
            final SparseArray<Object> sparseArray = new SparseArray<>();
            final ArrayList<ExpressAdHolder2> batchHolders = new ArrayList<ExpressAdHolder2>(list.size());
            // The map is created only once, on the first load that gets this far; later batches
            // add to the same map.
            if (owner.holders == null) {
                owner.holders = new ConcurrentHashMap<>();
            }
            for (NativeExpressADView adView : list) {
                ExpressAdHolder2 holder = new ExpressAdHolder2();
                // The holder's callback is not set here, so events for this view are skipped until
                // other code assigns one.
                holder.rendered = false;
                holder.loader = owner;
                holder.adView = adView;
                batchHolders.add(holder);
                // If the same view appears twice, the later holder replaces the earlier one in the
                // map, but both stay in the batch list.
                owner.holders.put(adView, holder);
            }
            // The listener gets the batch under key 50015, plus the two fixed entries below, one
            // of them null.
            sparseArray.put(50015, batchHolders);
            sparseArray.put(-99999987, 60000);
            sparseArray.put(-99999985, null);
            owner.listener.apply(sparseArray);
        }
    }

    @Override
    public final void onRenderFail(NativeExpressADView adView) {
        AppUtils.logDebug("onRenderFail nativeExpressADView = " + adView);
        if (owner.holders == null) {
            return;
        }
        // Views that were never registered or are already closed have no holder.
        ExpressAdHolder2 holder = owner.holders.get(adView);
        if (holder == null || holder.callback == null) {
            return;
        }
        final SparseArray<Object> sparseArray = new SparseArray<>();
        com.google.android.material.datepicker.g_2.n(60016, sparseArray, -99999987, -99999985, Void.class);
        holder.callback.apply(sparseArray);
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView adView) {
        AppUtils.logDebug("onRenderSuccess nativeExpressADView = " + adView);
        if (owner.holders == null) {
            return;
        }
        ExpressAdHolder2 holder = owner.holders.get(adView);
        if (holder == null || holder.callback == null) {
            return;
        }
        final SparseArray<Object> sparseArray = new SparseArray<>();
        com.google.android.material.datepicker.g_2.n(60017, sparseArray, -99999987, -99999985, Void.class);
        // A successful render adds entries that a failed render does not send.
        com.google.android.material.datepicker.g_2.m(-1, sparseArray, 50014, -2, 50016);
        holder.callback.apply(sparseArray);
    }

    @Override
    public final void onADExposure(NativeExpressADView adView) {
        AppUtils.logDebug("onADExposure nativeExpressADView = " + adView);
        if (owner.holders == null) {
            return;
        }
        ExpressAdHolder2 holder = owner.holders.get(adView);
        if (holder == null || holder.callback == null) {
            return;
        }
        final SparseArray<Object> sparseArray = new SparseArray<>();
        com.google.android.material.datepicker.g_2.n(60009, sparseArray, -99999987, -99999985, Void.class);
        holder.callback.apply(sparseArray);
    }

    @Override
    public final void onADClicked(NativeExpressADView adView) {
        AppUtils.logDebug("onADClicked nativeExpressADView = " + adView);
        if (owner.holders == null) {
            return;
        }
        ExpressAdHolder2 holder = owner.holders.get(adView);
        if (holder == null || holder.callback == null) {
            return;
        }
        final SparseArray<Object> sparseArray = new SparseArray<>();
        com.google.android.material.datepicker.g_2.n(60004, sparseArray, -99999987, -99999985, Void.class);
        holder.callback.apply(sparseArray);
    }

    @Override
    public final void onADClosed(NativeExpressADView adView) {
        AppUtils.logDebug("onADClosed nativeExpressADView = " + adView);
        if (owner.holders != null) {
            ExpressAdHolder2 holder = owner.holders.get(adView);
            if (holder != null && holder.callback != null) {
                final SparseArray<Object> sparseArray = new SparseArray<>();
                com.google.android.material.datepicker.g_2.n(60006, sparseArray, -99999987, -99999985, Void.class);
                holder.callback.apply(sparseArray);
            }
            // The holder is removed even when it had no callback, so events after the close are
            // ignored.
            owner.holders.remove(adView);
        }
        // The view is destroyed even if the holders map was never created.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

}
