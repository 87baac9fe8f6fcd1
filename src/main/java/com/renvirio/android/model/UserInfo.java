/*
 * Holds one user as the server sends it and carries it through a Parcel in the order
 * UserInfoCreator reads. copy duplicates it. toInt turns the follower and friend counts into
 * numbers on each read, giving 0 for text it cannot read. Gender is mapped through the Gender type
 * in both directions. Equality and hashing go by id alone.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A user as the server describes it. The follower and friend counts come as text and are read
 * as numbers; is_fans is 1 when the signed-in user follows this one.
 */
public class UserInfo implements Parcelable, Cloneable {

    String id;
    String gender;
    String nickname;
    String avatar;
    int identity;
    String followers_count;
    String friends_count;
    int is_fans;
    String location;
    String description;
    String country;
    String phone;
    int idle;
    String show_ipaddr;
    int points;
    int gold;
    int growth;
    String nation;
    String occupation;
    String trip;
    int black_tag;
    String from;
    int money;
    int level;
    int answer_question_num;
    int user_num;
    int goods_id;

    public static final Parcelable.Creator<UserInfo> CREATOR = new UserInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as UserInfoCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written. Changing this order without the same change in UserInfoCreator
        // shifts later reads into the wrong fields.
        dest.writeString(id);
        dest.writeString(gender);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(identity);
        dest.writeString(followers_count);
        dest.writeString(friends_count);
        dest.writeInt(is_fans);
        dest.writeString(location);
        dest.writeString(description);
        dest.writeString(country);
        dest.writeString(phone);
        dest.writeInt(idle);
        dest.writeString(show_ipaddr);
        dest.writeInt(points);
        dest.writeInt(gold);
        dest.writeInt(growth);
        dest.writeString(nation);
        dest.writeString(occupation);
        dest.writeString(trip);
        dest.writeInt(black_tag);
        dest.writeString(from);
        dest.writeInt(money);
        dest.writeInt(level);
        dest.writeInt(answer_question_num);
        dest.writeInt(user_num);
        dest.writeInt(goods_id);
    }

    /**
     * Object.clone copies each field. Every field is a String or an int, so setters on the copy
     * never change the original.
     */
    public UserInfo copy() {
        try {
            return (UserInfo) clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so clone does not throw here; the AssertionError
            // only marks a case that cannot occur.
            throw new AssertionError(e);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Gender getGender() {
        // The stored text is mapped by Gender.getFromValue.
        return Gender.getFromValue(gender);
    }

    public void setGender(Gender gender) {
        // Stores the enum's text value; a null gender throws NullPointerException.
        this.gender = gender.getValue();
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getFollowersCount() {
        // The count is parsed on every read, and unreadable text gives 0.
        return toInt(followers_count);
    }

    public void setFollowersCount(int count) {
        // The count is stored as text: 12 becomes "12" and reads back as 12.
        followers_count = String.valueOf(count);
    }

    public int getFriendsCount() {
        return toInt(friends_count);
    }

    public void setFriendsCount(int count) {
        friends_count = String.valueOf(count);
    }

    public int getFans() {
        // Returns the raw int rather than a boolean, so callers compare it themselves.
        return is_fans;
    }

    public void setFans(int fans) {
        is_fans = fans;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIdle() {
        return idle;
    }

    public void setIdle(int idle) {
        this.idle = idle;
    }

    public String getShowIpaddr() {
        return show_ipaddr;
    }

    public void setShowIpaddr(String showIpaddr) {
        show_ipaddr = showIpaddr;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGrowth() {
        return growth;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public int getBlackTag() {
        return black_tag;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAnswerQuestionNum() {
        return answer_question_num;
    }

    public int getUserNum() {
        return user_num;
    }

    public int getGoodsId() {
        return goods_id;
    }

    /**
     * Two users are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof UserInfo) {
            // TextUtils.equals also matches two users that both lack an id.
            return TextUtils.equals(id, ((UserInfo) o).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals for users without ids.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Null or empty text gives 0 without parsing. Otherwise the text is trimmed first, so " 42 "
     * gives 42.
     */
    private static int toInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // Text that is not a whole int also gives 0, for example "1.2k", or "3000000000",
            // which overflows int.
            return 0;
        }
    }
}
