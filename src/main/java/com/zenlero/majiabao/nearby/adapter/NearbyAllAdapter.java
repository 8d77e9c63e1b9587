/*
 * Reuses the parent's avatar and nickname binding with the nearby layout and adds a chat button.
 */
package com.zenlero.majiabao.nearby.adapter;

import com.zenlero.majiabao.nearby.R;
import com.zenlero.majiabao.nearby.bean.NearbyBean;

/**
 * A nearby user: avatar, nickname and the chat icon.
 */
public class NearbyAllAdapter extends AutherRecommendAdapter {

    public NearbyAllAdapter() {
        super(R.layout.item_nearby_vest);
    }

    @Override
    protected void convert(ViewHolder helper, NearbyBean item) {
        super.convert(helper, item);
        // Chat taps go to the adapter's OnItemChildClickListener with the row position, not to the
        // row click listener.
        helper.addOnClickListener(R.id.imgV_chat);
    }
}
