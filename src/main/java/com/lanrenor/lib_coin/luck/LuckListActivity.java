/*
 * A screen with the scratch-card list layout and a back button that closes it. It keeps no state,
 * and its work is inflating the layout in the base class.
 */
package com.lanrenor.lib_coin.luck;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity;

public final class LuckListActivity extends AbsMvpActivity {
    public LuckListActivity() {
        super(R.layout.coin__account_activity_luck_layout);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate, so the layout passed to the base constructor is already
        // set.
        expandActivity(1);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LuckListActivity.this.finish();
            }
        });
    }
}
