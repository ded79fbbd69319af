/*
 * Shows a bottom sheet asking the user to confirm a download, filled with app details fetched from
 * a URL. The constructor captures state, show builds the window through onCreate and bindViews and
 * then calls loadContent, which runs a PageFetchTask and fills the views from
 * DownloadConfirmHelper's parsed result. Close and confirm clicks report to the
 * DownloadConfirmCallBack and then dismiss, cancel reports onCancel too, and the DialogListener
 * hears of each show and dismiss.
 */
package zw.download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privitro.R;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

import java.util.regex.Matcher;

/**
 * 下载确认对话框
 */

public class DownloadConfirmDialog extends Dialog implements View.OnClickListener {
    /**
     * Labels decoded once at class load: the reload button text and two confirm texts chosen by
     * network type.
     */
    private static final String reloadLabel = StringDecoder.decode("");
    private static final String confirmLabelMobile = StringDecoder.decode("");
    private static final String confirmLabel = StringDecoder.decode("");
    private String url;
    private Context context;
    /**
     * Orientation captured at construction; bindViews picks the background from it, so a later
     * rotation does not change the background.
     */
    private int orientation;
    private boolean mobileNetwork = false;

    private ViewGroup contentView;
    private View scrollContent;
    private ProgressBar progressBar;
    private Button confirmButton;
    private Button reloadButton;
    private ImageView closeButton;
    private TextView appDescriptionView;
    private TextView appNameView;
    private TextView appVersionView;
    private TextView appAuthorView;
    private ImageView appIconView;

    private DownloadConfirmCallBack callback;
    private DialogListener listener;


    public DownloadConfirmDialog(Context context, final String url,
                                 final boolean mobileNetwork, DownloadConfirmCallBack callback, DialogListener listener) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.url = url;
        this.mobileNetwork = mobileNetwork;
        this.listener = listener;
        this.orientation = context.getResources().getConfiguration().orientation;
        // A touch outside the window cancels the dialog, which goes through the cancel override
        // below.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void cancel() {
        // super.cancel also calls dismiss, so the listener is told onDismissed before the callback
        // gets onCancel.
        super.cancel();
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onClick(View view) {
        // The close button reports onCancel itself and calls dismiss directly rather than cancel,
        // so onCancel is not sent twice.
        if (view == closeButton) {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        } else if (view == confirmButton) {
            if (callback != null) {
                callback.onConfirm();
            }
            dismiss();
        } else if (view == reloadButton) {
            // Reload refetches the same URL; for an empty URL loadContent disables this button.
            loadContent(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.download_confirm_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Sheet height is 60% of the screen height, cut to an int: a 2000-pixel screen gives 1200.
        layoutParams.height = (int) (DimenUtils.getScreenHeight(context) * 0.6);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.DownloadConfirmDialogAnimationUp;
        layoutParams.dimAmount = 0.5f;
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    // clear the window animation once the dialog is shown
                    getWindow().setWindowAnimations(0);
                } catch (Throwable e) {
                }
            }
        });
        // Runs after setContentView so that findViewById finds the layout's views.
        bindViews();
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the views exist before loadContent
        // touches them.
        super.show();
        if (listener != null) {
            listener.onShown();
        }
        // An exception from starting the fetch is logged with the URL instead of propagating out
        // of show.
        try {
            loadContent(url);
        } catch (Exception e) {
            Log.e("", StringDecoder.decode("") + url, e);
        }
    }

    private void bindViews() {
        View view = findViewById(R.id.download_confirm_root);
        // Orientations other than portrait and landscape keep the layout's own background.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            view.setBackgroundResource(R.drawable.download_confirm_background_portrait);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.setBackgroundResource(R.drawable.download_confirm_background_landscape);
        }

        closeButton = (ImageView) findViewById(R.id.download_confirm_close);
        closeButton.setOnClickListener(this);
        reloadButton = (Button) findViewById(R.id.download_confirm_reload_button);
        reloadButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.download_confirm_confirm);
        confirmButton.setOnClickListener(this);
        contentView = (ViewGroup) findViewById(R.id.download_confirm_content);
        progressBar = (ProgressBar) findViewById(R.id.download_confirm_progress_bar);
        scrollContent = findViewById(R.id.download_can_scroll_content);
        appIconView = (ImageView) findViewById(R.id.download_app_icon);
        appNameView = (TextView) findViewById(R.id.download_app_name);
        appVersionView = (TextView) findViewById(R.id.download_app_version);
        appAuthorView = (TextView) findViewById(R.id.download_app_author);
        appDescriptionView = (TextView) findViewById(R.id.download_app_more_content);
        // The confirm text depends on whether the user is on a mobile network.
        confirmButton.setText(mobileNetwork ? confirmLabelMobile : confirmLabel);
    }

    private void loadContent(String url) {
        // With no URL there is nothing to fetch: content and progress are hidden and a disabled
        // reload button shows the reload label.
        if (TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            reloadButton.setVisibility(View.VISIBLE);
            reloadButton.setText(reloadLabel);
            reloadButton.setEnabled(false);
            return;
        }
        new PageFetchTask() {
            @Override
            protected void onPostExecute(String s) {
                // The result arrives on the main thread after the fetch; if the dialog was closed
                // meanwhile the views are left alone.
                if (!isShowing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                reloadButton.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                DownloadConfirmHelper.ConfigItem configItem = DownloadConfirmHelper.parseConfig(s);
                // With no parsed config the details are hidden and the reload button shown, so the
                // user can retry through onClick.
                if (configItem == null) {
                    reloadButton.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    scrollContent.setVisibility(View.GONE);
                    return;
                }
                scrollContent.setVisibility(View.VISIBLE);
                Glide.with(appIconView).load(configItem.iconUrl).into(appIconView);
                appNameView.setText(configItem.appName);
                appVersionView.setText(StringDecoder.decode("") + configItem.version);
                appAuthorView.setText(StringDecoder.decode("") + configItem.author);
                // The description text is rebuilt from scratch: a decoded heading, the
                // description, a decoded separator, then each extra line indented by a tab and
                // ended with a newline.
                appDescriptionView.setText(StringDecoder.decode(""));
                appDescriptionView.append(configItem.description);
                appDescriptionView.append(StringDecoder.decode(""));
                for (String line : configItem.extraLines) {
                    appDescriptionView.append("\t" + line + "\n");
                }
                // Returns the matched text unchanged, so each link points at exactly the text
                // shown.
                Linkify.TransformFilter transformFilter = new Linkify.TransformFilter() {
                    @Override
                    public final String transformUrl(final Matcher match, String url) {
                        return match.group();
                    }
                };
                // Turns web addresses in the description into clickable links.
                Linkify.addLinks(appDescriptionView, Patterns.WEB_URL, null, null, transformFilter);
                reloadButton.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
        }.execute(url);
    }

}
