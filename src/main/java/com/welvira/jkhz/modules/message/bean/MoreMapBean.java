/*
 * Parcelable carrier for a list of ItemMap entries, a moment id and a list of old image strings,
 * so they can pass between Android components. writeToParcel and the Parcel constructor must keep
 * the same order (itemMaps, moments_id, mOldImages), and CREATOR rebuilds instances through that
 * constructor.
 */
package com.welvira.jkhz.modules.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvira.jkhz.utils.helper.ItemMap;

import java.util.ArrayList;

public class MoreMapBean implements Parcelable{


    private ArrayList<ItemMap>itemMaps;
    /**
     * Starts as "", but a constructor or setter can replace it with null, which then round-trips
     * as null.
     */
    private String moments_id = "";
    private ArrayList<String> mOldImages;
    public MoreMapBean() {
    }

    /**
     * Leaves mOldImages null. writeStringList and createStringArrayList carry that null through a
     * parcel.
     */
    public MoreMapBean(ArrayList<ItemMap> itemMaps, String moments_id) {
        this.itemMaps = itemMaps;
        this.moments_id = moments_id;
    }

    /**
     * Stores the given lists by reference, so later changes to them show through the getters.
     */
    public MoreMapBean(ArrayList<ItemMap> itemMaps, String moments_id, ArrayList<String> oldImages) {
        this.itemMaps = itemMaps;
        this.moments_id = moments_id;
        mOldImages = oldImages;
    }

    public ArrayList<ItemMap> getItemMaps() {
        return itemMaps;
    }

    public void setOldImages(ArrayList<String> oldImages) {
        mOldImages = oldImages;
    }

    public void setItemMaps(ArrayList<ItemMap> itemMaps) {
        this.itemMaps = itemMaps;
    }

    public String getMoments_id() {
        return moments_id;
    }

    public void setMoments_id(String moments_id) {
        this.moments_id = moments_id;
    }

    public ArrayList<String> getOldImages() {
        return mOldImages;
    }

    /**
     * Leaves out mOldImages.
     */
    @Override
    public String toString() {
        return "MoreMapBean{" +
                "itemMaps=" + itemMaps +
                ", moments_id='" + moments_id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(itemMaps);
        dest.writeString(moments_id);
        dest.writeStringList(mOldImages);
    }

    /**
     * Reads fields in the order they were written. Swapping any two reads would misread the
     * parcel.
     */
    protected MoreMapBean(Parcel in) {
        this.itemMaps = in.createTypedArrayList(ItemMap.CREATOR);
        this.moments_id = in.readString();
        this.mOldImages = in.createStringArrayList();
    }

    public static final Parcelable.Creator<MoreMapBean> CREATOR = new Parcelable.Creator<MoreMapBean>() {
        @Override
        public MoreMapBean createFromParcel(Parcel source) {
            return new MoreMapBean(source);
        }

        @Override
        public MoreMapBean[] newArray(int size) {
            return new MoreMapBean[size];
        }
    };
}
