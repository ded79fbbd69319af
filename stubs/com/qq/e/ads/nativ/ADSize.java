// Stand-in for the GDT ad SDK's ADSize (com.qq.e.ads.nativ).
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
