/*
 * Maps this module's layout resources to their data-binding classes and answers the library's
 * lookups for layout ids and variable names. A resource id is first turned into a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the
 * root view's tag and builds the matching Impl. Tags and BR ids are resolved through the tables in
 * the lookup package. collectDependencies returns the mappers of the libraries these bindings
 * depend on.
 */
package com.ixvivan.biz;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvivan.biz.databinding.ActivityExitAdBindingImpl;
import com.ixvivan.biz.databinding.DialogAccountDestroyBindingImpl;
import com.ixvivan.biz.databinding.DialogAppUpdateBindingImpl;
import com.ixvivan.biz.databinding.DialogEditNicknameBindingImpl;
import com.ixvivan.biz.databinding.DialogExitConfirmBindingImpl;
import com.ixvivan.biz.databinding.DialogPrivacyNotAgreeTipBindingImpl;
import com.ixvivan.biz.databinding.DialogPrivacyPolicyBindingImpl;
import com.ixvivan.biz.databinding.DialogVipComplaintTypeBindingImpl;
import com.ixvivan.biz.databinding.DialogXhDebugBindingImpl;

import java.util.ArrayList;
import java.util.List;

import lookup.InnerBrLookup;
import lookup.InnerLayoutIdLookup;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 9 and must stay positive and distinct. SparseIntArray.get
   * yields 0 for an unknown key, and getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYEXITAD = 1;

  private static final int LAYOUT_DIALOGACCOUNTDESTROY = 2;

  private static final int LAYOUT_DIALOGAPPUPDATE = 3;

  private static final int LAYOUT_DIALOGEDITNICKNAME = 4;

  private static final int LAYOUT_DIALOGEXITCONFIRM = 5;

  private static final int LAYOUT_DIALOGPRIVACYNOTAGREETIP = 6;

  private static final int LAYOUT_DIALOGPRIVACYPOLICY = 7;

  private static final int LAYOUT_DIALOGVIPCOMPLAINTTYPE = 8;

  private static final int LAYOUT_DIALOGXHDEBUG = 9;

  /**
   * Keyed by resource ids from the app's R class and valued by the local numbers above, sized for
   * the nine entries put in the static block. Adding a layout needs a constant, a put here and a
   * switch case.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnolin.xinli.R.layout.activity_exit_ad, LAYOUT_ACTIVITYEXITAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnolin.xinli.R.layout.dialog_account_destroy, LAYOUT_DIALOGACCOUNTDESTROY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnolin.xinli.R.layout.dialog_app_update, LAYOUT_DIALOGAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnolin.xinli.R.layout.dialog_edit_nickname, LAYOUT_DIALOGEDITNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnolin.xinli.R.layout.dialog_exit_confirm, LAYOUT_DIALOGEXITCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnolin.xinli.R.layout.dialog_privacy_not_agree_tip, LAYOUT_DIALOGPRIVACYNOTAGREETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnolin.xinli.R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnolin.xinli.R.layout.dialog_vip_complaint_type, LAYOUT_DIALOGVIPCOMPLAINTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnolin.xinli.R.layout.dialog_xh_debug, LAYOUT_DIALOGXHDEBUG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, skips the whole block and reaches the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag did not come from a data-binding layout, so this fails at once
      // instead of building a binding over the wrong view tree.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXITAD: {
          // The tag must read "layout/<name>_0". For example, a view inflated from
          // dialog_app_update but passed with the activity_exit_ad id reaches case 1, fails this
          // comparison and throws instead of casting the wrong views.
          if("layout/activity_exit_ad_0".equals(tag)) {
            return new ActivityExitAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exit_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCOUNTDESTROY: {
          if("layout/dialog_account_destroy_0".equals(tag)) {
            return new DialogAccountDestroyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_destroy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPUPDATE: {
          if("layout/dialog_app_update_0".equals(tag)) {
            return new DialogAppUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITNICKNAME: {
          if("layout/dialog_edit_nickname_0".equals(tag)) {
            return new DialogEditNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITCONFIRM: {
          if("layout/dialog_exit_confirm_0".equals(tag)) {
            return new DialogExitConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYNOTAGREETIP: {
          if("layout/dialog_privacy_not_agree_tip_0".equals(tag)) {
            return new DialogPrivacyNotAgreeTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_not_agree_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICY: {
          if("layout/dialog_privacy_policy_0".equals(tag)) {
            return new DialogPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPCOMPLAINTTYPE: {
          if("layout/dialog_vip_complaint_type_0".equals(tag)) {
            return new DialogVipComplaintTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_complaint_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGXHDEBUG: {
          if("layout/dialog_xh_debug_0".equals(tag)) {
            return new DialogXhDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_xh_debug is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the tag check runs here. No case builds a binding from several root views, so once the
    // tag is present the result is null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as a tag the table does not hold.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) InnerLayoutIdLookup.sKeys.get(tag);
    // The unboxing is guarded, so a missing entry yields 0 rather than a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The value is returned as found, with no default for an id the table lacks.
    String tmpVal = (String) InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two mappers are returned: the library's base-adapter mapper and the common module's mapper,
    // so their layouts and ids are resolved as well.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvivan.common.DataBinderMapperImpl());
    return result;
  }
}
