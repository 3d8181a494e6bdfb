/*
 * Carries a share channel between Android components as a Parcelable: writeToParcel writes label,
 * pid and type in that order, the Parcel constructor reads them back in the same order, and
 * CREATOR uses that constructor to rebuild each instance.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One channel of a share sheet: its label, its icon (pid, a drawable resource id) and its type.
 */
public class ShareChanelLocalBean implements Parcelable {

    private String label;
    private int pid;
    private int type;

    public ShareChanelLocalBean() {
    }

    /**
     * Reads must follow writeToParcel field for field; adding a field to only one of them shifts
     * every later value.
     */
    protected ShareChanelLocalBean(Parcel in) {
        label = in.readString();
        pid = in.readInt();
        type = in.readInt();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(pid);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a string and two ints, no file descriptors.
        return 0;
    }

    public static final Creator<ShareChanelLocalBean> CREATOR = new Creator<ShareChanelLocalBean>() {
        @Override
        public ShareChanelLocalBean createFromParcel(Parcel in) {
            return new ShareChanelLocalBean(in);
        }

        @Override
        public ShareChanelLocalBean[] newArray(int size) {
            // Returns an array of nulls that the framework then fills.
            return new ShareChanelLocalBean[size];
        }
    };
}
