/*
 * Lists notifications from the database, but only those that were at least 30 minutes old when the
 * adapter was built. getItemCount and onBindViewHolder each scan the whole list with the same time
 * cutoff, so a RecyclerView position maps to the n-th eligible row rather than to a list index.
 * Binding a row fills its views, tells the host to hide its notificationAvailable view, and wires
 * a throttled click that saves the row's coordinates in SharedPre and opens WeatherDetailActivity.
 */
package com.norribex.wearthernv.ui.activity.notification.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.database.models.NotificationTable;
import com.norribex.wearthernv.databinding.NotificationItemBinding;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.ui.activity.weatherdetail.WeatherDetailActivity;
import com.norribex.wearthernv.utils.DateTimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private List<NotificationTable> notificationTablesMain = new ArrayList<>();
    private Activity activity;
    /**
     * The cutoff is in epoch milliseconds. It is set in the constructor and never refreshed, so
     * rows newer than it stay hidden for the adapter's lifetime.
     */
    private long NotificationShowTime;
    private SharedPre sharedPre;
    private UseMethodOfActivity useMethodOfActivity;
    private int count=0;

    public NotificationAdapter(List<NotificationTable> notificationTables, Activity activity,UseMethodOfActivity useMethodOfActivity) {
        this.notificationTablesMain = notificationTables;
        this.activity = activity;
        this.useMethodOfActivity =useMethodOfActivity;
       // 60000 * 30 ms is 30 minutes. An adapter built at 10,000,000 ms gets a cutoff of
       // 8,200,000, so a row at 8,000,000 shows and one at 9,000,000 does not. The l suffix keeps
       // the product a long.
       NotificationShowTime= System.currentTimeMillis() - (60000 * 30l);
        sharedPre = SharedPre.getInstance(activity);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.notification_item, parent, false);
        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Position counts only the rows old enough to show, as getItemCount does.
        int shown = -1;
        for (NotificationTable notificationTable : notificationTablesMain) {
            // The && short-circuits, so shown advances only for eligible rows. With times [old,
            // new, old], position 1 binds the third row.
            if (NotificationShowTime>=notificationTable.getTime() && ++shown == position){
                holder.ViewBindWithData(notificationTable);
                break;
            }
        }
    }

    /**
     * Replaces the list reference without copying it, then redraws every row.
     */
    public void UpdateNotification(List<NotificationTable> notificationTables) {
        this.notificationTablesMain = notificationTables;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // count is a field, so it is reset on each call. The result depends only on the current
        // list and the fixed cutoff.
        count = 0;
        if (notificationTablesMain.size()>0){
            for (int i=0; i <notificationTablesMain.size(); i++) {
                if (NotificationShowTime>=notificationTablesMain.get(i).getTime()){
                   count++;
                }
            }
            return count;
        }else{
            return 0;
        }
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        NotificationItemBinding binding;

        public NotificationViewHolder(NotificationItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        @SuppressLint("CheckResult")
        public void ViewBindWithData(NotificationTable notificationTable) {
            // This call is the only signal the host activity receives that a row exists, and it
            // hides its notificationAvailable view in response.
            useMethodOfActivity.invisibleContent();
            binding.notificationImg.setImageResource(notificationTable.getImgInfo());
            binding.notificationTitle.setText(notificationTable.getTitle());
            binding.notificationMessage.setText(notificationTable.getMessage());
            binding.notificationtime.setText(DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(notificationTable.getTime()))));
            // throttleFirst passes the first click and drops any others within the next 3000 ms,
            // so a double tap opens the detail screen once.
            RxView.clicks(binding.layoutNotification).observeOn(AndroidSchedulers.mainThread()).throttleFirst(3000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Exception {
                    // The intent carries no extras, so the chosen location reaches the next screen
                    // only through these values stored as strings in SharedPre.
                    sharedPre.setSelectedLatitude(String.valueOf(notificationTable.getLat()));
                    sharedPre.setSelectedLongitude(String.valueOf(notificationTable.getLongi()));
                    Intent intent = new Intent(activity, WeatherDetailActivity.class);
                    activity.startActivity(intent);
                }

            });
        }

    }
}
