/*
 * Fills a row with the user's avatar, loaded by Picasso, above the nickname.
 */
package com.zenlero.majiabao.nearby.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zenlero.kqohx.BaseQuickAdapter;
import cn.zenlero.kqohx.ImageLoader;

import com.zenlero.majiabao.nearby.R;
import com.zenlero.majiabao.nearby.bean.NearbyBean;

/**
 * A recommended user: avatar over nickname.
 */
public class AutherRecommendAdapter extends BaseQuickAdapter<NearbyBean> {

    public AutherRecommendAdapter() {
        this(R.layout.item_recommend_vest);
    }

    /**
     * Lets a subclass reuse convert with another layout. That layout must still contain iv_avatar
     * and tv_nickname, or getView returns null for them.
     */
    protected AutherRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, NearbyBean item) {
        ImageLoader.with(helper.itemView.getContext()).load(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_avatar));
        ((TextView) helper.getView(R.id.tv_nickname)).setText(item.getNickname());
    }
}
