/*
 * Settings row built from an inflated layout with a title, a description and an arrow icon; XML
 * attributes set their initial text and whether the arrow shows, and setDes changes the
 * description later, with view lookups going through an id cache.
 */
package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrenor.lib_coin.R;

import java.util.HashMap;

public final class SettingsItem extends FrameLayout {
    public SettingsItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.coin__account_setting_item_layout, this);
        // Attributes are only read when the view is created with an attribute set, as when
        // inflated from XML; otherwise the layout's own defaults remain.
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.account_SettingsItem, 0, 0);
            TextView title = (TextView) _$_findCachedViewById(R.id.title);
            title.setText(typedArray.getString(R.styleable.account_SettingsItem_account_title));
            TextView des = (TextView) _$_findCachedViewById(R.id.des);
            des.setText(typedArray.getString(R.styleable.account_SettingsItem_account_des));
            ImageView arrow = (ImageView) _$_findCachedViewById(R.id.arrow);
            // The arrow is shown unless the attribute is set to false.
            arrow.setVisibility(typedArray.getBoolean(R.styleable.account_SettingsItem_account_arrow, true)
                    ? View.VISIBLE
                    : View.GONE);
            // The styled attributes are released once all three values are read, as TypedArray
            // requires.
            typedArray.recycle();
        }
    }

    public final void setDes(CharSequence text) {
        TextView des = (TextView) _$_findCachedViewById(R.id.des);
        des.setText(text);
    }

    private HashMap _$_findViewCache;

    /**
     * Finds a child by id once and keeps it in a map for later calls; a missing id is looked up
     * again each time because its stored value is null.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
