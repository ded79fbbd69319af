package zw.download;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;


import com.qq.e.comm.compliance.DownloadConfirmCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadConfirmTest {

    @Test
    public void gdtDownloadConfirmSheetOpensAndAnswersCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        DownloadConfirmCallBack cb = new DownloadConfirmCallBack() {
            public void onConfirm() { calls.add("confirm"); }
            public void onCancel() { calls.add("cancel"); }
        };
        DialogListener l = new DialogListener() {
            public void onShown() { calls.add("shown"); }
            public void onDismissed() { calls.add("dismissed"); }
        };
        DownloadConfirmHelper.show(activity, 0, "", cb, l);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DownloadConfirmDialog);
        assertTrue(d.isShowing());
        View reload = d.findViewById(com.privitro.R.id.download_confirm_reload_button);
        assertEquals(View.VISIBLE, reload.getVisibility());
        d.findViewById(com.privitro.R.id.download_confirm_close).performClick();
        assertFalse(d.isShowing());
        assertEquals("[shown, cancel, dismissed]", calls.toString());
    }
}
