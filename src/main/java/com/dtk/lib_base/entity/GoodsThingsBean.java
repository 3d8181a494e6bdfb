/*
 * Groups two Parcelable types: Data, a post's share data, and Goods, which Data nests; the outer
 * class holds nothing itself. Each type writes its fields in a fixed order, and its Parcel
 * constructor reads them back in that same order. CREATOR rebuilds instances, for example when a
 * Data is put into and read from an Intent or Bundle.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A things (好物) post.
 */
public class GoodsThingsBean {

    /**
     * One post's share data: its video (empty when it has none), its share type ("1" shares the
     * goods' pictures and poster) and its goods; for the things tab also its id, text, pictures and
     * share link.
     */
    public static class Data implements Parcelable {

        private String id;
        private String content;
        /**
         * Starts as an empty list, never null, because the Parcel constructor reads into this
         * list; field initializers run before that constructor's body.
         */
        private List<String> pics = new ArrayList<>();
        private String share_url;
        private String video_url;
        private String share_type;
        private Goods goods;

        public Data() {
        }

        /**
         * The reads must follow writeToParcel's order exactly: video_url, share_type, goods, id,
         * content, pics, share_url. Reordering one side alone shifts every later field into the
         * wrong slot.
         */
        protected Data(Parcel in) {
            video_url = in.readString();
            share_type = in.readString();
            // Goods' class loader is needed to find its CREATOR; a null goods written by
            // writeParcelable reads back as null.
            goods = in.readParcelable(Goods.class.getClassLoader());
            id = in.readString();
            content = in.readString();
            // Replaces the list's contents with the written strings.
            in.readStringList(pics);
            share_url = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        /**
         * Only video, share type and goods have setters; id, content, pics and share_url are set
         * only here through the Parcel constructor.
         */
        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getShare_type() {
            return share_type;
        }

        public void setShare_type(String share_type) {
            this.share_type = share_type;
        }

        public Goods getGoods() {
            return goods;
        }

        public void setGoods(Goods goods) {
            this.goods = goods;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(video_url);
            dest.writeString(share_type);
            // The flags are passed on so Goods is written under the same conditions as this
            // object.
            dest.writeParcelable(goods, flags);
            dest.writeString(id);
            dest.writeString(content);
            dest.writeStringList(pics);
            dest.writeString(share_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable needs this public static field named CREATOR to rebuild Data from a Parcel.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    /**
     * The goods a post is about.
     */
    public static class Goods implements Parcelable {

        private String title;
        private double price;

        public Goods() {
        }

        /**
         * Reads title then price, matching writeToParcel below; changing either side alone
         * corrupts the price.
         */
        protected Goods(Parcel in) {
            title = in.readString();
            price = in.readDouble();
        }

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeDouble(price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by Data's readParcelable to rebuild the nested goods.
         */
        public static final Creator<Goods> CREATOR = new Creator<Goods>() {
            @Override
            public Goods createFromParcel(Parcel in) {
                return new Goods(in);
            }

            @Override
            public Goods[] newArray(int size) {
                return new Goods[size];
            }
        };
    }
}
