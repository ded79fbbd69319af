/*
 * Shows a carousel of AccountConfig.Banner items through the youth BannerAdapter, one full-size
 * ImageView per page. onCreateHolder builds a bare ImageView, and onBindView loads that banner's
 * imageUrl() into it with Glide and sets a click that opens link() through CoinNavigator.
 */
package com.lanrenor.lib_coin.account.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanrenor.lib_coin.CoinNavigator
import com.lanrenor.lib_coin.R
import com.lanrenor.lib_coin.UserSession
import com.lanrenor.lib_coin.account.AccountConfig
import com.youth.banner.adapter.BannerAdapter

class AdBannerAdapter(list: List<AccountConfig.Banner>) :
    BannerAdapter<AccountConfig.Banner, AdBannerAdapter.BannerViewHolder>(
        list
    ) {
    override fun onBindView(
        holder: BannerViewHolder?,
        data: AccountConfig.Banner?,
        position: Int,
        size: Int
    ) {
        // The item view can be cast to ImageView because onCreateHolder only ever builds
        // BannerViewHolder around an ImageView.
        val imageView = holder?.itemView as ImageView
        // The same drawable is shown while the image loads and when loading fails.
        Glide.with(imageView.context)
            .load(data?.imageUrl())
            .placeholder(R.drawable.coin_account_roll_banner_cus_bitmap)
            .error(R.drawable.coin_account_roll_banner_cus_bitmap)
            .into(imageView)
        imageView.setOnClickListener {
            // A click does nothing if the user is signed out or the banner has no link.
            if (UserSession.isLoggedIn()) {
                data?.link()?.let {
                    CoinNavigator.instance.open(it)
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent?.context).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            // FIT_XY stretches the image to fill the whole page and ignores its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
        }
        return BannerViewHolder(imageView)
    }

    class BannerViewHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView)
}
