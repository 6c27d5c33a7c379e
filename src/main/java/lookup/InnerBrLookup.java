package lookup;

import android.util.SparseArray;

/**
 * BR id to variable name for com.ixvivan.biz.
 */
public class InnerBrLookup {
  public static final SparseArray<String> sKeys = new SparseArray<String>(1);

  static {
    // Id 0 maps to _all, the only entry for this module.
    sKeys.put(0, "_all");
  }
}
