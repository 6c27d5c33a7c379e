/*
 * brIdNames maps each BR id to its variable name and is filled once when the class loads; capacity
 * 3 matches the three entries put.
 */
package p2;

import android.util.SparseArray;

/**
 * BR id to variable name for com.galnolin.xinli.
 */
public class AppBrLookup {
  public static final SparseArray<String> brIdNames = new SparseArray<String>(3);

  static {
    brIdNames.put(com.galnolin.xinli.BR._all, "_all");
    brIdNames.put(com.galnolin.xinli.BR.item, "item");
    brIdNames.put(com.galnolin.xinli.BR.page, "page");
  }
}
