/*
 * Opens the feedback web page by building an Intent for the web screen with the configured
 * feedback URL and starting it from the given context; any failure is swallowed.
 */
package zw.router;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vallelia.cleaner.StringDecoder;
import com.vallelia.cleaner.WebActivity;

import app.analytics.AppContext;
import zw.config.AppConfig;

public class FeedbackOpener {

    /**
     * 打开反馈页面
     */
    public static void openFeedback(Context activityContext) {
        try {
            //建立到跳转页面的intent
            Intent intent = new Intent(AppContext.context, WebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null or empty configured URL is replaced by the literal below before it is put in
            // the extra.
            String url = AppConfig.INSTANCE.getConfig().getCommon().feedbackUrl;
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            intent.putExtra(StringDecoder.decode(""), url);
            // Any exception thrown in the try block, such as the start failing, is dropped, so the
            // caller gets no signal.
            activityContext.startActivity(intent);
        } catch (Exception e) {
            // ignored
        }
    }

}
