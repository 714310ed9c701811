/*
 * Describes one music track with a link, a lyrics string, ids, artwork, singer and a use count,
 * plus two changeable markers. play and is_collect are the only fields with setters, so they are
 * the state a caller may change after loading. The rest stay as loaded. is_collect is an int, so
 * toggling it means writing numbers rather than true or false.
 */
package com.lorranor.live.entity.response;

public class MusicRespone {
    /**
     * False on a new instance, and setPlay is the only code here that changes it.
     */
    private boolean play;
    private String link;
    private int is_collect;
    private String lrc;
    private String music_id;
    private String title;
    private String user_id;
    private String image;
    private String singer;
    private String use_num;

    public boolean isPlay() {
        return play;
    }

    public String getLink() {
        return link;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getLrc() {
        return lrc;
    }

    public String getMusic_id() {
        return music_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getImage() {
        return image;
    }

    public String getSinger() {
        return singer;
    }

    public String getUse_num() {
        return use_num;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
