package app.ads.guide;

import android.content.Context;
import android.view.View;

public class CleaningDoneView extends BaseResultView {
    public CleaningDoneView(Context context) {
        super(context);
    }

    @Override
    protected void onShow(View resultRoot, Object data, boolean isLock) {
        resultRoot.setVisibility(View.VISIBLE);
    }
}
