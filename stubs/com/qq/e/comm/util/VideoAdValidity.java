// Stand-in for the GDT ad SDK's VideoAdValidity (com.qq.e.comm.util).
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID,
    NONE_CACHE
}
