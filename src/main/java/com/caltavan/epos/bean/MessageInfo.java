/*
 * Holds one announcement's id, title, summary and publish date as strings. All four are read
 * through getters, and the date is kept as text, not parsed.
 */
package com.caltavan.epos.bean;

/**
 * 公告/消息
 */
public class MessageInfo {
    private String noticeId;        //公告编号
    private String title;           //标题
    private String subject;         //摘要
    private String noticeDate;      //发布日期

    public String getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public String getNoticeDate() {
        return noticeDate;
    }
}
