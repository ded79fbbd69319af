/*
 * Looks up the ripple view, app icon and tag text of one APK list row once, at construction, and
 * hands them to ApkListAdapter through getters, so binding a row does not search the view tree
 * again.
 */
package com.n.notify.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.n.notify.R;
import com.n.notify.view.RippleView;

public final class ApkListViewHolder extends RecyclerView.ViewHolder {
	private final ImageView img_app;
	private final RippleView ripple_view;
	private final TextView tv_tag;

	public ApkListViewHolder(View itemView) {
		super(itemView);
		// findViewById returns null when an id is absent from the layout, and the adapter
		// null-checks each getter before using it.
		View viewById = itemView.findViewById(R.id.ripple_view);
		ripple_view = (RippleView) viewById;
		View findViewById = itemView.findViewById(R.id.img_app);
		img_app = (ImageView) findViewById;
		View findViewById2 = itemView.findViewById(R.id.tv_tag);
		tv_tag = (TextView) findViewById2;
	}

	public final ImageView getImg_app() {
		return img_app;
	}

	public final RippleView getRipple_view() {
		return ripple_view;
	}

	public final TextView getTv_tag() {
		return tv_tag;
	}
}
