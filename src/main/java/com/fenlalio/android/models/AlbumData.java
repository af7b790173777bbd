/*
 * Album model holding an id, title, text, date strings, venue, year, integer flags and counters,
 * and a list of MediaData items. It implements Parcelable. writeToParcel writes the scalar fields,
 * then the item count followed by each item, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.fenlalio.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumData implements Parcelable {
    public long albumId;
    public String created;
    public String title;
    public String text;
    public String date;
    public String venue;
    public int year;
    public int isPics;
    public int isMedia;
    public int totalMedia;
    public int notification;
    public int active;
    public int isInProgress;
    /**
     * Must be non-null before writeToParcel, which calls size() on it. The Parcel constructor
     * always sets it, empty when the count is 0.
     */
    public ArrayList<MediaData> mediaData;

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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalMedia() {
        return totalMedia;
    }

    public void setTotalMedia(int totalMedia) {
        this.totalMedia = totalMedia;
    }

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreated() {
        return created;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getVenue() {
        return venue;
    }

    public void setIsPics(int isPics) {
        this.isPics = isPics;
    }

    public int getIsPics() {
        return isPics;
    }

    public void setIsMedia(int isMedia) {
        this.isMedia = isMedia;
    }

    public int getIsMedia() {
        return isMedia;
    }


    public void setYear(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }
    public void setActive(int active) {
        this.active = active;
    }

    public int getActive() {
        return active;
    }



    public void setIsInProgress(int isInProgress) {
        this.isInProgress = isInProgress;
    }

    public int getIsInProgress() {
        return isInProgress;
    }

    public ArrayList<MediaData> getMediaData() {
        return mediaData;
    }

    public void setMediaData(ArrayList<MediaData> mediaData) {
        this.mediaData = mediaData;
    }

    /**
     * 0 means none of the parceled contents is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order is albumId, title, text, created, date, venue, then seven ints. It
        // differs from the field declaration order, and AlbumData(Parcel) must read the same
        // sequence or every later value shifts.
        dest.writeLong(albumId);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(created);
        dest.writeString(date);
        dest.writeString(venue);
        dest.writeInt(year);
        dest.writeInt(isPics);
        dest.writeInt(isMedia);
        dest.writeInt(totalMedia);
        dest.writeInt(notification);
        dest.writeInt(active);
        dest.writeInt(isInProgress);


        // The count goes first so the reader knows how many items follow. For example, a list of 3
        // writes 3 and then three parcelables.
        dest.writeInt(mediaData.size());

        for (int i=0;i<mediaData.size();i++) {
            // writeParcelable records the MediaData class name before its contents, and
            // readParcelable later resolves that name.
            dest.writeParcelable(mediaData.get(i), flags);
        }


    }
    /**
     * Android looks up this static CREATOR field to rebuild an AlbumData, or an array of them,
     * from a Parcel.
     */
    public static final Parcelable.Creator<AlbumData> CREATOR = new Parcelable.Creator<AlbumData>() {

        //create the object
        public AlbumData createFromParcel(Parcel in) {
            return new AlbumData(in);
        }

        //create an array
        public AlbumData[] newArray(int size) {
            return new AlbumData[size];
        }

    };

    public AlbumData(Parcel in) {
        this.albumId=in.readLong();
        this.title=in.readString();
        this.text=in.readString();
        this.created=in.readString();
        this.date=in.readString();
        this.venue=in.readString();
        this.year=in.readInt();
        this.isPics=in.readInt();
        this.isMedia=in.readInt();
        this.totalMedia=in.readInt();
        this.notification=in.readInt();
        this.active=in.readInt();
        this.isInProgress=in.readInt();
        // A fresh list is built even for size 0, so a parceled album never comes back with a null
        // mediaData.
        int size=in.readInt();
        mediaData=new ArrayList<>();
        for (int i=0;i<size;i++) {
            // MediaData's class loader lets the stored class name resolve to its CREATOR. The cast
            // assumes each entry was written as a MediaData.
            mediaData.add((MediaData) in.readParcelable(MediaData.class.getClassLoader()));
        }

    }
    /**
     * Empty album for building in code. mediaData stays null until setMediaData is called.
     */
    public AlbumData() {
    }
}
