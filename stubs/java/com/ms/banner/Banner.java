/*
 * Stand-in for the carousel of the banner library (com.ms.banner), which no registry serves: the
 * calls the app chains. O000000o() makes a page per item by the BannerViewCreator and, with
 * auto-play, turns to the next page after each delay. Indicator and transition are not drawn.
 */
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

import java.util.List;

import cn.zenlero.kqohx.BannerViewCreator;

public class Banner extends ViewAnimator {

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, delay);
        }
    };

    private boolean autoPlay;
    private List<?> pages;
    private BannerViewCreator<Object> creator;
    private int delay;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Auto-play. */
    public Banner O000000o(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Items and their page maker. */
    @SuppressWarnings("unchecked")
    public <T> Banner O000000o(List<T> pages, BannerViewCreator<T> creator) {
        this.pages = pages;
        this.creator = (BannerViewCreator<Object>) creator;
        return this;
    }

    /** Indicator style. */
    public Banner O00000o0(int style) {
        return this;
    }

    /** Page transition. */
    public Banner O000000o(O00000Oo transformer) {
        return this;
    }

    /** Indicator gravity. */
    public Banner O00000Oo(int gravity) {
        return this;
    }

    /** Milliseconds between pages. */
    public Banner O000000o(int delay) {
        this.delay = delay;
        return this;
    }

    /** Starts. */
    public Banner O000000o() {
        removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            addView(creator.createView(getContext(), i, pages.get(i)));
        }
        removeCallbacks(turn);
        if (autoPlay) {
            postDelayed(turn, delay);
        }
        return this;
    }
}
