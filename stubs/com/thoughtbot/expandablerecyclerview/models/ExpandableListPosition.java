// Stand-in for thoughtbot expandablerecyclerview's ExpandableListPosition (the library is not served): the group a flat position falls in.
package com.thoughtbot.expandablerecyclerview.models;

public class ExpandableListPosition {
    public final int groupPos;

    ExpandableListPosition(int groupPos) {
        this.groupPos = groupPos;
    }
}
