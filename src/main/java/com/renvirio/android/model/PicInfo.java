package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded picture: the original and three scaled copies (small, middle, big), each a url with
 * its width and height.
 */
public class PicInfo implements Parcelable {

    /**
     * The sizes a picture is kept in.
     */
    public enum PicType {
        ORI, BIG, MIDDLE, SMALL;

        /**
         * The copy of this size, or null without a picture.
         */
        public Pic getPic(PicInfo picInfo) {
            if (picInfo == null) {
                return null;
            }
            switch (this) {
                case BIG:
                    return new Pic(this, picInfo.pic_big, picInfo.big_width, picInfo.big_height);
                case MIDDLE:
                    return new Pic(this, picInfo.pic_middle, picInfo.middle_width, picInfo.middle_height);
                case SMALL:
                    return new Pic(this, picInfo.pic_small, picInfo.small_width, picInfo.small_height);
                default:
                    return new Pic(this, picInfo.pic, picInfo.width, picInfo.height);
            }
        }
    }

    /**
     * One copy of a picture.
     */
    public static class Pic {
        private final PicType type;
        private final String pic;
        private final int width;
        private final int height;

        Pic(PicType type, String pic, int width, int height) {
            this.type = type;
            this.pic = pic;
            this.width = width;
            this.height = height;
        }

        public PicType getType() {
            return type;
        }

        public String getPic() {
            return pic;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    String id;
    String pic;
    int height;
    int width;
    String pic_small;
    int small_height;
    int small_width;
    String pic_middle;
    int middle_height;
    int middle_width;
    String pic_big;
    int big_height;
    int big_width;

    public static final Parcelable.Creator<PicInfo> CREATOR = new PicInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as PicInfoCreator reads: each copy is url, height, width.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pic);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(pic_small);
        dest.writeInt(small_height);
        dest.writeInt(small_width);
        dest.writeString(pic_middle);
        dest.writeInt(middle_height);
        dest.writeInt(middle_width);
        dest.writeString(pic_big);
        dest.writeInt(big_height);
        dest.writeInt(big_width);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getPicSmall() {
        return pic_small;
    }

    public void setPicSmall(String picSmall) {
        pic_small = picSmall;
    }

    public int getSmallHeight() {
        return small_height;
    }

    public void setSmallHeight(int smallHeight) {
        small_height = smallHeight;
    }

    public int getSmallWidth() {
        return small_width;
    }

    public void setSmallWidth(int smallWidth) {
        small_width = smallWidth;
    }

    public String getPicMiddle() {
        return pic_middle;
    }

    public void setPicMiddle(String picMiddle) {
        pic_middle = picMiddle;
    }

    public int getMiddleHeight() {
        return middle_height;
    }

    public void setMiddleHeight(int middleHeight) {
        middle_height = middleHeight;
    }

    public int getMiddleWidth() {
        return middle_width;
    }

    public void setMiddleWidth(int middleWidth) {
        middle_width = middleWidth;
    }

    public String getPicBig() {
        return pic_big;
    }

    public void setPicBig(String picBig) {
        pic_big = picBig;
    }

    public int getBigHeight() {
        return big_height;
    }

    public void setBigHeight(int bigHeight) {
        big_height = bigHeight;
    }

    public int getBigWidth() {
        return big_width;
    }

    public void setBigWidth(int bigWidth) {
        big_width = bigWidth;
    }
}
