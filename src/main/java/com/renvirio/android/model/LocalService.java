/*
 * Service listing model extending Recharge with location, counters, links, a level, goods types,
 * comments and a user. It is parcelable through the read and write hooks. CREATOR makes an empty
 * instance and calls read, which first lets Recharge consume its own fields and then reads this
 * class's fields in the order write emits them. The list getters never return null and hand back a
 * new empty list instead.
 */
package com.renvirio.android.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class LocalService extends Recharge {
    private String pic;
    private String country;
    private String city;
    private int count;
    private int good_count;
    private int comment_count;
    private String detail_url;
    private String notice;
    private int level; 
    private List<GoodsType> goodstype;
    private UserInfo userinfo;
    private List<ServiceRechargeComment> comment;

    public static final Creator<LocalService> CREATOR = new Creator<LocalService>() {
        @Override
        public LocalService createFromParcel(Parcel source) {
            LocalService localService = new LocalService();
            // Delegating to read keeps superclass and subclass parsing in the one overridden
            // method.
            localService.read(source);
            return localService;
        }

        @Override
        public LocalService[] newArray(int size) {
            return new LocalService[size];
        }
    };

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGoodCount() {
        return good_count;
    }

    public void setGoodCount(int good_count) {
        this.good_count = good_count;
    }

    public int getCommentCount() {
        return comment_count;
    }

    public void setCommentCount(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getDetailUrl() {
        return detail_url;
    }

    public void setDetailUrl(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<GoodsType> getGoodsTypes() {
        // A fresh list is returned on null, so items added to that result are not kept by this
        // object; use setGoodsTypes to store a list.
        if (goodstype == null) {
            return new ArrayList<GoodsType>();
        }

        return goodstype;
    }

    public void setGoodsTypes(List<GoodsType> goodsTypes) {
        this.goodstype = goodsTypes;
    }

    public List<ServiceRechargeComment> getComment() {
        if (comment == null) {
            return new ArrayList<ServiceRechargeComment>();
        }

        return comment;
    }

    public void setComment(List<ServiceRechargeComment> comment) {
        this.comment = comment;
    }

    public UserInfo getUserInfo() {
        return this.userinfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userinfo = userInfo;
    }

    @Override
    protected void read(Parcel source) {
        // Recharge's fields come first in the parcel, so super.read must run before any field
        // here, mirroring write.
        super.read(source);
        pic = source.readString();
        country = source.readString();
        city = source.readString();
        count = source.readInt();
        good_count = source.readInt();
        comment_count = source.readInt();
        detail_url = source.readString();
        notice = source.readString();
        level = source.readInt();
        // readArrayList returns null when writeList wrote a null list, so goodstype and comment
        // may still be null afterwards; the getters hide that.
        goodstype = source.readArrayList(GoodsType.class.getClassLoader());
        comment = source.readArrayList(ServiceRechargeComment.class.getClassLoader());
        // userinfo is read last because write emits it last. A null user written by
        // writeParcelable reads back as null.
        userinfo = source.readParcelable(UserInfo.class.getClassLoader());
    }

    @Override
    protected void write(Parcel dest, int flags) {
        // The order after super.write is the contract read depends on: three strings, three
        // counters, two strings, level, the two lists, then the user.
        super.write(dest, flags);
        dest.writeString(pic);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeInt(count);
        dest.writeInt(good_count);
        dest.writeInt(comment_count);
        dest.writeString(detail_url);
        dest.writeString(notice);
        dest.writeInt(level);
        dest.writeList(goodstype);
        dest.writeList(comment);
        dest.writeParcelable(userinfo, flags);
    }
}
