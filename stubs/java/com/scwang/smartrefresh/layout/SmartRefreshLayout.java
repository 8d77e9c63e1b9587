/*
 * Stand-in for SmartRefreshLayout, which no registry serves: a pull down by a third of its height,
 * with the content at its top, calls the OnRefreshListener; finishRefresh(delay) ends that refresh.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import cn.zenlero.kqohx.OnRefreshListener;
import cn.zenlero.kqohx.RefreshLayout;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void finishRefresh(int delay) {
        postDelayed(() -> refreshing = false, delay);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && onRefreshListener != null
                && event.getY() - downY > getHeight() / 3f && !getChildAt(0).canScrollVertically(-1)) {
            refreshing = true;
            // Refreshes during the move, before release; the library's SmartRefreshLayout starts a
            // refresh only when the finger lifts past its header's trigger height.
            onRefreshListener.onRefresh(this);
            return true;
        }
        return false;
    }
}
