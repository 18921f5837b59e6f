/*
 * Holds a user's quiet-period settings: start and end time strings, an on/off flag and an int
 * exceptSwitch. It is Parcelable so Android can pass it between components. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel is read back strictly in the
 * order it was written.
 */
package com.zendevo.zendevo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDisturbTimeInfo implements Parcelable {
    public String           userId;
    public String           startTime;
    public String           endTime;
    public boolean          isOpen;
    /**
     * Defaults to 1. The four-argument and no-argument constructors keep that default, while the
     * Parcel constructor overwrites it with the stored value.
     */
    public int   exceptSwitch = 1;

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate arrays
     * of them.
     */
    public static final Creator<UserDisturbTimeInfo> CREATOR = new Creator<UserDisturbTimeInfo>() {
        @Override
        public UserDisturbTimeInfo createFromParcel(Parcel in) {
            return new UserDisturbTimeInfo(in);
        }

        @Override
        public UserDisturbTimeInfo[] newArray(int size) {
            return new UserDisturbTimeInfo[size];
        }
    };

    public UserDisturbTimeInfo(String userId, String startTime, String endTime, boolean isOpen, int exceptSwitch) {
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isOpen = isOpen;
        this.exceptSwitch = exceptSwitch;
    }

    public UserDisturbTimeInfo(String userId,String startTime, String endTime, boolean isOpen) {
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isOpen = isOpen;
    }

    public UserDisturbTimeInfo() {
    }

    protected UserDisturbTimeInfo(Parcel in) {
        this.userId =  in.readString();
        this.startTime =  in.readString();
        this.endTime = in.readString();
        this.isOpen = in.readByte() != 0; //true when read value not equal 0
        this.exceptSwitch = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        // The flag is sent as one byte; the reader treats any nonzero byte as true.
        dest.writeByte(this.isOpen ?(byte) 1: (byte) 0); //if isOpen == true, byte == 1
        dest.writeInt(this.exceptSwitch);
    }
}
