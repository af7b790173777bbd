/*
 * Discussion post model with an id, title, text and creation string, an int uploader, and the
 * posting user's id, name and profile picture. It also holds like, comment and share counts with
 * the int flags isLiked, isCommented and isShared, plus report, notification, active and progress
 * ints. It implements Parcelable: writeToParcel writes every field in one fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads that sequence back.
 */
package com.fenlalio.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscussionData implements Parcelable {
    public long discussionId;
    public String created;
    public String title;
    public String text;
    public int uploader;
    public int likeCounts;
    public int commentCounts;
    public int shareCounts;
    public int notification;
    public int reportStaus;
    public int active;
    public int isLiked;
    public int isCommented;
    public int isShared;
    public int isInProgress;
    /**
     * Held as a long and parceled with writeLong, unlike the int uploader field.
     */
    public long userId;
    public String userName;
    public String profilePic;

    public void setDiscussionId(long discussionId) {
        this.discussionId = discussionId;
    }

    public long getDiscussionId() {
        return discussionId;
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

    public int getUploader() {
        return uploader;
    }

    public void setUploader(int uploader) {
        this.uploader = uploader;
    }

    public void setLikeCounts(int likeCounts) {
        this.likeCounts = likeCounts;
    }

    public int getLikeCounts() {
        return likeCounts;
    }

    public void setCommentCounts(int commentCounts) {
        this.commentCounts = commentCounts;
    }

    public int getCommentCounts() {
        return commentCounts;
    }

    public void setShareCounts(int shareCounts) {
        this.shareCounts = shareCounts;
    }

    public int getShareCounts() {
        return shareCounts;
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

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsCommented(int isCommented) {
        this.isCommented = isCommented;
    }

    public int getIsCommented() {
        return isCommented;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsInProgress(int isInProgress) {
        this.isInProgress = isInProgress;
    }

    public int getIsInProgress() {
        return isInProgress;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getProfilePic() {
        return profilePic;
    }

    /**
     * 0 means nothing parceled here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each count is written right before its flag (likeCounts then isLiked, and so on), not in
        // declaration order. The constructor relies on this exact interleaving.
        dest.writeLong(discussionId);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(created);
        dest.writeInt(uploader);
        dest.writeInt(likeCounts);
        dest.writeInt(isLiked);
        dest.writeInt(commentCounts);
        dest.writeInt(isCommented);
        dest.writeInt(shareCounts);
        dest.writeInt(isShared);
        dest.writeInt(reportStaus);
        dest.writeInt(notification);
        // userId and discussionId are the only longs. Pairing writeLong with readInt, or the
        // reverse, would misread every value after it.
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(profilePic);
        dest.writeInt(active);
        dest.writeInt(isInProgress);
    }
    /**
     * Android calls this static CREATOR to rebuild a DiscussionData, or an array of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<DiscussionData> CREATOR = new Parcelable.Creator<DiscussionData>() {

        //create the object
        @Override
        public DiscussionData createFromParcel(Parcel in) {
            return new DiscussionData(in);
        }

        //create an array
        @Override
        public DiscussionData[] newArray(int size) {
            return new DiscussionData[size];
        }

    };

    /**
     * Reads fields in the writeToParcel order, so a new field must be inserted at the same
     * position in both methods.
     */
    public DiscussionData(Parcel in) {
        this.discussionId=in.readLong();
        this.title=in.readString();
        this.text=in.readString();
        this.created=in.readString();
        this.uploader=in.readInt();
        this.likeCounts=in.readInt();
        this.isLiked=in.readInt();
        this.commentCounts=in.readInt();
        this.isCommented=in.readInt();
        this.shareCounts=in.readInt();
        this.isShared=in.readInt();
        this.reportStaus=in.readInt();
        this.notification=in.readInt();
        this.userId=in.readLong();
        this.userName=in.readString();
        this.profilePic=in.readString();
        this.active=in.readInt();
        this.isInProgress=in.readInt();
    }
    /**
     * Plain constructor for filling fields in code. Every number starts at 0 and every string at
     * null.
     */
    public DiscussionData() {
    }
}
