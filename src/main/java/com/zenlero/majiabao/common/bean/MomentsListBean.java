/*
 * Gson maps a reply's list array into ListBean rows, each holding the poster's nickname and the
 * text that VestBaseDialog shows in its info dialog.
 */
package com.zenlero.majiabao.common.bean;

import java.util.List;

/**
 * Moments of the "马甲圈" feed.
 */
public class MomentsListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
