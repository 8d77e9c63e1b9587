/*
 * Gson fills the private fields by reflection, so they need no setters; code is compared as a
 * string, for example "0".equals(getCode()).
 */
package com.zenlero.majiabao.common.base;

/**
 * An API reply: code "0" means success, msg says why otherwise, data holds the result.
 */
public class BaseBean<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
