package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A things (好物) post.
 */
public class GoodsThingsBean {

    /**
     * One post's share data: its video (empty when it has none), its share type ("1" shares the
     * goods' pictures and poster) and its goods.
     */
    public static class Data implements Parcelable {

        private String video_url;
        private String share_type;
        private Goods goods;

        public Data() {
        }

        protected Data(Parcel in) {
            video_url = in.readString();
            share_type = in.readString();
            goods = in.readParcelable(Goods.class.getClassLoader());
        }

        public String getVideo_url() {
            return video_url;
        }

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
            dest.writeParcelable(goods, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

        public Goods() {
        }

        protected Goods(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
