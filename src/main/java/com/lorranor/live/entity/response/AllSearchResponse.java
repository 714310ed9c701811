/*
 * Groups search results into three sections: film (VideoInfo), user (UserSearchResponse) and live
 * (HotLiveListBean). Each section has its own list and an int more_status. A section missing from
 * the source stays null, so callers check each getter before reading its list.
 */
package com.lorranor.live.entity.response;

import com.lorranor.live.entity.response.bean.HotLiveListBean;
import java.util.List;

public class AllSearchResponse {
    private FilmBean film;
    private UserBean user;
    private LiveBean live;

    public FilmBean getFilm() {
        return film;
    }

    public UserBean getUser() {
        return user;
    }

    public LiveBean getLive() {
        return live;
    }

    public static class FilmBean {
        private List<VideoInfo> list;
        /**
         * Kept per section, so each section's more_status is read separately.
         */
        private int more_status;

        public List<VideoInfo> getList() {
            return list;
        }

        public int getMore_status() {
            return more_status;
        }
    }

    public static class LiveBean {
        private List<HotLiveListBean> list;
        private int more_status;

        public List<HotLiveListBean> getList() {
            return list;
        }

        public int getMore_status() {
            return more_status;
        }
    }

    public static class UserBean {
        private List<UserSearchResponse> list;
        private int more_status;

        public List<UserSearchResponse> getList() {
            return list;
        }

        public int getMore_status() {
            return more_status;
        }
    }
}
