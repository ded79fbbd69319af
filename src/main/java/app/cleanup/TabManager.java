/*
 * Switches between fragment-backed tabs inside one container view, keyed by integer id. selectTab
 * looks up the TabItem, switchTo ignores reselecting the current tab, and commitSwitch detaches
 * the old fragment and attaches or adds the new one in one transaction before telling the
 * listener. Fragments are created lazily on first selection and cached by class name, so a tab
 * must be registered with addTab before selectTab can find it.
 */
package app.cleanup;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

public class TabManager<T> {
    private final SparseArray<TabItem<T>> tabs = new SparseArray<>();
    private TabItem<T> currentTab;
    /**
     * Maps a tag to a fragment; tab fragments use their class name as the tag.
     */
    private HashMap<String, Fragment> cachedFragments;

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final TabChangeListener<T> listener;

    public TabManager(Context context, int containerId, FragmentManager fragmentManager, TabChangeListener<T> listener) {
        this.context = context;
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        cachedFragments = new HashMap<>();

    }

    public Fragment removeCachedFragment(String tag) {
        if (TextUtils.isEmpty(tag)) return null;
        return cachedFragments.remove(tag);
    }

    public void cacheFragment(String tag, Fragment fragment) {
        if (TextUtils.isEmpty(tag) || fragment == null) return;
        // The first fragment cached under a tag is kept; later ones are ignored.
        if (cachedFragments.containsKey(tag)) return;
        cachedFragments.put(tag, fragment);
    }

    public void removeTab(int id) {
        TabItem<T> item = tabs.get(id);
        if (item == null) return;
        // The tab's fragment stays in the cache and in the FragmentManager, and currentTab is left
        // unchanged.
        tabs.remove(id);
    }

    public Fragment getCachedFragment(String tag) {
        if (TextUtils.isEmpty(tag))
            return null;
        return cachedFragments.get(tag);
    }

    private void notifyTabChanged(TabItem<T> newItem, TabItem<T> oldItem) {
        if (listener != null) listener.onTabChanged(newItem, oldItem);
    }

    public void clearCache() {
        if (cachedFragments.size() <= 0) return;
        // TabItem.fragment references survive this, so tabs already shown keep their fragments.
        cachedFragments.clear();
    }


    public TabManager<T> addTab(int tabId, TabItem<T> tabItem) {
        tabs.put(tabId, tabItem);
        return this;
    }

    public boolean selectTab(int tabId) {
        TabItem<T> item = tabs.get(tabId);
        if (item != null) {
            switchTo(item);
            return true;
        }
        return false;
    }

    private void switchTo(TabItem<T> item) {
        TabItem<T> oldItem = null;
        if (this.currentTab != null) {
            // Compared by identity; reselection goes to the empty hook with no transaction and no
            // listener call.
            if (this.currentTab == item) {
                onTabReselected(item);
                return;
            }
            oldItem = this.currentTab;
        }
        // currentTab is updated before the transaction is committed.
        this.currentTab = item;

        commitSwitch(item, oldItem);
    }

    private void commitSwitch(TabItem<T> newItem, TabItem<T> oldItem) {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (oldItem != null && oldItem.fragment != null) {
            // Detaching keeps the fragment in the FragmentManager, so a later attach reuses it.
            ft.detach(oldItem.fragment);
        }
        if (newItem != null) {
            if (newItem.fragment == null) {
                Fragment fragment;
                // Tabs with the same class share one cached fragment instance.
                if (cachedFragments.containsKey(newItem.tabClass.getName())) {
                    fragment = cachedFragments.get(newItem.tabClass.getName());
                } else {
                    fragment = Fragment.instantiate(context, newItem.tabClass.getName(), null);
                    cachedFragments.put(newItem.tabClass.getName(), fragment);
                }
                newItem.fragment = fragment;
                // The class name doubles as the fragment tag.
                ft.add(containerId, fragment, newItem.tabClass.getName());
            } else {
                ft.attach(newItem.fragment);
            }
        }

        // commit() schedules the transaction, so the fragment may not be attached yet when the
        // listener runs.
        ft.commit();

        notifyTabChanged(newItem, oldItem);
    }

    private void onTabReselected(TabItem<T> item) {

    }


    public interface TabChangeListener<T> {
        void onTabChanged(TabItem<T> newItem, TabItem<T> oldItem);
    }

    public static class TabItem<T> {
        /**
         * Package-private; set by commitSwitch on first selection and reused afterwards.
         */
        Fragment fragment;

        public Class<?> tabClass;
        public T tag;

        public TabItem(Class<?> tabClass, T tag) {
            this.tabClass = tabClass;
            this.tag = tag;
        }
    }
}
