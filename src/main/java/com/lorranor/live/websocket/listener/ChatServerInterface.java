package com.lorranor.live.websocket.listener;

import com.lorranor.live.websocket.ChatBean;

/**
 * The listener a live room gives WsChatService.setChatServer: one callback per emit of the chat socket.
 * The room's messages come as ChatBean; the goods pushes come as the whole frame's text, and the
 * lottery, price, guard, rank and red-packet data pushes as the text of the frame's "data".
 */
public interface ChatServerInterface {

    void onConnected();

    void onTipMsg(ChatBean data);

    void onSystemMsg(ChatBean data);

    void onChatMsg(ChatBean data);

    void onEnterMsg(ChatBean data);

    void onGiftMsg(ChatBean data);

    void onLightMsg(ChatBean data);

    void onShutupMsg(ChatBean data);

    void onKickingMsg(ChatBean data);

    void onKicking(ChatBean data);

    void onCuckooInfo(ChatBean data);

    void onOnlineTotal(ChatBean data);

    void onShowGift(ChatBean data);

    void onCloseRoom(ChatBean data);

    void onSuperClose(ChatBean data);

    void onExit(ChatBean data);

    void onBroadCast(ChatBean data);

    void onShowLight(ChatBean data);

    void onFollowMsg(ChatBean data);

    void onControlMsg(ChatBean data);

    void onRedPacket(ChatBean data);

    void onKickRoom(ChatBean data);

    void onSwitchMode(ChatBean data);

    void onLivePay(ChatBean data);

    void onAskPk(ChatBean data);

    void onBeginPk(ChatBean data);

    void onPking(ChatBean data);

    void onPkResult(ChatBean data);

    void onAcing(ChatBean data);

    void onEndPk(ChatBean data);

    void onUpdatePkEnergy(ChatBean data);

    void onPkMsg(ChatBean data);

    void onWebMsg(ChatBean data);

    void inviteLinkMic(ChatBean data);

    void denyConnect(ChatBean data);

    void replyLinkMic(ChatBean data);

    void buildLinkMic(ChatBean data);

    void finishLinkMic(ChatBean data);

    void refreshReplyLinkmic(ChatBean data);

    void refreshRedPacket(ChatBean data);

    void anchorAddGoodsResult(String data);

    void anchorDeleteGoodsResult(String data);

    void anchorTopGoodsResult(String data);

    void anchorExplainGoodsResult(String data);

    void anchorCancelExplainGoodsResult(String data);

    void anchorSetGoodsSellResult(String data);

    void pushToUsersAnchorGoodsList(String data);

    void pushLottery(String data);

    void shopChangePrice(String data);

    void pushGuardianNew(String data);

    void updateGiftRank(String data);

    void updateRedPacketData(String data);
}

