/*
 * Builds the dialog_xh_debug binding by mapping the view tree into eleven slots and casting slots
 * 1 to 10 into the parent's ten fields. The layout declares no variables, so the rebind cycle only
 * moves a single dirty bit. invalidateAll sets it and schedules a pass, executeBindings clears it,
 * and hasPendingBindings reads it under the same lock.
 */
package com.ixvivan.biz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.R;

public class DialogXhDebugBindingImpl extends DialogXhDebugBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the parent constructor's parameter order: tvChannelState is 1 and tvConfirm
        // is 10, with 0 left for the root.
        sViewsWithIds.put(R.id.tvChannelState, 1);
        sViewsWithIds.put(R.id.tvAuditState, 2);
        sViewsWithIds.put(R.id.tvAllAdState, 3);
        sViewsWithIds.put(R.id.tvInterState, 4);
        sViewsWithIds.put(R.id.tvBannerState, 5);
        sViewsWithIds.put(R.id.tvRewardState, 6);
        sViewsWithIds.put(R.id.tvNativeState, 7);
        // Slot 8 is the one view that is not a TextView, so its cast in the constructor below is
        // to LinearLayout.
        sViewsWithIds.put(R.id.llSplashContainer, 8);
        sViewsWithIds.put(R.id.tvReset, 9);
        sViewsWithIds.put(R.id.tvConfirm, 10);
    }

    public DialogXhDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 11 slots: the root at 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogXhDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with a single bit and schedules a rebind; until that
        // pass runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables, the pass copies nothing into the views and only clears the pending
        // state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
