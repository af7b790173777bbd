/*
 * Media coverage model with an id, title, text, a media URL and a creation string. It is
 * Parcelable, so it can be written to an Android Parcel and rebuilt through CREATOR.
 */
package com.fenlalio.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaCoverageData implements Parcelable {

    public long mediaCoverageId;
    public String created;
    public String title;
    public String text;
    public String mediaUrl;

    public void setMediaCoverageId(long mediaCoverageId) {
        this.mediaCoverageId = mediaCoverageId;
    }

    public long getMediaCoverageId() {
        return mediaCoverageId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }


    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreated() {
        return created;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order is id, title, text, mediaUrl, created, which differs from the declaration
        // order. The Parcel constructor reads this same order.
        dest.writeLong(mediaCoverageId);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(mediaUrl);
        dest.writeString(created);

    }
    /**
     * Android reads this static field to recreate single instances and arrays.
     */
    public static final Creator<MediaCoverageData> CREATOR = new Creator<MediaCoverageData>() {

        //create the object
        public MediaCoverageData createFromParcel(Parcel in) {
            return new MediaCoverageData(in);
        }

        //create an array
        public MediaCoverageData[] newArray(int size) {
            return new MediaCoverageData[size];
        }

    };

    public MediaCoverageData(Parcel in) {
        this.mediaCoverageId=in.readLong();
        this.title=in.readString();
        this.text=in.readString();
        this.mediaUrl=in.readString();
        this.created=in.readString();

    }
    /**
     * Empty instance for building in code: the id is 0 and the strings are null until set.
     */
    public MediaCoverageData() {
    }
}
