/*
 * Mutable image entry: a uri, a checked flag and an int ID. The uri and ID setters return this for
 * chaining, while the checked setter returns void.
 */
package com.lorranor.live.entity.response;

public class ImageBean {
    private String imageUri;
    private boolean checked;
    private int ID;

    public boolean isChecked() {
        return checked;
    }

    public String getImageUri() {
        return imageUri;
    }

    /**
     * Returns this, so calls chain, for example new ImageBean().setImageUri(u).setID(3) yields one
     * object with both set.
     */
    public ImageBean setImageUri(String imageUri) {
        this.imageUri = imageUri;
        return this;
    }

    /**
     * Returns void, so it must come last or stand alone in a chain; the getter is isChecked, not
     * isIsChecked.
     */
    public void setIsChecked(boolean isChecked) {
        this.checked = isChecked;
    }

    public int getID() {
        return ID;
    }

    /**
     * Also returns this; the ID defaults to 0 when never set.
     */
    public ImageBean setID(int ID) {
        this.ID = ID;
        return this;
    }
}
