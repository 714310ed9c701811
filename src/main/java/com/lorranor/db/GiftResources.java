/*
 * A plain data holder that greenDAO reads and writes through GiftResourcesDao. It holds a nullable
 * Long key, the gift id, file and size as strings, and an int status. readEntity uses the
 * no-argument constructor and fills the fields through the setters.
 */
package com.lorranor.db;

/**
 * greenDAO entity: one gift animation package to download. status: 0 waiting, 1 downloading,
 * 2 downloaded, 3 failed.
 */
public class GiftResources {

    /**
     * Null until the row is inserted; the DAO then sets it to the new row id.
     */
    private Long id;
    private String gift_id;
    private String file;
    /**
     * Kept as text, not as a number.
     */
    private String size;
    /**
     * A primitive, so a new object starts at 0 (waiting). Its column is NOT NULL.
     */
    private int status;

    public GiftResources(Long id, String gift_id, String file, String size, int status) {
        this.id = id;
        this.gift_id = gift_id;
        this.file = file;
        this.size = size;
        this.status = status;
    }

    public GiftResources() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGift_id() {
        return this.gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getFile() {
        return this.file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
