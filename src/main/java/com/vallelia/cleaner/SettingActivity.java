package com.vallelia.cleaner;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.b.common.manager.SettingBean;
import com.b.common.manager.SettingManager;
import com.cc.base.BaseActivity;
import com.express.cicada.weather.clear.R;

import java.util.List;

import app.storage3.PrefsStore;

/**
 * The settings screen: one switch for each entry of SettingManager's list, kept under the entry's key.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        LinearLayout settingList = findViewById(R.id.ll_settings);
        List<SettingBean> settings = SettingManager.getInstance().getSettingList(this);
        if (settings == null) {
            return;
        }
        for (final SettingBean setting : settings) {
            View item = getLayoutInflater().inflate(R.layout.item_setting, settingList, false);
            ((TextView) item.findViewById(R.id.tv_setting_title)).setText(setting.getTitle());
            SwitchCompat switchView = item.findViewById(R.id.sw_setting);
            switchView.setChecked(SettingManager.getInstance().isSwitchOpen(setting.getKey()));
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PrefsStore.putBoolean(setting.getKey(), isChecked);
                }
            });
            settingList.addView(item);
        }
    }
}
