// Stand-in for GroMore's GDT express-ad loader (ad SDK, not served; the shrinker put it in ad.nativeexpress): the mediation listener, the loaded ads by view, and a failed load sent on to the listener.
package ad.nativeexpress;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class ExpressAdLoader {
    public Function<SparseArray<Object>, Object> listener;
    public ConcurrentHashMap<NativeExpressADView, ExpressAdHolder2> holders;

    public static void handleError(ExpressAdLoader loader, AdError adError) {
        if (loader.listener == null) {
            return;
        }
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, 60001);
        array.put(-99999985, null);
        array.put(50006, new AdErrorBridge(adError));
        loader.listener.apply(array);
    }
}
