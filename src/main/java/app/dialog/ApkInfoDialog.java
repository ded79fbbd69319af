/*
 * Builds and shows a dialog that describes one APK file (icon, name, version, size, package and
 * path) and offers to install it or dismiss. Callers get a Builder from builder(context), set the
 * ApkFileBean, then call build(), and the private constructor copies the context and bean from it.
 * onCreate inflates the layout, binds the views in initView and then fills them in initData, so
 * initView must run first or the view fields are still null. The install button passes the file
 * path to StringUtils.installApk and then closes the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.common.util.FileSizeUtil;
import com.app.common.util.StringUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.mf.mainfunctions.R;
import com.ralvanix.bean.junkclean.ApkFileBean;

import java.io.File;

/**
 * Shows the details of an APK file and lets the user install it.
 */
public class ApkInfoDialog extends Dialog {
    private ImageView iv_apk_icon;
    private TextView tv_apk_name,tv_version_name,tv_content,tv_path;
    private Button btn_cancel,btn_install;
    private ImageView iv_close;
    private ApkFileBean apkFile;
    /**
     * Kept for formatting the size and for the install call; it is the same context given to the
     * Dialog superclass.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apk_info);
        initView();
        initData();
    }

    /**
     * Applies the CustomDialog style. The builder's apkFile must be set before the dialog is
     * shown, because initData reads from it with no null check.
     */
    private ApkInfoDialog(Builder builder) {
        super(builder.context, R.style.CustomDialog);
        this.apkFile = builder.apkFile;
        this.context = builder.context;
        // the result is not used
        AppProxy.getInstance().getPackageManager();
    }

    private void initView() {
        iv_apk_icon = findViewById(R.id.iv_apk_icon);
        tv_apk_name = findViewById(R.id.tv_apk_name);
        tv_version_name = findViewById(R.id.tv_version_name);
        tv_content = findViewById(R.id.tv_content);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_install = findViewById(R.id.btn_install);
        iv_close = findViewById(R.id.iv_close);
        tv_path = findViewById(R.id.tv_path);
    }

    @SuppressLint("")
    private void initData() {
        iv_apk_icon.setImageDrawable(apkFile.getIcon());
        tv_apk_name.setText(apkFile.getAppName());
        tv_version_name.setText(StringDecoder.decode("")+apkFile.getVersionName());
        // An installed package gets a different button label, but the click handler stays the
        // same.
        if(apkFile.isInstalled()){
            btn_install.setText(StringDecoder.decode(""));
        }
        // The size is formatted by FileSizeUtil with this dialog's context, then joined with the
        // version and package name behind fixed decoded labels.
        tv_content.setText(StringDecoder.decode("")+ FileSizeUtil.formatSize(context,apkFile.getSize())+
                StringDecoder.decode("") +apkFile.getVersion()+
                StringDecoder.decode("") +apkFile.getPackageName());
        tv_path.setText(apkFile.getPath());

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_install.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Builds a File from the bean's path string; the dialog is dismissed once
                // installApk returns.
                StringUtils.installApk(context,new File(apkFile.getPath()));
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The constructor is private, so dialogs are made only through Builder.build().
     */
    public static Builder builder(Context context){
        return new Builder(context);
    }
    public static class Builder{
        private final Context context;
        private ApkFileBean apkFile;

        public Builder(Context context){
            this.context = context;
        }

        public Builder setApkFile(ApkFileBean file){
            this.apkFile = file;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current context and file.
         */
        public ApkInfoDialog build(){
            return new ApkInfoDialog(this);
        }
    }
}
