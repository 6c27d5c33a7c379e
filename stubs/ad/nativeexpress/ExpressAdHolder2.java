// Stand-in for GroMore's GDT express ad (ad SDK, not served; the shrinker put it in ad.nativeexpress): one loaded ad view, its loader, whether it rendered, and the callback its events go to.
package ad.nativeexpress;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.function.Function;

public class ExpressAdHolder2 {
    public boolean rendered;
    public ExpressAdLoader loader;
    public NativeExpressADView adView;
    public Function<SparseArray<Object>, Object> callback;
}
