package com.ralvanix.bean.junkclean;

/** A child node of a junk group: one entry with the size found for it. */
public class KsSplashWrapper extends JunkNode {
    private final long size;

    public KsSplashWrapper(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
