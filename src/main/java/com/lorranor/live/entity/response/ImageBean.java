package com.lorranor.live.entity.response;

public class ImageBean {
    private String imageUri;
    private boolean checked;
    private boolean isChecked;

    public boolean isChecked() {
        return checked;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
