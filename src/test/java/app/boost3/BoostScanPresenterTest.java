package app.boost3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.boost2.BoostView;

@RunWith(RobolectricTestRunner.class)
public class BoostScanPresenterTest {

    public static AndroidAppProcess process(String name, int pid) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(name);
        parcel.writeInt(pid);
        parcel.writeByte((byte) 0);
        parcel.writeInt(10100 + pid);
        parcel.setDataPosition(0);
        return AndroidAppProcess.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void handedProcessesAreStoppedOneByOneAndReportedInOrderThenCompleted() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        BoostScanPresenter presenter = new BoostScanPresenter(activity);
        presenter.attachView(new BoostView() {
            @Override
            public void onScan(float percent, int index, AndroidAppProcess process, int max) {
                events.add(index + ":" + process.getPackageName());
            }

            @Override
            public void onBoostCompleted() {
                events.add("done");
            }
        });
        presenter.scanProcesses(Arrays.asList(process("com.example.a", 11), process("com.example.b:remote", 12)));
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains("done") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("1:com.example.a", "2:com.example.b", "done"), events);
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.b", shadowOf(am).getBackgroundPackage());
    }
}
