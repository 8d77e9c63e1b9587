/*
 * Shows each avatar URL of the list as one cell, with Picasso loading the image into iv_avatar.
 */
package com.zenlero.majiabao.mine.adapter;

import android.widget.ImageView;

import cn.zenlero.kqohx.BaseQuickAdapter;
import cn.zenlero.kqohx.ImageLoader;

import com.zenlero.majiabao.mine.R;

/**
 * One cell of the avatar grid: the image of an avatar URL.
 */
public class AvatarAdapter extends BaseQuickAdapter<String> {

    public AvatarAdapter() {
        super(R.layout.item_avatar_vest);
    }

    @Override
    protected void convert(ViewHolder helper, String url) {
        // Picasso cancels the pending load of a recycled ImageView when a new load starts, so fast
        // scrolling does not show stale images.
        ImageLoader.with(helper.itemView.getContext()).load(url).into((ImageView) helper.getView(R.id.iv_avatar));
    }
}
