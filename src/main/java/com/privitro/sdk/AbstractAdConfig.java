package com.privitro.sdk;

public abstract class AbstractAdConfig {
    public abstract boolean isAdEnabled();

    /**
     * Returns true unless a subclass overrides it.
     */
    public boolean canShow(){
        return true;
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void onAdEvent(String tag, String posTag, String chance, int eventType, int eventReason){

    }
}
