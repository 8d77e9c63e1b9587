/*
 * Receives the pulled layout itself, so the handler can act on that layout.
 */
package cn.zenlero.kqohx;

/**
 * Called when the user pulls a RefreshLayout down.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
