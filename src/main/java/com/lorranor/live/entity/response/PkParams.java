/*
 * Holds PK settings in two forms: PkDefault keeps lists of choices for pk_topic, ac_topic and
 * pk_duration, while User_Defined keeps one String for each of the same three names. Nothing in
 * the class links the two, so a user-defined value need not appear in the default lists.
 */
package com.lorranor.live.entity.response;

import java.util.ArrayList;

public class PkParams {

    private PkDefault pk_default;

    private User_Defined user_defined;

    public PkDefault getPk_default() {
        return pk_default;
    }

    public void setPk_default(PkDefault pk_default) {
        this.pk_default = pk_default;
    }

    public User_Defined getUser_defined() {
        return user_defined;
    }

    public void setUser_defined(User_Defined user_defined) {
        this.user_defined = user_defined;
    }

    /**
     * This is a non-static inner class, so creating one in Java needs an enclosing PkParams
     * instance, as in params.new User_Defined().
     */
    public class User_Defined {
        private String pk_topic;
        private String ac_topic;
        /**
         * The duration is text, so any time arithmetic must parse it first.
         */
        private String pk_duration;

        public String getPk_topic() {
            return pk_topic;
        }

        public void setPk_topic(String pk_topic) {
            this.pk_topic = pk_topic;
        }

        public String getAc_topic() {
            return ac_topic;
        }

        public void setAc_topic(String ac_topic) {
            this.ac_topic = ac_topic;
        }

        public String getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(String pk_duration) {
            this.pk_duration = pk_duration;
        }
    }

    /**
     * Also a non-static inner class; each list is an ArrayList of Strings that stays null until
     * set.
     */
    public class PkDefault {
        private ArrayList<String> pk_topic;
        private ArrayList<String> ac_topic;
        private ArrayList<String> pk_duration;

        public ArrayList<String> getPk_topic() {
            return pk_topic;
        }

        public void setPk_topic(ArrayList<String> pk_topic) {
            this.pk_topic = pk_topic;
        }


        public ArrayList<String> getAc_topic() {
            return ac_topic;
        }

        public void setAc_topic(ArrayList<String> ac_topic) {
            this.ac_topic = ac_topic;
        }

        public ArrayList<String> getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(ArrayList<String> pk_duration) {
            this.pk_duration = pk_duration;
        }
    }
}
