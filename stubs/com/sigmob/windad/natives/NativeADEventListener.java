// Stand-in for the Sigmob ad SDK's NativeADEventListener (com.sigmob.windad.natives).
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(WindAdError error);

    void onADStatusChanged(String status);
}
