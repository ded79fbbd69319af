/*
 * Binds a list of APK file entries into a RecyclerView and shows no more than the first three.
 * Each row gets a ripple effect started on bind, the archive's icon read through the package
 * manager from the entry's path, and a tag text chosen by whether the package is installed or is a
 * newer version. The view holder may return null for any of its views, so each one is checked
 * before use.
 */
package com.n.notify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.common.util.PackageUtil;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.n.notify.R;
import com.n.notify.view.RippleView;
import com.ralvanix.bean.junkclean.ApkFileBean;

import java.util.ArrayList;

/**
 * 存在的安装包
 */
public final class ApkListAdapter extends RecyclerView.Adapter<ApkListViewHolder> {
	
	private final Context mContext;
	/**
	 * The list is held by reference, so changes the caller makes to it show up after the next data
	 * refresh.
	 */
	private final ArrayList<ApkFileBean> mApkList;

	public ApkListAdapter(Context context, ArrayList<ApkFileBean> arrayList) {
		super();
		mContext = context;
		mApkList = arrayList;
	}

	// Shows at most three entries
	@Override
	public int getItemCount() {
		// With five entries the result is 3, with two entries it is 2, and with a null list it is
		// 0.
		int size;
		if (mApkList == null) {
			size = 0;
		} else {
			if (mApkList.size() <= 3) {
				size = mApkList.size();
			} else {
				size = 3;
			}
		}
		return size;
	}

	public final ArrayList<ApkFileBean> getMApkList() {
		return mApkList;
	}

	public final Context getMContext() {
		return mContext;
	}

	@Override
	public void onBindViewHolder(ApkListViewHolder viewHolder, final int position) {
		ArrayList<ApkFileBean> arrayList = mApkList;
		final ApkFileBean apk;
		if (arrayList == null) {
			apk = null;
		} else {
			// position is always below getItemCount, so it is at most 2 and stays within the list.
			apk = arrayList.get(position);
		}
		RippleView ripple_view;
		if ((ripple_view = viewHolder.getRipple_view()) != null) {
            ripple_view.setColor(Color.parseColor(StringDecoder.decode("")));
            ripple_view.setRippleMaxAlpha(0xFF);
            ripple_view.startRipple();
        }
		ImageView img_app;
		if ((img_app = viewHolder.getImg_app()) != null) {
            img_app.setImageDrawable(PackageUtil.getArchiveIcon(AppProxy.getInstance().getPackageManager(), apk == null ? null : apk.getPath()));
        }
		TextView tv_tag;
		if ((tv_tag = viewHolder.getTv_tag()) != null) {
            // Installed takes precedence: an entry that is both installed and newer shows the
            // first text, and an entry with neither flag gets an empty tag.
            tv_tag.setText(apk != null && apk.isInstalled() ? StringDecoder.decode("") : apk != null && apk.isNewVersion() ? StringDecoder.decode("") : "");
        }
	}

	@Override
	public ApkListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Because no parent is passed, the layout params on the row's XML root are not applied
		// against the RecyclerView.
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_apk_list_item, null, false);
		return new ApkListViewHolder(inflate);
	}
}
