/*
 * Ties the views of home_fragment to typed fields. The public constructor has mapBindings walk the
 * root into an 11-slot array using the id-to-slot table, and the private constructor casts each
 * slot and hands it to the base class. After that, only the dirty flag changes: invalidateAll sets
 * it and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it. Nothing
 * is observed or bound, so a pass only resets the flag.
 */
package com.norribex.wearthernv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norribex.wearthernv.R;

/**
 * Concrete binding for home_fragment; the layout has no variables, so it only holds the views.
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot, with index 0 left out of the table; the constructor
        // reads that slot as the outer LinearLayout. For example, R.id.mphCheck lands in slot 8,
        // which is cast to RadioButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pinStartLocation, 1);
        sViewsWithIds.put(R.id.firstLocation, 2);
        sViewsWithIds.put(R.id.checkboxCurrentLocation, 3);
        sViewsWithIds.put(R.id.currentLocationText, 4);
        sViewsWithIds.put(R.id.lastLocation, 5);
        sViewsWithIds.put(R.id.warningCheck, 6);
        sViewsWithIds.put(R.id.nextHourUpdateCheck, 7);
        sViewsWithIds.put(R.id.mphCheck, 8);
        sViewsWithIds.put(R.id.kmCheck, 9);
        sViewsWithIds.put(R.id.viewWeatherBtn, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts do not follow slot order: slot 3,
        // the table's checkboxCurrentLocation, is passed first as an ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones start value is replaced by 1 and
        // a first pass is requested.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flag is read and cleared under one lock, so a concurrent invalidateAll is either
            // consumed here or left set for the next pass.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
