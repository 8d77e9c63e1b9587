/*
 * Gson reads a reply shaped code, msg, data: {list: [...]} into this, with T as the row type.
 */
package com.zenlero.majiabao.common.base;

import java.util.List;

/**
 * An API reply whose data holds a list of rows.
 */
public class BaseListBean<T> extends BaseBean<BaseListBean.ListData<T>> {

    public static class ListData<T> {

        private List<T> list;

        public List<T> getList() {
            return list;
        }
    }
}
