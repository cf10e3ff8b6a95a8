/*
 * Carries a published post's feedId, result and the int sourceCannel between Android components as
 * a Parcelable. CREATOR rebuilds an instance through the protected constructor, which reads the
 * values back in the order writeToParcel wrote them.
 */
package com.syvero.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A post that the editor has published: the poster's feed id and the publish answer.
 */
public class LJContentPublishEvent implements Parcelable {
    private String feedId;
    private String result;
    /**
     * Set and parceled, but this class has no getter for it.
     */
    private int sourceCannel;

    public LJContentPublishEvent() {
    }

    /**
     * Reads string, string, int in the same order writeToParcel writes them. Reordering either
     * side shifts each value into the wrong field.
     */
    protected LJContentPublishEvent(Parcel in) {
        feedId = in.readString();
        result = in.readString();
        sourceCannel = in.readInt();
    }

    public static final Creator<LJContentPublishEvent> CREATOR = new Creator<LJContentPublishEvent>() {
        @Override
        public LJContentPublishEvent createFromParcel(Parcel in) {
            return new LJContentPublishEvent(in);
        }

        @Override
        public LJContentPublishEvent[] newArray(int size) {
            return new LJContentPublishEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedId);
        dest.writeString(result);
        dest.writeInt(sourceCannel);
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSourceCannel(int sourceCannel) {
        this.sourceCannel = sourceCannel;
    }
}
