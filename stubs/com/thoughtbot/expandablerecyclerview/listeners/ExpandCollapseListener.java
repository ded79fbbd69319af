// Stand-in for thoughtbot expandablerecyclerview's ExpandCollapseListener (the library is not served).
package com.thoughtbot.expandablerecyclerview.listeners;

public interface ExpandCollapseListener {
    void onGroupExpanded(int positionStart, int itemCount);

    void onGroupCollapsed(int positionStart, int itemCount);
}
