/*
 * Holds one upload record as plain fields, each with a getter and setter, built either empty or
 * from every column at once. The class checks nothing: any state number, any text in the time,
 * duration and coordinate fields, and null in any reference field are kept as given, so callers
 * must parse and validate them.
 */
package com.lorranor.videoupload.uploadmodule;

/**
 * greenDAO entity (table VIDEO_UPLOAD of com.lorranor.db.VideoUploadDao): a recorded video waiting
 * for, or going through, upload and publishing. mState: 2 queued, 3 uploading, 4 failed, 5 done.
 */
public class VideoUpload {

    /**
     * Boxed so it can be null; neither constructor sets it, so a new record has no id until setId
     * is called.
     */
    private Long id;
    private String sign;
    /**
     * create_time is a string; this class neither formats nor parses it.
     */
    private String create_time;
    private String describe;
    private String video_id;
    private String video_url;
    private String cover_url;
    private String videopath;
    /**
     * Duration is text, not a number; nothing here checks its format.
     */
    private String duration;
    /**
     * Left at 0 by the empty constructor, which is none of the states 2 to 5 listed above, so such
     * a record has no valid state until setMState runs.
     */
    private int mState;
    private String coverPath;
    private String user_id;
    private String isDown;
    private String topic;
    private String friends;
    /**
     * Defaults to false with the empty constructor; it is read through getIsChecked rather than an
     * is-prefixed getter.
     */
    private boolean isChecked;
    /**
     * Like regeo_level and is_synchro, this int defaults to 0 when the empty constructor is used.
     */
    private int visible;
    private String music_id;
    private String location_name;
    /**
     * Longitude and latitude are kept as strings, so a malformed coordinate passes through
     * unchanged.
     */
    private String lng;
    private String lat;
    private String poi_id;
    private String goods_id;
    private String goods_type;
    private int regeo_level;
    private int is_synchro;

    /**
     * Takes every field except id, in the order they are declared, and copies each one as passed,
     * with no null or range checks.
     */
    public VideoUpload(String sign, String create_time, String describe, String video_id, String video_url, String cover_url, String videopath, String duration, int mState, String coverPath, String user_id, String isDown, String topic, String friends, boolean isChecked, int visible, String music_id, String location_name, String lng, String lat, String poi_id, String goods_id, String goods_type, int regeo_level, int is_synchro) {
        this.sign = sign;
        this.create_time = create_time;
        this.describe = describe;
        this.video_id = video_id;
        this.video_url = video_url;
        this.cover_url = cover_url;
        this.videopath = videopath;
        this.duration = duration;
        this.mState = mState;
        this.coverPath = coverPath;
        this.user_id = user_id;
        this.isDown = isDown;
        this.topic = topic;
        this.friends = friends;
        this.isChecked = isChecked;
        this.visible = visible;
        this.music_id = music_id;
        this.location_name = location_name;
        this.lng = lng;
        this.lat = lat;
        this.poi_id = poi_id;
        this.goods_id = goods_id;
        this.goods_type = goods_type;
        this.regeo_level = regeo_level;
        this.is_synchro = is_synchro;
    }

    /**
     * Leaves every reference field null, every int 0 and isChecked false; the fields are then
     * filled through the setters.
     */
    public VideoUpload() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Accepts null, which clears the id again.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDescribe() {
        return this.describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getVideo_id() {
        return this.video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url() {
        return this.video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCover_url() {
        return this.cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getVideopath() {
        return this.videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getMState() {
        return this.mState;
    }

    /**
     * Stores any int without checking it against the states 2 to 5.
     */
    public void setMState(int mState) {
        this.mState = mState;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIsDown() {
        return this.isDown;
    }

    public void setIsDown(String isDown) {
        this.isDown = isDown;
    }

    public String getTopic() {
        return this.topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getFriends() {
        return this.friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    /**
     * Returns the primitive, so it is never null, unlike the Long id.
     */
    public boolean getIsChecked() {
        return this.isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getVisible() {
        return this.visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getMusic_id() {
        return this.music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getLocation_name() {
        return this.location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPoi_id() {
        return this.poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public String getGoods_id() {
        return this.goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_type() {
        return this.goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public int getRegeo_level() {
        return this.regeo_level;
    }

    public void setRegeo_level(int regeo_level) {
        this.regeo_level = regeo_level;
    }

    /**
     * Returns 0 on a record built with the empty constructor that was never given a value.
     */
    public int getIs_synchro() {
        return this.is_synchro;
    }

    public void setIs_synchro(int is_synchro) {
        this.is_synchro = is_synchro;
    }
}
