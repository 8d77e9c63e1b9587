/*
 * Calls a native method of mmMisc and expects UnsatisfiedLinkError, since NativeLoader.load()
 * loads no native code.
 */
package com.zenlero.majiabao;

import com.alipay.alipaysecuritysdk.jnitools.mmMisc;

import org.junit.Test;

/** mmMisc loads through the security library's loader, whose native code isn't here. */
public class MmMiscTest {

    @Test(expected = UnsatisfiedLinkError.class)
    public void nativeMethodsStayUnlinked() {
        mmMisc.processFeature();
    }
}
