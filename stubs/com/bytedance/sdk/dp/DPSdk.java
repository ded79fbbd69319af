// Stand-in for the Toutiao (Pangle) content SDK's DPSdk (com.bytedance.sdk.dp): the SDK is never
// initialised here, so it has no content to give.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public final class DPSdk {
    private DPSdk() {
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static IDPWidgetFactory factory() {
        throw new IllegalStateException("DPSdk is not initialised");
    }

    public interface IDPWidgetFactory {
        IDPWidget createDraw(String idCode);

        IDPWidget createNewsOneTab();
    }

    public interface IDPWidget {
        Fragment getFragment();
    }
}
