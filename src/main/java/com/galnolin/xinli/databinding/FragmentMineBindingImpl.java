/*
 * Data-binding implementation for the mine page: it binds ten views from the layout, keeps one
 * reusable listener object per entry row, and points them at the page variable. Dirty bits drive
 * the cycle: 0x1 marks a new page, 0x2 marks invalidateAll, and executeBindings takes and clears
 * them under the instance lock before setting the listeners. Setting the page only schedules a
 * rebind; listeners change when executeBindings runs later.
 */
package com.galnolin.xinli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.BR;
import com.galnolin.xinli.R;
import com.galnolin.xinli.ui.fragment.TabMineFragment;

/**
 * Holds the page variable; the six entry rows forward their clicks to it through MineOnClickA–F.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 4 to 9 are the six entry rows that get click listeners.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private MineOnClickA mPageOnFirstEntryClick;
    private MineOnClickB mPageOnSecondEntryClick;
    private MineOnClickC mPageOnThirdEntryClick;
    private MineOnClickD mPageOnFourthEntryClick;
    private MineOnClickE mPageOnFifthEntryClick;
    private MineOnClickF mPageOnSixthEntryClick;

    static {
        sIncludes = null;
        // Views with ids but no expressions take slots 1 to 3, which the constructor hands to the
        // base class as its public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentPanel, 1);
        sViewsWithIds.put(R.id.flAd, 2);
        sViewsWithIds.put(R.id.tvVersion, 3);
    }

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a ten-slot array using the binding tags
        // and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Runs a first binding pass with the 0x2 bit even before a page is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending 0x1 bit, which loses nothing because the 0x3
            // mask in executeBindings treats 0x2 the same way.
            mDirtyFlags = 0x2L;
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
        // Only the page id is handled; any other id returns false with no change, and a value that
        // is not a TabMineFragment throws ClassCastException.
        if (BR.page == variableId) {
            setPage((TabMineFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable TabMineFragment Page) {
        this.mPage = Page;
        synchronized (this) {
            // OR keeps any pending 0x2 bit from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.page on this binding hear of the change first, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together under the lock means a page set during binding raises
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabMineFragment page = mPage;
        MineOnClickA pageOnFirstEntryClick = null;
        MineOnClickB pageOnSecondEntryClick = null;
        MineOnClickC pageOnThirdEntryClick = null;
        MineOnClickD pageOnFourthEntryClick = null;
        MineOnClickE pageOnFifthEntryClick = null;
        MineOnClickF pageOnSixthEntryClick = null;

        // Both bits lead here: after setPage the flags are 0x1, and 0x1 & 0x3 is 1, so the
        // listeners are reset.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null page leaves the rows without listeners.
            if (page != null) {
                // Each listener is created on first need and then reused; only its fragment field
                // changes, so a new page repoints the same six objects.
                pageOnFirstEntryClick = (mPageOnFirstEntryClick == null) ? (mPageOnFirstEntryClick = new MineOnClickA()) : mPageOnFirstEntryClick;
                pageOnFirstEntryClick.fragment = page;
                pageOnSecondEntryClick = (mPageOnSecondEntryClick == null) ? (mPageOnSecondEntryClick = new MineOnClickB()) : mPageOnSecondEntryClick;
                pageOnSecondEntryClick.fragment = page;
                pageOnThirdEntryClick = (mPageOnThirdEntryClick == null) ? (mPageOnThirdEntryClick = new MineOnClickC()) : mPageOnThirdEntryClick;
                pageOnThirdEntryClick.fragment = page;
                pageOnFourthEntryClick = (mPageOnFourthEntryClick == null) ? (mPageOnFourthEntryClick = new MineOnClickD()) : mPageOnFourthEntryClick;
                pageOnFourthEntryClick.fragment = page;
                pageOnFifthEntryClick = (mPageOnFifthEntryClick == null) ? (mPageOnFifthEntryClick = new MineOnClickE()) : mPageOnFifthEntryClick;
                pageOnFifthEntryClick.fragment = page;
                pageOnSixthEntryClick = (mPageOnSixthEntryClick == null) ? (mPageOnSixthEntryClick = new MineOnClickF()) : mPageOnSixthEntryClick;
                pageOnSixthEntryClick.fragment = page;
            }
            // Rows map in order, the first entry on view 4 through the sixth on view 9.
            this.mboundView4.setOnClickListener(pageOnFirstEntryClick);
            this.mboundView5.setOnClickListener(pageOnSecondEntryClick);
            this.mboundView6.setOnClickListener(pageOnThirdEntryClick);
            this.mboundView7.setOnClickListener(pageOnFourthEntryClick);
            this.mboundView8.setOnClickListener(pageOnFifthEntryClick);
            this.mboundView9.setOnClickListener(pageOnSixthEntryClick);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
