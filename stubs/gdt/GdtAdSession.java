// Stand-in for GroMore's wrapper of a loaded GDT ad (ad SDK, not served): the GDT ad and the bridge its events go to.
package gdt;

import android.util.SparseArray;

import java.util.function.Function;

public class GdtAdSession {
    public final int kind;
    public Object source;
    public Function<SparseArray<Object>, Object> bridge;

    public GdtAdSession(int kind) {
        this.kind = kind;
    }
}
