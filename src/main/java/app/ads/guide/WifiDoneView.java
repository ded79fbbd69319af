package app.ads.guide;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mf.mainfunctions.R;

public class WifiDoneView extends BaseResultView {
    public WifiDoneView(Context context) {
        super(context);
    }

    @Override
    protected void onShow(View resultRoot, Object data, boolean isLock) {
        resultRoot.setVisibility(View.VISIBLE);
        TextView tvCount = (TextView) resultRoot.findViewById(R.id.tv_count);
        TextView tvSpace = (TextView) resultRoot.findViewById(R.id.tv_space);
        tvCount.setText(R.string.your_wifi_use_safely);
        tvSpace.setText(R.string.safe);
    }
}
