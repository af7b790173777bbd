/*
 * Single media item model with an id, text, creation string, report and notification ints, a media
 * URL and thumbnail, an integer media type, an active flag and an album id. It is Parcelable.
 * AlbumData parcels its whole mediaData list of these with writeParcelable and rebuilds them
 * through this class's CREATOR.
 */
package com.fenlalio.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaData implements Parcelable{
    public long mediaId;
    public String text,created;
    public int reportStaus;
    public int notification;
    public String mediaUrl;
    public String mediaThumb;
    public int mediaType;
    public int active;
    public long albumId;

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public void setReportStaus(int reportStaus) {
        this.reportStaus = reportStaus;
    }

    public int getReportStaus() {
        return reportStaus;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaThumb(String mediaThumb) {
        this.mediaThumb = mediaThumb;
    }

    public String getMediaThumb() {
        return mediaThumb;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreated() {
        return created;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getActive() {
        return active;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * 0 means no file descriptors are among the written fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order is mediaId, text, created, two ints, mediaUrl, mediaThumb, two ints,
        // albumId. The Parcel constructor must read the same types in the same order.
        dest.writeLong(mediaId);
        dest.writeString(text);
        dest.writeString(created);
        dest.writeInt(reportStaus);
        dest.writeInt(notification);
        dest.writeString(mediaUrl);
        dest.writeString(mediaThumb);
        dest.writeInt(mediaType);
        dest.writeInt(active);
        dest.writeLong(albumId);
    }
    /**
     * Used by readParcelable in AlbumData's Parcel constructor, and by Android for any other
     * Parcel holding a MediaData.
     */
    public static final Parcelable.Creator<MediaData> CREATOR = new Parcelable.Creator<MediaData>() {

        //create the object
        public MediaData createFromParcel(Parcel in) {
            return new MediaData(in);
        }

        //create an array
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }

    };

    /**
     * Mirrors writeToParcel. A field added in one place but not the other misaligns every value
     * after it, including the album's later items inside an AlbumData parcel.
     */
    public MediaData(Parcel in) {
        this.mediaId=in.readLong();
        this.text=in.readString();
        this.created=in.readString();
        this.reportStaus=in.readInt();
        this.notification=in.readInt();
        this.mediaUrl=in.readString();
        this.mediaThumb=in.readString();
        this.mediaType=in.readInt();
        this.active=in.readInt();
        this.albumId=in.readLong();
    }
    /**
     * Empty item for building in code: numbers start at 0 and strings at null.
     */
    public MediaData() {
    }
}
