/*
 * Gson model of the home reply: one list of message beans and one list of ad beans.
 */
package com.weldeto.wellness.ui.home;

import java.util.List;

public class HomeMsgInfo {
    /**
     * Either list is null when the reply omits it.
     */
    private List<MessageListBean> messageList;
    private List<AdListBean> adList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public static class MessageListBean {
        private String createTime;
        private String content;

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }

    public static class AdListBean {
        /**
         * Read as sent; it is 0 when absent, the Java default for an int field.
         */
        private int location;
        private String imageUrl;

        public int getLocation() {
            return location;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
