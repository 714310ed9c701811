/*
 * Holds the decoded parts of one chat-socket message in plain fields, each reached by a getter and
 * setter that store and return the reference with no checks or copies. Nothing here ties the
 * sender fields to the message fields or lets only one message field be set. A reader therefore
 * learns which emit a bean carries only by which field is non-null. A new bean has every object
 * field null, every int 0 and h5 false until its setters run.
 */
package com.lorranor.live.websocket;

import android.text.SpannableStringBuilder;

import com.lorranor.live.entity.response.socket.Acing;
import com.lorranor.live.entity.response.socket.AskPk;
import com.lorranor.live.entity.response.socket.BeginPk;
import com.lorranor.live.entity.response.socket.BroadCast;
import com.lorranor.live.entity.response.socket.BuildLinkMicMsg;
import com.lorranor.live.entity.response.socket.ChatMsg;
import com.lorranor.live.entity.response.socket.CloseRoom;
import com.lorranor.live.entity.response.socket.ControlMsg;
import com.lorranor.live.entity.response.socket.CuckooInfo;
import com.lorranor.live.entity.response.socket.DenyConnectMsg;
import com.lorranor.live.entity.response.socket.EndPk;
import com.lorranor.live.entity.response.socket.EnterMsg;
import com.lorranor.live.entity.response.socket.FinishLinkMicMsg;
import com.lorranor.live.entity.response.socket.FollowMsg;
import com.lorranor.live.entity.response.socket.GiftMsg;
import com.lorranor.live.entity.response.socket.InviteLinkMicMsg;
import com.lorranor.live.entity.response.socket.KickRoomBean;
import com.lorranor.live.entity.response.socket.Kicking;
import com.lorranor.live.entity.response.socket.KickingMsg;
import com.lorranor.live.entity.response.socket.LightMsg;
import com.lorranor.live.entity.response.socket.LivePay;
import com.lorranor.live.entity.response.socket.OnlineTotal;
import com.lorranor.live.entity.response.socket.PkMsg;
import com.lorranor.live.entity.response.socket.PkResult;
import com.lorranor.live.entity.response.socket.Pking;
import com.lorranor.live.entity.response.socket.RedMsg;
import com.lorranor.live.entity.response.socket.RefreshRedPacketMsg;
import com.lorranor.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.lorranor.live.entity.response.socket.ShowGift;
import com.lorranor.live.entity.response.socket.ShowLight;
import com.lorranor.live.entity.response.socket.ShutupMsg;
import com.lorranor.live.entity.response.socket.SuperClose;
import com.lorranor.live.entity.response.socket.SwitchMode;
import com.lorranor.live.entity.response.socket.SystemMsg;
import com.lorranor.live.entity.response.socket.TipMsg;
import com.lorranor.live.entity.response.socket.UpdatePkEnergy;
import com.lorranor.live.entity.response.socket.WebMsg;

/**
 * One message of the live room's chat socket as WsChatService hands it to its ChatServerInterface:
 * the decoded emit (one of the fields below, by emit name), the sender (user id, avatar, level, vip)
 * and, for lines shown in the chat list, the styled text (sendChatMsg). type 1 marks a gift line.
 */
public class ChatBean {
    /**
     * Starts at 0, so a bean whose sender was never set cannot be told from a sender whose id is
     * 0.
     */
    private int userId;
    private String avatar;
    private int level;
    /**
     * Kept as an int rather than a boolean; no range is put on it, so any value set reaches
     * callers unchanged.
     */
    private int isVip;
    /**
     * Only the value named in the class comment has a meaning here; any other int is stored and
     * returned unchecked.
     */
    private int type;
    private boolean h5;
    /**
     * A mutable builder kept by reference, so edits made to it after setSendChatMsg, or through
     * the object getSendChatMsg returns, show in this bean too.
     */
    private SpannableStringBuilder sendChatMsg;

    /**
     * Each field from here down holds one decoded payload type and stays null unless its setter is
     * called with a value.
     */
    private SystemMsg systemMsg;
    private ChatMsg chatMsg;
    private EnterMsg enterMsg;
    private GiftMsg giftMsg;
    /**
     * Holds a CuckooInfo even though its accessors are named getInfo and setInfo.
     */
    private CuckooInfo info;
    private TipMsg tipMsg;
    private ShowGift showGift;
    private OnlineTotal onlineTotal;
    private CloseRoom closeRoom;
    private LightMsg lightMsg;
    private FollowMsg followMsg;
    private ShowLight showLight;
    private BroadCast broadCast;
    private ShutupMsg shutupMsg;
    /**
     * Kicking, KickingMsg and KickRoomBean are three distinct types in three fields; setting one
     * leaves the others as they were.
     */
    private Kicking kicking;
    private KickingMsg kickingMsg;
    private ControlMsg controlMsg;
    private SuperClose superClose;
    /**
     * RedMsg here and RefreshRedPacketMsg in redPacketMsg are separate types and fields, and
     * getRedPacketMsg returns the latter.
     */
    private RedMsg redMsg;
    private KickRoomBean kickRoom;
    private SwitchMode switchMode;
    private LivePay livePay;
    /**
     * The seven pk fields that follow are independent; nothing here orders them or clears one when
     * another is set.
     */
    private AskPk askPk;
    private BeginPk beginPk;
    private Pking pking;
    private PkResult pkResult;
    private Acing acing;
    private EndPk endPk;
    private UpdatePkEnergy updatePkEnergy;
    private PkMsg pkMsg;
    private WebMsg webMsg;
    /**
     * Holds the invite step as InviteLinkMicMsg; the deny, build, finish and refresh steps each
     * have their own field below.
     */
    private InviteLinkMicMsg linkMicMsg;
    private DenyConnectMsg denyConnectMsg;
    private BuildLinkMicMsg buildLinkMicMsg;
    private FinishLinkMicMsg finishLinkMicMsg;
    private RefreshReplyLinkmicMsg refreshReplyLinkmicMsg;
    private RefreshRedPacketMsg redPacketMsg;

    /**
     * Returns 0 when setUserId was never called.
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Stores the id as given; zero or negative ids are not rejected.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the stored int as is, so callers choose how to read non-zero values.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getType() {
        return type;
    }

    /**
     * Overwrites any earlier type; the last call wins.
     */
    public void setType(int type) {
        this.type = type;
    }

    public boolean isH5() {
        return h5;
    }

    public void setH5(boolean h5) {
        this.h5 = h5;
    }

    /**
     * Returns null when no styled text was set for this bean.
     */
    public SpannableStringBuilder getSendChatMsg() {
        return sendChatMsg;
    }

    /**
     * Stores the builder by reference; passing null clears the styled text.
     */
    public void setSendChatMsg(SpannableStringBuilder sendChatMsg) {
        this.sendChatMsg = sendChatMsg;
    }

    /**
     * Like every message getter below, this returns null unless its setter was given a value, so
     * callers must check before use.
     */
    public SystemMsg getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(SystemMsg systemMsg) {
        this.systemMsg = systemMsg;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public EnterMsg getEnterMsg() {
        return enterMsg;
    }

    public void setEnterMsg(EnterMsg enterMsg) {
        this.enterMsg = enterMsg;
    }

    public GiftMsg getGiftMsg() {
        return giftMsg;
    }

    public void setGiftMsg(GiftMsg giftMsg) {
        this.giftMsg = giftMsg;
    }

    /**
     * Returns the CuckooInfo field; the getter name does not name its type.
     */
    public CuckooInfo getInfo() {
        return info;
    }

    public void setInfo(CuckooInfo info) {
        this.info = info;
    }

    public TipMsg getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(TipMsg tipMsg) {
        this.tipMsg = tipMsg;
    }

    public ShowGift getShowGift() {
        return showGift;
    }

    public void setShowGift(ShowGift showGift) {
        this.showGift = showGift;
    }

    public OnlineTotal getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(OnlineTotal onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    public CloseRoom getCloseRoom() {
        return closeRoom;
    }

    public void setCloseRoom(CloseRoom closeRoom) {
        this.closeRoom = closeRoom;
    }

    public LightMsg getLightMsg() {
        return lightMsg;
    }

    public void setLightMsg(LightMsg lightMsg) {
        this.lightMsg = lightMsg;
    }

    public FollowMsg getFollowMsg() {
        return followMsg;
    }

    public void setFollowMsg(FollowMsg followMsg) {
        this.followMsg = followMsg;
    }

    public ShowLight getShowLight() {
        return showLight;
    }

    public void setShowLight(ShowLight showLight) {
        this.showLight = showLight;
    }

    public BroadCast getBroadCast() {
        return broadCast;
    }

    public void setBroadCast(BroadCast broadCast) {
        this.broadCast = broadCast;
    }

    public ShutupMsg getShutupMsg() {
        return shutupMsg;
    }

    public void setShutupMsg(ShutupMsg shutupMsg) {
        this.shutupMsg = shutupMsg;
    }

    public Kicking getKicking() {
        return kicking;
    }

    public void setKicking(Kicking kicking) {
        this.kicking = kicking;
    }

    public KickingMsg getKickingMsg() {
        return kickingMsg;
    }

    public void setKickingMsg(KickingMsg kickingMsg) {
        this.kickingMsg = kickingMsg;
    }

    public ControlMsg getControlMsg() {
        return controlMsg;
    }

    public void setControlMsg(ControlMsg controlMsg) {
        this.controlMsg = controlMsg;
    }

    public SuperClose getSuperClose() {
        return superClose;
    }

    public void setSuperClose(SuperClose superClose) {
        this.superClose = superClose;
    }

    /**
     * Returns the RedMsg field, not the RefreshRedPacketMsg that getRedPacketMsg returns.
     */
    public RedMsg getRedMsg() {
        return redMsg;
    }

    public void setRedMsg(RedMsg redMsg) {
        this.redMsg = redMsg;
    }

    /**
     * Returns the KickRoomBean field, which is separate from the kicking and kickingMsg fields.
     */
    public KickRoomBean getKickRoom() {
        return kickRoom;
    }

    public void setKickRoom(KickRoomBean kickRoom) {
        this.kickRoom = kickRoom;
    }

    public SwitchMode getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(SwitchMode switchMode) {
        this.switchMode = switchMode;
    }

    public LivePay getLivePay() {
        return livePay;
    }

    public void setLivePay(LivePay livePay) {
        this.livePay = livePay;
    }

    public AskPk getAskPk() {
        return askPk;
    }

    public void setAskPk(AskPk askPk) {
        this.askPk = askPk;
    }

    public BeginPk getBeginPk() {
        return beginPk;
    }

    public void setBeginPk(BeginPk beginPk) {
        this.beginPk = beginPk;
    }

    public Pking getPking() {
        return pking;
    }

    public void setPking(Pking pking) {
        this.pking = pking;
    }

    public PkResult getPkResult() {
        return pkResult;
    }

    public void setPkResult(PkResult pkResult) {
        this.pkResult = pkResult;
    }

    public Acing getAcing() {
        return acing;
    }

    public void setAcing(Acing acing) {
        this.acing = acing;
    }

    public EndPk getEndPk() {
        return endPk;
    }

    public void setEndPk(EndPk endPk) {
        this.endPk = endPk;
    }

    public UpdatePkEnergy getUpdatePkEnergy() {
        return updatePkEnergy;
    }

    public void setUpdatePkEnergy(UpdatePkEnergy updatePkEnergy) {
        this.updatePkEnergy = updatePkEnergy;
    }

    public PkMsg getPkMsg() {
        return pkMsg;
    }

    public void setPkMsg(PkMsg pkMsg) {
        this.pkMsg = pkMsg;
    }

    public WebMsg getWebMsg() {
        return webMsg;
    }

    public void setWebMsg(WebMsg webMsg) {
        this.webMsg = webMsg;
    }

    /**
     * Returns only the invite message; the other link-mic steps are read through their own
     * getters.
     */
    public InviteLinkMicMsg getLinkMicMsg() {
        return linkMicMsg;
    }

    public void setLinkMicMsg(InviteLinkMicMsg linkMicMsg) {
        this.linkMicMsg = linkMicMsg;
    }

    public DenyConnectMsg getDenyConnectMsg() {
        return denyConnectMsg;
    }

    public void setDenyConnectMsg(DenyConnectMsg denyConnectMsg) {
        this.denyConnectMsg = denyConnectMsg;
    }

    public BuildLinkMicMsg getBuildLinkMicMsg() {
        return buildLinkMicMsg;
    }

    public void setBuildLinkMicMsg(BuildLinkMicMsg buildLinkMicMsg) {
        this.buildLinkMicMsg = buildLinkMicMsg;
    }

    public FinishLinkMicMsg getFinishLinkMicMsg() {
        return finishLinkMicMsg;
    }

    public void setFinishLinkMicMsg(FinishLinkMicMsg finishLinkMicMsg) {
        this.finishLinkMicMsg = finishLinkMicMsg;
    }

    public RefreshReplyLinkmicMsg getRefreshReplyLinkmicMsg() {
        return refreshReplyLinkmicMsg;
    }

    public void setRefreshReplyLinkmicMsg(RefreshReplyLinkmicMsg refreshReplyLinkmicMsg) {
        this.refreshReplyLinkmicMsg = refreshReplyLinkmicMsg;
    }

    /**
     * Returns the RefreshRedPacketMsg field, a different type from the RedMsg returned by
     * getRedMsg.
     */
    public RefreshRedPacketMsg getRedPacketMsg() {
        return redPacketMsg;
    }

    /**
     * Replaces any earlier value; null clears it.
     */
    public void setRedPacketMsg(RefreshRedPacketMsg redPacketMsg) {
        this.redPacketMsg = redPacketMsg;
    }
}
