/*
 * Shows guide entries with MessageAdapter's row layout and binding, adding nothing but its own
 * type.
 */
package com.caltavan.epos.view.adapter;

import com.caltavan.epos.bean.MessageInfo;

import java.util.List;

/**
 * @desc 操作向导 adapter：与消息通知同一行布局和绑定，即 MessageAdapter
 */
public class GuideAdapter extends MessageAdapter {

    public GuideAdapter(List<MessageInfo> dataList) {
        super(dataList);
    }
}
