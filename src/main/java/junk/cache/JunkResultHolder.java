/*
 * Holds the latest list of junk scan nodes in one lazily created instance, backed by a
 * synchronized list. Setting items records action 0 in ActionTracker, and hasJunk requires both a
 * non-empty list and that record. clearJunk resets the counter for action 0 and empties the list.
 * Callers get per-node copies through copyJunkItems, and getTotalSize sums sizes of
 * KsNativeWrapper nodes only.
 */
package junk.cache;

import com.app.common.util.SingletonHolder;
import com.ralvanix.bean.junkclean.JunkNode;
import com.ralvanix.bean.junkclean.KsNativeWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.tracker.ActionTracker;

public class JunkResultHolder {
    private static final SingletonHolder<JunkResultHolder> holder = new SingletonHolder<JunkResultHolder>() {
        @Override
        protected JunkResultHolder create() {
            return new JunkResultHolder();
        }
    };
    private List<JunkNode> junkItems;

    public static JunkResultHolder getInstance() {
        return holder.get();
    }

    public long getTotalSize() {

        // Any exception in the loop is swallowed and the sum reached so far is returned; for
        // example, after nodes of 100 and 200 bytes it returns 300.
        synchronized (this) {
            long total = 0;
            try {
                for (JunkNode node : junkItems) {
                    if (node instanceof KsNativeWrapper) {
                        total += ((KsNativeWrapper) node).getSize();
                    }
                }
            } catch (Exception e) {
            }
            return total;
        }

    }

    /**
     * A null argument changes nothing and records nothing in the tracker.
     */
    public void setJunkItems(List<JunkNode> junkItems) {
        if (junkItems != null) {
            ActionTracker.record(0);
            this.junkItems.clear();
            this.junkItems.addAll(junkItems);
        }
    }

    public boolean hasJunk() {
        return junkItems != null && junkItems.size() > 0 && ActionTracker.isRecorded(0);
    }

    /**
     * If copying any node throws, the shared list itself is returned instead of a partial copy, so
     * callers may then hold the holder's own list.
     */
    public List<JunkNode> copyJunkItems() {
        List<JunkNode> copys = new ArrayList<>();
        try {
            for (JunkNode node : junkItems) {
                copys.add(node.copy());
            }
            return copys;
        } catch (Exception e) {
            return junkItems;
        }
    }


    private JunkResultHolder() {
        if (junkItems == null) {
            // The synchronized wrapper makes each single add, clear and addAll call lock the list.
            junkItems = Collections.synchronizedList(new ArrayList<JunkNode>());
        }
    }

    public void clearJunk() {
        ActionTracker.setCounter(0, 0L);
        junkItems.clear();
    }
}
