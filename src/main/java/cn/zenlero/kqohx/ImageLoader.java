/*
 * Hands out Picasso's shared instance for a context, so callers write
 * with(context).load(url).into(view).
 */
package cn.zenlero.kqohx;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Loads images from URLs into views, by Picasso.
 */
public class ImageLoader {

    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
