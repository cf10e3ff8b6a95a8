/*
 * Public fields, each with a matching getter, for a feed id, a name and a user id.
 */
package com.syvero.forum.bean;

public class ForumTalentListBean {
    public String feedId;
    public String name;
    public String userid;

    public String getFeedId() {
        return feedId;
    }

    public String getName() {
        return name;
    }

    public String getUserid() {
        return userid;
    }
}
