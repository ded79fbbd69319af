package com.wx.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The "go" button of the common dialogs.
 */
public class GuideClickButton extends AppCompatButton {

    public GuideClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
