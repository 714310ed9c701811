/*
 * Describes one gift with read-only id, type, name, price and picture_url, plus three values
 * callers may change: selected, roomId and num.
 */
package com.lorranor.live.entity.response.bean;

public class LiveGiftBean {
    private String id;
    private boolean selected;
    private String type;
    private String roomId;
    /**
     * An int that defaults to 0, while price beside it stays a String.
     */
    private int num;
    private String picture_url;
    private String name;
    private String price;

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Within this class roomId is assigned only here, so it stays null until a caller sets it.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
