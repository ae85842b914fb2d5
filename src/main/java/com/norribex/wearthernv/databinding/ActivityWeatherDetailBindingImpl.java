/*
 * Wires the activity_weather_detail views into the abstract binding. Two static tables let
 * mapBindings fill a 38-slot array: sIncludes for the six included layouts and sViewsWithIds for
 * views found by id. The constructor casts each slot into the parent constructor, then clears the
 * lookup tags and schedules a first rebind. Six dirty bits (0x1 to 0x20) record whole-object
 * changes in the nested bindings, and 0x40 marks a full invalidation. executeBindings sets no view
 * properties itself; it clears the flags and runs the nested bindings' pending work.
 */
package com.norribex.wearthernv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norribex.wearthernv.BR;
import com.norribex.wearthernv.R;

public class ActivityWeatherDetailBindingImpl extends ActivityWeatherDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 38 slots as mapBindings. Only slots 1 to 6 get entries, one for each
        // container view that holds an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // Container slot 1 (linearLayout) holds the toolbar include, whose binding is stored in
        // slot 7.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {7},
            new int[] {R.layout.toolbar});
        // Slots 2 to 6 each hold one weather_small_data_layout, stored in slots 8 to 12. Traced
        // through the constructor: slot 2 (linearLayout5) gives firstdata at 8, slot 3
        // (linearLayout7) gives seconddata at 9, slot 4 (linearLayout4) gives thirddata at 10,
        // slot 5 (linearLayout6) gives fourthdata at 11, and slot 6 (linearLayout8) gives
        // fifthdata at 12.
        sIncludes.setIncludes(2, 
            new String[] {"weather_small_data_layout"},
            new int[] {8},
            new int[] {R.layout.weather_small_data_layout});
        sIncludes.setIncludes(3, 
            new String[] {"weather_small_data_layout"},
            new int[] {9},
            new int[] {R.layout.weather_small_data_layout});
        sIncludes.setIncludes(4, 
            new String[] {"weather_small_data_layout"},
            new int[] {10},
            new int[] {R.layout.weather_small_data_layout});
        sIncludes.setIncludes(5, 
            new String[] {"weather_small_data_layout"},
            new int[] {11},
            new int[] {R.layout.weather_small_data_layout});
        sIncludes.setIncludes(6, 
            new String[] {"weather_small_data_layout"},
            new int[] {12},
            new int[] {R.layout.weather_small_data_layout});
        // Views located by android id get slots 13 to 37. Slots 0 to 6 have no entry here; they
        // are the root and include containers, which the constructor later clears of their lookup
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 13);
        sViewsWithIds.put(R.id.previous, 14);
        sViewsWithIds.put(R.id.cityName_weather_detail, 15);
        sViewsWithIds.put(R.id.currentTime_weather_detail, 16);
        sViewsWithIds.put(R.id.next, 17);
        sViewsWithIds.put(R.id.weatherimg, 18);
        sViewsWithIds.put(R.id.weathertemp, 19);
        sViewsWithIds.put(R.id.weathertempmin, 20);
        sViewsWithIds.put(R.id.weathertempmax, 21);
        sViewsWithIds.put(R.id.weathertype, 22);
        sViewsWithIds.put(R.id.alerSign, 23);
        sViewsWithIds.put(R.id.alert, 24);
        sViewsWithIds.put(R.id.chekedtemp, 25);
        sViewsWithIds.put(R.id.feelsLike_temp, 26);
        sViewsWithIds.put(R.id.wind_speed, 27);
        sViewsWithIds.put(R.id.humidity_percent, 28);
        sViewsWithIds.put(R.id.chart1, 29);
        sViewsWithIds.put(R.id.linearLayout9, 30);
        sViewsWithIds.put(R.id.firstWeatherTime, 31);
        sViewsWithIds.put(R.id.secondWeatherTime, 32);
        sViewsWithIds.put(R.id.thirdWeatherTime, 33);
        sViewsWithIds.put(R.id.fourthweatherTime, 34);
        sViewsWithIds.put(R.id.fifthweatherTime, 35);
        sViewsWithIds.put(R.id.openInMap, 36);
        sViewsWithIds.put(R.id.adView, 37);
    }

    public ActivityWeatherDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 38-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityWeatherDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 local fields line up with onFieldChange cases 0 to 5. Each cast index must agree
        // with the tables above. For example, R.id.adView maps to 37, so bindings[37] is the
        // AdView.
        super(bindingComponent, root, 6
            , (com.google.android.gms.ads.AdView) bindings[37]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (lecho.lib.hellocharts.view.LineChartView) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding) bindings[12]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding) bindings[8]
            , (com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding) bindings[11]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[32]
            , (com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding) bindings[9]
            , (android.widget.TextView) bindings[33]
            , (com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding) bindings[10]
            , (com.norribex.wearthernv.databinding.ToolbarBinding) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            );
        // These views were tagged only so mapBindings could find them. Clearing the tags frees
        // them for other uses once the array is built.
        this.linearLayout.setTag(null);
        this.linearLayout4.setTag(null);
        this.linearLayout5.setTag(null);
        this.linearLayout6.setTag(null);
        this.linearLayout7.setTag(null);
        this.linearLayout8.setTag(null);
        this.refreshWeather.setTag(null);
        // Stores this binding on the root so a later bind or lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the nested bindings
        // populate without an explicit call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. Any pending child bits are replaced by the single
                // full-rebind bit 0x40, which sits just above the six child bits.
                mDirtyFlags = 0x40L;
        }
        // Each child is invalidated as well. Otherwise a full refresh of this binding would leave
        // the toolbar and data blocks holding stale values.
        toolbar.invalidateAll();
        firstdata.invalidateAll();
        seconddata.invalidateAll();
        thirddata.invalidateAll();
        fourthdata.invalidateAll();
        fifthdata.invalidateAll();
        // Schedules a pending rebind instead of running executeBindings right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the lock first, then each child in turn, and returns
        // true at the first one with work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (firstdata.hasPendingBindings()) {
            return true;
        }
        if (seconddata.hasPendingBindings()) {
            return true;
        }
        if (thirddata.hasPendingBindings()) {
            return true;
        }
        if (fourthdata.hasPendingBindings()) {
            return true;
        }
        if (fifthdata.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports any variable id as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to every child, so all nested bindings observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        firstdata.setLifecycleOwner(lifecycleOwner);
        seconddata.setLifecycleOwner(lifecycleOwner);
        thirddata.setLifecycleOwner(lifecycleOwner);
        fourthdata.setLifecycleOwner(lifecycleOwner);
        fifthdata.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are slots in the order the nested bindings were registered, not
        // field order. Each case sets the bit 1 << localFieldId. For example, case 2 (fifthdata)
        // sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeThirddata((com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.norribex.wearthernv.databinding.ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeFifthdata((com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding) object, fieldId);
            case 3 :
                return onChangeFirstdata((com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding) object, fieldId);
            case 4 :
                return onChangeFourthdata((com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding) object, fieldId);
            case 5 :
                return onChangeSeconddata((com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThirddata(com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding ThirddataObj, int fieldId) {
        // Only a whole-object change (BR._all) marks this child dirty. Any other field id returns
        // false, so no rebind is requested for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.norribex.wearthernv.databinding.ToolbarBinding ToolbarObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFifthdata(com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding FifthdataObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstdata(com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding FirstdataObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthdata(com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding FourthdataObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeconddata(com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBinding SeconddataObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while bindings run sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings now, in a fixed order: the toolbar first, then the
        // first to fifth data blocks.
        executeBindingsOn(toolbar);
        executeBindingsOn(firstdata);
        executeBindingsOn(seconddata);
        executeBindingsOn(thirddata);
        executeBindingsOn(fourthdata);
        executeBindingsOn(fifthdata);
    }
    /**
     * Starts with every bit set, so pending bindings read as true until the constructor's
     * invalidateAll replaces the value with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
