/*
 * Exposes the RecyclerView of dialog_vip_complaint_type as its one final field, which the concrete
 * subclass's constructor sets once. Both inflate overloads go through inflateInternal with the
 * default binding component, and bind wraps a view that already exists.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.R;

/**
 * Binds the list of complaint types of the complaint-type sheet.
 */
public abstract class DialogVipComplaintTypeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvType;

  public DialogVipComplaintTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvType = rvType;
  }

  @NonNull
  public static DialogVipComplaintTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipComplaintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogVipComplaintTypeBinding>inflateInternal(inflater, R.layout.dialog_vip_complaint_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVipComplaintTypeBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from dialog_vip_complaint_type, because the runtime
    // chooses the binding class by that layout id.
    return (DialogVipComplaintTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_vip_complaint_type);
  }
}
