/*
 * Defers a load. When run, it asks the GdtNativeSession to load using the stored context and slot
 * values, then logs this class name through TaskLogger with the same context. The log happens only
 * if load returns without throwing.
 */
package app.ads.task;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

public final class LoadTaskRunnable implements Runnable {

    public final GdtNativeSession loader;

    public final Context context;

    public final MediationAdSlotValueSet slotValues;

    public LoadTaskRunnable(GdtNativeSession loader, Context context, MediationAdSlotValueSet slotValues) {
        this.loader = loader;
        this.context = context;
        this.slotValues = slotValues;
    }

    @Override
    public void run() {
        loader.load(context, slotValues);
        TaskLogger.log(context, LoadTaskRunnable.class.getName());
    }
}
