/*
 * Activity that shows the video layout through AbsMvpActivity, calls expandActivity(1) once
 * created, and finishes itself when the back image is tapped.
 */
package com.lanrenor.lib_coin.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity;

public final class VideoActivity extends AbsMvpActivity {
    public VideoActivity() {
        super(R.layout.coin__account_activity_video_layout);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        expandActivity(1);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoActivity.this.finish();
            }
        });
    }
}
