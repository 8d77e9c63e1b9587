/*
 * Stand-in for the carousel of the banner library (com.ms.banner), which no registry serves: the
 * calls the app chains. start() makes a page per item by the BannerViewCreator and, with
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

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> pages, BannerViewCreator<T> creator) {
        this.pages = pages;
        this.creator = (BannerViewCreator<Object>) creator;
        return this;
    }

    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner setBannerAnimation(Transformer transformer) {
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setDelayTime(int delay) {
        this.delay = delay;
        return this;
    }

    public Banner start() {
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
