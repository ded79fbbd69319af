package com.privitro.common.config;

public class ClickArea {

    private boolean buttonClickOnly;

    public boolean getButtonClickOnly() {
        return buttonClickOnly;
    }
}
