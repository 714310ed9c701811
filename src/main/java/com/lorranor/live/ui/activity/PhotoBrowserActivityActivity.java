/*
 * Shows a swipeable pager over a list of album entries passed in the launching intent. It opens at
 * a given index and keeps a "current/total" counter in the title. initIndex holds the current page
 * and is shared by the counter, the options dialog's result handling and both network calls. A
 * "setAvatar" choice sends the shown image as the new avatar. A "delete" choice deletes the shown
 * entry by id and, on success, sets result code 2037 with that index and closes.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.PhotoMoreDialog;
import com.lorranor.live.entity.response.UserAlbumBean;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.ui.adapter.ImageBrowserAdapter;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotoBrowserActivityActivity extends BaseActivity implements DialogListener {

    /**
     * Callers put a Parcelable ArrayList of album entries under the first key and the starting int
     * position under the second.
     */
    public static final String IMAGE_BROWSER_SELECTED_LIST = "ImageBrowserSelectedList";
    public static final String IMAGE_BROWSER_INIT_INDEX = "ImageBrowserInitIndex";
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_image_pick)
    ViewPager mViewPager;
    private ImageBrowserAdapter browserAdapter;
    private ArrayList<UserAlbumBean> data;
    /**
     * Starts from the intent extra and is overwritten on every page selection, so saveAvatar and
     * getUserAlbumDelete act on whichever image is on screen.
     */
    private int initIndex = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();

    }

    @Override
    protected void initView() {
        super.initView();
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
        // Converts 15 dp to pixels for the gap between pages; for example, density 3.0 gives 45
        // px.
        int pageMargin = (int) (getResources().getDisplayMetrics().density * 15);
        mViewPager.setPageMargin(pageMargin);
        data = getIntent().getParcelableArrayListExtra(IMAGE_BROWSER_SELECTED_LIST);
        initIndex = getIntent().getIntExtra(IMAGE_BROWSER_INIT_INDEX, 0);
        // The counter is 1-based, and a missing list extra shows a total of 0; for example, index
        // 0 with no data shows "1/0".
        titleTxt.setText(initIndex + 1 + "/" + (data == null ? 0 : data.size()));

        browserAdapter = new ImageBrowserAdapter(this, data);
        mViewPager.setAdapter(browserAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initIndex = position;
                // Shows position plus one over the list size; for example, the third page of five
                // shows "3/5".
                titleTxt.setText((initIndex + 1) + "/" + data.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Passing false skips the scroll animation, so the screen opens directly on the chosen
        // image.
        mViewPager.setCurrentItem(initIndex, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Registers this activity as the dialog's listener, so the chosen action comes back through
     * onComplete.
     */
    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        PhotoMoreDialog dialog = new PhotoMoreDialog(this);
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_photo_browser_activity;
    }

    @Override
    public void onComplete(String data) {
        // Any string other than these two cases is ignored.
        switch (data) {
            case "setAvatar":
                saveAvatar();
                break;
            case "delete":
                getUserAlbumDelete();
                break;
        }
    }

    private void saveAvatar() {
        // Needs data to be non-null and initIndex to be within its size, or get throws.
        UserAlbumBean bean = this.data.get(initIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", bean.getImage());

        // Failures are silently ignored, and the subscription is handed to addDisposable for the
        // base activity to track.
        AppApiService.getInstance().saveAvatar(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ToastUtils.showShort("设置成功！");
            }

            @Override
            public void onError(int errorCode, String message) {

            }

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
        });
    }

    private void getUserAlbumDelete() {
        UserAlbumBean bean = this.data.get(initIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());

        AppApiService.getInstance().getUserAlbumDelete(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // Returns the deleted entry's position under "index" so the caller can remove it
                // from its own list, then the browser closes.
                Intent intent = new Intent();
                intent.putExtra("index", initIndex);
                setResult(2037, intent);
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {

            }

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
