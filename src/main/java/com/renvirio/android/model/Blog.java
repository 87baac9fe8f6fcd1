/*
 * Holds one travel post and parcels it field by field in the order BlogCreator reads. getRichInfos
 * rebuilds the body on each call: it matches the items parsed from pic_text by id against the
 * post's pictures, videos and places. getFirstPic and getFirstType both walk that rebuilt list.
 * List getters never return null, coordinates are kept as text, and equality and hashing go by
 * local_id.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A travel post ("local" to the server, whose id is local_id). Its body is pic_text (see
 * RichInfo), whose pictures, videos and places are in pics, video and pois. is_save and is_fav
 * are 1 when the signed-in user saved or liked it. Two posts are the same when their ids are.
 */
public class Blog extends NetBean implements Parcelable {

    String local_id;
    int type;
    String name;
    String title;
    String detail;
    List<PicInfo> pics;
    List<Poi> pois;
    List<VideoInfo> video;
    String pic_text;
    long created;
    int save_num;
    int favorite_num;
    int read_num;
    int comment_num;
    String lat;
    String lng;
    String address;
    Country country_struct;
    List<City> citys;
    List<Tag> categorys;
    String url;
    private UserInfo userinfo;
    private String cover_pic;
    private int hide;
    private int is_save;
    private int is_fav;

    public static final Parcelable.Creator<Blog> CREATOR = new BlogCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as BlogCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not the declaration order: is_save and is_fav come before cover_pic
        // and hide. Any change must follow this sequence and BlogCreator, not the field list.
        dest.writeString(local_id);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(detail);
        // writeList writes each element with Parcel.writeValue, so the pictures, places, videos,
        // cities and tags must be types a Parcel can write.
        dest.writeList(pics);
        dest.writeList(pois);
        dest.writeList(video);
        dest.writeString(pic_text);
        dest.writeLong(created);
        dest.writeInt(save_num);
        dest.writeInt(favorite_num);
        dest.writeInt(read_num);
        dest.writeInt(comment_num);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(address);
        dest.writeParcelable(country_struct, flags);
        dest.writeList(citys);
        dest.writeList(categorys);
        dest.writeString(url);
        dest.writeParcelable(userinfo, flags);
        dest.writeInt(is_save);
        dest.writeInt(is_fav);
        dest.writeString(cover_pic);
        dest.writeInt(hide);
    }

    public String getId() {
        return local_id;
    }

    public void setId(String id) {
        local_id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public List<PicInfo> getPicInfos() {
        // A null field gives a new empty list on each call, so adding to it does not change the
        // post. A list that was set is returned itself.
        return pics == null ? new ArrayList<PicInfo>() : pics;
    }

    public void setPicInfos(List<PicInfo> picInfos) {
        pics = picInfos;
    }

    public List<Poi> getPois() {
        return pois == null ? new ArrayList<Poi>() : pois;
    }

    public void setPois(List<Poi> pois) {
        this.pois = pois;
    }

    public List<VideoInfo> getVideoInfos() {
        return video == null ? new ArrayList<VideoInfo>() : video;
    }

    public void setVideoInfos(List<VideoInfo> videoInfos) {
        video = videoInfos;
    }

    public String getPicText() {
        return pic_text;
    }

    public void setPicText(String picText) {
        pic_text = picText;
    }

    /**
     * The body's items, each picture, video and place filled in from pics, video and pois; an
     * item whose media the post does not hold is left out.
     */
    public List<RichInfo> getRichInfos() {
        // Take a body of a text item, picture a and video b, where pics holds a but video is
        // empty: the result is the text item and then the picture, two items.
        List<RichInfo> richInfos = new ArrayList<RichInfo>();
        // pic_text is parsed afresh on every call, and the loop keeps the body's order.
        for (RichInfo richInfo : RichInfo.createList(pic_text)) {
            // getId(false) gives the id that is matched against the media lists below.
            String id = richInfo.getId(false);
            // Text items need no media and are kept as parsed.
            if (richInfo.getType() == RichInfo.Type.TEXT) {
                richInfos.add(richInfo);
            } else if (richInfo.getType() == RichInfo.Type.PIC) {
                // This is a linear search. break keeps only the first picture with a matching id,
                // and when nothing matches the item is dropped.
                for (PicInfo picInfo : getPicInfos()) {
                    if (TextUtils.equals(id, picInfo.getId())) {
                        richInfos.add(new RichMediaInfo(picInfo));
                        break;
                    }
                }
            } else if (richInfo.getType() == RichInfo.Type.VIDEO) {
                for (VideoInfo videoInfo : getVideoInfos()) {
                    if (TextUtils.equals(id, videoInfo.getId())) {
                        richInfos.add(new RichVideoInfo(videoInfo));
                        break;
                    }
                }
            } else {
                // Every type other than TEXT, PIC and VIDEO is matched against the places. A place
                // item with id "7" becomes a RichPoiInfo only if pois holds a Poi whose id is "7".
                for (Poi poi : getPois()) {
                    if (TextUtils.equals(id, poi.getId())) {
                        richInfos.add(new RichPoiInfo(poi));
                        break;
                    }
                }
            }
        }
        return richInfos;
    }

    /**
     * The picture of the body's first picture or video, or null.
     */
    public PicInfo getFirstPic() {
        // This walks getRichInfos, where items with missing media are already gone. The result can
        // therefore come from a later picture or video, and each call parses the body again.
        for (RichInfo richInfo : getRichInfos()) {
            if (richInfo.getType() == RichInfo.Type.PIC) {
                // The casts rely on getRichInfos building picture items as RichMediaInfo and video
                // items as RichVideoInfo.
                return ((RichMediaInfo) richInfo).getPicInfo();
            } else if (richInfo.getType() == RichInfo.Type.VIDEO) {
                // For a video, the result is its VideoInfo's picture.
                return ((RichVideoInfo) richInfo).getVideoInfo().getPic();
            }
        }
        return null;
    }

    /**
     * PIC or VIDEO, whichever comes first in the body, or null.
     */
    public RichInfo.Type getFirstType() {
        for (RichInfo richInfo : getRichInfos()) {
            // Text and place items are passed over.
            if (richInfo.getType() == RichInfo.Type.PIC
                    || richInfo.getType() == RichInfo.Type.VIDEO) {
                return richInfo.getType();
            }
        }
        return null;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getSaveNum() {
        return save_num;
    }

    public void setSaveNum(int saveNum) {
        save_num = saveNum;
    }

    public int getFavoriteNum() {
        return favorite_num;
    }

    public void setFavoriteNum(int favoriteNum) {
        favorite_num = favoriteNum;
    }

    public int getReadNum() {
        return read_num;
    }

    public void setReadNum(int readNum) {
        read_num = readNum;
    }

    public int getCommentNum() {
        return comment_num;
    }

    public void setCommentNum(int commentNum) {
        comment_num = commentNum;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Country getCountry() {
        return country_struct;
    }

    public void setCountry(Country country) {
        country_struct = country;
    }

    public List<City> getCities() {
        return citys == null ? new ArrayList<City>() : citys;
    }

    public void setCities(List<City> cities) {
        citys = cities;
    }

    public List<Tag> getTags() {
        return categorys == null ? new ArrayList<Tag>() : categorys;
    }

    public void setTags(List<Tag> tags) {
        categorys = tags;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UserInfo getUserInfo() {
        return userinfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        userinfo = userInfo;
    }

    public String getCoverPic() {
        return cover_pic;
    }

    public void setCoverPic(String coverPic) {
        cover_pic = coverPic;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public boolean isSave() {
        // Only 1 reads as true; setSave and setFav write back 1 or 0.
        return is_save == 1;
    }

    public void setSave(boolean save) {
        is_save = save ? 1 : 0;
    }

    public boolean isFav() {
        return is_fav == 1;
    }

    public void setFav(boolean fav) {
        is_fav = fav ? 1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Blog) {
            // TextUtils.equals also matches two posts that both lack an id.
            return TextUtils.equals(getId(), ((Blog) o).getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so equal posts, including two without ids, share a hash.
        return getId() == null ? 0 : getId().hashCode();
    }
}
