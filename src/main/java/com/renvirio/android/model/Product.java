package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A product that can be attached to an answer: name, picture, price text, a tag and where it is
 * sold (from). Two products are the same when their ids and urls are.
 */
public class Product implements Parcelable {

    /**
     * The kinds of product; the value is what the server files a product under.
     */
    public enum Type {
        ;

        public int getValue() {
            return ordinal();
        }
    }

    private String id;
    private String name;
    private String pic;
    private String price;
    private String tag;
    private String from;
    private String url;

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            Product product = new Product();
            product.read(source);
            return product;
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    Product() {
    }

    Product(String name, String url, String from) {
        this.name = name;
        this.url = url;
        this.from = from;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(dest, flags);
    }

    protected void write(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(price);
        dest.writeString(tag);
        dest.writeString(from);
        dest.writeString(url);
    }

    protected void read(Parcel source) {
        id = source.readString();
        name = source.readString();
        pic = source.readString();
        price = source.readString();
        tag = source.readString();
        from = source.readString();
        url = source.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public String getFrom() {
        return from;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Product) {
            return TextUtils.equals(id, ((Product) o).id) && TextUtils.equals(url, ((Product) o).url);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
