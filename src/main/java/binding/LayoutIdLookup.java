package binding;

import java.util.HashMap;

/**
 * Layout tag to layout id for com.ixvivan.common's data-binding layouts.
 */
public class LayoutIdLookup {
  public static final HashMap<String, Integer> keys = new HashMap<String, Integer>(1);

  static {
    // Keyed by the root view's binding tag rather than by the layout file name.
    keys.put("layout/base_layout_loading_0", com.galnolin.xinli.R.layout.base_layout_loading);
  }
}
