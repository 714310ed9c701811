/*
 * Connects the live-room chat socket to the UI in both directions. Incoming text arrives from
 * WsManager, is parsed as JSON, wrapped in a ChatBean and passed to one ChatServerInterface
 * listener. Incoming frames are routed by their "emit" field. Chat-like kinds also get a styled
 * SpannableStringBuilder first, with a level colour for the name, badge icons and a per-kind
 * content colour. Outgoing room, chat, gift, link-mic, PK, goods and red-packet commands are
 * checked against WebSocketUtils.chatSocket and, except for the two red-packet methods that write
 * raw JSON, built by jsonToString, which adds mod, act, api_v and a token sign block and
 * hex-encodes the text. The one shared instance needs initWsManager before formatting or closing,
 * because drawables, dp conversion and the token lookup all go through the stored Context.
 */
package com.lorranor.live.websocket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.google.gson.Gson;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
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
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.utils.WebSocketUtils;
import com.lorranor.live.websocket.listener.ChatServerInterface;
import com.lorranor.live.widget.VerticalImageSpan;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with WsManager as its message listener, so every received frame reaches onMessage
 * below; all sending, however, goes through the static WebSocketUtils.chatSocket rather than
 * through wsManager.
 */
public class WsChatService implements WsManager.MessageListener {
    /**
     * Set only by initWsManager; closeWebSocket and retConnectChatSocket call it directly, so
     * using them before initialisation throws NullPointerException.
     */
    private WsManager wsManager;
    /**
     * The single receiver of decoded frames; every dispatch checks it for null, so frames that
     * arrive while no listener is set are parsed and then dropped.
     */
    private ChatServerInterface chatServer;
    /**
     * Context from initWsManager, used to load badge and icon drawables, convert dp to pixels and
     * fetch the sign token; it stays referenced for as long as the singleton lives.
     */
    private Context mContext;
    /**
     * Replaces any earlier listener instead of adding one, so only the most recent caller gets
     * events; passing null silences all callbacks without touching the socket.
     */
    public  void  setChatServer(ChatServerInterface service){
        chatServer= service;
    }

    /*----------------------------动态上下麦-----------------------*/
    public void sendCloseMic(String room_id,String link_mic_id,String uid){
        // Builds the same LinkMic/finish frame as finishConnect: room and link-mic ids in args,
        // uid in the sign block. When the socket is missing or closed it posts the not-connected
        // MessageEvent instead, so the UI can react to the unsent command.
        if(WebSocketUtils.chatSocket!=null&&WebSocketUtils.chatSocket.isOpen()){
            Map<String, String> args = new HashMap<>();
            args.put("link_mic_id",link_mic_id);
            args.put("room_id",room_id);
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "finish", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }
    /**
     * 单例模式
     */
    private static WsChatService ourInstance = new WsChatService();

    /**
     * Returns the instance created when the class loads; it is available at once, but formatting,
     * sending with a token and closing all need initWsManager to have run first.
     */
    public static WsChatService getWsChatServiceManager() {
        return ourInstance;
    }

    /**
     * Private, so the static instance is the only one and all screens share one listener slot and
     * one stored context.
     */
    private WsChatService() {
    }
    /**
     * Stores the context, takes the WsManager singleton and passes this object to its init as the
     * listener. It must run before closeWebSocket, retConnectChatSocket, any formatted message and
     * any send, since those read the fields set here; a second call overwrites both fields and
     * calls init again.
     */
    public void  initWsManager(Context context){
        mContext= context;
        wsManager= WsManager.getInstance();
        wsManager.init(this);
    }
    /**
     * Dispatches one raw frame. A "type" of "hi" reports the connection; otherwise the "emit"
     * value selects a branch, and frames with neither key or with an unknown emit are ignored. Any
     * exception from JSON parsing, Gson mapping, a missing nested object, a non-numeric level in
     * the formatters or the listener itself lands in the catch at the end, so a bad frame costs
     * only that one message and later frames still arrive.
     */
    @Override
    public void onMessage(String msg) {
        try {
            Log.e("WWWWWWW","--onMessage----2---------"+msg);
            JSONObject jsonObject = new JSONObject(msg);
            // Tested before emit, so a frame carrying both a "hi" type and an emit only triggers
            // onConnected and is not dispatched further.
            if (jsonObject.has("type") && jsonObject.getString("type").equals("hi")){
                if (chatServer != null){
                    chatServer.onConnected();
                }
            } else if (jsonObject.has("emit")){
                 // Each branch below maps the whole frame text with a new Gson into the class for
                 // that kind and wraps it in a new ChatBean; branches for visible chat lines also
                 // copy the sender's id, avatar, level and VIP flag from data.user_info, which
                 // must be present or the NullPointerException ends in the catch.
                 String emit = jsonObject.getString("emit");
                  if (emit.equals("systemMsg")){
                      Gson gson = new Gson();
                      // System frames carry no sender, so only their content is used, by
                      // onSystemMsg, to build a single-colour line.
                      SystemMsg systemMsg = gson.fromJson(msg, SystemMsg.class);
                      ChatBean chatBean = new ChatBean();
                      chatBean.setSystemMsg(systemMsg);
                      onSystemMsg(chatBean);
                  } else if (emit.equals("chatMsg")){
                          Gson gson = new Gson();
                          ChatMsg chatMsg = gson.fromJson(msg, ChatMsg.class);
                      ChatBean chatBean = new ChatBean();
                      // The bean receives numeric copies of the sender fields for the listener,
                      // while onChatMsg still formats from the original string fields inside
                      // chatMsg.
                      chatBean.setUserId(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getUser_id()));
                      chatBean.setChatMsg(chatMsg);
                      chatBean.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                      chatBean.setLevel(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getLevel(),1));
                      chatBean.setIsVip(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getVip_status(),0));
                      onChatMsg(chatBean);
                  } else if (emit.equals("enterMsg")){
                      Gson gson = new Gson();
                      EnterMsg enterMsg = gson.fromJson(msg, EnterMsg.class);
                      ChatBean chatBean = new ChatBean();
                      chatBean.setUserId(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getUser_id()));
                      chatBean.setEnterMsg(enterMsg);
                      chatBean.setAvatar(enterMsg.getData().getUser_info().getAvatar());
                      chatBean.setLevel(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getLevel(),1));
                      chatBean.setIsVip(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getVip_status(),0));
                      // Enter notices go through onEnterMsg, which draws level and status badges
                      // in front of the name before the listener is called.
                      onEnterMsg(chatBean);
                  }
                  else if (emit.equals("giftMsg")){
                      Gson gson = new Gson();
                      GiftMsg giftMsg = gson.fromJson(msg, GiftMsg.class);
                      ChatBean chatBean = new ChatBean();
                      chatBean.setUserId(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getUser_id()));
                      chatBean.setGiftMsg(giftMsg);
                      chatBean.setAvatar(giftMsg.getData().getUser_info().getAvatar());
                      chatBean.setLevel(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getLevel(),1));
                      chatBean.setIsVip(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getVip_status(),0));
                      // The sender fields are copied before onGiftMsg adds the pink-content styled
                      // line.
                      onGiftMsg(chatBean);
                  }
                  else if (emit.equals("cuckooInfo")){
                      Gson gson = new Gson();
                      CuckooInfo cuckooInfo = gson.fromJson(msg, CuckooInfo.class);
                      ChatBean chatBean = new ChatBean();
                      // Info frames need no text formatting and are forwarded as parsed, as are
                      // the other non-chat kinds that call the listener directly.
                      chatBean.setInfo(cuckooInfo);
                      if (chatServer != null){
                          chatServer.onCuckooInfo(chatBean);
                      }
                  }
                  else if (emit.equals("tipMsg")){
                      Gson gson = new Gson();
                      TipMsg tipMsg = gson.fromJson(msg, TipMsg.class);
                      ChatBean chatBean = new ChatBean();
                      chatBean.setTipMsg(tipMsg);
                      if (chatServer != null){
                          chatServer.onTipMsg(chatBean);
                      }
                  }

                else if (emit.equals("showGift")){
                    Log.d("刷礼物===",msg);
                   // Unlike the other sender-bearing branches, the VIP status is passed on without
                   // toInt conversion, and only this kind marks the bean with type 1 before
                   // onShowGift.
                   ShowGift showGift =  new Gson().fromJson(msg, ShowGift.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUserId(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
                    chatBean.setAvatar(showGift.getData().getUser_info().getAvatar());
                    chatBean.setLevel(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getLevel(),1));
                    chatBean.setIsVip(showGift.getData().getUser_info().getVip_status());
                    chatBean.setShowGift(showGift);
                    chatBean.setType(1);
                    if (chatServer != null){
                        chatServer.onShowGift(chatBean);
                    }

                }

                else if (emit.equals("onlineTotal")){
                    Gson gson = new Gson();
                    OnlineTotal onlineTotal = gson.fromJson(msg, OnlineTotal.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setOnlineTotal(onlineTotal);
                    if (chatServer != null){
                        chatServer.onOnlineTotal(chatBean);
                    }
                }

                else if (emit.equals("close")){
                    Gson gson = new Gson();
                    CloseRoom closeRoom = gson.fromJson(msg, CloseRoom.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setCloseRoom(closeRoom);
                    if (chatServer != null){
                        chatServer.onCloseRoom(chatBean);
                    }
                }

                else if (emit.equals("lightMsg")){
                      Gson gson = new Gson();
                      LightMsg lightMsg = gson.fromJson(msg, LightMsg.class);
                      ChatBean chatBean = new ChatBean();
                      chatBean.setUserId(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getUser_id()));
                      chatBean.setLightMsg(lightMsg);
                      chatBean.setAvatar(lightMsg.getData().getUser_info().getAvatar());
                      chatBean.setLevel(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getLevel(),1));
                      chatBean.setIsVip(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getVip_status(),0));
                      // onLightMsg adds a light icon to the end of the formatted line before
                      // notifying the listener.
                      onLightMsg(chatBean);
                  } else if (emit.equals("followMsg")){
                      Gson gson = new Gson();
                      FollowMsg followMsg = gson.fromJson(msg, FollowMsg.class);
                      ChatBean chatBean = new ChatBean();
                      chatBean.setUserId(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getUser_id()));
                      chatBean.setFollowMsg(followMsg);
                      chatBean.setAvatar(followMsg.getData().getUser_info().getAvatar());
                      chatBean.setLevel(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getLevel(),1));
                      chatBean.setIsVip(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getVip_status(),0));
                      onFollowMsg(chatBean);
                  }
                    else if (emit.equals("showLighting")){
                      Gson gson = new Gson();
                    ShowLight showLight = gson.fromJson(msg, ShowLight.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setShowLight(showLight);
                    if (chatServer != null){
                        chatServer.onShowLight(chatBean);
                    }
                 }

                    else if (emit.equals("broadCast")){
                          Gson gson = new Gson();
                          BroadCast broadCast = gson.fromJson(msg, BroadCast.class);
                          ChatBean chatBean = new ChatBean();
                          // Only user id and avatar are copied; level and VIP are not set here and
                          // no styled text is built for broadcasts.
                          chatBean.setUserId(StringUtils.getInsatance().toInt(broadCast.getData().getUser_info().getUser_id()));
                          chatBean.setAvatar(broadCast.getData().getUser_info().getAvatar());
                          chatBean.setBroadCast(broadCast);
                          if (chatServer != null){
                              chatServer.onBroadCast(chatBean);
                          }
                      } else if (emit.equals("shutupMsg")){
                          Gson gson = new Gson();
                          ShutupMsg shutupMsg = gson.fromJson(msg, ShutupMsg.class);
                          ChatBean chatBean = new ChatBean();
                          chatBean.setUserId(StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getUser_id()));
                          chatBean.setShutupMsg(shutupMsg);
                          chatBean.setAvatar(shutupMsg.getData().getUser_info().getAvatar());
                          chatBean.setLevel(StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getLevel(),1));
                          chatBean.setIsVip(StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getVip_status(),0));
                          onShutupMag(chatBean);
                      }
                    else if (emit.equals("kicking")){
                    Gson gson = new Gson();
                    Kicking kicking = gson.fromJson(msg, Kicking.class);
                    ChatBean chatBean = new ChatBean();
                    // The kicked user's id is read from data.user_id directly, not from a nested
                    // user_info as in the other branches.
                    chatBean.setUserId(StringUtils.getInsatance().toInt(kicking.getData().getUser_id()));
                    chatBean.setKicking(kicking);
                    if (chatServer != null){
                        chatServer.onKicking(chatBean);
                    }
                }

                 else if (emit.equals("kickingMsg")){
                   Gson gson = new Gson();
                   KickingMsg kickingMsg = gson.fromJson(msg, KickingMsg.class);
                   ChatBean chatBean = new ChatBean();
                   chatBean.setUserId(StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getUser_id()));
                   chatBean.setKickingMsg(kickingMsg);
                   chatBean.setAvatar(kickingMsg.getData().getUser_info().getAvatar());
                   chatBean.setLevel(StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getLevel(),1));
                   chatBean.setIsVip(StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getVip_status(),0));
                   onKickingMsg(chatBean);
               }
                else if (emit.equals("controlMsg")){
                     Gson gson = new Gson();
                     ControlMsg controlMsg = gson.fromJson(msg, ControlMsg.class);
                     ChatBean chatBean = new ChatBean();
                     chatBean.setUserId(StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getUser_id()));
                     chatBean.setControlMsg(controlMsg);
                     chatBean.setAvatar(controlMsg.getData().getUser_info().getAvatar());
                     chatBean.setLevel(StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getLevel(),1));
                     chatBean.setIsVip(StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getVip_status(),0));
                     onControlMsg(chatBean);
                 }

                 else if (emit.equals("superClose")){
                    Gson gson = new Gson();
                    SuperClose superClose = gson.fromJson(msg, SuperClose.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setSuperClose(superClose);
                    if (chatServer != null){
                        chatServer.onSuperClose(chatBean);
                    }
                }
                else if (emit.equals("redpacketData")){
                    Gson gson = new Gson();
                    RedMsg redMsg = gson.fromJson(msg, RedMsg.class);
                    ChatBean chatBean = new ChatBean();
                    // user_info may be absent in red-packet frames; the check leaves the user id
                    // unset instead of throwing, so sender-less frames still reach onRedPacket.
                    if (redMsg.getData().getUser_info() != null){
                        chatBean.setUserId(StringUtils.getInsatance().toInt(redMsg.getData().getUser_info().getUser_id()));
                    }
                    chatBean.setRedMsg(redMsg);
                    onRedMsg(chatBean);
                }

                else if (emit.equals("kickRoom")){
                    Gson gson = new Gson();
                    KickRoomBean kickingMsg = gson.fromJson(msg, KickRoomBean.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setKickRoom(kickingMsg);
                    if (chatServer != null){
                        chatServer.onKickRoom(chatBean);
                    }
                }

                else if (emit.equals("switchMode")){
                    Gson gson = new Gson();
                    SwitchMode switchMode = gson.fromJson(msg, SwitchMode.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setSwitchMode(switchMode);
                    if (chatServer != null){
                        chatServer.onSwitchMode(chatBean);
                    }
                }
                else if (emit.equals("livePay")){
                    Gson gson = new Gson();
                    LivePay  livePay = gson.fromJson(msg, LivePay.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setLivePay(livePay);
                    if (chatServer != null){
                        chatServer.onLivePay(chatBean);
                    }
                }  else if (emit.equals("askPk")){
                    Gson gson = new Gson();
                    AskPk  askPk= gson.fromJson(msg, AskPk.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setAskPk(askPk);
                    if (chatServer != null){
                        chatServer.onAskPk(chatBean);
                    }
                } else if (emit.equals("beginPk")){
                    Gson gson = new Gson();
                    BeginPk beginPk = gson.fromJson(msg, BeginPk.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setBeginPk(beginPk);
                    if (chatServer != null){
                        chatServer.onBeginPk(chatBean);
                    }
                }else if (emit.equals("pking")){
                    Gson gson = new Gson();
                    Pking pk = gson.fromJson(msg, Pking.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setPking(pk);
                    if (chatServer != null){
                        chatServer.onPking(chatBean);
                    }
                }
                else if (emit.equals("pkResult")){
                    Gson gson = new Gson();
                    PkResult result = gson.fromJson(msg, PkResult.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setPkResult(result);
                    if (chatServer != null){
                        chatServer.onPkResult(chatBean);
                    }
                }else if (emit.equals("acing")){
                    Gson gson = new Gson();
                    Acing acing = gson.fromJson(msg, Acing.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setAcing(acing);
                    if (chatServer != null){
                        chatServer.onAcing(chatBean);
                    }
                }else if (emit.equals("endPk")){
                    Gson gson = new Gson();
                  EndPk endPk = gson.fromJson(msg, EndPk.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setEndPk(endPk);
                    if (chatServer != null){
                        chatServer.onEndPk(chatBean);
                    }
                }else if (emit.equals("updatePkEnergy")){
                    Gson gson = new Gson();
                    UpdatePkEnergy updatePkEnergy = gson.fromJson(msg, UpdatePkEnergy.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setUpdatePkEnergy(updatePkEnergy);
                    if (chatServer != null){
                        chatServer.onUpdatePkEnergy(chatBean);
                    }
                }else if (emit.equals("pkMsg")){
                    Gson gson = new Gson();
                     PkMsg pkMsg = gson.fromJson(msg, PkMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setPkMsg(pkMsg);
                    if (chatServer != null){
                        chatServer.onPkMsg(chatBean);
                    }
                }else if (emit.equals("h5Msg")){
                    Gson gson = new Gson();
                    WebMsg webMsg = gson.fromJson(msg, WebMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setWebMsg(webMsg);
                    // Only this branch calls setH5(true) on the bean; every other branch leaves
                    // that flag untouched.
                    chatBean.setH5(true);
                    if (chatServer != null){
                        chatServer.onWebMsg(chatBean);
                    }
                }

                else if(TextUtils.equals(emit,"invite_link_mic")){
                    Gson gson = new Gson();
                    InviteLinkMicMsg linkMicMsg = gson.fromJson(msg, InviteLinkMicMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setLinkMicMsg(linkMicMsg);
                    if (chatServer != null){
                        chatServer.inviteLinkMic(chatBean);
                    }
                }
                else if(TextUtils.equals(emit,"deny_link_mic")){
                    Gson gson = new Gson();
                    DenyConnectMsg linkMicMsg = gson.fromJson(msg, DenyConnectMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setDenyConnectMsg(linkMicMsg);
                    if (chatServer != null){
                        chatServer.denyConnect(chatBean);
                    }
                }
                else if(TextUtils.equals(emit,"build_link_mic")){
                    Gson gson = new Gson();
                    BuildLinkMicMsg linkMicMsg = gson.fromJson(msg, BuildLinkMicMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setBuildLinkMicMsg(linkMicMsg);
                    if (chatServer != null){
                        chatServer.buildLinkMic(chatBean);
                    }
                }
                else if(TextUtils.equals("finish_link_mic",emit)){
                    Gson gson = new Gson();
                    FinishLinkMicMsg linkMicMsg = gson.fromJson(msg, FinishLinkMicMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setFinishLinkMicMsg(linkMicMsg);
                    if (chatServer != null){
                        chatServer.finishLinkMic(chatBean);
                    }
                }

                else if(TextUtils.equals(emit,"refresh_reply_linkmic")){
                    Gson gson = new Gson();
                    RefreshReplyLinkmicMsg replyLinkmicMsg = gson.fromJson(msg, RefreshReplyLinkmicMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setRefreshReplyLinkmicMsg(replyLinkmicMsg);
                    if (chatServer != null){
                        chatServer.refreshReplyLinkmic(chatBean);
                    }
                }
                else if(TextUtils.equals(emit,"refresh_redPacket")){
                    Gson gson = new Gson();
                    RefreshRedPacketMsg redPacketMsg = gson.fromJson(msg, RefreshRedPacketMsg.class);
                    ChatBean chatBean = new ChatBean();
                    chatBean.setRedPacketMsg(redPacketMsg);
                    if (chatServer != null){
                        chatServer.refreshRedPacket(chatBean);
                    }
                }else if("switchAddGoods".equals(emit)){   //emit:switchAddGoods  主播添加商品
                    Log.d("主播添加商品返回===",msg);
                    if( chatServer != null){
                        chatServer.anchorAddGoodsResult(msg);
                    }
                }
                else if("switchDelGoods".equals(emit)){   //emit:switchDelGoods  主播删除商品返回
                    Log.d("主播删除商品返回===",msg);
                    if( chatServer!= null){
                        chatServer.anchorDeleteGoodsResult(msg);
                    }
                }
                else if("switchTopGoods".equals(emit)){   //emit:switchTopGoods   主播置顶商品返回
                    Log.d("主播置顶商品返回===",msg);
                    if( chatServer!= null){
                        chatServer.anchorTopGoodsResult(msg);
                    }
                }
                else if("switchSayGoods".equals(emit)){   //emit:switchSayGoods   主播开始讲解商品
                    Log.d("主播讲解商品返回===",msg);
                    if( chatServer!= null){
                        chatServer.anchorExplainGoodsResult(msg);
                    }
                }
                else if("switchCancelSayGoods".equals(emit)){   //emit:switchCancelSayGoods   主播取消讲解商品返回
                    Log.d("主播取消讲解商品返回===",msg);
                    if( chatServer!= null){
                        chatServer.anchorCancelExplainGoodsResult(msg);
                    }
                }
                else if("switchSellGoods".equals(emit)){   //emit:switchSellGoods   主播商品卖点返回
                    Log.d("主播商品卖点返回===",msg);
                    if( chatServer!= null){
                        chatServer.anchorSetGoodsSellResult(msg);
                    }
                }
                else if("switchListGoods".equals(emit)){   //emit:switchListGoods  向用户推送的商品列表返回
                    Log.d("用户被推送的商品列表===",msg);
                    if( chatServer!= null){
                        chatServer.pushToUsersAnchorGoodsList(msg);
                    }
                } else if("adminSystemMsg".equals(emit)){   //emit: adminSystemMsg 抽奖消息推送
                    // These branches pass only the "data" field as text. A frame without a data
                    // key makes getString throw JSONException, which the outer catch absorbs, so
                    // the listener is not called for it.
                    String data = jsonObject.getString("data");
                    Log.d("抽奖消息推送===",data);
                    if( chatServer!= null){
                        chatServer.pushLottery(data);
                    }
                } else if("shopChangePrice".equals(emit)){   //emit: shopChangePrice 直播带货修改商品信息
                    String data = jsonObject.getString("data");
                    Log.d("直播带货修改商品信息===",data);
                    if( chatServer!= null){
                        chatServer.shopChangePrice(data);
                    }
                } else if("guardlist".equals(emit)){   //emit: 守护消息推送
                    String data = jsonObject.getString("data");
                    Log.d("抽奖消息推送===",data);
                    if( chatServer!= null){
                        chatServer.pushGuardianNew(data);
                    }
                }else if("showRank".equals(emit)){//直播间礼物排行版

                    String data = jsonObject.getString("data");
                    Log.d("送礼物排行版===",data);
                    if( chatServer!= null){
                        chatServer.updateGiftRank(data);
                    }
                }else if("send_red_packet".equals(emit)){

                    String data = jsonObject.getString("data");
                    if( chatServer!= null){
                        chatServer.updateRedPacketData(data);
                    }

                }

        }
        }catch (Exception e)
        {
            // Only printed; the listener is never told that a frame was dropped.
            e.printStackTrace();
        }
    }

    /**
     * Red-packet frames get no styled line; the bean reaches onRedPacket exactly as onMessage
     * built it.
     */
    private void onRedMsg(ChatBean chatBean) {
        if (chatServer != null){
            chatServer.onRedPacket(chatBean);
        }
    }

    private void onControlMsg(ChatBean chatBean) {
        // The control line is stored on the bean before the callback, so the listener always
        // receives the text already styled; getControlMsg calls equals on the VIP, control and
        // guard strings, which must therefore be non-null.
        chatBean.setSendChatMsg(getControlMsg(chatBean.getControlMsg().getData().getUser_info().getNice_name(),
                chatBean.getControlMsg().getData().getUser_info().getLevel(),
                chatBean.getControlMsg().getData().getUser_info().getVip_status(),
                chatBean.getControlMsg().getData().getUser_info().getControl_status(),
                chatBean.getControlMsg().getData().getUser_info().getGuard_status(),
                chatBean.getControlMsg().getData().getContent()));

        if (chatServer != null){
            chatServer.onControlMsg(chatBean);
        }
    }

    private void onKickingMsg(ChatBean chatBean) {
        KickingMsg kickingMsg = chatBean.getKickingMsg();
        // Kick notices reuse the shut-up formatter and so share its teal content colour.
        chatBean.setSendChatMsg(getDealAfterByShutUp( kickingMsg.getData().getUser_info().getNice_name(), kickingMsg.getData().getUser_info().getLevel(),
                kickingMsg.getData().getUser_info().getVip_status(),
                kickingMsg.getData().getUser_info().getControl_status(),
                kickingMsg.getData().getUser_info().getGuard_status(),
                kickingMsg.getData().getContent()));

        if (chatServer != null){
            chatServer.onKickingMsg(chatBean);
        }

    }

    private void onShutupMag(ChatBean chatBean) {
        // Formats the mute notice before the callback, so onShutupMsg never sees a bean without
        // its styled text.
        chatBean.setSendChatMsg(getDealAfterByShutUp( chatBean.getShutupMsg().getData().getUser_info().getNice_name(), chatBean.getShutupMsg().getData().getUser_info().getLevel(),
                chatBean.getShutupMsg().getData().getUser_info().getVip_status(),
                chatBean.getShutupMsg().getData().getUser_info().getControl_status(),
                chatBean.getShutupMsg().getData().getUser_info().getGuard_status(),
                chatBean.getShutupMsg().getData().getContent()));
        if (chatServer != null){
            chatServer.onShutupMsg(chatBean);
        }
    }

    private void onFollowMsg(ChatBean chatBean) {
        FollowMsg followMsg = chatBean.getFollowMsg();
        // getDealAfterByFollow colours the content purple; the name keeps its level colour from
        // getRank.
        chatBean.setSendChatMsg(getDealAfterByFollow( followMsg.getData().getUser_info().getNice_name(), followMsg.getData().getUser_info().getLevel(),
                followMsg.getData().getUser_info().getVip_status(),
                followMsg.getData().getUser_info().getControl_status(),
                followMsg.getData().getUser_info().getGuard_status(),
                followMsg.getData().getContent()));
        if (chatServer != null){
            chatServer.onFollowMsg(chatBean);
        }
    }

    private void onLightMsg(ChatBean chatBean) {
        LightMsg lightMsg = chatBean.getLightMsg();
        LightMsg.DataBean.UserInfoBean userInfoBean = lightMsg.getData().getUser_info();

        String name = null;
        // Every branch appends the same three spaces, so the padded name does not depend on the
        // flags; the equals calls still throw NullPointerException for a null flag, which ends in
        // onMessage's catch.
        if (userInfoBean.getVip_status().equals("1") && userInfoBean.getControl_status().equals("1") && userInfoBean.getGuard_status().equals("1")) {
            name = userInfoBean.getNice_name() + "   ";
        } else if (userInfoBean.getVip_status().equals("1") && userInfoBean.getControl_status().equals("1") ||
                userInfoBean.getControl_status().equals("1") && userInfoBean.getGuard_status().equals("1") ||
                userInfoBean.getVip_status().equals("1") && userInfoBean.getGuard_status().equals("1")) {
            name = userInfoBean.getNice_name() + "   ";
        } else if (userInfoBean.getVip_status().equals("1") ||
                userInfoBean.getControl_status().equals("1") ||
                userInfoBean.getGuard_status().equals("1")) {
            name = userInfoBean.getNice_name() + "   ";
        } else {
            name = userInfoBean.getNice_name()+"   ";
        }

        // The two trailing spaces give the icon a character to cover: the last one becomes the
        // image, the one before it separates the image from the content.
        SpannableStringBuilder rank = getRank(name, lightMsg.getData().getContent()+"  ", lightMsg.getData().getUser_info().getLevel());
                   Drawable smilyDrawable  = mContext.getResources().getDrawable(
                        R.mipmap.livelight_1);
                // A 15 dp square; dp2px converts to pixels so the icon keeps its size next to the
                // 14 dp text on any screen density.
                smilyDrawable.setBounds(0, 0, DimensUtil.getInsatance().dp2px(mContext,15), DimensUtil.getInsatance().dp2px(mContext,15));
                VerticalImageSpan verticalImageSpan = new VerticalImageSpan(smilyDrawable);
                // Covers only the final character. Example: name "Ann" padded to "Ann   " (6
                // chars) plus "lit  " gives 11 chars, so the icon spans index 10 to 11.
                rank.setSpan(verticalImageSpan, rank.length() -1, rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);




        // Gold from the end of the padded name to the end of the line, icon position included,
        // laid over getRank's pink for the content part.
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#FABE2F")), name.length(), rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Size 14 with the dip flag set to true, so the value is read as density-independent
        // pixels rather than raw pixels.
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0, rank.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        chatBean.setSendChatMsg(rank);
        if (chatServer != null){
            chatServer.onLightMsg(chatBean);
        }
    }

    /**
     * getDealAfterByGiftMessage keeps the content in the same pink that getRank first applies to
     * the whole line.
     */
    private void onGiftMsg(ChatBean chatBean) {
        GiftMsg giftMsg = chatBean.getGiftMsg();
        chatBean.setSendChatMsg(getDealAfterByGiftMessage( giftMsg.getData().getUser_info().getNice_name(), giftMsg.getData().getUser_info().getLevel(),
                giftMsg.getData().getUser_info().getVip_status(),
                giftMsg.getData().getUser_info().getControl_status(),
                giftMsg.getData().getUser_info().getGuard_status(),
                giftMsg.getData().getContent()));
        if (chatServer != null){
            chatServer.onGiftMsg(chatBean);
        }
    }

    private void onEnterMsg(ChatBean chatBean) {
        EnterMsg enterMsg = chatBean.getEnterMsg();
        // Uses the badge-drawing formatter, so enter notices show a level icon and, when set, VIP,
        // control and guard icons before the name.
        chatBean.setSendChatMsg(getDealAfterByMessage( enterMsg.getData().getUser_info().getNice_name(),enterMsg.getData().getUser_info().getLevel(),
                enterMsg.getData().getUser_info().getVip_status(),enterMsg.getData().getUser_info().getControl_status(),
                enterMsg.getData().getUser_info().getGuard_status(),
                enterMsg.getData().getContent(), enterMsg.getData().getUser_info().getMedal()));
        if (chatServer != null){
            chatServer.onEnterMsg(chatBean);
        }
    }

    /**
     * Public, unlike the other handlers; a call from outside onMessage is not covered by its
     * catch, so a null status string, a null medal or a non-numeric level throws to that caller.
     */
    public void onChatMsg(ChatBean chatBean) {
        chatBean.setSendChatMsg(getDealAfterByMessageAvatar( chatBean.getChatMsg().getData().getUser_info().getNice_name(), chatBean.getChatMsg().getData().getUser_info().getLevel(),
                chatBean.getChatMsg().getData().getUser_info().getVip_status(),
                chatBean.getChatMsg().getData().getUser_info().getControl_status(),
                chatBean.getChatMsg().getData().getUser_info().getGuard_status(),
                chatBean.getChatMsg().getData().getContent(),chatBean.getChatMsg().getData().getUser_info().getMedal()));
        if (chatServer != null){
            chatServer.onChatMsg(chatBean);
        }
    }

    private void onSystemMsg(ChatBean chatBean) {
        // System lines have no name or level, so they skip getRank and are coloured whole by
        // getDealBySystem.
        chatBean.setSendChatMsg(getDealBySystem(chatBean.getSystemMsg().getData().getContent()));
        if (chatServer != null){
            chatServer.onSystemMsg(chatBean);
        }
    }

    /**
     * Builds a line whose leading filler characters are later covered by image spans: index 0 for
     * the level icon, then fixed indices for the badges. The "1".equals form accepts null flags,
     * which then simply count as unset.
     */
    private SpannableStringBuilder getDealAfterByMessage( String name, String level,String vipStatus, String control_status,String guard_status,String content,String medal) {
        // Base padding is two leading and three trailing spaces, and each set flag prepends more
        // so the badge indices 1 to 3 land on spaces, not on the name. Example: "Bo" with VIP and
        // guard set becomes 10 leading spaces, then "Bo", then 3 trailing spaces, 15 characters in
        // all.
        name=   "  "+ name +"   ";
        if ("1".equals(vipStatus)){
            name = "   "+name;
        }
        if ("1".equals(control_status)){
            name = "     "+name;
        }
        if ("1".equals(guard_status)){
            name = "     "+name;
        }


        SpannableStringBuilder rank = getRank(name, content,level);
        Drawable smilyDrawable  = mContext.getResources().getDrawable(
                LiveUtils.getLevelRes(level));
        // The level icon is 20 dp wide and drawn from 1.5 dp to 12 dp vertically, so it sits
        // slightly lower than the badges, which start at the top.
        smilyDrawable.setBounds(0,DimensUtil.getInsatance().dp2px(mContext,1.5f), DimensUtil.getInsatance().dp2px(mContext,20), DimensUtil.getInsatance().dp2px(mContext,12));
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(smilyDrawable);
        // The level icon always takes index 0, one of the two base spaces, so it appears whatever
        // the flags are.
        rank.setSpan(verticalImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if ("1".equals(vipStatus)){
            Drawable drawable  = mContext.getResources().getDrawable(
                    R.mipmap.ic_vip_room);
            drawable.setBounds(DimensUtil.getInsatance().dp2px(mContext,5), 0, DimensUtil.getInsatance().dp2px(mContext,19), DimensUtil.getInsatance().dp2px(mContext,14));
            VerticalImageSpan verticalImageSpan1 = new VerticalImageSpan(drawable);
            // Badge slots are fixed per kind (VIP 1, control 2, guard 3), whether or not earlier
            // badges are shown, so an unset badge leaves a plain space in its slot, e.g. only
            // guard set leaves indices 1 and 2 blank.
            rank.setSpan(verticalImageSpan1,1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if ("1".equals(control_status)){
            Drawable drawable  = mContext.getResources().getDrawable(
                    R.mipmap.ic_field_controlled_flag);
            drawable.setBounds(DimensUtil.getInsatance().dp2px(mContext,5), 0, DimensUtil.getInsatance().dp2px(mContext,19), DimensUtil.getInsatance().dp2px(mContext,14));
            VerticalImageSpan verticalImageSpan2 = new VerticalImageSpan(drawable);
            rank.setSpan(verticalImageSpan2, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if ("1".equals(guard_status)){
            Drawable drawable  = mContext.getResources().getDrawable(
                    R.mipmap.icon_live_guard_send);
            // The guard icon is 20 dp wide, between 5 dp and 25 dp, wider than the 14 dp VIP and
            // control icons.
            drawable.setBounds(DimensUtil.getInsatance().dp2px(mContext,5), 0, DimensUtil.getInsatance().dp2px(mContext,25), DimensUtil.getInsatance().dp2px(mContext,14));
            VerticalImageSpan verticalImageSpan2 = new VerticalImageSpan(drawable);
            rank.setSpan(verticalImageSpan2, 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        rank.setSpan(new AbsoluteSizeSpan(14, true), 0, rank.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // White starts right after the padded name, so the boundary moves with the padding added
        // for each flag.
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), name.length(), rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }
    /**
     * Every branch appends the same three spaces, so the flags change nothing in the text; no
     * icons are drawn, and the content is teal while the name keeps getRank's level colour.
     */
    private SpannableStringBuilder getControlMsg( String name, String level,String vipStatus, String control_status,String guard_status,String content) {
        String paddedName = null;
        if (vipStatus.equals("1") && control_status.equals("1") && guard_status.equals("1")) {
            paddedName = name + "   ";
        } else if (vipStatus.equals("1") && control_status.equals("1") ||
                control_status.equals("1") && guard_status.equals("1") ||
                vipStatus.equals("1") && guard_status.equals("1")) {
            paddedName = name + "   ";
        } else if (vipStatus.equals("1") ||
                control_status.equals("1") ||
                guard_status.equals("1")) {
            paddedName = name + "   ";
        } else {
            paddedName = name+"   ";
        }
        SpannableStringBuilder rank = getRank(paddedName, content,level);
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#01D0C5")), paddedName.length(), rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0, rank.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }
    /**
     * 全局消息替换
     */
    public SpannableStringBuilder getDealAfterByMessageAvatar( String name, String level,
                                                        String vip_status, String control_status,
                                                        String guard_status, String content, String medal) {
        // Packs the badges to the left instead of using fixed slots. The padding is "_", then one
        // space plus one more per set flag among VIP, control, guard and medal, then the name and
        // " : ". Example: control and medal set gives "_" + 3 spaces; control lands on index 1,
        // medal on index 2, index 3 stays blank before the name. Any null flag throws
        // NullPointerException here.
        String paddedName = null;
        if (vip_status.equals("1") && control_status.equals("1") && guard_status.equals("1") &&medal.equals("1")) {
            paddedName = "_" + "     " + name + " : ";
        } else if (control_status.equals("1") && guard_status.equals("1") && vip_status.equals("1") ||
                control_status.equals("1") && guard_status.equals("1") && medal.equals("1") ||
                control_status.equals("1") && vip_status.equals("1") && medal.equals("1") ||
                guard_status.equals("1") && vip_status.equals("1") && medal.equals("1")) {
            paddedName = "_" + "    " + name + " : ";
        } else if (vip_status.equals("1") && control_status.equals("1")||
                control_status.equals("1") && guard_status.equals("1") ||
                vip_status.equals("1") && guard_status.equals("1")||
                control_status.equals("1") && medal.equals("1")||
                guard_status.equals("1") && medal.equals("1")||
                vip_status.equals("1") && medal.equals("1")) {
            paddedName = "_" + "   " + name + " : ";
        }else if (vip_status.equals("1") ||
                control_status.equals("1") ||
                guard_status.equals("1") ||
                medal.equals("1")) {
            paddedName = "_" + "  " + name + " : ";
        }else {
            paddedName = "_"+" "+name + " : ";
        }
        // The whole padded part, "_" and " : " included, takes the level colour in getRank; only
        // what follows is the message text.
        SpannableStringBuilder rank = getRank(paddedName, content,level);

        Drawable smilyDrawable  = mContext.getResources().getDrawable(
                LiveUtils.getLevelRes(level));
        // The level icon here is larger than in getDealAfterByMessage, 24 dp wide, and it covers
        // the leading "_".
        smilyDrawable.setBounds(0,DimensUtil.getInsatance().dp2px(mContext,1.5f), DimensUtil.getInsatance().dp2px(mContext,24), DimensUtil.getInsatance().dp2px(mContext, 14));
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(smilyDrawable);
        rank.setSpan(verticalImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (vip_status.equals("1")) {
            Drawable drawable = mContext.getResources().getDrawable(
                    R.mipmap.ic_vip_room);
            drawable.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 19), DimensUtil.getInsatance().dp2px(mContext, 14));
            VerticalImageSpan verticalImageSpan1 = new VerticalImageSpan(drawable);
            // VIP is first in the packing order, so when shown it always takes index 1.
            rank.setSpan(verticalImageSpan1, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }



        if (control_status.equals("1")) {
            Drawable drawable = mContext.getResources().getDrawable(
                    R.mipmap.ic_field_controlled_flag);
            drawable.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 19), DimensUtil.getInsatance().dp2px(mContext, 14));
            VerticalImageSpan verticalImageSpan2 = new VerticalImageSpan(drawable);
            // Inside this block control is already set, so the first test reduces to "VIP set"
            // (index 2) and the second always holds (index 1).
            if (vip_status.equals("1") && control_status.equals("1") ){
                rank.setSpan(verticalImageSpan2, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (vip_status.equals("1") ||
                    control_status.equals("1")){
                rank.setSpan(verticalImageSpan2, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (guard_status.equals("1")) {
            Drawable drawable = mContext.getResources().getDrawable(
                    R.mipmap.icon_live_guard_send);
            drawable.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 25), DimensUtil.getInsatance().dp2px(mContext, 14));
            VerticalImageSpan verticalImageSpan2 = new VerticalImageSpan(drawable);
            // The guard index equals 1 plus the number of VIP and control flags set, e.g. guard
            // with only VIP set lands on index 2.
            if (vip_status.equals("1") && control_status.equals("1") && guard_status.equals("1")){
                rank.setSpan(verticalImageSpan2, 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (vip_status.equals("1") && control_status.equals("1") ||
                    control_status.equals("1") && guard_status.equals("1") ||
                    vip_status.equals("1") && guard_status.equals("1")){
                rank.setSpan(verticalImageSpan2, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (vip_status.equals("1") ||
                    control_status.equals("1")||
                    guard_status.equals("1")){
                rank.setSpan(verticalImageSpan2, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (medal.equals("1")) {
            Drawable drawable = mContext.getResources().getDrawable(
                    R.mipmap.icon_best_queen);
            // The medal icon uses the same 20 dp width as the guard icon.
            drawable.setBounds(DimensUtil.getInsatance().dp2px(mContext, 5), 0, DimensUtil.getInsatance().dp2px(mContext, 25), DimensUtil.getInsatance().dp2px(mContext, 14));
            VerticalImageSpan verticalImageSpan2 = new VerticalImageSpan(drawable);
            // The medal index equals 1 plus the number of VIP, control and guard flags set: all
            // four set gives index 4, medal alone gives index 1.
            if (vip_status.equals("1") && control_status.equals("1") && guard_status.equals("1") && medal.equals("1")){
                rank.setSpan(verticalImageSpan2, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (control_status.equals("1") && guard_status.equals("1") && vip_status.equals("1")||
                    control_status.equals("1") && guard_status.equals("1") && medal.equals("1")||
                    control_status.equals("1") && vip_status.equals("1") && medal.equals("1")||
                    guard_status.equals("1") && vip_status.equals("1") && medal.equals("1")){
                rank.setSpan(verticalImageSpan2, 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (vip_status.equals("1") && control_status.equals("1") ||
                    control_status.equals("1") && guard_status.equals("1") ||
                    vip_status.equals("1") && guard_status.equals("1")||
                    control_status.equals("1") && medal.equals("1")||
                    guard_status.equals("1") && medal.equals("1")||
                    vip_status.equals("1") && medal.equals("1")){
                rank.setSpan(verticalImageSpan2, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (vip_status.equals("1") ||
                    control_status.equals("1")||
                    guard_status.equals("1")||
                    medal.equals("1")){
                rank.setSpan(verticalImageSpan2, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0, rank.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // White from the end of the padded name, so the " : " separator keeps the level colour and
        // only the message text turns white.
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),paddedName.length(), rank.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }

    /**
     * Same padding rule as getControlMsg (name plus three spaces for every flag combination);
     * follow content is purple and no icons are drawn.
     */
    private SpannableStringBuilder getDealAfterByFollow( String name, String level,String vipStatus, String control_status,String guard_status,String content) {
        String paddedName = null;
        if (vipStatus.equals("1") && control_status.equals("1") && guard_status.equals("1")) {
            paddedName = name + "   ";
        } else if (vipStatus.equals("1") && control_status.equals("1") ||
                control_status.equals("1") && guard_status.equals("1") ||
                vipStatus.equals("1") && guard_status.equals("1")) {
            paddedName = name + "   ";
        } else if (vipStatus.equals("1") ||
                control_status.equals("1") ||
                guard_status.equals("1")) {
            paddedName = name + "   ";
        } else {
            paddedName = name+"   ";
        }
        SpannableStringBuilder rank = getRank(paddedName, content,level);
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#9555F7")), paddedName.length(), rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0, rank.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }

    /**
     * Shared by mute and kick notices; the padding is always three spaces and the content is teal,
     * the same colour as control lines.
     */
    private SpannableStringBuilder getDealAfterByShutUp( String name, String level,String vipStatus, String control_status,String guard_status,String content) {
        String paddedName = null;
        if (vipStatus.equals("1") && control_status.equals("1") && guard_status.equals("1")) {
            paddedName = name + "   ";
        } else if (vipStatus.equals("1") && control_status.equals("1") ||
                control_status.equals("1") && guard_status.equals("1") ||
                vipStatus.equals("1") && guard_status.equals("1")) {
            paddedName = name + "   ";
        } else if (vipStatus.equals("1") ||
                control_status.equals("1") ||
                guard_status.equals("1")) {
            paddedName = name + "   ";
        } else {
            paddedName = name+"   ";
        }
        SpannableStringBuilder rank = getRank(paddedName, content,level);
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#01D0C5")), paddedName.length(), rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0, rank.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }

    /**
     * Gift lines colour the content pink, the same pink getRank first gives to the whole line; the
     * padding is three spaces regardless of the flags.
     */
    private SpannableStringBuilder getDealAfterByGiftMessage( String name, String level,String vipStatus, String control_status,String guard_status,
                                                        String content) {
        String paddedName = null;
        if (vipStatus.equals("1") && control_status.equals("1") && guard_status.equals("1")) {
            paddedName = name + "   ";
        } else if (vipStatus.equals("1") && control_status.equals("1") ||
                control_status.equals("1") && guard_status.equals("1") ||
                vipStatus.equals("1") && guard_status.equals("1")) {
            paddedName = name + "   ";
        } else if (vipStatus.equals("1") ||
                control_status.equals("1") ||
                guard_status.equals("1")) {
            paddedName = name + "   ";
        } else {
            paddedName = name+"   ";
        }
        SpannableStringBuilder rank  = getRank(paddedName, content,level);
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#F13F6E")), paddedName.length(), rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0, rank.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }


    /**
     * One colour for the whole content, with no name part and no icons.
     */
    private SpannableStringBuilder getDealBySystem(String content) {
        SpannableStringBuilder rank  = new SpannableStringBuilder(content);
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#01D0C5")), 0, rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rank.setSpan(new AbsoluteSizeSpan(14, true), 0, rank.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rank;
    }

    /**
     * Starts with the whole line pink, then recolours the name part by level bracket; callers then
     * add their own colour for the content. Integer.parseInt throws NumberFormatException for a
     * null, empty, decimal or space-padded level. Example: level "23" falls in 21 to 25 and gives
     * #5167FF.
     */
    private SpannableStringBuilder getRank(String name, String content,String level) {
        SpannableStringBuilder rank  = new SpannableStringBuilder(name+content);
        rank.setSpan(new ForegroundColorSpan(Color.parseColor("#F13F6E")), 0, rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int levelInt = Integer.parseInt(level);
        // Levels below 11, zero and negatives included, get light grey; 71 and above fall through
        // to the last two branches, which both give the same pink.
        if (levelInt < 11){
            rank.setSpan(new ForegroundColorSpan(Color.parseColor("#eeeeee")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (levelInt >= 11 && levelInt < 16){
            rank.setSpan(new ForegroundColorSpan(Color.parseColor("#00DDEF")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (levelInt >=16 && levelInt <21){
            rank.setSpan(new ForegroundColorSpan(Color.parseColor("#1FACFF")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (levelInt >=21 && levelInt <26){
            rank.setSpan(new ForegroundColorSpan(Color.parseColor("#5167FF")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (levelInt >=26 && levelInt <31){
            rank.setSpan(new ForegroundColorSpan(Color.parseColor("#9925FF")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (levelInt >=31 && levelInt <41){
            rank.setSpan(new ForegroundColorSpan(Color.parseColor("#f4474a")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (levelInt >=41 && levelInt <51){
            rank.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBC1E")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (levelInt >=51 && levelInt <61){
            rank.setSpan(new ForegroundColorSpan(Color.parseColor("#FF813A")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (levelInt >=61 && levelInt <71){
            rank.setSpan(new ForegroundColorSpan(Color.parseColor("#F85353")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (levelInt >=71 && levelInt <81){
            rank.setSpan(new ForegroundColorSpan(Color.parseColor("#FA298D")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            rank.setSpan(new ForegroundColorSpan(Color.parseColor("#FA298D")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return rank;
    }

    /**
     * Sends Live/sendMsg with room, type and content. The success log means only that the frame
     * was passed to send, not that the server accepted it.
     */
    public void  sendchatMsg( String roomid, String uid,String type,String content){

        /*-----------发送消息--------*/
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomid);
            args.put("type", type);
            args.put("content", content);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendMsg", uid, args));
            TLog.error("onDataAvailable-->消息发送成功");
        }else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }
    //邀请连麦
    public void inviteConnectMic(String roomid, String linkUserId){
        // The invited user's id goes into args as invite_uid and also into the sign block as
        // user_id; the type is always "video".
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomid);
            args.put("invite_uid", linkUserId);
            args.put("type", "video");
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "invite", linkUserId, args));
            TLog.error("连麦-->发送成功");
        }else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }
    //确认连麦
    public void replyConnectMic(String roomid, String linkUserId){
        // Same shape as an invite but with act "reply" and no invite_uid; the link user's id again
        // fills the sign user_id.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomid);
            args.put("type", "video");
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "reply", linkUserId, args));
            TLog.error("连麦-->发送成功");
        }else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //同意连麦
    public void allowConnect(String user_id,String room_id,String link_mic_id){
        // allow, deny and finish share one layout: room_id and link_mic_id in args, the given
        // user_id in the sign block.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            Map<String, String> args = new HashMap<>();
            args.put("room_id", room_id);
            args.put("link_mic_id", link_mic_id);
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "allow", user_id, args));
            TLog.error("连麦-->发送成功");
        }else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //拒绝连麦
    public void denyConnect(String user_id,String room_id,String link_mic_id){
        // Only the act differs from allowConnect; the server reply arrives later as a
        // deny_link_mic emit handled in onMessage.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            Map<String, String> args = new HashMap<>();
            args.put("room_id", room_id);
            args.put("link_mic_id", link_mic_id);
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "deny", user_id, args));
            TLog.error("连麦-->发送成功");
        }else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    //断开连麦
    public void finishConnect(String user_id,String room_id,String link_mic_id){
        // Produces the same frame as sendCloseMic with its arguments in a different order.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            Map<String, String> args = new HashMap<>();
            args.put("room_id", room_id);
            args.put("link_mic_id", link_mic_id);
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "finish", user_id, args));
            TLog.error("连麦-->发送成功");
        }else {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * Unlike most senders, does nothing when the socket is down: no event is posted, so leaving a
     * room while offline gives no feedback.
     */
    public void exitRoom(String room_id,String uid){
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            Map<String, String> args = new HashMap<>();
            args.put("room_id", room_id);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "exitRoom", uid, args));
        }
    }


    /**
     * Copies six known keys from map; a missing key yields null, and org.json's put removes a key
     * whose value is null, so absent options are left out of args. The logged-in user id fills
     * both args.user_id and the sign block. Also silent when the socket is closed.
     */
    public void sendRedPacket(String room_id, Map<String, String> map) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Log.e("WWWWWWW", "=========================>"+room_id );
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", room_id);
            args.put("price", map.get("price"));
            args.put("num", map.get("num"));
            args.put("title", map.get("title"));
            args.put("send_mode", map.get("send_mode"));
            args.put("timing_time", map.get("timing_time"));
            args.put("red_type", map.get("red_type"));
            args.put("user_id", MyApplication.getInstance().getLoginUserId());

            WebSocketUtils.chatSocket.send(jsonToString("RedPacket", "sendRedPacket", MyApplication.getInstance().getLoginUserId(), args));
        }
    }
    //发送主播添加商品消息
    public void sendAnchorAddGoodsMsg(Map<String, String> map) {
        // The caller's map becomes args unchanged, so the map must carry every argument, room id
        // included; replies come back as the switch*Goods emits in onMessage.
        if( WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            WebSocketUtils.chatSocket.send(jsonToString("Live", "switchLiveGoods",
                    MyApplication.getInstance().getLoginUserId(),map));
        }
    }
    //发送主播商品操作消息
    public void sendAnchorDoGoodsMsg(Map<String, String> map) {
        // Builds the same Live/switchLiveGoods frame as sendAnchorAddGoodsMsg; only the map
        // contents differ between the operations.
        if( WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            WebSocketUtils.chatSocket.send(jsonToString("Live", "switchLiveGoods",
                    MyApplication.getInstance().getLoginUserId(),map));
        }
    }
    public void change(String roomId, String userId,String status) {
        // Sends Live/change with the room and status; nothing is sent or reported when the socket
        // is down.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            args.put("status", status);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "change", userId, args));
        }
    }

    public void onClose(String room_id, String uid,String type,String pk_id) {
        // Sends a Live/close command (this method does not close the socket); a null pk_id or type
        // is dropped from args by org.json.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", room_id);
            args.put("type", type);
            args.put("pk_id",pk_id);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "close", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }
    /**
     * 发送踢人
     *
     * @param roomId
     */
    public void sendKicking(String roomId, String uid, String targetId) {
        // Kicking, mute and control share one layout: room_id and target_id in args, the acting
        // user's uid in the sign block.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            args.put("target_id", targetId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendKicking", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 发送禁言
     *
     * @param roomId
     */
    public void sendShutup(String roomId, String uid, String targetId) {
        // The result returns to all clients as a shutupMsg emit, which onShutupMag formats.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            args.put("target_id", targetId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendShutup", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 发送关注
     *
     * @param roomId
     */
    public void sendFollow(String roomId, String uid) {
        // Only the room goes in args; the follower is identified by the uid in the sign block.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendFollow", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 发送分享
     *
     * @param roomId
     */
    public void sendShare(String roomId, String uid) {
        // Share follows the same room-only layout as follow and light.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendShare", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 发送点亮
     *
     * @param roomId
     */
    public void sendLight(String roomId, String uid) {
        // The act name is "sendLighting"; the resulting light notice is drawn by onLightMsg with
        // its trailing icon.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendLighting", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 发送礼物
     */
    public void sendGift(String roomId, String uid, String giftId, String giftAmount, String pkId,String type) {
        // The PK id and type travel with the gift; a null pkId outside a PK is removed from args
        // by org.json rather than sent as null.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            args.put("gift_id",giftId);
            args.put("gift_amount",giftAmount);
            args.put("pk_id",pkId);
            args.put("type",type);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendGift", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }
    /**
     * 关闭WebSocket
     */
    public void closeWebSocket() {
        // Delegates to WsManager; throws NullPointerException if initWsManager has not run.
        wsManager.disconnect();
    }
    public void retConnectChatSocket() {
        // Also needs initWsManager first; the frames that follow still reach onMessage because the
        // listener was registered at init.
        wsManager.reconnect();
    }
    /**
     * 创建房间
     *
     * @param roomId
     */
    public void onCreate(String roomId, String uid) {
        // Sends Live/create for the room; posts the not-connected event when the socket is
        // unavailable.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "create", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }



    /**
     * 进入房间
     *
     * @param roomId
     */
    public void onEnter(String roomId, String uid, String pkId, String from) {
        // Sends Live/enter with pk_id and from, which may be null and are then left out of args.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            args.put("pk_id",pkId);
            args.put("from",from);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "enter", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    public void joinAgain( String rid,String uid){
        // Sends Live/joinAgain carrying only the room id in args.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id",rid);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "joinAgain", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 发送场控
     *
     * @param roomId
     */
    public void sendControl(String roomId, String uid, String targetId) {
        // Same layout as sendKicking, with act sendControl.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            args.put("target_id", targetId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendControl", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }
    /**
     * 转json字符串
     *
     * @param mod
     * @param act
     * @param args
     * @return
     */
    private String jsonToString(String mod, String act, String uid, Map<String, String> args) {
        // Frame layout: {"mod", "act", "api_v":"v2", "args":{...}, "sign":{"token","user_id"}}.
        JSONObject json = new JSONObject();
        JSONObject jsonArgs = new JSONObject();
        JSONObject jsonSign = new JSONObject();
        try {
            json.put("mod", mod);
            json.put("act", act);
            json.put("api_v", "v2");
            // A null args map omits the "args" key entirely instead of sending an empty object.
            if (args != null) {
                for (Map.Entry<String, String> entry : args.entrySet()) {
                    jsonArgs.put(entry.getKey(), entry.getValue());
                }
                json.put("args", jsonArgs);
            }
            // The token comes from AppConfig via the stored context, so it is read again for every
            // frame.
            jsonSign.put("token", AppConfig.getAppConfig().getToken(mContext));
            jsonSign.put("user_id", uid);
            json.put("sign", jsonSign);
            // only the args are logged, the sign holds the token
            TLog.error("=========================>"+jsonArgs.toString());
        } catch (JSONException e) {
            // A JSONException, e.g. from a null key in args, is only printed; the partly built
            // object is still encoded and sent.
            e.printStackTrace();
        }
        // The whole JSON text is hex-encoded before sending; only the two red-packet methods below
        // send plain JSON.
        return strTo16(json.toString());
    }

    /**
     * 转16进制字符串
     *
     * @param str
     * @return
     */
    private String strTo16(String str) {
        // Writes each byte of the text as two uppercase hex digits, high nibble first. Example:
        // "{}" gives "7B7D". getBytes uses the platform default charset, UTF-8 on Android, so
        // non-ASCII characters take several bytes each.
        char c[] = "0123456789ABCDEF".toCharArray();
        StringBuilder stringBuilder=new StringBuilder();
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Masking before the shift keeps the sign of negative bytes out of the index; byte -28
            // is 0xE4, so the high nibble is 14 ('E') and the low nibble 4 ('4').
            bit = (bs[i] & 0x0f0) >> 4;
            stringBuilder.append(c[bit]);
            bit = bs[i] & 0x0f;
            stringBuilder.append(c[bit]);
        }
        return stringBuilder.toString().trim();
    }

    /**
     * 改变房间状态
     *
     * @param roomId
     * @param type
     * @param typeVal
     */
    public void switchRoomMode( String roomId, String type, String typeVal,String uid) {
        // Sends Live/switchRoomMode with type and type_val; other clients get the change as a
        // switchMode emit.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            args.put("type", type);
            args.put("type_val", typeVal);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "switchRoomMode", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }
    /**
     * Sends Live/payByLive with the room and payment type; the result comes back as a livePay
     * emit.
     */
    public void payByLive(String room_id,String type, String uid) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", room_id);
            args.put("type", type);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "payByLive", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    public void submitRedPacket(String room_id,String  rp_id,  String uid, String old_live_uid,String edu_live_level_id,String is_red) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            // Writes plain JSON directly, with no hex encoding, api_v or sign block.
            // JSONObject.quote escapes and wraps each value, and String.valueOf turns a null
            // argument into the text "null".
            WebSocketUtils.chatSocket.send("{\"mod\": \"Live\"," +
                    "\"act\": \"sendRedpacket\"," +
                    "\"args\": {\"room_id\":"+JSONObject.quote(String.valueOf(room_id))+
                    ",\"user_id\":"+JSONObject.quote(String.valueOf(uid))+
                    ",\"rp_id\":"+JSONObject.quote(String.valueOf(rp_id))+"}}");
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    public void openRedPacket(String rp_id,String  uid) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            // Same plain-JSON form as submitRedPacket, with act grabRedpacket and only user_id and
            // rp_id in args.
            WebSocketUtils.chatSocket.send("{\"mod\": \"Live\"," +
                    "\"act\": \"grabRedpacket\"," +
                    "\"args\": {\"user_id\":"+JSONObject.quote(String.valueOf(uid))+
                    ",\"rp_id\":"+JSONObject.quote(String.valueOf(rp_id))+"}}");
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    public void systemMatch(String uid ,String  pk_type) {
        // PK commands use mod "Pk"; matching sends only the PK type, and the requester is
        // identified by the sign user_id.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            Map<String, String> args = new HashMap<>();
            args.put("pk_type", pk_type);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "systemMatch", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    public void endMatch(  String uid,String target_id) {
        // Sends Pk/endMatch with the target anchor id.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            Map<String, String> args = new HashMap<>();
            args.put("target_id", target_id);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "endMatch", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    public void requestPk( String uid, String target_id, String pk_duration, String pk_topic,String ac_topic,String pk_type) {
        // All five PK settings go in args; any null one is dropped from the frame by org.json.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("target_id", target_id);
            args.put("pk_duration", pk_duration);
            args.put("pk_topic", pk_topic);
            args.put("ac_topic", ac_topic);
            args.put("pk_type", pk_type);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "requestPk", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    public void verifyPk(String pkId,String uid) {
        // Sends Pk/verifyPk for the given PK id.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("pk_id", pkId);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "verifyPk", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    public boolean isOpen(){
        // The same test every sender runs; a true result does not mean the socket will still be
        // open at the next send.
        return WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen();

    }

    public void startPk(String uid,String active_id, String target_id,String pk_type) {
        // Sends Pk/startPk with the active id, target and PK type.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("target_id", target_id);
            args.put("active_id", active_id);
            args.put("pk_type", pk_type);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "startPk", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }
    public void refusePk(String uid,String pkId) {
        // The pkId parameter is sent under the key active_id, matching the key startPk uses.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("active_id", pkId);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "refusePk", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    public void endPk( String uid,String pkId) {
        // Here the id goes under pk_id, unlike refusePk.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("pk_id", pkId);
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "endPk", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    public void  sendTabLiveRoom(String roomId, String uid, String pk_id,String from) {
        // Sends Live/switchRoom with the new room id plus pk_id and from, the same arguments as
        // onEnter.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()){
            /*-----------发送消息--------*/
            Map<String, String> args = new HashMap<>();
            args.put("room_id", roomId);
            args.put("pk_id", pk_id);
            args.put("from", from);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "switchRoom", uid, args));
        }else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }

    }
}
