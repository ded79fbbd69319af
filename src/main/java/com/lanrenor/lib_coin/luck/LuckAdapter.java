/*
 * Shows the scratch-card list in a RecyclerView, mixing prize rows and ad rows. The view type
 * comes from whether an item has prize info: 0 inflates a DataViewHolder and 1 inflates an
 * AdViewHolder. onBindViewHolder hands each holder its item and a close callback that redraws the
 * whole list. It also attaches an ItemClickHandler, so clicks reach the one listener stored in
 * mClickListener. setList replaces the contents and must be called before any rows appear.
 */
package com.lanrenor.lib_coin.luck;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.lanrenor.lib_coin.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.privitro.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public final class LuckAdapter extends RecyclerView.Adapter<LuckAdapter.BaseViewHolder> {
    public static final Companion Companion = new Companion();
    /**
     * Corner radius for prize images, converted from 15 dp to pixels once when the class loads,
     * using the application context from AppProxy.
     */
    private static final int RoundCorners = DimenUtils.dp2px(AppProxy.getContext(), 15.0F);
    private OnItemClickListener mClickListener;
    /**
     * Owned by the adapter: setList copies the caller's elements in, so later changes to the
     * caller's list do not show here until setList is called again.
     */
    private final ArrayList<LuckData.LuckItem> list = new ArrayList<>();

    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public abstract void bindItem(LuckData.LuckItem item, Function0<Unit> onClose);

        public BaseViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LuckData.LuckItem item);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 guarantees a non-null prize info, which DataViewHolder.bindItem reads without a
        // null check; any item without prize info is shown as an ad row.
        return this.list.get(position).getPrizeInfo() != null ? 0 : 1;
    }

    public final OnItemClickListener getMClickListener() {
        return this.mClickListener;
    }

    /**
     * Clearing before adding makes this a full replacement, not an append; a null list makes
     * addAll throw after the old contents are already cleared.
     */
    public final void setList(List<LuckData.LuckItem> l) {
        this.list.clear();
        this.list.addAll(l);
        notifyDataSetChanged();
    }

    public final void setMClickListener(OnItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }

    /**
     * Writes the same field as setMClickListener, so whichever of the two is called last wins.
     */
    public final void setOnItemClickListener(OnItemClickListener click) {
        this.mClickListener = click;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // getOrNull returns null for an out-of-range position, so a stale position binds nothing
        // and leaves the holder's previous click listener in place.
        LuckData.LuckItem luckItem = (LuckData.LuckItem) CollectionsKt.getOrNull(this.list, position);
        if (luckItem != null) {
            // Close callback given to the holder; an ad row that closes triggers a full rebind of
            // every row.
            holder.bindItem(luckItem, () -> {
                notifyDataSetChanged();
                return Unit.INSTANCE;
            });
            // A new handler is made on each bind so the click always reports the item now shown in
            // this recycled view.
            holder.itemView.setOnClickListener(new ItemClickHandler(luckItem, this, holder));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder dataViewHolder;
        if (viewType == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coin__luck_fragment_item_layout, viewGroup, false);
            dataViewHolder = new DataViewHolder(inflate);
        } else {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coin__luck_fragment_item_ad_layout, viewGroup, false);
            dataViewHolder = new AdViewHolder(inflate2);
        }
        return dataViewHolder;
    }

    public static final class AdViewHolder extends BaseViewHolder {
        private ViewGroup container;

        public AdViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.root_view);
            this.container = (ViewGroup) findViewById;
        }

        @Override
        public void bindItem(LuckData.LuckItem item, Function0<Unit> onClose) {
            Context context = this.itemView.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    LuckData.AdLoader adLoader = item.getAdLoader();
                    if (adLoader != null) {
                        adLoader.load(activity, this.container, onClose);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Holder with an empty bind: it looks up the container but never fills it.
     */
    public static final class AdViewHolderEmpty extends BaseViewHolder {
        private ViewGroup container;

        public AdViewHolderEmpty(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.root_view);
            this.container = (ViewGroup) findViewById;
        }

        @Override
        public void bindItem(LuckData.LuckItem item, Function0<Unit> onClose) {
        }
    }

    public static final class DataViewHolder extends BaseViewHolder {
        private TextView des;
        private ImageView pic;
        private TextView title;

        public DataViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.name);
            this.title = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.desc);
            this.des = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.pic_view);
            this.pic = (ImageView) findViewById3;
        }

        @Override
        public void bindItem(LuckData.LuckItem luckItem, Function0<Unit> onClose) {
            LuckData.PrizeInfo prizeInfo = luckItem.getPrizeInfo();
            this.title.setText(prizeInfo.getName());
            this.des.setText(prizeInfo.getDesc());
            // Type 0 uses the prize's default image; any other type loads its image URL. Both are
            // clipped to RoundCorners.
            Glide.with(this.itemView.getContext()).load(prizeInfo.getType() != 0 ? prizeInfo.getImageUrl() : prizeInfo.getDefaultImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(LuckAdapter.RoundCorners))).into(this.pic);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
