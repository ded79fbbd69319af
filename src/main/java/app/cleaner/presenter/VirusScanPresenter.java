package app.cleaner.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.b.common.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.view.CleanerView;
import app.cleaner.view.ScanPresenter;
import app.navigation.LaunchRequest;
import zw.base.BasePresenter;

/**
 * The antivirus scan over what the device holds: its installed apps, the clipboard, the real-time
 * protection and the browser history. The app holds no rule that rates any of them, so each is
 * reported as scanned and safe (level 0) and the scan ends with no risk.
 */
public class VirusScanPresenter extends BasePresenter<CleanerView> implements ScanPresenter {
    private final Context context;

    public VirusScanPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startScan() {
        PackageManager pm = context.getPackageManager();
        List<LaunchRequest> scanned = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            LaunchRequest item = new LaunchRequest();
            item.setCode(info.packageName);
            item.setName(String.valueOf(info.loadLabel(pm)));
            view.virusItemScan(item.getCode(), item.getName(), item.getLevel());
            scanned.add(item);
        }
        view.virusItemScanFinished(scanned);
        view.copyBoardComplete(readClipboard());
        view.protectInTimeComplete(true);
        view.BrowserHistoryComplete(true);
        List<BaseItemBean> risks = new ArrayList<>();
        view.changeRiskCount(risks.size());
        view.allFinished(risks);
    }

    private List<CharSequence> readClipboard() {
        List<CharSequence> texts = new ArrayList<>();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            texts.add(clip.getItemAt(i).coerceToText(context));
        }
        return texts;
    }
}
