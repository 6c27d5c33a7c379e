/*
 * sKeys maps the tag text of each data-binding layout to its id in the app's R.layout. It is
 * filled once in the static initializer when the class loads. A tag that is not listed gets null
 * from get.
 */
package lookup;

import java.util.HashMap;

/**
 * Layout tag to layout id for com.ixvivan.biz's data-binding layouts.
 */
public class InnerLayoutIdLookup {
  /**
   * Nine entries follow; an initial capacity of 9 rounds up to a 16-slot table with threshold 12,
   * so they fit without a resize.
   */
  public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

  static {
    // Keys must match exactly, the _0 suffix included; any other spelling of a tag misses.
    sKeys.put("layout/activity_exit_ad_0", com.galnolin.xinli.R.layout.activity_exit_ad);
    sKeys.put("layout/dialog_account_destroy_0", com.galnolin.xinli.R.layout.dialog_account_destroy);
    sKeys.put("layout/dialog_app_update_0", com.galnolin.xinli.R.layout.dialog_app_update);
    sKeys.put("layout/dialog_edit_nickname_0", com.galnolin.xinli.R.layout.dialog_edit_nickname);
    sKeys.put("layout/dialog_exit_confirm_0", com.galnolin.xinli.R.layout.dialog_exit_confirm);
    sKeys.put("layout/dialog_privacy_not_agree_tip_0", com.galnolin.xinli.R.layout.dialog_privacy_not_agree_tip);
    sKeys.put("layout/dialog_privacy_policy_0", com.galnolin.xinli.R.layout.dialog_privacy_policy);
    sKeys.put("layout/dialog_vip_complaint_type_0", com.galnolin.xinli.R.layout.dialog_vip_complaint_type);
    sKeys.put("layout/dialog_xh_debug_0", com.galnolin.xinli.R.layout.dialog_xh_debug);
  }
}
