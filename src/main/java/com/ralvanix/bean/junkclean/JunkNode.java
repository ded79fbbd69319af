package com.ralvanix.bean.junkclean;

/** A node of the junk result tree. */
public class JunkNode implements Cloneable {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public int getItemType() {
        return 0;
    }

    public JunkNode copy() throws CloneNotSupportedException {
        return (JunkNode) clone();
    }
}
