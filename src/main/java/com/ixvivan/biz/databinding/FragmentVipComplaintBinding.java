/*
 * Gives typed access to the views of the fragment_vip_complaint layout: a title bar, a scroll
 * container, three text inputs and two text views. inflate builds the layout and passes its top
 * view to bind. bind looks up each of the seven children by id and only then constructs the
 * object. Once an instance exists, none of its fields is null.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnolin.xinli.R;
import com.ixvivan.common.base.BaseTitleLayout;

public final class FragmentVipComplaintBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleLayout baseTitle;

  @NonNull
  public final NestedScrollView contentPanel;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etOrderNo;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvType;

  private FragmentVipComplaintBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleLayout baseTitle, @NonNull NestedScrollView contentPanel,
      @NonNull EditText etContent, @NonNull EditText etOrderNo, @NonNull EditText etPhone,
      @NonNull TextView tvCommit, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.contentPanel = contentPanel;
    this.etContent = etContent;
    this.etOrderNo = etOrderNo;
    this.etPhone = etPhone;
    this.tvCommit = tvCommit;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root's layout_ attributes are not applied until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from parent but the
    // returned view is the layout root that bind casts. A true attachToParent then adds root with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_vip_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first of the seven ids, in the order checked below, that
   * has no view under rootView.
   */
  @NonNull
  public static FragmentVipComplaintBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id it was looked up by.
    int id;
    // The labeled block gives every failed lookup one exit, with id still holding the missing
    // view's id. For example, a missing etOrderNo leaves id at R.id.etOrderNo, and etPhone,
    // tvCommit and tvType are never searched.
    missingId: {
      id = R.id.baseTitle;
      BaseTitleLayout baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      NestedScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etOrderNo;
      EditText etOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (etOrderNo == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentVipComplaintBinding((LinearLayout) rootView, baseTitle, contentPanel,
          etContent, etOrderNo, etPhone, tvCommit, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
