/*
 * Binds item_tab1 by locating its views, keeping one dirty flag, and on each rebind passing
 * ivTemplate and 10f to FileUtils.setCornerRadius. The constructor finds the views with
 * mapBindings, clears their tags and calls invalidateAll, which sets the flag and requests a
 * rebind. executeBindings then takes and clears the flag under the object lock. setVariable stores
 * nothing, and onFieldChange never reports a change.
 */
package com.galnolin.xinli.databinding;

import extensions.FileUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.R;

public class ItemTab1BindingImpl extends ItemTab1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps tvName to slot 2 and tvInfo to slot 3. Slot 0 is the root and slot 1 is ivTemplate,
        // found by its tag.
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvInfo, 3);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.noober.background.view.BLLinearLayout mboundView0;

    public ItemTab1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indexes 0 through 3, hold the root and the three views passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTab1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag used to find ivTemplate.
        this.ivTemplate.setTag(null);
        this.mboundView0 = (com.noober.background.view.BLLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so the first executeBindings applies the corner radius.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a concurrent invalidateAll from being
            // lost; it sets the flag again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            FileUtils.setCornerRadius(this.ivTemplate, 10f);
        }
    }

}
