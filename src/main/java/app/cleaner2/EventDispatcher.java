/*
 * Keeps one lazily created dispatcher that listens on the event center for clean events. For type
 * 104 it starts one or both ad requests on background tasks, depending on which process groups the
 * repository reports as enabled. initialize must run before such an event arrives, because the
 * handler uses the context and requests that it sets.
 */
package app.cleaner2;

import android.content.Context;

import com.app.common.util.SingletonHolder;
import com.lorvono.junk.JunkScanner;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bolts.Task;
import zw.request.AdRequest;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.process.ProcessRepository;

public class EventDispatcher {
    private static final SingletonHolder<EventDispatcher> HOLDER = new SingletonHolder<EventDispatcher>() {
        @Override
        protected EventDispatcher create() {
            return new EventDispatcher();
        }
    };

    private AdRequest firstCleaner;
    private AdRequest secondCleaner;
    private Context context;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(CleanEvent event) {
        // Every other event type is ignored; the two groups are checked independently, so one
        // event can start both requests.
        if (event.getType() != 104) {
            return;
        }

        if (ProcessRepository.getInstance().isEnabled(1)) {
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() {
                    // This runs off the main thread, and firstCleaner stays null until initialize
                    // has run.
                    firstCleaner.start(context);
                    return null;
                }
            });
        }

        if (ProcessRepository.getInstance().isEnabled(2)) {
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() {
                    secondCleaner.start(context);
                    return null;
                }
            });
        }
    }

    private EventDispatcher() {
        // Registration happens once, when the holder builds the single instance.
        EventCenter.register(this);
    }

    public static EventDispatcher getInstance() {
        return HOLDER.get();
    }

    public void initialize(Context context) {
        this.context = context;
        new JunkScanner(context);
        this.firstCleaner = new AdRequest(context, 1);
        this.secondCleaner = new AdRequest(context, 2);
    }

}
