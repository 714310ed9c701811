/*
 * Holds six string fields, name, id, cover, street_address, city_name and comment_score, each
 * exposed through a getter only. comment_score is kept as a string, so any numeric use must parse
 * it first.
 */
package com.lorranor.live.entity.response;

public class VideoLocation {
    private String name;
    private String id;
    private String cover;
    private String street_address;
    private String city_name;
    private String comment_score;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getStreet_address() {
        return street_address;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getComment_score() {
        return comment_score;
    }
}
