package com.mf.mainfunctions.modules.notifyorg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cc.base.BaseActivity;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationRecord;
import com.mf.mainfunctions.R;
import com.no.notification_organizer_ui.adapter.JunkNotifyAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.navigation.FeatureLauncher;
import app.navigation.PermissionHelper;
import app.popup.NotiSettingPopup;
import dl.SelectionState;
import zw.event.CleanEvent;
import zw.event.EventCenter;

/**
 * The notification organizer screen: the notifications caught by NotifyListenerService, checked one
 * by one or all, and cleaned.
 */
public class NotifyOriActivity extends BaseActivity implements NotiSettingPopup.MenuCallback {
    private static final int REQUEST_ACCESS = 0x67;

    private CheckBox cbAll;
    private Button btnClean;
    private Button btnAccess;
    private RecyclerView rvNotify;
    private JunkNotifyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_ori);
        cbAll = findViewById(R.id.cb_all);
        btnClean = findViewById(R.id.btn_clean);
        btnAccess = findViewById(R.id.btn_access);
        rvNotify = findViewById(R.id.rv_notify);
        adapter = new JunkNotifyAdapter(this);
        rvNotify.setLayoutManager(new LinearLayoutManager(this));
        rvNotify.setAdapter(adapter);
        cbAll.setOnClickListener(v -> {
            adapter.setAllChecked(cbAll.isChecked());
            showSelection();
        });
        btnClean.setOnClickListener(v -> clean());
        btnAccess.setOnClickListener(v -> PermissionHelper.startGuideForResult(this));
        findViewById(R.id.btn_setting).setOnClickListener(v -> {
            NotiSettingPopup popup = new NotiSettingPopup(this, rvNotify.getHeight(), v.getWidth(), 1);
            popup.setCallback(this);
            popup.showAt(v, v.getWidth(), 0);
        });
        EventCenter.register(this);
        if (!FeatureLauncher.isEnabledExtra(getIntent())) {
            showAccess();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setNotifications(ExpressDatabase.getInstance(this).getRecordDao().getAll());
        showSelection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ACCESS) {
            showAccess();
        }
    }

    @Override
    protected void onDestroy() {
        EventCenter.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onMenuItemClick() {
        PermissionHelper.startGuideForResult(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectionChanged(CleanEvent event) {
        if (event.getType() == 23) {
            SelectionState state = (SelectionState) event.getData();
            showSelection(state.isAllSelected(), state.getSelectedCount());
        }
    }

    private void showAccess() {
        btnAccess.setVisibility(PermissionHelper.shouldGuideNotificationAccess(this) ? View.VISIBLE : View.GONE);
    }

    private void clean() {
        List<NotificationRecord> checked = new ArrayList<>();
        for (NotificationRecord record : adapter.getNotifications()) {
            if (record.isCheck()) {
                checked.add(record);
            }
        }
        ExpressDatabase.getInstance(this).getRecordDao().delete(checked);
        adapter.removeCheckedItems();
        showSelection();
    }

    private void showSelection() {
        List<NotificationRecord> records = adapter.getNotifications();
        int count = 0;
        for (NotificationRecord record : records) {
            if (record.isCheck()) {
                count++;
            }
        }
        showSelection(!records.isEmpty() && count == records.size(), count);
    }

    private void showSelection(boolean allSelected, int count) {
        cbAll.setChecked(allSelected);
        btnClean.setEnabled(count > 0);
        btnClean.setText(getString(R.string.notify_org_clean, count));
    }
}
