/*
 * Stand-in for the security library's native loader: its native code is nowhere to be had, so
 * nothing is loaded and the native methods of mmMisc stay unlinked.
 */
package cn.zenlero.kqohx;

public class NativeLoader {

    /** Loads the security library's native code: none is available here. */
    public static void load() {
    }
}
