/*
 * Event carrying a page id and a page type. Both are fixed at construction, and the class exposes
 * getters only, with no setters.
 */
package com.raltevex.school.student.data.event;

public class ReportEvent {
    public ReportEvent(String pageId, int pageType) {
        this.mPageId = pageId;
        this.mPageType = pageType;
    }

    private String mPageId; // 页面ID

    private int mPageType; // 页面类型

    public int getPageType() {
        return mPageType;
    }

    public String getPageId() {
        return mPageId;
    }
}
