/*
 * Holds a travel group's app and chat ids, names, limits, owner, country, creator and members, and
 * carries them in a Parcel with country and creator nested as Parcelables and members as a list.
 * Equality and hashing use the app id only, and the member getter never returns null.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A travel group: id is the app's id, groupid the chat group's. ingroup is 1 when the signed-in
 * user is a member, official 1 for the app's own groups; affiliations counts the members.
 */
public class Group implements Parcelable {

    /**
     * The app's id; equals and hashCode rely on it alone, not on groupid.
     */
    String id;
    String groupid;
    String groupname;
    String descscription;
    String grouppublic;
    int maxusers;
    String owner;
    Country country;
    long created;
    String pic;
    String cate;
    int affiliations;
    /**
     * ingroup and official are read as true only when exactly 1; any other number reads false.
     */
    int ingroup;
    int official;
    UserInfo createrinfo;
    List<UserInfo> members;

    public static final Parcelable.Creator<Group> CREATOR = new GroupCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as GroupCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(groupid);
        dest.writeString(groupname);
        dest.writeString(descscription);
        dest.writeString(grouppublic);
        dest.writeInt(maxusers);
        dest.writeString(owner);
        dest.writeParcelable(country, flags);
        dest.writeLong(created);
        dest.writeString(pic);
        dest.writeString(cate);
        dest.writeInt(affiliations);
        dest.writeInt(ingroup);
        dest.writeInt(official);
        dest.writeParcelable(createrinfo, flags);
        // writeList stores each member with its type, so members must hold objects Parcel can
        // write, such as Parcelable users.
        dest.writeList(members);
    }

    public String getId() {
        return id;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getDescscription() {
        return descscription;
    }

    public int getMaxusers() {
        return maxusers;
    }

    public Country getCountry() {
        return country;
    }

    public String getPic() {
        return pic;
    }

    public int getAffiliations() {
        return affiliations;
    }

    public boolean isIngroup() {
        return ingroup == 1;
    }

    public boolean isOfficial() {
        return official == 1;
    }

    public List<UserInfo> getMembers() {
        // A missing member list gives a fresh empty list on each call; adding to it leaves the
        // group unchanged.
        return members == null ? new ArrayList<UserInfo>() : members;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Two groups are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Group) {
            // Unlike the TextUtils checks of the other models, the null case is spelled out: two
            // null ids are equal, a null and a non-null id are not.
            return id == null ? ((Group) o).id == null : id.equals(((Group) o).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
