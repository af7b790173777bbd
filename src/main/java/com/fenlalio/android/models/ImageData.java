/*
 * Plain image model with an id, an image URL, a text and an uploader name. It is not Parcelable.
 */
package com.fenlalio.android.models;

public class ImageData{

    public long imageId;
    public String imageUrl,text,uploaderName;


    public ImageData() {
    }

    /**
     * Each longer constructor sets one more field, and fields a constructor skips stay null. text
     * has no accessor, so it is reached only through the public field or the constructors.
     */
    public ImageData(long imageId, String imageUrl) {
        this.imageId = imageId;
        this.imageUrl = imageUrl;
    }

    public ImageData(long imageId, String imageUrl, String text) {
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.text = text;
    }

    public ImageData(long imageId, String imageUrl, String text, String upLoaderName) {
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.text = text;
        this.uploaderName = upLoaderName;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long ImageId) {
        this.imageId = ImageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String upLoaderName) {
        this.uploaderName = upLoaderName;
    }


}
