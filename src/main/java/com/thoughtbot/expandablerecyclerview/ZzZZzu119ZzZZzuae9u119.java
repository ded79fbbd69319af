/*
 * Tracks and flips the expanded state of groups in an ExpandableList, and tells an optional
 * listener which child rows appear or vanish. The public calls take either a flattened adapter
 * position or a group object and map it to a group index through the list. They then read or write
 * the list's expandedGroupIndexes array, which the ExpandableList owns and this class shares. Each
 * expand or collapse sets the flag before notifying the listener, so a listener that queries the
 * list already sees the new state.
 */
package com.thoughtbot.expandablerecyclerview;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.listeners.ExpandCollapseListener;

public class ZzZZzu119ZzZZzuae9u119 {

    /**
     * May be null; notifications are then skipped, but the flags still change.
     */
    private ExpandCollapseListener listener;
    private ExpandableList expandableList;

    public ZzZZzu119ZzZZzuae9u119(ExpandableList expandableList, ExpandCollapseListener listener) {
        this.expandableList = expandableList;
        this.listener = listener;
    }

    /**
     * Child rows start right after the group's own row: a group at flattened index 3 with 2 items
     * reports position 4 and count 2.
     */
    private void expandGroup(ExpandableListPosition groupPos) {
        expandableList.expandedGroupIndexes[groupPos.groupPos] = true;
        if (listener != null) {
            int expandedGroupIndex = expandableList.getFlattenedGroupIndex(groupPos);
            int position = expandedGroupIndex + 1;
            int itemCount = expandableList.groups.get(groupPos.groupPos).getItemCount();
            listener.onGroupExpanded(position, itemCount);
        }
    }

    /**
     * Mirrors expandGroup with the flag cleared; position and count describe the rows being
     * removed.
     */
    private void collapseGroup(ExpandableListPosition groupPos) {
        expandableList.expandedGroupIndexes[groupPos.groupPos] = false;
        if (listener!=null) {
            int expandedGroupIndex =
                expandableList.getFlattenedGroupIndex(groupPos);
            int position = expandedGroupIndex + 1;
            int itemCount = expandableList.groups.get(groupPos.groupPos).getItemCount();
            listener.onGroupCollapsed(position, itemCount);
        }
    }

    // Returns whether the group was expanded before it was toggled.
    public boolean toggleGroup(int flattenedGroupIndex) {
        ExpandableListPosition groupPos =
            expandableList.getUnflattenedPosition(flattenedGroupIndex);
        // groupPos is the group's index within the groups list, and that index also addresses the
        // flag array.
        boolean expanded = expandableList.expandedGroupIndexes[groupPos.groupPos];
        if (expanded) {
            collapseGroup(groupPos);
        } else {
            expandGroup(groupPos);
        }
        return expanded;
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        // indexOf compares with equals; a group not in the list yields -1, and the array read then
        // throws ArrayIndexOutOfBoundsException.
        int groupIndex = expandableList.groups.indexOf(group);
        return expandableList.expandedGroupIndexes[groupIndex];
    }

    public boolean isGroupExpanded(int flattenedGroupIndex) {
        ExpandableListPosition groupPos =
            expandableList.getUnflattenedPosition(flattenedGroupIndex);
        return expandableList.expandedGroupIndexes[groupPos.groupPos];
    }

    // Returns whether the group was expanded before it was toggled.
    public boolean toggleGroup(ExpandableGroup group) {
        // Converts to a flattened index and back to get the ExpandableListPosition that
        // expandGroup and collapseGroup require.
        ExpandableListPosition groupPos = expandableList.getUnflattenedPosition(
            expandableList.getFlattenedGroupIndex(group));
        boolean expand = expandableList.expandedGroupIndexes[groupPos.groupPos];
        if (expand) {
            collapseGroup(groupPos);
        } else {
            expandGroup(groupPos);
        }
        return expand;
    }
}
