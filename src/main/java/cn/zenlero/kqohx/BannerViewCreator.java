/*
 * Builds the view for one banner page from the page's position and its data item.
 */
package cn.zenlero.kqohx;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page.
 */
public interface BannerViewCreator<T> {

    View createView(Context context, int position, T data);
}
