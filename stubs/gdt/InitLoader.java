// Stand-in for GroMore's GDT adapter init (ad SDK, not served): the init config and its callback.
package gdt;

import android.util.SparseArray;

import java.util.function.Function;

public class InitLoader {
    public InitConfig initConfig;

    public static class InitConfig {
        public Function<SparseArray<Object>, Object> initCallback;
    }
}
