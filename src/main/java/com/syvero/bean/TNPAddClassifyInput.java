/*
 * Public fields naming a feed, a group feed and a classify by name and id.
 */
package com.syvero.bean;

public class TNPAddClassifyInput {
    public String feedId;
    public String classifyName;
    public String groupFeedId;
    public String classifyId;
}
