/*
 * Rebuilds a Blog from a Parcel by reading each field in one fixed sequence. Plain strings and
 * counters come first, then lists of pictures, places and videos, a nested country, city and tag
 * lists, and last the user and flag values applied through setters. The untyped Creator methods
 * only delegate to the typed readFromParcel and createArray.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class BlogCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * newArray returns this Blog[] through the raw Object[] signature, which works because Java
     * arrays are covariant.
     */
    public Blog[] createArray(int size) {
        return new Blog[size];
    }

    public Blog readFromParcel(Parcel source) {
    	Blog re = new Blog();
        re.local_id = source.readString();
        re.type = source.readInt();
        re.name = source.readString();
        re.title = source.readString();
        re.detail = source.readString();
        // Each list is read with the class loader of its element type so nested parcelables can be
        // rebuilt. Swapping a read with its neighbour would misread every later field.
        re.pics = source.readArrayList(PicInfo.class.getClassLoader());
        re.pois = source.readArrayList(Poi.class.getClassLoader());
        re.video = source.readArrayList(VideoInfo.class.getClassLoader());
		re.pic_text = source.readString();
        re.created = source.readLong();
        re.save_num = source.readInt();
        re.favorite_num = source.readInt();
        re.read_num = source.readInt();
        re.comment_num = source.readInt();
        re.lat = source.readString();
        re.lng = source.readString();
        re.address = source.readString();
        re.country_struct = source.readParcelable(Country.class.getClassLoader());
        re.citys = source.readArrayList(City.class.getClassLoader());
        re.categorys = source.readArrayList(Tag.class.getClassLoader());
        re.url = source.readString();
        // The user is set through setUserInfo rather than a plain field, unlike the other members;
        // the saved and liked flags, the cover and the hide flag go through their setters too.
        re.setUserInfo(source.readParcelable(UserInfo.class.getClassLoader()));
        // Flags travel as ints and only 1 becomes true, so 0 or any other value, such as 2, reads
        // as false.
        re.setSave(source.readInt() == 1);
        re.setFav(source.readInt() == 1);
        re.setCoverPic(source.readString());
        // The hide value is passed on as the raw int, not turned into a boolean.
        re.setHide(source.readInt());
        return re;
    }

}
