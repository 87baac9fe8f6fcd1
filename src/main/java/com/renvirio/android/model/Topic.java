/*
 * Question post model with text, pictures, counters, location, author, link and a saved flag,
 * passed between components as a Parcelable. CREATOR reads fields in exactly the order
 * writeToParcel writes them. Nested lists go through readArrayList and the author through
 * readParcelable. The picture list is exposed as a single item: getPicInfo gives the first element
 * or null, and setPicInfo replaces the whole list with one entry.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Topic extends NetBean implements Parcelable {

    private String topic_id;

    private String content;

    private List<PicInfo> pic;

    private long created;

    private int answer_num;

    private int like_num;

    private int save_num;

    private int share_num;

    private UserInfo userinfo;

    private String country;

    /**
     * Several cities can be kept; getCities returns a fresh empty list when none are set, never
     * null.
     */
    private List<City> city;

    private String url;

    private boolean save;

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            Topic topic = new Topic();
            topic.topic_id = source.readString();
            topic.content = source.readString();
            // readArrayList needs PicInfo's class loader to rebuild the elements, and it returns
            // null when a null list was written.
            topic.pic = source.readArrayList(PicInfo.class.getClassLoader());
            topic.created = source.readLong();
            topic.answer_num = source.readInt();
            topic.like_num = source.readInt();
            topic.save_num = source.readInt();
            topic.share_num = source.readInt();
            topic.country = source.readString();
            topic.city = source.readArrayList(City.class.getClassLoader());
            // userinfo is written after city and before url, so it must be read at that point too.
            // A null user round-trips as null.
            topic.userinfo = source.readParcelable(UserInfo.class.getClassLoader());
            topic.url = source.readString();

            return topic;
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel mirrors this write order, so inserting a field in only one place would
        // shift every later read.
        dest.writeString(topic_id);
        dest.writeString(content);
        dest.writeList(pic);
        dest.writeLong(created);
        dest.writeInt(answer_num);
        dest.writeInt(like_num);
        dest.writeInt(save_num);
        dest.writeInt(share_num);
        dest.writeString(country);
        dest.writeList(city);
        dest.writeParcelable(userinfo, flags);
        dest.writeString(url);
    }

    public String getId() {
        return topic_id;
    }

    public void setId(String id) {
        this.topic_id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PicInfo getPicInfo() {
        // A null list and an empty list both return null, so callers must check the result before
        // using it.
        if (pic == null || pic.isEmpty()) {
            return null;
        }
        return pic.get(0);
    }

    public void setPicInfo(PicInfo picInfo) {
        if (this.pic == null) {
            this.pic = new ArrayList<PicInfo>();
        }
        // Clearing first keeps at most one picture, so after setPicInfo(a) then setPicInfo(b) the
        // list holds only b. Passing null stores a null element, and getPicInfo then returns null.
        this.pic.clear();
        this.pic.add(picInfo);
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getAnswerNum() {
        return answer_num;
    }

    public void setAnswerNum(int answerNum) {
        this.answer_num = answerNum;
    }

    public int getLikeNum() {
        return like_num;
    }

    public void setLikeNum(int likeNum) {
        this.like_num = likeNum;
    }

    public int getSaveNum() {
        return save_num;
    }

    public void setSaveNum(int saveNum) {
        this.save_num = saveNum;
    }

    public int getShareNum() {
        return share_num;
    }

    public void setShareNum(int shareNum) {
        this.share_num = shareNum;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<City> getCities() {
        if (city == null) {
            // The new empty list is not stored, so adding to it changes nothing; use setCities
            // instead.
            return new ArrayList<City>();
        }
        return city;
    }

    public void setCities(List<City> cities) {
        this.city = cities;
    }

    public UserInfo getUserInfo() {
        return this.userinfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userinfo = userInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

}
