package binding;

import android.util.SparseArray;

/**
 * BR id to variable name for com.ixvivan.common.
 */
public class BrIdLookup {
  public static final SparseArray<String> keys = new SparseArray<String>(1);

  static {
    // Id 0 maps to _all, matching BR._all.
    keys.put(0, "_all");
  }
}
