/*
 * Shows the weather alerts matching a string from the launching intent as a vertical list.
 * onCreate makes the toolbar's back button finish the activity. It then builds an Observable that
 * queries AlertDatabase with that string, passes it through ResultMapper, and hands the list to a
 * new WarnAdapter. The subscription is kept in dispose so that onDestroy can cancel it if the
 * activity closes before the list arrives.
 */
package com.melnovio.weather.modules.weather;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.util.StatusBarUtils;
import com.melnovio.weather.BaseActivity;
import com.melnovio.weather.R;
import com.melnovio.weather.db.AlertDatabase;
import com.melnovio.weather.model.weather.Alert;
import com.melnovio.weather.modules.weather.adapter.WarnAdapter;

import java.util.List;

import app.analytics.Logger;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.weather.loader.ResultMapper;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class WarnActivity extends BaseActivity {
    private Toolbar toolbar;
    private RecyclerView rvWarn;
    /**
     * Holds the alert-loading subscription; it stays null when there is no intent, which is why
     * onDestroy checks it first.
     */
    private Disposable dispose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sw_activity_warn);
        toolbar = findViewById(R.id.toolbar);
        rvWarn = findViewById(R.id.rv_warn);
        StatusBarUtils.setStatusBarColor(this, 0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWarn.setLayoutManager(llm);
        if (getIntent() != null) {
            String data = getIntent().getStringExtra("intent_data");
            // The database query is deferred until the chain below is subscribed rather than run
            // while the Observable is built.
            dispose = Observable.create(new ObservableOnSubscribe<List<Alert>>() {
                @Override
                public void subscribe(ObservableEmitter<List<Alert>> emitter) throws Exception {
                    // Emits a single list, selected by the intent's string.
                    emitter.onNext(AlertDatabase.getInstance().queryAlerts(data));
                }
            })
                    .compose(ResultMapper.<List<Alert>>create())
                    .subscribe(new Consumer<List<Alert>>() {
                        @Override
                        public void accept(List<Alert> list) throws Exception {
                            // A fresh adapter is built for each emitted list, replacing whatever
                            // adapter the list view had before.
                            WarnAdapter adapter = new WarnAdapter(WarnActivity.this, list);
                            rvWarn.setAdapter(adapter);
                        }
                    });

            // The analytics event fires only when the intent carries fromNotification as true; a
            // missing extra counts as false.
            if (getIntent().getBooleanExtra("fromNotification", false)) {
                Logger.logEvent("WeatherAlertNotifyClicked");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the consumer from setting an adapter on rvWarn after the activity is
        // destroyed.
        if (dispose != null) dispose.dispose();
    }
}
