// Stand-in for the GroMore adapter's bridge-message helper that the shrinker placed in Material's package (com.google.android.material.datepicker.g_2; ad SDK, not Material's): fills the SparseArray messages the adapters send.
package com.google.android.material.datepicker;

import android.util.Log;
import android.util.SparseArray;

public final class g_2 {
    private g_2() {
    }

    /** Puts the event id under eventKey and the expected result type under typeKey. */
    public static void n(int event, SparseArray<Object> array, int eventKey, int typeKey, Object type) {
        array.put(eventKey, event);
        array.put(typeKey, type);
    }

    /** Puts two int values under their keys. */
    public static void m(int first, SparseArray<Object> array, int firstKey, int second, int secondKey) {
        array.put(firstKey, first);
        array.put(secondKey, second);
    }

    public static void x(String msg, Object value) {
        Log.d("TTMediationSDK", msg + value);
    }
}
