// Stand-in for GroMore's GDT reward/full-screen ad holder (ad SDK, not served; the shrinker put it in ad.nativeexpress): the mediation callback its video events go to.
package ad.nativeexpress;

import android.util.SparseArray;

import java.util.function.Function;

public class AdCallbackHolder {
    public Function<SparseArray<Object>, Object> callback;
}
