// Stand-in for the vivo push SDK's TokenResult.
package com.vivo.push.ups;

public class TokenResult {
    private final int returnCode;

    public TokenResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
