/*
 * layoutIds maps six data-binding layout tags to the app's R.layout ids and is filled once when
 * the class loads; an unknown tag gets null from get.
 */
package p2;

import java.util.HashMap;

/**
 * Layout tag to layout id for com.galnolin.xinli's data-binding layouts.
 */
public class AppLayoutIdLookup {
  /**
   * A capacity of 6 rounds up to an 8-slot table with threshold 6, and a resize happens only when
   * the size exceeds 6, so all six entries fit.
   */
  public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(6);

  static {
    layoutIds.put("layout/activity_main_0", com.galnolin.xinli.R.layout.activity_main);
    layoutIds.put("layout/activity_splash_0", com.galnolin.xinli.R.layout.activity_splash);
    layoutIds.put("layout/dialog_square_delete_confirm_0", com.galnolin.xinli.R.layout.dialog_square_delete_confirm);
    layoutIds.put("layout/fragment_mine_0", com.galnolin.xinli.R.layout.fragment_mine);
    layoutIds.put("layout/item_square_work_0", com.galnolin.xinli.R.layout.item_square_work);
    layoutIds.put("layout/item_tab1_0", com.galnolin.xinli.R.layout.item_tab1);
  }
}
