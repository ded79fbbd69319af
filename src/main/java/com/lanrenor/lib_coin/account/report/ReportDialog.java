package com.lanrenor.lib_coin.account.report;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;
import com.lanrenor.lib_coin.core.mvp.Presenter;

import dl.net.RequestClient;

/** Reports a withdraw problem to the coin server. */
public final class ReportDialog extends AbsMvpDialogFragment {
    /** Sends the text. */
    public static final class ReportPresenter extends Presenter<ReportDialog> {
        void send(String text) {
            exec(0, () -> RequestClient.newRequest().path("/report").param("text", text).send(), new Result<JsonElement>() {
                @Override
                public void onSuccess(JsonElement value) {
                    ToastUtils.showShort("已提交，我们会尽快处理");
                    getView().dismiss();
                }

                @Override
                public void onFail(Throwable error) {
                    ToastUtils.showShort(error.getMessage());
                }
            });
        }
    }

    public ReportDialog() {
        super(R.layout.coin__account_dialog_report);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerPresenters(new ReportPresenter());
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String text = ((EditText) view.findViewById(R.id.content)).getText().toString().trim();
            if (text.isEmpty()) {
                ToastUtils.showShort("请填写问题");
            } else {
                getPresenter(ReportPresenter.class).send(text);
            }
        });
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }
}
