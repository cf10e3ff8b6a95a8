/*
 * Holds a trend's content and classify ids, the classify name, a feed id and an int showType. Each
 * is a public field with a getter.
 */
package com.syvero.forum.bean;

public class ToonTrends {
    public String contentId;
    public String classifyId;
    public String classifyName;
    public String feedId;
    public int showType;

    public String getContentId() {
        return contentId;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getFeedId() {
        return feedId;
    }

    public int getShowType() {
        return showType;
    }
}
