// Stand-in for the Mintegral ad SDK's Frame (com.mbridge.msdk.out).
package com.mbridge.msdk.out;

public class Frame {
}
