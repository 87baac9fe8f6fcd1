/*
 * Holds one question as the server sends it and carries it through a Parcel in the order
 * QuestionCreator reads. The nested picture, country and user are written as Parcelables, the
 * cities and tags as lists and the voice clip as a Serializable. List getters never return null,
 * and coordinates are kept as text. Flag fields such as is_save and reply are turned into booleans
 * when read.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A travel question about a country and its cities, with one picture (Pics) and the answer shown
 * with it in lists. is_save is 1 when the signed-in user saved it.
 */
public class Question extends NetBean implements Parcelable {

    String question_id;
    String title;
    String detail;
    PicInfo Pics;
    long created;
    int answer_num;
    int save_num;
    Country country;
    List<City> Citys;
    List<Tag> cates;
    String ipaddr;
    String address;
    private UserInfo userinfo;
    private Answer answer;
    AudioInfo audio;
    int type;
    int attr;
    String belong;
    String reply;
    int status;
    int reward;
    int money;
    String platform;
    String lat;
    String lng;
    private int is_save;

    public static final Parcelable.Creator<Question> CREATOR = new QuestionCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as QuestionCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without the same change in QuestionCreator shifts every later read
        // into the wrong field.
        dest.writeString(question_id);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeParcelable(Pics, flags);
        dest.writeLong(created);
        dest.writeInt(answer_num);
        dest.writeInt(save_num);
        dest.writeParcelable(country, flags);
        // writeList writes each City and Tag with Parcel.writeValue, so they must be types a
        // Parcel can write.
        dest.writeList(Citys);
        dest.writeList(cates);
        dest.writeString(ipaddr);
        dest.writeString(address);
        // is_save is written right after userinfo rather than last as in the field list; this
        // sequence is the one that counts.
        dest.writeParcelable(userinfo, flags);
        dest.writeInt(is_save);
        // AudioInfo is Serializable, not Parcelable, hence writeSerializable.
        dest.writeSerializable(audio);
        dest.writeInt(type);
        dest.writeInt(attr);
        dest.writeString(belong);
        dest.writeString(reply);
        dest.writeInt(status);
        dest.writeInt(reward);
        dest.writeInt(money);
        dest.writeString(platform);
        dest.writeString(lat);
        // The answer field is not among the writes, so it does not travel in the parcel.
        dest.writeString(lng);
    }

    public String getId() {
        return question_id;
    }

    public void setId(String id) {
        question_id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public PicInfo getPicInfo() {
        return Pics;
    }

    public void setPicInfo(PicInfo picInfo) {
        Pics = picInfo;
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
        answer_num = answerNum;
    }

    public int getSaveNum() {
        return save_num;
    }

    public void setSaveNum(int saveNum) {
        save_num = saveNum;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public List<City> getCities() {
        // A null field gives a new empty list on each call, so adding to it does not change the
        // question. A list that was set is returned itself.
        return Citys == null ? new ArrayList<City>() : Citys;
    }

    public void setCities(List<City> cities) {
        Citys = cities;
    }

    public List<Tag> getTags() {
        // The same null rule as getCities applies.
        return cates == null ? new ArrayList<Tag>() : cates;
    }

    public void setTags(List<Tag> tags) {
        cates = tags;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public UserInfo getUserInfo() {
        return userinfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        userinfo = userInfo;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        // An answer set here stays in memory only, since writeToParcel leaves it out.
        this.answer = answer;
    }

    public AudioInfo getAudioInfo() {
        return audio;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        audio = audioInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAttr() {
        return attr;
    }

    public void setAttr(int attr) {
        this.attr = attr;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    /**
     * "t" marks a question that was replied to, as "t" marks the other flags.
     */
    public boolean isReply() {
        // The constant comes first, so a null reply gives false rather than an exception. Any
        // other text, such as "f" or "T", is false too.
        return "t".equals(reply);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public double getLat() {
        return City.toDouble(lat);
    }

    public void setLat(double lat) {
        this.lat = String.valueOf(lat);
    }

    public double getLng() {
        return City.toDouble(lng);
    }

    public void setLng(double lng) {
        this.lng = String.valueOf(lng);
    }

    public boolean isSave() {
        // Only 1 reads as true; setSave writes back 1 or 0.
        return is_save == 1;
    }

    public void setSave(boolean save) {
        is_save = save ? 1 : 0;
    }
}
