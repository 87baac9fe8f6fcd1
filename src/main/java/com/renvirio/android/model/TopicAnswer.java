/*
 * Answer to a question, with text, pictures, like count, hot marker, liked flag, author and the
 * parent Topic, passable as a Parcelable. Fields go into and out of the parcel in the same fixed
 * order, with the author and the Topic nested through their own Parcelable handling. The hot
 * marker is kept as a string and surfaced as a boolean, and the picture list is exposed as one
 * item.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TopicAnswer extends NetBean implements Parcelable {

    private String answer_id;

    private String detail;

    private List<PicInfo> pic;

    private long created;

    private int like_num;

    private String hot;// 是否是热点

    private boolean like;

    private UserInfo userinfo;

    private Topic topic;// 问题

    public static final Creator<TopicAnswer> CREATOR = new Creator<TopicAnswer>() {
        @Override
        public TopicAnswer createFromParcel(Parcel source) {
            TopicAnswer topicAnswer = new TopicAnswer();
            topicAnswer.answer_id = source.readString();
            topicAnswer.detail = source.readString();
            topicAnswer.pic = source.readArrayList(PicInfo.class.getClassLoader());
            topicAnswer.created = source.readLong();
            // like_num and hot sit between created and userinfo in both directions, so both
            // methods must keep that order.
            topicAnswer.like_num = source.readInt();
            topicAnswer.hot = source.readString();
            topicAnswer.userinfo = source.readParcelable(UserInfo.class.getClassLoader());
            // The nested Topic is read last, matching writeToParcel, and is rebuilt by Topic's own
            // CREATOR.
            topicAnswer.topic = source.readParcelable(Topic.class.getClassLoader());

            return topicAnswer;
        }

        @Override
        public TopicAnswer[] newArray(int size) {
            return new TopicAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer_id);
        dest.writeString(detail);
        dest.writeList(pic);
        dest.writeLong(created);
        dest.writeInt(like_num);
        dest.writeString(hot);
        dest.writeParcelable(userinfo, flags);
        dest.writeParcelable(topic, flags);
    }

    public String getId() {
        return answer_id;
    }

    public void setId(String id) {
        this.answer_id = id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public PicInfo getPicInfo() {
        if (pic == null || pic.isEmpty()) {
            return null;
        }
        return pic.get(0);
    }

    /**
     * Clears the list before adding, so only one picture remains; getPicInfo returns null for a
     * null or empty list.
     */
    public void setPicInfo(PicInfo picInfo) {
        if (this.pic == null) {
            this.pic = new ArrayList<PicInfo>();
        }
        this.pic.clear();
        this.pic.add(picInfo);
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public boolean isHot() {
        // Only the exact string t counts as hot; f, null or any other value gives false. Calling
        // equals on the literal avoids a NullPointerException when hot is null.
        return "t".equals(hot);
    }

    public void setHot(boolean hot) {
        // true becomes t and false becomes f, the two values that isHot distinguishes.
        this.hot = hot ? "t" : "f";
    }

    public int getLikeNum() {
        return like_num;
    }

    public void setLikeNum(int answerNum) {
        this.like_num = answerNum;
    }

    public UserInfo getUserInfo() {
        return this.userinfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userinfo = userInfo;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }
    
    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isLike() {
        return like;
    }
}
