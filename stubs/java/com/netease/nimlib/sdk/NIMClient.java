// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk). The served SDK runs its work in
// a separate service process that cannot run under Robolectric. This one keeps everything in memory
// in this process: the current account (AuthService.login), each account's conversations with
// their messages and unread counts, blacklists and friends. A message sent by the current account
// to another shows in that account's conversation with the sender, with its unread count raised.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class NIMClient {
    /** Code of a call made before any account signed in. */
    public static final int CODE_NOT_LOGGED_IN = 1000;
    /** Code of a message refused because the receiver blacklisted the sender. */
    public static final int CODE_IN_BLACKLIST = 7101;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Map<String, Conversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, Message> MESSAGES = new HashMap<>();
    private static final Map<String, Set<String>> BLACKLISTS = new HashMap<>();
    private static final Map<String, Set<String>> FRIENDS = new HashMap<>();
    private static String account;
    private static long clock;

    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == MsgService.class) return (T) MSG;
        if (type == FriendService.class) return (T) FRIEND;
        if (type == UserService.class) return (T) USER;
        if (type == AuthService.class) return (T) AUTH;
        throw new IllegalArgumentException("no stand-in for " + type);
    }

    /** A new text message from the current account (used by MessageBuilder). */
    public static IMMessage newMessage(String sessionId, SessionTypeEnum type, String text) {
        return new Message(sessionId, type, text);
    }

    private static synchronized Map<String, Conversation> conversationsOf(String owner) {
        return CONVERSATIONS.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private static synchronized Set<String> setOf(Map<String, Set<String>> map, String owner) {
        return map.computeIfAbsent(owner, k -> new HashSet<>());
    }

    private static <T> InvocationFuture<T> answer(int code, T value) {
        return callback -> {
            if (callback == null) return;
            MAIN.post(() -> {
                if (code == 200) callback.onSuccess(value);
                else callback.onFailed(code);
            });
        };
    }

    private static final AuthService AUTH = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            // Any account with a non-empty token signs in here without a server check, while the
            // SDK checks the token with its server. A refusal answers 302.
            boolean ok = info != null && info.getAccount() != null && info.getToken() != null && !info.getToken().isEmpty();
            if (ok) account = info.getAccount();
            InvocationFuture<LoginInfo> f = answer(ok ? 200 : 302, info);
            return new AbortableFuture<LoginInfo>() {
                @Override
                public boolean abort() {
                    // Nothing can be cancelled here, because the answer is already fixed when the
                    // future is returned.
                    return false;
                }

                @Override
                public void setCallback(RequestCallback<LoginInfo> callback) {
                    f.setCallback(callback);
                }
            };
        }

        @Override
        public void logout() {
            account = null;
        }
    };

    private static final MsgService MSG = new MsgService() {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            String from = account;
            if (from == null) return answer(CODE_NOT_LOGGED_IN, null);
            Message m = (Message) message;
            synchronized (NIMClient.class) {
                if (m.type == SessionTypeEnum.P2P && setOf(BLACKLISTS, m.sessionId).contains(from)) {
                    return answer(CODE_IN_BLACKLIST, null);
                }
                m.from = from;
                m.time = ++clock;
                MESSAGES.put(m.uuid, m);
                conversationsOf(from).computeIfAbsent(m.sessionId, k -> new Conversation(k, m.type)).add(m, false);
                // A team message stays only in the sender's own conversation. No member receives
                // it or gains an unread count, unlike the SDK, which delivers it through its
                // server.
                if (m.type == SessionTypeEnum.P2P && !m.sessionId.equals(from)) {
                    conversationsOf(m.sessionId).computeIfAbsent(from, k -> new Conversation(k, m.type)).add(m, true);
                }
            }
            return answer(200, null);
        }

        @Override
        public int getTotalUnreadCount() {
            int total = 0;
            if (account == null) return 0;
            synchronized (NIMClient.class) {
                for (Conversation c : conversationsOf(account).values()) total += c.unread;
            }
            return total;
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            List<IMMessage> found = new ArrayList<>();
            synchronized (NIMClient.class) {
                for (String id : uuids) if (MESSAGES.containsKey(id)) found.add(MESSAGES.get(id));
            }
            return found;
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            List<RecentContact> list = new ArrayList<>();
            if (account == null) return list;
            synchronized (NIMClient.class) {
                list.addAll(conversationsOf(account).values());
            }
            list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
            return list;
        }

        @Override
        public void clearUnreadCount(String contact, SessionTypeEnum sessionType) {
            if (account == null) return;
            synchronized (NIMClient.class) {
                Conversation c = conversationsOf(account).get(contact);
                if (c != null) c.unread = 0;
            }
        }

        @Override
        public List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType) {
            List<IMMessage> list = new ArrayList<>();
            if (account == null) return list;
            synchronized (NIMClient.class) {
                Conversation c = conversationsOf(account).get(sessionId);
                if (c != null) list.addAll(c.messages);
            }
            return list;
        }
    };

    private static final FriendService FRIEND = new FriendService() {
        @Override
        public InvocationFuture<Void> addFriend(AddFriendData data) {
            if (account == null) return answer(CODE_NOT_LOGGED_IN, null);
            setOf(FRIENDS, account).add(data.getAccount());
            setOf(FRIENDS, data.getAccount()).add(account);
            return answer(200, null);
        }

        @Override
        public InvocationFuture<Void> addToBlackList(String other) {
            if (account == null) return answer(CODE_NOT_LOGGED_IN, null);
            setOf(BLACKLISTS, account).add(other);
            return answer(200, null);
        }

        @Override
        public InvocationFuture<Void> removeFromBlackList(String other) {
            if (account == null) return answer(CODE_NOT_LOGGED_IN, null);
            setOf(BLACKLISTS, account).remove(other);
            return answer(200, null);
        }

        @Override
        public boolean isInBlackList(String other) {
            return account != null && setOf(BLACKLISTS, account).contains(other);
        }
    };

    /**
     * The given fields are only checked for emptiness and are never kept, so no profile changes.
     * The SDK saves them for the account.
     */
    private static final UserService USER = fields ->
            answer(account == null ? CODE_NOT_LOGGED_IN : fields == null || fields.isEmpty() ? 414 : 200, null);

    private static final class Message implements IMMessage {
        final String uuid = UUID.randomUUID().toString();
        final String sessionId;
        final SessionTypeEnum type;
        final String content;
        String from;
        long time;
        Map<String, Object> extension;

        Message(String sessionId, SessionTypeEnum type, String content) {
            this.sessionId = sessionId;
            this.type = type;
            this.content = content;
        }

        @Override public String getUuid() { return uuid; }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public String getFromAccount() { return from != null ? from : account; }
        @Override public String getContent() { return content; }
        /**
         * Messages here never carry an attachment, so only text can be sent and shown.
         */
        @Override public MsgAttachment getAttachment() { return null; }
        @Override public long getTime() { return time; }
        @Override public Map<String, Object> getRemoteExtension() { return extension; }
        @Override public void setRemoteExtension(Map<String, Object> e) { extension = e; }
    }

    private static final class Conversation implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Conversation(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        void add(Message m, boolean incoming) {
            messages.add(m);
            if (incoming) unread++;
        }

        private Message last() {
            return messages.get(messages.size() - 1);
        }

        @Override public String getContactId() { return contactId; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public String getRecentMessageId() { return last().uuid; }
        @Override public String getFromAccount() { return last().from; }
        @Override public String getContent() { return last().content; }
        @Override public MsgAttachment getAttachment() { return last().getAttachment(); }
        @Override public int getUnreadCount() { return unread; }
        @Override public long getTime() { return last().time; }
    }
}
