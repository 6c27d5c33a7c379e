/*
 * Binds item_square_work by locating its views, keeping one dirty flag, and on each rebind passing
 * ivWork and 10f to FileUtils.setCornerRadius. The constructor finds the views through
 * mapBindings, clears their tags and calls invalidateAll, which sets the flag and requests a
 * rebind. executeBindings then reads and clears the flag under the object lock. setVariable
 * accepts any id without storing anything, and onFieldChange never reports a change.
 */
package com.galnolin.xinli.databinding;

import extensions.FileUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.R;

public class ItemSquareWorkBindingImpl extends ItemSquareWorkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array: ivCheckbox to 2, tvWorkTitle to 3,
        // tvWorkSubtitle to 4. Slot 0 holds the root and slot 1 holds ivWork, which is found by
        // its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCheckbox, 2);
        sViewsWithIds.put(R.id.tvWorkTitle, 3);
        sViewsWithIds.put(R.id.tvWorkSubtitle, 4);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1 before any
     * rebind runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.noober.background.view.BLLinearLayout mboundView0;

    public ItemSquareWorkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 through 4, cover the root and the four views passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSquareWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag used to find ivWork so it is not matched again.
        this.ivWork.setTag(null);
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
            // Copying and clearing under the lock means an invalidateAll that runs concurrently
            // sets the flag again for a later pass, so that pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag, so this branch runs after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            FileUtils.setCornerRadius(this.ivWork, 10f);
        }
    }

}
