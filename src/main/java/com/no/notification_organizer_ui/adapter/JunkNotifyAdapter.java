package com.no.notification_organizer_ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.util.PackageUtil;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationRecord;
import com.no.notification_organizer_ui.R;

import zw.event.CleanEvent;
import zw.event.EventCenter;
import dl.SelectionState;

import java.util.ArrayList;
import java.util.List;

public class JunkNotifyAdapter extends RecyclerView.Adapter<JunkNotifyAdapter.ViewHolder> {
    private Context context;
    private List<NotificationRecord> notifications;

    public JunkNotifyAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(
                R.layout.item_notification, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.checkBox.setChecked(notifications.get(position).isCheck());
        holder.title.setText(notifications.get(position).getTitle());
        holder.content.setText(notifications.get(position).getContent());
        if (notifications.get(position).getPackageName() != null) {
            holder.icon.setImageDrawable(PackageUtil.getAppIcon(notifications.get(position).getPackageName()));
        } else {
            holder.icon.setImageResource(R.drawable.icon_notify_first);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (notifications.get(holder.getAdapterPosition()).getPackageName() == null) return;
                if (PackageUtil.isInstalled(notifications.get(holder.getAdapterPosition()).getPackageName())) {
                    try {
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(notifications.get(holder.getAdapterPosition()).getPackageName());
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                notifications.get(holder.getAdapterPosition()).setCheck(holder.checkBox.isChecked());
                ExpressDatabase.getInstance(context.getApplicationContext())
                        .getRecordDao().update(notifications.get(holder.getAdapterPosition()));
                notifySelectionChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifications == null ? 0 : notifications.size();
    }

    public void setNotifications(List<NotificationRecord> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }


    public List<NotificationRecord> getNotifications() {
        return notifications == null ? new ArrayList<>() : notifications;
    }

    public void setAllChecked(boolean checked) {
        if (notifications == null) return;
        for (int i = 0; i < notifications.size(); i++) {
            notifications.get(i).setCheck(checked);
            ExpressDatabase.getInstance(context.getApplicationContext())
                    .getRecordDao().update(notifications.get(i));
        }
        notifyDataSetChanged();
    }


    private void notifySelectionChanged() {
        int checked = 0;
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).isCheck()) {
                checked++;
            }
        }
        SelectionState checkState = new SelectionState();
        checkState.setAllSelected(notifications.size() == checked);
        checkState.setSelectedCount(checked);
        EventCenter.post(new CleanEvent(23, checkState));
    }

    public void removeCheckedItems() {
        for (int i = notifications.size() - 1; i >= 0; i--) {
            if (notifications.get(i).isCheck()) {
                notifications.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView content;
        CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            checkBox = itemView.findViewById(R.id.cb_clean);
        }
    }
}
