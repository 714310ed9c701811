package com.lorranor.live.entity.response;

public class AllSearchResponse {
    private String film;
    private String user;
    private String live;

    public String getFilm() {
        return film;
    }

    public String getUser() {
        return user;
    }

    public String getLive() {
        return live;
    }

    public static class FilmBean {
    }

    public static class LiveBean {
    }

    public static class UserBean {
    }
}
