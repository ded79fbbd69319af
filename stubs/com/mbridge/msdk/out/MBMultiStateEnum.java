// Stand-in for the Mintegral ad SDK's MBMultiStateEnum (com.mbridge.msdk.out).
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive
}
