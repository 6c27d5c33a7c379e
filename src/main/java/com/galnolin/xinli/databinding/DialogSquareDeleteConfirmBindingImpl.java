/*
 * Concrete binding for the delete-confirm dialog with no variables or expressions, so its bind
 * cycle reduces to clearing one dirty flag. The public constructor has mapBindings walk the view
 * tree into a three-slot array. The private constructor reads the root from slot 0 and the two
 * text views from slots 1 and 2. It then tags the root and schedules a first rebind.
 */
package com.galnolin.xinli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galnolin.xinli.R;

public class DialogSquareDeleteConfirmBindingImpl extends DialogSquareDeleteConfirmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the casts in the private constructor, or the wrong view lands
    // in each field.
    sViewsWithIds.put(R.id.tvCancel, 1);
    sViewsWithIds.put(R.id.tvConfirm, 2);
  }

  // views
  @NonNull
  private final BLLinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogSquareDeleteConfirmBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogSquareDeleteConfirmBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BLTextView) bindings[1]
        , (BLTextView) bindings[2]
        );

    // The layout's root is cast to BLLinearLayout; a different root type in the layout makes this
    // cast throw.
    this.mboundView0 = (BLLinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag in use; requestRebind then schedules executeBindings, which
        // clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock that writes them, so a change made by invalidateAll or
      // executeBindings on another thread is seen here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
