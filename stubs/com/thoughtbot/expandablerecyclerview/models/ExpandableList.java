// Stand-in for thoughtbot expandablerecyclerview's ExpandableList (the library is not served): groups, their expanded flags, and the flat list positions they take.
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    /** Rows a group takes in the flat list: its header, plus its items while expanded. */
    private int visibleItemCount(int group) {
        return expandedGroupIndexes[group] ? groups.get(group).getItemCount() + 1 : 1;
    }

    /** The group holding the flat position {@code flPos} (a group header or one of its items). */
    public ExpandableListPosition getUnflattenedPosition(int flPos) {
        int left = flPos;
        for (int i = 0; i < groups.size(); i++) {
            int count = visibleItemCount(i);
            if (left < count) {
                return new ExpandableListPosition(i);
            }
            left -= count;
        }
        throw new IndexOutOfBoundsException("no group at flat position " + flPos);
    }

    /** The flat position of the header of the group at {@code position}. */
    public int getFlattenedGroupIndex(ExpandableListPosition position) {
        return flatIndexOfGroup(position.groupPos);
    }

    /** The flat position of {@code group}'s header. */
    public int getFlattenedGroupIndex(ExpandableGroup group) {
        return flatIndexOfGroup(groups.indexOf(group));
    }

    private int flatIndexOfGroup(int group) {
        int runningTotal = 0;
        for (int i = 0; i < group; i++) {
            runningTotal += visibleItemCount(i);
        }
        return runningTotal;
    }
}
