/*
 * Wraps a list of announcements together with the common Results response fields.
 */
package com.caltavan.epos.bean;

import java.util.List;

/**
 * 公告列表返回信息
 */
public class MessageBiz extends Results {
    private List<MessageInfo> data;

    public List<MessageInfo> getData() {
        return data;
    }
}
