package com.ralvanix.bean.junkclean;

/** A junk result node that carries the size found for one kind of junk. */
public class KsNativeWrapper extends JunkNode {
    private final long size;

    public KsNativeWrapper(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
