/*
 * Shows the stored forecast points as a plain scrolling list. onCreateView builds the list with an
 * empty adapter. onViewCreated then observes the view model's forecast LiveData. On each change it
 * turns every stored DarkSkyTable into a DarkSkyTableSorted, keeping its forecast, next point and
 * time, and hands the whole list to the adapter. The adapter is created in onCreateView, which
 * runs before onViewCreated, so it exists before the observer can fire.
 */
package com.norribex.wearthernv.ui.fragment.route.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.pojo.sort.DarkSkyTableSorted;
import com.norribex.wearthernv.ui.fragment.route.adapter.ListWeatherAdapter;
import com.norribex.wearthernv.ui.fragment.viewmodel.FragmentViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip screen's list: the stored forecast points in time order.
 */
public class RouteListFragment extends Fragment {

    private ListWeatherAdapter adapter;
    private FragmentViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout is inflated: the RecyclerView itself is the fragment's root view, so container
        // is not used.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new ListWeatherAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment rather than to the
        // activity.
        viewModel = ViewModelProviders.of(this).get(FragmentViewModel.class);
        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, so a recreated view does not stack a second observer.
        viewModel.getDarkSkyDataLive().observe(getViewLifecycleOwner(), darkSkyTables -> {
            List<DarkSkyTableSorted> rows = new ArrayList<>();
            // A null list yields no rows, which still reaches the adapter and empties the list.
            if (darkSkyTables != null) {
                for (DarkSkyTable table : darkSkyTables) {
                    rows.add(new DarkSkyTableSorted(table.getDarkSkyData(), table.getNextlat(), table.getNextlong(), table.getTime()));
                }
            }
            // UpdateListWeather sorts the rows by time.
            adapter.UpdateListWeather(rows);
        });
    }
}
