/*
 * Holds a two-level category tree: a list of CategoriesBean, each carrying an ArrayList of
 * ChildBean. Only ChildBean is Parcelable, so a child list can go into an Intent or Bundle while a
 * parent cannot.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The things tab's category tree: the parent categories, each with its child categories.
 */
public class ThingsCategoryBean {

    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        // Returns the list as held, null when it was never filled.
        return categories;
    }

    public static class CategoriesBean {

        private String id;
        private String name;
        /**
         * Typed as ArrayList so it can be passed straight to Bundle.putParcelableArrayList.
         */
        private ArrayList<ChildBean> child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ArrayList<ChildBean> getChild() {
            return child;
        }

        /** A child category: one tab of its parent's page. */
        public static class ChildBean implements Parcelable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * The only constructor, so outside this class and its package a ChildBean is made
             * through CREATOR; it reads id, then name, matching writeToParcel.
             */
            protected ChildBean(Parcel in) {
                id = in.readString();
                name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writing order must stay id then name to match the constructor.
                dest.writeString(id);
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
                @Override
                public ChildBean createFromParcel(Parcel in) {
                    return new ChildBean(in);
                }

                @Override
                public ChildBean[] newArray(int size) {
                    return new ChildBean[size];
                }
            };
        }
    }
}
