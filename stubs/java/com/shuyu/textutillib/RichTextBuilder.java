// A small stand-in for textUtilsLib's RichTextBuilder, written for this app: shows content in a
// TextView with each "@name" of the given users and "#topic#" of the given topics as a coloured,
// clickable span (calling the app's callbacks), web links clickable if asked, emoji at their size.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;
import java.util.regex.Matcher;

public class RichTextBuilder {

    private final Context context;
    private String content = "";
    private int atColor = Color.parseColor("#1E88E5");
    private int topicColor = Color.parseColor("#1E88E5");
    private List<UserModel> listUser;
    private List<TopicModel> listTopic;
    private TextView textView;
    private boolean needUrl;
    private int emojiSize;
    private SpanAtUserCallBack atCallBack;
    private SpanTopicCallBack topicCallBack;
    private String time;
    private String replyUser;

    public RichTextBuilder(Context context) {
        this.context = context;
    }

    public RichTextBuilder setContent(String content) {
        this.content = content == null ? "" : content;
        return this;
    }

    public RichTextBuilder setAtColor(int color) {
        atColor = color;
        return this;
    }

    public RichTextBuilder setTopicColor(int color) {
        topicColor = color;
        return this;
    }

    public RichTextBuilder setListUser(List<UserModel> list) {
        listUser = list;
        return this;
    }

    public RichTextBuilder setListTopic(List<TopicModel> list) {
        listTopic = list;
        return this;
    }

    public RichTextBuilder setTextView(TextView textView) {
        this.textView = textView;
        return this;
    }

    public RichTextBuilder setNeedUrl(boolean needUrl) {
        this.needUrl = needUrl;
        return this;
    }

    public RichTextBuilder setEmojiSize(int size) {
        emojiSize = size;
        return this;
    }

    public RichTextBuilder setSpanAtUserCallBack(SpanAtUserCallBack callBack) {
        atCallBack = callBack;
        return this;
    }

    public RichTextBuilder setSpanTopicCallBack(SpanTopicCallBack callBack) {
        topicCallBack = callBack;
        return this;
    }

    /** The time at the end of the content, shown grey. */
    public RichTextBuilder setTime(String time) {
        this.time = time;
        return this;
    }

    /** The name of the user replied to, shown in the @ colour. */
    public RichTextBuilder setRepleyUser(String replyUser) {
        this.replyUser = replyUser;
        return this;
    }

    public void build() {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(TextCommonUtils.getEmojiText(context, content, emojiSize));
        boolean clickable = false;
        if (listUser != null) {
            for (UserModel user : listUser) {
                clickable |= mark(text, "@" + user.getUser_name(), atColor, v -> {
                    if (atCallBack != null) {
                        atCallBack.onClickCall(v, user);
                    }
                });
            }
        }
        if (listTopic != null) {
            for (TopicModel topic : listTopic) {
                String closed = "#" + topic.getTopicName() + "#";
                String shown = content.contains(closed) ? closed : "#" + topic.getTopicName();
                clickable |= mark(text, shown, topicColor, v -> {
                    if (topicCallBack != null) {
                        topicCallBack.onClickCall(v, topic);
                    }
                });
            }
        }
        if (needUrl) {
            Matcher m = Patterns.WEB_URL.matcher(content);
            while (m.find()) {
                String url = m.group();
                text.setSpan(new URLSpan(url.contains("://") ? url : "http://" + url), m.start(), m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                clickable = true;
            }
        }
        if (replyUser != null && !replyUser.isEmpty()) {
            int i = content.indexOf(replyUser);
            if (i >= 0) {
                text.setSpan(new ForegroundColorSpan(atColor), i, i + replyUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (time != null && !time.isEmpty() && content.endsWith(time)) {
            text.setSpan(new ForegroundColorSpan(Color.GRAY), content.length() - time.length(), content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private boolean mark(SpannableStringBuilder text, String shown, int color, View.OnClickListener click) {
        boolean found = false;
        for (int i = content.indexOf(shown); i >= 0 && shown.length() > 1; i = content.indexOf(shown, i + shown.length())) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    click.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, i, i + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        return found;
    }
}
