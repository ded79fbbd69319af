package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The host's part of starting a program: Robolectric creates the Application from the manifest;
 * this starts the launcher Activity (or -Dstart.activity, with -Dstart.extras=k=v,k=v), runs the
 * main looper, follows the Activities started, and for each screen prints its visible texts and
 * saves a PNG under target/screens/. -Dstart.tap=what;what taps, in turn, the view that shows that
 * text (or id entry, "id/name") after each report, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceCalendar.install();
        // -Dstart.files=path:bytes,... : files on the (then mounted) external storage, as on a device
        for (String spec : System.getProperty("start.files", "").split(",")) {
            int colon = spec.lastIndexOf(':');
            if (colon <= 0) continue;
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            File file = new File(Environment.getExternalStorageDirectory(), spec.substring(0, colon));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[Integer.parseInt(spec.substring(colon + 1))]);
            }
        }
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) throw new IllegalStateException("no launcher Activity in the manifest");
        } else {
            intent = new Intent().setComponent(new ComponentName(context, name));
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        Deque<String> taps = new ArrayDeque<>();
        for (String what : System.getProperty("start.tap", "").split(";")) {
            if (!what.isEmpty()) taps.add(what);
        }
        int max = Integer.getInteger("start.screens", 5);
        Deque<ActivityController<? extends Activity>> back = new ArrayDeque<>();
        ActivityController<? extends Activity> controller = null;
        int n = 0;
        while (true) {
            if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && controller != null) {
                // the system's permission screen over the app: the host answers it as the user's Allow or Deny
                String[] permissions = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                System.out.println("== system asks for " + Arrays.toString(permissions) + ": Allow or Deny");
                String answer = taps.peek();
                if (!"Allow".equals(answer) && !"Deny".equals(answer)) break;
                taps.poll();
                System.out.println("tap " + answer);
                Activity activity = controller.get();
                controller.pause();
                int[] results = new int[permissions.length];
                Arrays.fill(results, "Allow".equals(answer) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if ("Allow".equals(answer)) shadowOf(activity.getApplication()).grantPermissions(permissions);
                activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, permissions, results);
                controller.resume();
                intent = settle(activity);
                if (intent == null) reportScreen(n, activity);
                continue;
            }
            if (intent != null) {
                if (intent.getComponent() == null) {
                    System.out.println("started outside the app: " + intent);
                    break;
                }
                if (++n > max) break;
                if (controller != null) {
                    controller.pause();
                    back.push(controller);
                }
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                controller = Robolectric.buildActivity(cls, intent).setup();
                intent = settle(controller.get());
                reportScreen(n, controller.get());
                continue;
            }
            if (controller.get().isFinishing() && !back.isEmpty()) {
                // the screen closed: the one under it comes back, with the result it set
                Activity closed = controller.get();
                controller.pause().stop().destroy();
                controller = back.pop();
                if (shadowOf(closed).getResultCode() != Activity.RESULT_CANCELED) {
                    shadowOf(controller.get()).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
                }
                if (controller.get().isFinishing()) continue; // it closed too: the one under it comes back
                controller.resume();
                intent = settle(controller.get());
                reportScreen(n, controller.get());
                continue;
            }
            if (taps.isEmpty()) break;
            Activity activity = controller.get();
            String what = taps.poll();
            if (what.startsWith("rub:")) {
                // a finger drawn over the view of that id entry ("rub:id/name"), as on a scratch cover
                View cover = activity.findViewById(activity.getResources().getIdentifier(what.substring(7), "id", activity.getPackageName()));
                if (cover == null || !cover.isShown()) {
                    System.out.println("tap " + what + ": no visible view matches; the run ends");
                    return;
                }
                System.out.println(what);
                rub(cover);
                intent = settle(activity);
                if (intent == null && !activity.isFinishing()) reportScreen(n, activity);
                continue;
            }
            // a dialog that shows is modal: the screen behind it takes no tap
            Dialog dialog = showingDialog(activity);
            View view = find((dialog == null ? activity.getWindow() : dialog.getWindow()).getDecorView(), what);
            if (view == null && !"Back".equals(what)) {
                System.out.println("tap " + what + ": no visible view matches; the run ends");
                return;
            }
            System.out.println("tap " + what);
            if (view == null) activity.onBackPressed(); // the system's Back key
            else view.performClick();
            intent = settle(activity);
            if (intent == null && !activity.isFinishing()) reportScreen(n, activity);
        }
    }

    /** Runs the main looper, waiting a little (-Dstart.wait ms, 2000) for the app's background work to start a
     * screen or close this one, as a user waits: the looper's clock moves on as the time passes, so the app's
     * delayed steps run; answers the next started Activity's intent, if any. */
    private static Intent settle(Activity activity) throws InterruptedException {
        long last = System.currentTimeMillis();
        long end = last + Long.getLong("start.wait", 2000);
        idle();
        while (shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing()
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            long now = System.currentTimeMillis();
            ShadowSystemClock.advanceBy(Duration.ofMillis(now - last));
            last = now;
            idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper's due tasks, at most 2000 a turn: an animation that starts itself again at its end
     * (the luck tab's ticker) would keep it busy for ever, each frame moving the clock on. */
    private static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 2000 && !looper.isIdle(); i++) looper.runOneTask();
    }

    /** Touches the view at each point of a 20 x 20 grid over it, in one stroke. */
    private static void rub(View view) {
        long t = SystemClock.uptimeMillis();
        int w = view.getWidth(), h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int i = 0; i < 400; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (i % 20 + 0.5f) * w / 20, (i / 20 + 0.5f) * h / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
    }

    /** The newest dialog showing over this screen; one of the screen under it stays there. */
    private static Dialog showingDialog(Activity activity) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && owner != activity) owner = ((ContextWrapper) owner).getBaseContext();
            if (owner == activity && shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    private void reportScreen(int n, Activity activity) throws Exception {
        report(n, activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""),
                activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        Dialog dialog = showingDialog(activity);
        if (dialog != null) {
            report(n, "dialog " + dialog.getClass().getName() + " over it", dialog.getWindow().getDecorView(),
                    activity.getClass().getSimpleName() + "-" + dialog.getClass().getSimpleName());
        }
    }

    /** The first visible view whose text, or id entry as "id/name", is {@code what}; a tap on a view that
     * takes no clicks lands on its nearest clickable parent, as a touch would. */
    private static View find(View view, String what) {
        if (view.getVisibility() != View.VISIBLE) return null;
        boolean match = view instanceof TextView && what.contentEquals(((TextView) view).getText());
        if (!match && view.getId() != View.NO_ID) {
            try {
                match = what.equals("id/" + view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                // an id made in code has no entry
            }
        }
        if (match) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            return target.isClickable() ? target : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    private int shots;

    private void report(int n, String title, View root, String name) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== screen " + n + ": " + title);
        for (String text : texts) System.out.println("  " + text);
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, ++shots + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + png.getPath());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
