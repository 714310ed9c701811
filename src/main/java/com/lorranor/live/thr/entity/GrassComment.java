/*
 * Holds one page of grass comments as plain data. GrassComment has no members of its own: ListBean
 * is a top-level comment with its author, text, images, counts and a list of EvaluateBean replies.
 * Each reply has its own author and a TouidBean that carries only a nickname. Every type here has
 * getters and no setters or constructors, so each field keeps its Java default (null or 0) unless
 * something outside fills it.
 */
package com.lorranor.live.thr.entity;

import java.util.ArrayList;

public class GrassComment {
    public static class ListBean {
        /**
         * This is ListBean's own UserdetailBean, declared at the end of ListBean, not the one
         * inside EvaluateBean.
         */
        private UserdetailBean userdetail;
        /**
         * This may be null when nothing fills it; evaluate_count is a separate field, and nothing
         * here keeps it equal to this list's size.
         */
        private ArrayList<EvaluateBean> evaluate;
        private String privatemsg;
        private String create_time;
        private String content;
        private int id;
        /**
         * The count is a String here and in EvaluateBean, so a caller must parse it before any
         * arithmetic, while evaluate_count and id are ints.
         */
        private String like_count;
        private int userlivecheck;
        private String fcmid;
        private int evaluate_count;
        /**
         * The images come as one String rather than a list, so any splitting is left to the
         * caller.
         */
        private String imgs;
        private String total;

        public UserdetailBean getUserdetail() {
            return userdetail;
        }

        public ArrayList<EvaluateBean> getEvaluate() {
            return evaluate;
        }

        public String getPrivatemsg() {
            return privatemsg;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getLike_count() {
            return like_count;
        }

        public int getUserlivecheck() {
            return userlivecheck;
        }

        public String getFcmid() {
            return fcmid;
        }

        public int getEvaluate_count() {
            return evaluate_count;
        }

        public String getImgs() {
            return imgs;
        }

        public String getTotal() {
            return total;
        }

        public static class EvaluateBean {
            /**
             * The innermost member type wins, so this is the UserdetailBean nested in
             * EvaluateBean. It has the same three String fields as ListBean's, but it is a
             * separate type, and one cannot be assigned to the other.
             */
            private UserdetailBean userdetail;
            private String commentid;
            private String content;
            private int userlivecheck;
            private String create_time;
            private String like_count;
            private TouidBean touid;
            /**
             * A reply's id and commentid are Strings, while ListBean's id is an int, so linking a
             * reply to its comment means comparing text with a number's string form.
             */
            private String id;

            public UserdetailBean getUserdetail() {
                return userdetail;
            }

            public String getCommentid() {
                return commentid;
            }

            public String getContent() {
                return content;
            }

            public int getUserlivecheck() {
                return userlivecheck;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getLike_count() {
                return like_count;
            }

            public TouidBean getTouid() {
                return touid;
            }

            public String getId() {
                return id;
            }

            public static class TouidBean {
                private String nickname;

                public String getNickname() {
                    return nickname;
                }
            }

            public static class UserdetailBean {
                private String nickname;
                private String avatar;
                private String user_id;

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getUser_id() {
                    return user_id;
                }
            }
        }

        public static class UserdetailBean {
            private String avatar;
            private String nickname;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
