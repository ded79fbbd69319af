package app.guide.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.express.cicada.weather.clear.R;
import com.zallaren.lib.checker.bean.NotificationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideDialogTest {

    private static String text(GuideDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void junkGuideShowsTheSizeAndItsButtonsAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> taps = new ArrayList<>();
        JunkGuideDialog dialog = new JunkGuideDialog.Builder(activity, new NotificationInfo(0, "", "256", null, null, 130001, ""))
                .setConfirmListener(v -> taps.add("jump"))
                .setCancelListener(v -> taps.add("exit"))
                .build();
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("256 MB of junk found", text(dialog, R.id.noti_inner_dia_title));
        assertEquals("Clean now", text(dialog, R.id.noti_dialog_jump_tv));
        assertEquals("Cancel", text(dialog, R.id.noti_dialog_exit_tv));
        dialog.getView().findViewById(R.id.noti_dialog_jump).performClick();
        dialog.getView().findViewById(R.id.noti_dialog_exit).performClick();
        assertEquals(List.of("jump", "exit"), taps);
    }
}
