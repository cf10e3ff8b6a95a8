package com.syvero.bean;

/**
 * A published content, with what the editor added to it.
 */
public class TNPContentOutput {
    public String contentId;
    public String classifyId;
    public String groupFeedId;
    public String createTime;
    public String basetitle;
}
