/*
 * Reads each phone entry of the device's address book, sends the whole list as one JSON string to
 * Friends.bookslist, and shows the matches the server returns. The book is read in initData before
 * the request starts, and the adapter is filled once, when the reply arrives.
 */
package com.lorranor.live.ui.activity;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.ContactFindFriendResponse;
import com.lorranor.live.ui.adapter.MobilePhoneContactAdapter;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Friends from the phone's address book (the caller has asked for the contacts permission): the
 * book's names and numbers go to Friends.bookslist, and the contacts that have an account are
 * listed with a follow button (MobilePhoneContactAdapter).
 */
public class MobilePhoneContactActivity extends BaseActivity {

    private final MobilePhoneContactAdapter adapter = new MobilePhoneContactAdapter();

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mobile_phone_contact;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView title = findViewById(R.id.tv_title);
        title.setText("通讯录好友");
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(v -> finish());
        RecyclerView rvContact = findViewById(R.id.rv_contact);
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        rvContact.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        // The book goes as a JSON array of objects, for example
        // [{"name":"A","phone":"13800000000"}], under the key addbook.
        map.put("addbook", new Gson().toJson(readAddressBook()));
        AppApiService.getInstance().bookslist(map, new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> response) {
                // Null data shows an empty list. On an error the list stays as it was, empty.
                adapter.setNewData(response.getData() == null ? new ArrayList<>() : response.getData());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /** name and number of each phone number in the address book, numbers without spaces or dashes */
    private List<Map<String, String>> readAddressBook() {
        List<Map<String, String>> book = new ArrayList<>();
        // Only these two columns are requested, so cursor indexes 0 and 1 below are the name and
        // the number.
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            // A null cursor ends the loop at once and an empty book is sent. A contact with two
            // numbers gives two entries.
            while (cursor != null && cursor.moveToNext()) {
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("name", cursor.getString(0));
                // Spaces and dashes are removed, so "138-0000 0000" becomes "13800000000". A null
                // number becomes an empty string, while a null name stays null.
                entry.put("phone", cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[\\s-]", ""));
                book.add(entry);
            }
        } catch (SecurityException e) {
            // without the contacts permission the book is read as empty
        }
        return book;
    }
}
