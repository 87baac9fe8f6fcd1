/*
 * Holds one answer as the server sends it and carries it between Android components as a Parcel,
 * with every field written in a fixed order that AnswerCreator must read back in the same order.
 * The parcel nests the Parcelable picture, question, user and source, writes the lists with
 * writeList and writes the voice clip as a Serializable. List getters never return null: they hand
 * back a fresh empty list when the field is unset. Latitude and longitude are kept as text and
 * turned into doubles only when read.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An answer to a question (Question_Info): text, one picture (Pics), the places and posts
 * (locals) it points to and the cards and products attached to it. answer_mode 1 marks an answer
 * the asker chose, top 1 a pinned one; mark counts the helpful marks.
 */
public class Answer implements Parcelable {

    String answer_id;
    String detail;
    PicInfo Pics;
    List<Poi> pois;
    List<Blog> locals;
    long created;
    int like_num;
    int top;
    Question Question_Info;
    private UserInfo userinfo;
    int answer_mode;
    AudioInfo audio;
    int good_count;
    int bad_count;
    String lat;
    String lng;
    String address;
    int mark;
    int mark_hide;
    int is_fav;
    Source source;
    List<Card> cards;
    List<Product> products;
    List<HotelProduct> hotel_products;

    public static final Parcelable.Creator<Answer> CREATOR = new AnswerCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as AnswerCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or moving a write here without the same change in AnswerCreator shifts
        // every later read, so values land in the wrong fields or the read fails.
        dest.writeString(answer_id);
        dest.writeString(detail);
        dest.writeParcelable(Pics, flags);
        // writeList writes each element with Parcel.writeValue, so every Poi, Blog, Card, Product
        // and HotelProduct must be a type a Parcel can write.
        dest.writeList(pois);
        dest.writeList(locals);
        dest.writeLong(created);
        dest.writeInt(like_num);
        dest.writeInt(top);
        dest.writeParcelable(Question_Info, flags);
        dest.writeParcelable(userinfo, flags);
        dest.writeInt(answer_mode);
        // AudioInfo is Serializable, not Parcelable, so it goes through writeSerializable.
        dest.writeSerializable(audio);
        dest.writeInt(good_count);
        dest.writeInt(bad_count);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(address);
        dest.writeInt(mark);
        dest.writeInt(mark_hide);
        dest.writeInt(is_fav);
        dest.writeParcelable(source, flags);
        dest.writeList(cards);
        dest.writeList(products);
        dest.writeList(hotel_products);
    }

    public String getId() {
        return answer_id;
    }

    public void setId(String id) {
        answer_id = id;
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

    public List<Poi> getPois() {
        // A null field gives a new empty ArrayList on each call, so adding to it does not change
        // the answer. A list that was set is returned itself, so changes to it do show in the
        // answer.
        return pois == null ? new ArrayList<Poi>() : pois;
    }

    public void setPois(List<Poi> pois) {
        this.pois = pois;
    }

    public List<Blog> getBlogs() {
        // The same null rule as getPois applies; locals is package-private and has no setter in
        // this class.
        return locals == null ? new ArrayList<Blog>() : locals;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getLikeNum() {
        return like_num;
    }

    public void setLikeNum(int likeNum) {
        like_num = likeNum;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public Question getQuestion() {
        return Question_Info;
    }

    public void setQuestion(Question question) {
        Question_Info = question;
    }

    public UserInfo getUserInfo() {
        return userinfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        userinfo = userInfo;
    }

    public int getAnswerMode() {
        return answer_mode;
    }

    public void setAnswerMode(int answerMode) {
        answer_mode = answerMode;
    }

    public AudioInfo getAudioInfo() {
        return audio;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        audio = audioInfo;
    }

    public int getGoodCount() {
        return good_count;
    }

    public void setGoodCount(int goodCount) {
        good_count = goodCount;
    }

    public int getBadCount() {
        return bad_count;
    }

    public void setBadCount(int badCount) {
        bad_count = badCount;
    }

    public double getLat() {
        return City.toDouble(lat);
    }

    public void setLat(double lat) {
        // String.valueOf keeps the text form, so 13.75 is stored as "13.75".
        this.lat = String.valueOf(lat);
    }

    public double getLng() {
        return City.toDouble(lng);
    }

    public void setLng(double lng) {
        this.lng = String.valueOf(lng);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getMarkHide() {
        return mark_hide;
    }

    public boolean isFav() {
        // Only the value 1 reads as true; 0 or any other value, such as 2, reads as false.
        return is_fav == 1;
    }

    public void setFav(boolean fav) {
        // Writes back 1 or 0, the same form isFav reads.
        is_fav = fav ? 1 : 0;
    }

    public Source getSource() {
        return source;
    }

    public List<Card> getCards() {
        return cards == null ? new ArrayList<Card>() : cards;
    }

    public List<Product> getProducts() {
        return products == null ? new ArrayList<Product>() : products;
    }

    public List<HotelProduct> getHotelProducts() {
        return hotel_products == null ? new ArrayList<HotelProduct>() : hotel_products;
    }
}
