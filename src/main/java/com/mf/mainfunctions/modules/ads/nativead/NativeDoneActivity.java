package com.mf.mainfunctions.modules.ads.nativead;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mf.mainfunctions.R;
import com.vallelia.cleaner.StringDecoder;

import app.ads.guide.BaseResultView;
import app.ads.guide.GuideAdView;
import app.ads.guide.ResultViewFactory;

/**
 * The "done" page shown after a feature finishes: the result view named by the action (or the
 * generic done view of the type) with the guide card or native ad below it. Its extras are the
 * ones FeatureLauncher.startNativeDone* puts: the action name, the result (size or count) and
 * whether there is none.
 */
public class NativeDoneActivity extends AppCompatActivity {
    private GuideAdView guideAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_done);
        View root = findViewById(R.id.rl_done_root);

        String actionName = getIntent().getStringExtra(StringDecoder.decode(""));
        boolean noData = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        Object data = noData || getIntent().getExtras() == null ? null : getIntent().getExtras().get(StringDecoder.decode(""));
        if (!(data instanceof Long || data instanceof Integer)) {
            data = null;
        }
        int type = getIntent().getIntExtra(StringDecoder.decode(""), 0);

        BaseResultView resultView = actionName == null ? null : ResultViewFactory.create(this, actionName);
        if (resultView != null) {
            resultView.show(root, data);
        }
        guideAdView = new GuideAdView(this, type, StringDecoder.decode(""), StringDecoder.decode(""));
        guideAdView.setRootView(root);
        guideAdView.show(root, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        guideAdView.resumeAdIfClicked();
    }

    @Override
    protected void onDestroy() {
        guideAdView.release();
        super.onDestroy();
    }
}
