// Stand-in for the Baidu mobads SDK view com.baidu.mobads.sdk.api.XNativeView.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public XNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNativeItem(NativeResponse nativeResponse) {
    }

    public void setNativeViewClickListener(INativeViewClickListener listener) {
    }

    public void render() {
    }

    public interface INativeViewClickListener {
        void onNativeViewClick(XNativeView nativeView);
    }
}
