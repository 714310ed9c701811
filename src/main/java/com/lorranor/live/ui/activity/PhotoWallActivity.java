/*
 * Lets the user pick images from the device's shared image store in a grid, with a cap read from
 * the bundle's "limit" value. A background thread queries JPEG and PNG rows. The main thread then
 * appends them in reverse into the list the adapter already wraps. PhotoSelectEvent posts update
 * the selected count in the title. The confirm button returns the adapter's checked list under
 * "choose" with RESULT_OK, or result 0 when nothing is checked.
 */
package com.lorranor.live.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.ImageBean;
import com.lorranor.live.event.PhotoSelectEvent;
import com.lorranor.live.ui.adapter.SelectImageAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.star.baselibrary.interf.IEventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class PhotoWallActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.image_grid)
    GridView gridView;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_back)
    ImageView tv_back;
    private SelectImageAdapter adapter;
    private List<ImageBean> imageList = new ArrayList<>();
    /**
     * The selection cap handed to SelectImageAdapter when getData builds it.
     */
    private int limit = 9;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();

    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Falls back to 9 when the bundle has no "limit" key.
        limit = bundle.getInt("limit", 9);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_ok.setText("确定");
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before setAdapter below, because getData is what creates the adapter.
        getData();
        tv_title.setText(getString(R.string.text_selected_img) + "(0)");
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(adapter);
        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // set a result and finish twice.
        addDisposable(RxView.clicks(tv_ok).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->{
            if (adapter.checkedList.size() != 0) {
                Intent intent = new Intent();
                // The receiver reads the checked images back under the "choose" key.
                intent.putExtra("choose", (Serializable) adapter.checkedList);
                setResult(RESULT_OK, intent);
            } else
                setResult(0);
            finish();
        }));
    }

    private void getData() {
        // The adapter wraps imageList itself. The background thread below has that same list
        // filled on the main thread once the query is done.
        adapter = (SelectImageAdapter) new SelectImageAdapter(this, limit).setList(imageList);
        ContentResolver cr = getContentResolver();
        final String[] args = {"image/jpeg", "image/png"};
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The selection ORs two MIME-type placeholders bound to args, and no sort order is
                // given, so rows come in the provider's default order.
                Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        "((" + MediaStore.Images.Media.MIME_TYPE + "=?)or(" + MediaStore.Images.Media.MIME_TYPE + "=?))", args, null);
                List<ImageBean> imageBeans = new ArrayList<>();
                // A null cursor leaves the list empty, so the grid stays empty.
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // The ID is the row's position in query order, so after the reversal below the
                    // grid shows IDs 2, 1, 0 for three rows.
                    imageBeans.add(new ImageBean().setImageUri(Uri.fromFile(new File(path)).toString())
                            .setID(imageBeans.size()));
                }
                // add in reverse query order, on the main thread, and redraw the grid
                runOnUiThread(() -> {
                    for (int i = imageBeans.size() - 1; i >= 0; i--) {
                        imageList.add(imageBeans.get(i));
                    }
                    adapter.notifyDataSetChanged();
                });
            }
        }).start();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_photowall;
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_back.setOnClickListener(v -> finish());
    }

    @Subscribe
    public void onEvent(PhotoSelectEvent photoSelectEvent) {
        // Shows the count carried by the event; for example, msg 3 gives the label followed by
        // "(3)".
        tv_title.setText(getString(R.string.text_selected_img) + "(" + photoSelectEvent.msg + ")");
    }
}
