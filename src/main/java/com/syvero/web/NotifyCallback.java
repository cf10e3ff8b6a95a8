/*
 * Read-only holder of string fields: type, subType, url, and ids for a feed, a group feed, content
 * and classify. It has no setters and no constructor arguments, so values arrive only by
 * reflection, such as JSON mapping, and are otherwise null.
 */
package com.syvero.web;

/**
 * What a web page asks the app to do.
 */
public class NotifyCallback {
    private String type;
    private String subType;
    private String url;
    private String feedid;
    private String groupFeedId;
    private String contentId;
    private String classifyId;

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getUrl() {
        return url;
    }

    public String getFeedid() {
        return feedid;
    }

    public String getGroupFeedId() {
        return groupFeedId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getClassifyId() {
        return classifyId;
    }
}
