/*
 * Binds the item_vip_complaint_type layout, whose one looked-up child is a TextView under a
 * LinearLayout root; inflate delegates to bind, which throws if that view is missing.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnolin.xinli.R;

public final class ItemVipComplaintTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLabel;

  private ItemVipComplaintTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipComplaintTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipComplaintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards, so bind gets the row root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_complaint_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipComplaintTypeBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block: a failed lookup throws at once with the id's
    // resource name.
    int id = R.id.tvLabel;
    TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
    if (tvLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    return new ItemVipComplaintTypeBinding((LinearLayout) rootView, tvLabel);
  }
}
