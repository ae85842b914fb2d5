/*
 * Builds the activity_main binding from an inflated root: mapBindings fills a three-slot array
 * with the root, the toolbar binding and the ad view. The constructor hands these to the base
 * class and marks everything dirty. The only observed field is the toolbar binding, at local field
 * id 0, and its changes set a dirty bit. Each binding pass clears the flags and then runs the
 * toolbar's own pending bindings.
 */
package com.norribex.wearthernv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norribex.wearthernv.BR;
import com.norribex.wearthernv.R;

/**
 * Concrete binding for activity_main; the layout has no variables, so it only holds the views and
 * forwards lifecycle and rebinding to the included toolbar binding.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 for the root LinearLayout, 1 for the toolbar include and 2 for the ad
        // view; the count must match the array size given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root (slot 0) holds the toolbar include, whose binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adView, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, reserving field id 0 for the toolbar binding that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[2]
            , (com.norribex.wearthernv.databinding.ToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root once mapping has read it; setRootTag then stores
        // this binding on the root view so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 marks a full invalidation and bit 0x1 a toolbar change. The flags are replaced
        // rather than added to, and the toolbar is then invalidated too so both rebind together.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.norribex.wearthernv.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.norribex.wearthernv.databinding.ToolbarBinding ToolbarObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
