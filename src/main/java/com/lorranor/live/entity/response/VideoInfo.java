/*
 * Carries one video entry with its author, counters, music, location, topics, comments, goods and
 * ad fields, and moves it between Android components as a Parcel. Plain getters and setters read
 * and change the fields. The Parcel constructor and writeToParcel walk all 48 fields in one fixed
 * order, and CREATOR rebuilds instances from that stream. MusicBean, LocationBean, FriendGroupBean
 * and TopicGroupBean are nested Parcelable types written inside the same stream, so each of them
 * must also keep its own read and write order in step.
 */
package com.lorranor.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorranor.live.event.VideoActivity;
import java.util.List;

public class VideoInfo implements Parcelable {
    private MusicBean music;
    private String video_url;
    private String id;
    private String user_id;
    /**
     * zan_sum, comment_sum, collection_sum, share_sum and play_sum are held as strings, so any
     * arithmetic on them needs parsing. playNum, by contrast, is an int.
     */
    private String zan_sum;
    /**
     * is_zan, is_collect and is_follow are ints rather than booleans. They start at 0 and are
     * written with writeInt, not as single bytes.
     */
    private int is_zan;
    private int is_collect;
    private int is_follow;
    private String status;
    private String jump;
    private LocationBean location;
    private String treasure_chest;
    /**
     * playing and currentPlaying are two separate booleans. Each has both an is-getter and a
     * get-getter returning the same field, and each travels through the Parcel as one byte.
     */
    private boolean playing;
    private int startProgressBar;
    private int is_live;
    private int playNum;
    private List<RewardRankResponse> reward_rank;
    private String video_id;
    private String comment_sum;
    private String collection_sum;
    private String share_sum;
    private String play_sum;
    /**
     * seek is the only long field. It is written and read with writeLong and readLong at the same
     * slot in the stream.
     */
    private long seek;
    private boolean currentPlaying;
    private List<CommendBean> comment_list;
    /**
     * height and width are ints here, while VideoDirectionBean keeps them as strings; both default
     * to 0.
     */
    private int height;
    private int width;
    private String nickname;
    private String avatar;
    private String publish_time;
    private List<TopicGroupBean> topic_group;
    private List<FriendGroupBean> friend_group;
    private String describe;
    private String animate_url;
    private String cover_url;
    private String short_title;
    private String goods_id;
    private String goods_type;
    private VideoActivity video_act;
    private int is_ad;
    private String ad_url;
    private int position;
    private String status_desc;
    private String reason;
    /**
     * friendGroupBean is public and holds a single FriendGroupBean, separate from the friend_group
     * list. It is written near the end of the stream with writeParcelable, which, like
     * readParcelable, accepts a null value.
     */
    public FriendGroupBean friendGroupBean;
    private int is_self;
    private int progress;
    private String duration;

    /**
     * Leaves every reference field null and every number 0, so callers fill the instance through
     * the setters.
     */
    public VideoInfo() {
    }

    public MusicBean getMusic() {
        return music;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getZan_sum() {
        return zan_sum;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getStatus() {
        return status;
    }

    public String getJump() {
        return jump;
    }

    public LocationBean getLocation() {
        return location;
    }

    public String getTreasure_chest() {
        return treasure_chest;
    }

    public int getIs_live() {
        return is_live;
    }

    public int getPlayNum() {
        return playNum;
    }

    public List<RewardRankResponse> getReward_rank() {
        return reward_rank;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getCollection_sum() {
        return collection_sum;
    }

    public String getShare_sum() {
        return share_sum;
    }

    public String getPlay_sum() {
        return play_sum;
    }

    public String getComment_sum() {
        return comment_sum;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isCurrentPlaying() {
        return currentPlaying;
    }

    public List<CommendBean> getComment_list() {
        return comment_list;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public List<TopicGroupBean> getTopic_group() {
        return topic_group;
    }

    public List<FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public String getDescribe() {
        return describe;
    }

    public long getSeek() {
        return seek;
    }

    public String getAnimate_url() {
        return animate_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public int getStartProgressBar() {
        return startProgressBar;
    }

    public String getShort_title() {
        return short_title;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public VideoActivity getVideo_act() {
        return video_act;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public String getAd_url() {
        return ad_url;
    }

    public int getPosition() {
        return position;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getReason() {
        return reason;
    }

    public int getIs_self() {
        return is_self;
    }

    public int getProgress() {
        return progress;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Duplicates isCurrentPlaying; both read currentPlaying, and getPlaying below likewise
     * duplicates isPlaying.
     */
    public boolean getCurrentPlaying() {
        return currentPlaying;
    }

    public boolean getPlaying() {
        return playing;
    }

    /**
     * video_id and id are distinct fields with their own setters, so setting one leaves the other
     * unchanged.
     */
    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFriend_group(List<FriendGroupBean> friend_group) {
        this.friend_group = friend_group;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTopic_group(List<TopicGroupBean> topic_group) {
        this.topic_group = topic_group;
    }

    public void setVideo_act(VideoActivity video_act) {
        this.video_act = video_act;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setComment_list(List<CommendBean> comment_list) {
        this.comment_list = comment_list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setStartProgressBar(int startProgressBar) {
        this.startProgressBar = startProgressBar;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setReward_rank(List<RewardRankResponse> reward_rank) {
        this.reward_rank = reward_rank;
    }

    public void setComment_sum(String comment_sum) {
        this.comment_sum = comment_sum;
    }

    public void setSeek(long seek) {
        this.seek = seek;
    }

    public void setTreasure_chest(String treasure_chest) {
        this.treasure_chest = treasure_chest;
    }

    public void setCurrentPlaying(boolean currentPlaying) {
        this.currentPlaying = currentPlaying;
    }

    public void setZan_sum(String zan_sum) {
        this.zan_sum = zan_sum;
    }

    public void setCollection_sum(String collection_sum) {
        this.collection_sum = collection_sum;
    }

    public void setShare_sum(String share_sum) {
        this.share_sum = share_sum;
    }

    public void setPlay_sum(String play_sum) {
        this.play_sum = play_sum;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them. Parcel
     * data carries no field names, so an extra, missing or reordered read shifts every later
     * value. For example, reading is_collect before is_zan would swap the two flags, and a read of
     * the wrong type would misread the bytes that follow.
     */
    protected VideoInfo(Parcel in) {
        // Passes MusicBean's class loader so that the nested class can be found while
        // unparcelling. A null written by writeParcelable comes back as null.
        music = in.readParcelable(MusicBean.class.getClassLoader());
        video_url = in.readString();
        id = in.readString();
        user_id = in.readString();
        zan_sum = in.readString();
        is_zan = in.readInt();
        is_collect = in.readInt();
        is_follow = in.readInt();
        status = in.readString();
        jump = in.readString();
        location = in.readParcelable(LocationBean.class.getClassLoader());
        treasure_chest = in.readString();
        // Booleans are stored as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        playing = in.readByte() != 0;
        startProgressBar = in.readInt();
        is_live = in.readInt();
        playNum = in.readInt();
        // createTypedArrayList rebuilds each item with the element type's CREATOR, matching
        // writeTypedList on the writing side, so RewardRankResponse has to expose a CREATOR.
        reward_rank = in.createTypedArrayList(RewardRankResponse.CREATOR);
        video_id = in.readString();
        comment_sum = in.readString();
        collection_sum = in.readString();
        share_sum = in.readString();
        play_sum = in.readString();
        seek = in.readLong();
        currentPlaying = in.readByte() != 0;
        // comment_list is read with readValue because it was written with writeValue, which stores
        // a type tag ahead of the data. The result is cast to a raw List.
        comment_list = (List) in.readValue(getClass().getClassLoader());
        height = in.readInt();
        width = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        publish_time = in.readString();
        topic_group = in.createTypedArrayList(TopicGroupBean.CREATOR);
        friend_group = in.createTypedArrayList(FriendGroupBean.CREATOR);
        describe = in.readString();
        animate_url = in.readString();
        cover_url = in.readString();
        short_title = in.readString();
        goods_id = in.readString();
        goods_type = in.readString();
        // video_act also goes through writeValue and readValue and is cast back to VideoActivity,
        // so the cast depends on the stored value being of that type or null.
        video_act = (VideoActivity) in.readValue(getClass().getClassLoader());
        is_ad = in.readInt();
        ad_url = in.readString();
        position = in.readInt();
        status_desc = in.readString();
        reason = in.readString();
        friendGroupBean = in.readParcelable(FriendGroupBean.class.getClassLoader());
        is_self = in.readInt();
        progress = in.readInt();
        duration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 48 fields in a fixed order that the Parcel constructor mirrors. Any field
        // added to the class must go in at the same position in both methods.
        dest.writeParcelable(music, flags);
        dest.writeString(video_url);
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(zan_sum);
        dest.writeInt(is_zan);
        dest.writeInt(is_collect);
        dest.writeInt(is_follow);
        dest.writeString(status);
        dest.writeString(jump);
        dest.writeParcelable(location, flags);
        dest.writeString(treasure_chest);
        // Writes one byte, 1 or 0, which the constructor turns back into a boolean with a != 0
        // test.
        dest.writeByte(playing ? (byte) 1 : (byte) 0);
        dest.writeInt(startProgressBar);
        dest.writeInt(is_live);
        dest.writeInt(playNum);
        // writeTypedList writes the list size and then each element through its own writeToParcel.
        // The topic_group and friend_group lists below follow the same pattern.
        dest.writeTypedList(reward_rank);
        dest.writeString(video_id);
        dest.writeString(comment_sum);
        dest.writeString(collection_sum);
        dest.writeString(share_sum);
        dest.writeString(play_sum);
        dest.writeLong(seek);
        dest.writeByte(currentPlaying ? (byte) 1 : (byte) 0);
        // writeValue tags the value with its kind before writing it, which lets readValue in the
        // constructor restore it without a CREATOR.
        dest.writeValue(comment_list);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(publish_time);
        dest.writeTypedList(topic_group);
        dest.writeTypedList(friend_group);
        dest.writeString(describe);
        dest.writeString(animate_url);
        dest.writeString(cover_url);
        dest.writeString(short_title);
        dest.writeString(goods_id);
        dest.writeString(goods_type);
        dest.writeValue(video_act);
        dest.writeInt(is_ad);
        dest.writeString(ad_url);
        dest.writeInt(position);
        dest.writeString(status_desc);
        dest.writeString(reason);
        dest.writeParcelable(friendGroupBean, flags);
        dest.writeInt(is_self);
        dest.writeInt(progress);
        dest.writeString(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to turn a Parcel back into a VideoInfo.
     * newArray allocates an array of the given size with every slot null.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    /**
     * Pairs nickname and user_id, written and read in that same order, with read-only getters. It
     * is used both as the element type of friend_group and as the single public friendGroupBean
     * field.
     */
    public static class FriendGroupBean implements Parcelable {
        private String nickname;
        private String user_id;

        public FriendGroupBean() {
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_id() {
            return user_id;
        }

        protected FriendGroupBean(Parcel in) {
            nickname = in.readString();
            user_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickname);
            dest.writeString(user_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FriendGroupBean> CREATOR = new Creator<FriendGroupBean>() {
            @Override
            public FriendGroupBean createFromParcel(Parcel in) {
                return new FriendGroupBean(in);
            }

            @Override
            public FriendGroupBean[] newArray(int size) {
                return new FriendGroupBean[size];
            }
        };
    }

    /**
     * Holds name, location_id and address. address has no getter, but it is still written to and
     * read from the Parcel as the third string.
     */
    public static class LocationBean implements Parcelable {
        private String name;
        private String location_id;
        private String address;

        public LocationBean() {
        }

        /**
         * Sets only address and leaves name and location_id null. Those nulls are written to the
         * Parcel as they are.
         */
        public LocationBean(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public String getLocation_id() {
            return location_id;
        }

        protected LocationBean(Parcel in) {
            name = in.readString();
            location_id = in.readString();
            address = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(location_id);
            dest.writeString(address);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
            @Override
            public LocationBean createFromParcel(Parcel in) {
                return new LocationBean(in);
            }

            @Override
            public LocationBean[] newArray(int size) {
                return new LocationBean[size];
            }
        };
    }

    /**
     * Holds title, music_id and image strings, written and read in that order. Outside
     * unparcelling, nothing in the class changes them after construction.
     */
    public static class MusicBean implements Parcelable {
        private String title;
        private String music_id;
        private String image;

        public MusicBean() {
        }

        public String getTitle() {
            return title;
        }

        public String getMusic_id() {
            return music_id;
        }

        public String getImage() {
            return image;
        }

        protected MusicBean(Parcel in) {
            title = in.readString();
            music_id = in.readString();
            image = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(music_id);
            dest.writeString(image);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
            @Override
            public MusicBean createFromParcel(Parcel in) {
                return new MusicBean(in);
            }

            @Override
            public MusicBean[] newArray(int size) {
                return new MusicBean[size];
            }
        };
    }

    /**
     * The only nested type here with setters, so a topic can be built in code with a title and
     * topic_id and then parcelled inside topic_group.
     */
    public static class TopicGroupBean implements Parcelable {
        private String title;
        private String topic_id;

        public TopicGroupBean() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_id() {
            return topic_id;
        }

        protected TopicGroupBean(Parcel in) {
            title = in.readString();
            topic_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(topic_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TopicGroupBean> CREATOR = new Creator<TopicGroupBean>() {
            @Override
            public TopicGroupBean createFromParcel(Parcel in) {
                return new TopicGroupBean(in);
            }

            @Override
            public TopicGroupBean[] newArray(int size) {
                return new TopicGroupBean[size];
            }
        };
    }
}
