// Plain stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit.business.recent): the list
// of the current account's conversations, newest first, built in code (one row each: contact,
// digest, unread count). It reloads whenever it is shown; a tap hands the conversation to the host.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends Fragment {
    private RecentContactsCallback callback;
    private final List<RecentContact> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) callback.onItemClick(items.get(position));
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /**
     * This runs only from onResume. The UIKit fragment also observes recent-contact changes and
     * refreshes while it is shown, so here a message that arrives while the list is visible
     * appears only after the next resume.
     */
    private void reload() {
        MsgService service = NIMClient.getService(MsgService.class);
        items.clear();
        items.addAll(service.queryRecentContactsBlock());
        List<String> rows = new ArrayList<>();
        for (RecentContact r : items) {
            String unread = r.getUnreadCount() > 0 ? "  (" + r.getUnreadCount() + ")" : "";
            rows.add(r.getContactId() + ": " + digest(r) + unread);
        }
        adapter.clear();
        adapter.addAll(rows);
        if (callback != null) {
            callback.onRecentContactsLoaded();
            callback.onUnreadCountChange(service.getTotalUnreadCount());
        }
    }

    private String digest(RecentContact r) {
        String d = null;
        if (callback != null && r.getAttachment() != null) d = callback.getDigestOfAttachment(r, r.getAttachment());
        if (d == null && callback != null && r.getContent() == null) d = callback.getDigestOfTipMsg(r);
        return d != null ? d : r.getContent() != null ? r.getContent() : "";
    }
}
