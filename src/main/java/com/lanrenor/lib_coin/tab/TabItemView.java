/*
 * Tab button that inflates an icon-and-title layout into itself and, when built from XML, applies
 * the title, icon and text colour attributes. After that, the setters change only the inner image
 * view and text view, and those two references are fixed once the constructor has run.
 */
package com.lanrenor.lib_coin.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lanrenor.lib_coin.R;

public final class TabItemView extends ConstraintLayout {
    public TabItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.coin__layout_tab_icon, this);
        View findViewById = findViewById(R.id.image);
        this.iconView = (AppCompatImageView) findViewById;
        View findViewById2 = findViewById(R.id.title);
        this.titleView = (TextView) findViewById2;
        // With a null attribute set, nothing is applied, so the view keeps whatever the inflated
        // layout defines.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TabItemView, 0, 0);
            // getString returns null when the title attribute is absent, which leaves the title
            // text empty.
            setTitle(obtainStyledAttributes.getString(R.styleable.TabItemView_title));
            setIcon(obtainStyledAttributes.getResourceId(R.styleable.TabItemView_icon, 0));
            // Without a text_color attribute, the coin__selector_tab_text_color selector is used;
            // if no colour list can be resolved, the title keeps its layout colour.
            ColorStateList colorStateList = ContextCompat.getColorStateList(context, obtainStyledAttributes.getResourceId(R.styleable.TabItemView_text_color, R.color.coin__selector_tab_text_color));
            if (colorStateList != null) {
                setTextColor(colorStateList);
            }
            // The TypedArray is recycled only after every attribute has been read, because it must
            // not be used after recycle.
            obtainStyledAttributes.recycle();
        }
    }

    private final AppCompatImageView iconView;
    private final TextView titleView;

    public final void setIcon(@DrawableRes int i) {
        this.iconView.setImageResource(i);
    }

    public final void setIcon(Drawable drawable) {
        this.iconView.setImageDrawable(drawable);
    }

    public final void setTitle(@StringRes int i) {
        Context context = getContext();
        setTitle(context.getResources().getString(i));
    }

    public final void setTextColor(ColorStateList colorStateList) {
        this.titleView.setTextColor(colorStateList);
    }

    public final void hideOrShowIcon(boolean z) {
        // 0 is VISIBLE and 4 is INVISIBLE, so a hidden icon still takes its space and the title
        // does not move.
        this.iconView.setVisibility(z ? 0 : 4);
    }

    public final void setTitle(CharSequence charSequence) {
        this.titleView.setText(charSequence);
    }
}
