// A small stand-in for textUtilsLib's RichEditText, written for this app: an EditText that inserts
// @user and #topic# mentions as coloured spans, keeps which users and topics are still in the text,
// and tells its jump listener when the user types "@" or "#".
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends AppCompatEditText {

    /** The span of one mention; it remembers the text it was made for. */
    static class MentionSpan extends ForegroundColorSpan {
        final Object model;
        final String shown;

        MentionSpan(int color, Object model, String shown) {
            super(color);
            this.model = model;
            this.shown = shown;
        }
    }

    private List<UserModel> userModels = new ArrayList<>();
    private List<TopicModel> topicModels = new ArrayList<>();
    private int atColor = Color.parseColor("#1E88E5");
    private int topicColor = Color.parseColor("#1E88E5");
    private OnEditTextUtilJumpListener jumpListener;
    private boolean inserting;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inserting || jumpListener == null || count != 1) {
                    return;
                }
                char c = s.charAt(start);
                if (c == '@') {
                    jumpListener.notifyAt();
                } else if (c == '#') {
                    jumpListener.notifyTopic();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void setUserModels(List<UserModel> list) {
        userModels = list;
    }

    void setTopicModels(List<TopicModel> list) {
        topicModels = list;
    }

    void setAtColor(int color) {
        atColor = color;
    }

    void setTopicColor(int color) {
        topicColor = color;
    }

    void setJumpListener(OnEditTextUtilJumpListener listener) {
        jumpListener = listener;
    }

    /** Inserts "@name " at the cursor. */
    public void resolveAtResult(UserModel user) {
        insertMention("@" + user.getUser_name(), 0, user, atColor);
    }

    /** The "@" was typed already: completes it to "@name ". */
    public void resolveAtResultByEnterAt(UserModel user) {
        insertMention("@" + user.getUser_name(), typedBefore('@'), user, atColor);
    }

    /** Inserts the user's name as it is (the caller has put the "@" in it). */
    public void resolveText(UserModel user) {
        insertMention(user.getUser_name(), 0, user, atColor);
    }

    /** Inserts "#topic# " at the cursor. */
    public void resolveTopicResult(TopicModel topic) {
        insertMention("#" + topic.getTopicName() + "#", 0, topic, topicColor);
    }

    /** The "#" was typed already: completes it to "#topic# ". */
    public void resolveTopicResultByEnter(TopicModel topic) {
        insertMention("#" + topic.getTopicName() + "#", typedBefore('#'), topic, topicColor);
    }

    /** Shows saved text again, marking the mentions of the given users and topics in it. */
    public void resolveInsertText(Context context, String text, List<UserModel> users, List<TopicModel> topics) {
        inserting = true;
        setText(text == null ? "" : text);
        inserting = false;
        Editable e = getText();
        String s = e.toString();
        if (users != null) {
            for (UserModel u : users) {
                markAll(e, s, "@" + u.getUser_name(), u, atColor);
            }
        }
        if (topics != null) {
            for (TopicModel t : topics) {
                markAll(e, s, "#" + t.getTopicName() + "#", t, topicColor);
            }
        }
        setSelection(e.length());
    }

    /** The text as typed, mentions included. */
    public String getRealText() {
        return getText() == null ? "" : getText().toString();
    }

    /** The users whose mention is still whole in the text. */
    public List<UserModel> getRealUserList() {
        List<UserModel> list = new ArrayList<>();
        for (Object m : liveMentions()) {
            if (m instanceof UserModel && !list.contains(m)) {
                list.add((UserModel) m);
            }
        }
        return list;
    }

    /** The topics whose mention is still whole in the text. */
    public List<TopicModel> getRealTopicList() {
        List<TopicModel> list = new ArrayList<>();
        for (Object m : liveMentions()) {
            if (m instanceof TopicModel && !list.contains(m)) {
                list.add((TopicModel) m);
            }
        }
        return list;
    }

    /** The ids of the topics still in the text, as "[id1,id2]". */
    public String getTopicListString() {
        List<String> ids = new ArrayList<>();
        for (TopicModel t : getRealTopicList()) {
            ids.add(t.getTopicId());
        }
        return ids.toString().replace(", ", ",");
    }

    /** The ids of the users still mentioned in the text, as "[id1,id2]". */
    public String getUserListString() {
        List<String> ids = new ArrayList<>();
        for (UserModel u : getRealUserList()) {
            ids.add(u.getUser_id());
        }
        return ids.toString().replace(", ", ",");
    }

    private List<Object> liveMentions() {
        List<Object> list = new ArrayList<>();
        Editable e = getText();
        if (e == null) {
            return list;
        }
        for (MentionSpan span : e.getSpans(0, e.length(), MentionSpan.class)) {
            int start = e.getSpanStart(span);
            int end = e.getSpanEnd(span);
            if (start >= 0 && e.subSequence(start, end).toString().equals(span.shown)) {
                list.add(span.model);
            }
        }
        return list;
    }

    /** 1 if the character before the cursor is the given one (typed by the user), else 0. */
    private int typedBefore(char c) {
        int at = Math.max(getSelectionStart(), 0);
        Editable e = getText();
        return e != null && at > 0 && e.charAt(at - 1) == c ? 1 : 0;
    }

    private void insertMention(String shown, int typed, Object model, int color) {
        Editable e = getText();
        if (e == null || shown == null) {
            return;
        }
        int cursor = Math.max(getSelectionStart(), 0);
        int start = cursor - typed;
        inserting = true;
        e.replace(start, cursor, shown + " ");
        inserting = false;
        e.setSpan(new MentionSpan(color, model, shown), start, start + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remember(model);
        setSelection(Math.min(start + shown.length() + 1, e.length()));
    }

    private void markAll(Editable e, String s, String shown, Object model, int color) {
        for (int i = s.indexOf(shown); i >= 0 && !shown.isEmpty(); i = s.indexOf(shown, i + shown.length())) {
            e.setSpan(new MentionSpan(color, model, shown), i, i + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            remember(model);
        }
    }

    private void remember(Object model) {
        if (model instanceof UserModel && userModels != null && !userModels.contains(model)) {
            userModels.add((UserModel) model);
        } else if (model instanceof TopicModel && topicModels != null && !topicModels.contains(model)) {
            topicModels.add((TopicModel) model);
        }
    }
}
