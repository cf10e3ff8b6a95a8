/*
 * Requests data for a list of feed-id and card-id pairs, plus a group id, feed id and user id. All
 * fields are private and have setters only, so callers fill the object through the setters and
 * cannot read it back through this class.
 */
package com.syvero.bean;

import java.util.List;

/**
 * Asks for the poster tags of the listed cards.
 */
public class TNPUserTypeInput {
    private List<IdsBean> ids;
    private String groupid;
    private String feedid;
    private String userid;

    public void setIds(List<IdsBean> ids) {
        this.ids = ids;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setFeedid(String feedid) {
        this.feedid = feedid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * One entry of ids: a feedid and cardid pair, also set only through setters.
     */
    public static class IdsBean {
        private String feedid;
        private String cardid;

        public void setFeedid(String feedid) {
            this.feedid = feedid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }
    }
}
