/*
 * Shows the images passed in by the caller in a ViewPager, one page each, lets product tags be
 * placed on them, sends single images off to be cropped, and hands the images and tag data to the
 * next step. initData splits the path extra into imageList; setImageList then builds one page
 * view, one tag layout and one empty TwoArraysBean per path, so imageList, pageViews, pic_view and
 * twoList share indexes. Products picked on the search screen come back through onActivityResult
 * or observerUpData and become tags via setGoodsId. Before leaving, jumpPush calls
 * formationLocation to copy each tag view's position into twoList. The activity also exchanges
 * integer codes with other screens through ObserverManager, registering in onCreate and
 * unregistering in onDestroy.
 */
package com.lorranor.live.thr.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lorranor.live.R;
import com.lorranor.live.thr.entity.AddPictureBean;
import com.lorranor.live.thr.entity.TwoArrays;
import com.lorranor.live.thr.entity.TwoArraysBean;
import com.lorranor.live.thr.utils.Utils;
import com.lorranor.live.thr.view.PictureTagLayout;
import com.lorranor.live.thr.view.PictureTagView;
import com.lorranor.live.utils.BarHeightUtil;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.view.BeautyControl2View;
import com.lorranor.live.view.new_view.MyToast;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as an ObserverListener, so code posted to ObserverManager (including by this class itself)
 * reaches observerUpData while the activity is registered.
 */
public class TakeShortImageNewActivity extends FragmentActivity implements View.OnClickListener, ObserverListener {
    /**
     * Used when the caller sends no MaxNumber extra; the value is only forwarded to
     * PublishNewActivity.
     */
    public static final int DEFAULT_MAX_NUMBER = 9;

    private ViewPager view_page;
    private LinearLayout ll_tags, ll_record_cover, ll_record_effects;
    /**
     * Filled in step with pageViews and twoList by setImageList, so index i here is the tag layout
     * of page i.
     */
    private ArrayList<PictureTagLayout> pic_view = new ArrayList<>();
    private ArrayList<View> viewList = new ArrayList<>();
    private ArrayList<String> imageList = new ArrayList<>();
    private ArrayList<View> pageViews;
    private RelativeLayout delete_relative;
    private ImageView iv_previewBack;
    private TextView text_next_step;
    public String CROP_IMAGE_FILE_NAME = "cropByCover.png";
    ImmersionBar immersionBar;

    private ArrayList<String> tagList = new ArrayList<>();
    private PrefsHelper prefsHelper;

    /**
     * One entry per page holding that page's tags; formationLocation fills in their coordinates
     * before the list is sent on.
     */
    private List<TwoArraysBean> twoList = new ArrayList<>();
    /**
     * Request code for the product search screen; onActivityResult only reads its result when the
     * result code is 120.
     */
    private int REQUEST_CODE = 1909;
    private LinearLayout grass_tags;
    private ImageView grass_tags_image;
    private TextView grass_tags_text;

    private BeautyControl2View video_beauty_control;
    private View viewIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        //按需保持屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //沉浸式状态栏
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();

        // The no-title feature requested above must be set before a content view is attached,
        // which is why this call comes after it.
        setContentView(R.layout.activity_take_short_image_new);
        Utils.getAndroiodScreenProperty(this);
        // Paired with the remove in onDestroy, so codes are not delivered to a destroyed activity.
        ObserverManager.getInstance().add(this);
        prefsHelper = new PrefsHelper(this);
        // Resets the stored tag flag and tag type at start; onDestroy sets haveNullTag back to 0
        // as well.
        prefsHelper.haveNullTag(0);
        prefsHelper.setGrassTagType(1);
        // initData has to run before initView because initView builds one page per imageList
        // entry. If no paths were passed, initData calls finish(), but onCreate still goes on into
        // initView with an empty list and so a pager with no pages.
        initData();
        initView();
    }

    private TextView tvDeleteTag;

    private void initView() {
        ll_tags = findViewById(R.id.ll_tags);
        view_page = findViewById(R.id.view_page);
        ll_record_cover = findViewById(R.id.ll_record_cover);
        delete_relative = findViewById(R.id.delete_relative);
        iv_previewBack = findViewById(R.id.iv_previewBack);
        text_next_step = findViewById(R.id.text_next_step);
        tvDeleteTag = findViewById(R.id.tv_delete_tag);
        grass_tags = findViewById(R.id.grass_tags);
        grass_tags_image = findViewById(R.id.grass_tags_image);
        grass_tags_text = findViewById(R.id.grass_tags_text);
        ll_record_effects = findViewById(R.id.ll_record_effects);
        video_beauty_control = findViewById(R.id.video_beauty_control);
        viewIndex = findViewById(R.id.v_view_index);
        grass_tags_text.setOnClickListener(this);
        grass_tags_image.setOnClickListener(this);
        grass_tags.setOnClickListener(this);
        iv_previewBack.setOnClickListener(this);
        text_next_step.setOnClickListener(this);
        ll_record_cover.setOnClickListener(this);
        ll_tags.setOnClickListener(this);
        ll_record_effects.setOnClickListener(this);
        video_beauty_control.setOnClickListener(this);
        //设置顶部状态栏的高度
        BarHeightUtil.INSTANCE.getSet().invoke(viewIndex);
        // Created before setImageList because that method appends each new page to it.
        pageViews = new ArrayList<>();
        setImageList(imageList);
        // The pages are built ahead of time, so instantiateItem just attaches the stored view and
        // returns it as its key, isViewFromObject compares by reference and destroyItem detaches
        // the same view.
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        view_page.setAdapter(mPagerAdapter);
        // Keeps the pages that exist now alive off screen, so their tag layouts stay attached
        // while the user pages around.
        view_page.setOffscreenPageLimit(imageList.size());

    }

    PagerAdapter mPagerAdapter;

    /**
     * For each path, inflates a page, loads the image with Glide (centerInside, cross-fade) and
     * appends an empty TwoArraysBean, so twoList stays index-aligned with pageViews. It gets the
     * full list from initView and only the new paths from onNewIntent.
     */
    private void setImageList(List<String> path) {
        for (int i = 0; i < path.size(); i++) {
            View pageItem = LayoutInflater.from(this).inflate(R.layout.activity_take_shore_image_view_pager_item, null);
            PictureTagLayout view_item = pageItem.findViewById(R.id.picture_tag_layout);
            ImageView imageView = pageItem.findViewById(R.id.item_image);
            RequestOptions options = new RequestOptions();
            TwoArraysBean objectTwoArraysBeanList = new TwoArraysBean();
            ArrayList<TwoArrays> objectList = new ArrayList<>();
            objectTwoArraysBeanList.setList(objectList);
            twoList.add(objectTwoArraysBeanList);
            Glide.with(this)
                    .load(path.get(i)).apply(options.centerInside())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
            // While a tag is dragged, the beauty panel is hidden and the delete area is shown only
            // while state is true, labelled with removeTag.
            view_item.setOnMoveViewListener((x, y, state, removeTag) -> {
                if (video_beauty_control.getVisibility() == View.VISIBLE) {
                    video_beauty_control.setVisibility(View.GONE);
                }
                tvDeleteTag.setText(removeTag);
                delete_relative.setVisibility(state ? View.VISIBLE : View.GONE);
            });
            pic_view.add(view_item);
            pageViews.add(pageItem);
            viewList.add(pageItem);
        }
    }

    /**
     * 最大图片选择次数，int类型，默认9
     */
    private int maxNumber;
    private String GRASS_ADD_NEW_PICTURE = "";

    /**
     * The extra is one comma-separated string: "a.jpg,b.jpg" gives two entries and so two pages,
     * while "a.jpg," gives one because split drops trailing empty strings.
     */
    private void initData() {
        Intent intent = getIntent();
        String resultPickImage = intent.getStringExtra("ResultPickImage");
        maxNumber = intent.getIntExtra("MaxNumber", DEFAULT_MAX_NUMBER);
        Bundle extras = getIntent().getExtras();
        // Null when the caller left this extra out; jumpPush picks its branch on whether it is
        // null.
        GRASS_ADD_NEW_PICTURE = extras.getString("publish_add_new_image");
        // A missing or empty path string shows a toast and closes the screen.
        if (TextUtils.isEmpty(resultPickImage)) {
            MyToast.INSTANCE.show(this, "请先选择图片!");
            finish();
            return;
        }
        String[] imageLists = resultPickImage.split(",");
        imageList.addAll(Arrays.asList(imageLists));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        tagList.clear();
        tagList = null;
        // Resets the same preference flag that onCreate set.
        prefsHelper.haveNullTag(0);
        ObserverManager.getInstance().remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen returns the chosen product as a serializable "goods" extra, which
        // becomes a tag on the current page.
        if (requestCode == REQUEST_CODE && 120 == resultCode) {
            //搜索页面返回结果
            Bundle queryData = data.getExtras();
            if (queryData != null) {
                setGoodsId((SearchShopBean.ListBean) queryData.getSerializable("goods"));
            }
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                SearchShopBean.ListBean listBean = new SearchShopBean.ListBean();
                Bundle extras = data.getExtras();
                listBean = (SearchShopBean.ListBean) extras.getSerializable("object");
            }
        }

        //UCrop裁剪返回
        if (requestCode == 69 && resultCode == RESULT_OK) {
            // A crop result under request code 69: UCrop's output path replaces the image at
            // position, and code 1028 makes observerUpData reload the current page's image. Any
            // exception is only printed.
            try {
                final Uri resultUri = UCrop.getOutput(data);
                imageList.set(position, resultUri.getPath());
                ToastUtils.showLong(getResources().getString(R.string.cut_out_successful));
                ObserverManager.getInstance().notifyObserver(1028, "", null);
            } catch (Exception e) {
                System.out.println("裁剪报错" + e);
            }
        } else if (requestCode == 69 && resultCode == UCrop.RESULT_ERROR) {
            ToastUtils.showLong(getResources().getString(R.string.cut_out_error));
        }

        // Result of GrassTailoringActivity, started by toJT with request 1001: the first returned
        // file replaces imageList at position, the index stored when the crop button was pressed.
        // The bundle goes along with code 1028 so observerUpData can resize the image view from
        // its width and height entries.
        if (requestCode == 1001 && resultCode == 1002) {
            Bundle bundle = data.getExtras();
            List<ImageFile> mSelectPhoto = bundle.getParcelableArrayList("grass_jt");
            imageList.set(position, mSelectPhoto.get(0).getPath());
            showToast(TakeShortImageNewActivity.this, getResources().getString(R.string.tailoring_success));
            ObserverManager.getInstance().notifyObserver(1028, "", bundle);
        }

        // PublishNewActivity, started by jumpPush with 1095, can return a page index; the pager
        // moves there, or to page 0 if the extra is missing.
        if (1095 == requestCode && 1095 == resultCode) {
            int resultPosition = data.getIntExtra("position", 0);
            try {
                view_page.setCurrentItem(resultPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Page index saved in onClick before opening the crop screen; the crop result handlers write
     * the new path back at this index.
     */
    private int position = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tags:
                // Only with at least one image: saves the current page, then opens the crop screen
                // for that page's local file.
                if (imageList.size() > 0) {
                    position = view_page.getCurrentItem();
                    toJT(Uri.fromFile(new File(imageList.get(position))));
                }
                break;
            case R.id.iv_previewBack:
                back();
                break;
            case R.id.text_next_step:
                jumpPush();
                break;
            case R.id.ll_record_cover:
                ObserverManager.getInstance().notifyObserver(1003, "阿迪达斯", null);
                break;
            case R.id.grass_tags_image:
            case R.id.grass_tags_text:
            case R.id.grass_tags:
                // All three grass tag views share this action, which posts code 1006 only when
                // Utils.isFastClick() returns true; this class receives 1006 itself and opens the
                // search screen.
                if (Utils.isFastClick()) {
                    ObserverManager.getInstance().notifyObserver(1006, "", null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转裁剪页面
     *
     * @param uri 截图的地址
     */
    private void toJT(Uri uri) {
        // Sends the file Uri as a string plus this class's name under "where"; the result comes
        // back under request code 1001.
        String imageUrl = String.valueOf(uri);
        Intent in = new Intent(this, GrassTailoringActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uri", imageUrl);
        bundle.putString("where", "TakeShortImageNewActivity");
        in.putExtras(bundle);
        startActivityForResult(in, 1001);
    }


    /**
     * 跳转发布页
     */
    private void jumpPush() {
        // Tag coordinates are collected first so that both branches below send an up-to-date
        // twoList.
        formationLocation();
        // When the publish_add_new_image extra was given, the results go out through code 1032 and
        // code 1033, which carries the paths and tags in an AddPictureBean, and the screen closes.
        // Otherwise PublishNewActivity gets the max count, twoList as JSON under "100001" and the
        // path list.
        if (GRASS_ADD_NEW_PICTURE != null) {
            ObserverManager.getInstance().notifyObserver(1032, "", null);
            AddPictureBean addPictureBean = new AddPictureBean();
            addPictureBean.setLists(imageList);
            addPictureBean.setTwoList(twoList);
            ObserverManager.getInstance().notifyObserver(1033, "", addPictureBean);
            finish();
        } else {
            Intent intent = new Intent(this, PublishNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("MaxNumber", maxNumber);
            intent.putExtras(bundle);
            intent.putExtra("100001", GsonUtils.getInsatance().beanToJson(twoList));
            intent.putStringArrayListExtra("ResultPickImage", imageList);
            startActivityForResult(intent, 1095);
        }
    }

    /**
     * For each page, stamps its bean with the page index and image path, then fills the bean at
     * the same child index as each PictureTagView with the tag's offset from the image view
     * converted to dp, its raw px position, the screen size in dp, its direction and a "{x,y}"
     * string. For example, a tag 300 px right of the image on a screen of density 3 is stored as
     * roughly 100 dp.
     */
    private void formationLocation() {
        for (int j = 0; j < pageViews.size(); j++) {
            View contianer = pageViews.get(j);
            twoList.get(j).setPosition(j);
            twoList.get(j).setImagePath(imageList.get(j));
            View imageView = pageViews.get(j).findViewById(R.id.item_image);
            PictureTagLayout tagLayout = contianer.findViewById(R.id.picture_tag_layout);
            for (int i = 0; i < tagLayout.getChildCount(); i++) {
                View childAt = tagLayout.getChildAt(i);
                if (childAt instanceof PictureTagView) {
                    TwoArrays bean = twoList.get(j).getList().get(i);
                    PictureTagView childTagView = (PictureTagView) childAt;
                    int parentValueX = (int) imageView.getX();
                    int parentValueY = (int) imageView.getY();
                    int childValueX = (int) (childTagView.getX() - parentValueX);
                    int childValueY = (int) (childTagView.getY() - parentValueY);
                    int direction = childTagView.getDirection();
                    // Only the first tag of the first page sets that page's tagId.
                    if (j == 0 && i == 0) {
                        twoList.get(j).setTagId(bean.getTag_id() + "");
                    }

                    bean.setX(DensityUtils.INSTANCE.px2dip(TakeShortImageNewActivity.this, childValueX) + "");
                    bean.setActualX((int) (childTagView.getX()));
                    bean.setActualY((int) (childTagView.getY()));
                    bean.setY(DensityUtils.INSTANCE.px2dip(TakeShortImageNewActivity.this, childValueY) + "");
                    bean.setScreen_height(DensityUtils.INSTANCE.getHeightInDp(TakeShortImageNewActivity.this));
                    bean.setScreen_width(DensityUtils.INSTANCE.getWidthInDp(TakeShortImageNewActivity.this));
                    bean.setDirection(direction);
                    bean.setPosition("{" + bean.getX() + "," + bean.getY() + "}");


                }
            }
        }
        // 移除没有坐标的标签
        for (TwoArraysBean bean : twoList) {
            // Beans with neither X nor Y were not matched to any tag view above and are dropped;
            // removing through the iterator avoids a ConcurrentModificationException during the
            // scan.
            Iterator<TwoArrays> it = bean.getList().iterator();
            while (it.hasNext()) {
                TwoArrays arrays = it.next();
                if (TextUtils.isEmpty(arrays.getX()) && TextUtils.isEmpty(arrays.getY())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Confirmation before leaving; it can't be cancelled. Confirming clears imageList and closes
     * the screen, and the other button only dismisses the dialog.
     */
    private void back() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.tips)).setCancelable(false).setMessage(R.string.confirm_cancel_edit_content).setPositiveButton(R.string.btn_return, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                imageList.clear();
                finish();
            }
        }).setNegativeButton(getString(R.string.wrong_click), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void observerUpData(int conde, String mag, Object agr) {
        // Code 1002 opens the search screen only when the message is empty, and 1006 always opens
        // it; both use REQUEST_CODE, so the product comes back through onActivityResult. Code 1004
        // carries the product object directly, and 1027 and 1031 close the screen.
        if (1002 == conde) {
            if (mag.isEmpty()) {
                Intent intent_search = new Intent(this, SearchInterfaceActivity.class);
                intent_search.putExtra("type", "picture_tag");
                startActivityForResult(intent_search, REQUEST_CODE);
            }
        } else if (1004 == conde) {
            setGoodsId(agr);
        } else if (1006 == conde) {
            Intent intent_search = new Intent(this, SearchInterfaceActivity.class);
            intent_search.putExtra("type", "picture_tag");
            startActivityForResult(intent_search, REQUEST_CODE);
        } else if (1027 == conde) {
            finish();
        } else if (1031 == conde) {
            finish();
        } else if (1028 == conde) {
            // Code 1028 reloads the current page's image from imageList with centerCrop. With a
            // bundle, the view is first sized to the screen width and a height scaled by
            // higth/width: on a 1080 px wide screen, width 4 and higth 3 give 1080*3/4 = 810 px.
            // Missing keys default to 1, which makes the view square.
            Bundle bundle = (Bundle) agr;

            View inflate = pageViews.get(view_page.getCurrentItem());
            ImageView imageView = inflate.findViewById(R.id.item_image);
            if (bundle != null) {
                int arr_width = bundle.getInt("width", 1);
                int arr_higth = bundle.getInt("higth", 1);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = (int) DensityUtils.INSTANCE.getWidthInPx(this);
                params.height = (params.width * arr_higth) / arr_width;
                imageView.setLayoutParams(params);
            }
            final RequestOptions options = new RequestOptions();
            Glide.with(this).load(imageList.get(view_page.getCurrentItem())).apply(options.centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * Places a product tag at half the screen width and height on the current page, limited to
     * that page's image view, then appends a TwoArrays bean with the product fields to that page's
     * twoList entry. formationLocation later pairs tag views and beans by index.
     */
    private void setGoodsId(Object agr) {
        SearchShopBean.ListBean listBean = new SearchShopBean.ListBean();
        listBean = (SearchShopBean.ListBean) agr;
        int i = view_page.getCurrentItem();
        PictureTagLayout linearLayout = pic_view.get(i);
        linearLayout.setDisplayRangeView(getVpChildImageView());
        int contentViewWidth = ((int) DensityUtils.INSTANCE.getWidthInPx(this)) / 2;
        int contentViewHigth = ((int) DensityUtils.INSTANCE.getHeightInPx(this)) / 2;
        linearLayout.addTag(pageViews.get(i).getContext(), contentViewWidth, contentViewHigth, listBean);
        TwoArrays bean = new TwoArrays();
        bean.setGoods_id(listBean.getGoods_id());
        bean.setSite_id(listBean.getSite_id());
        bean.setSku_id(listBean.getSku_id());
        bean.setSite_name(listBean.getSite_name());
        bean.setSku_image(listBean.getSku_image());
        bean.setSku_name(listBean.getSku_name());
        twoList.get(view_page.getCurrentItem()).getList().add(bean);
    }

    /**
     * Drains the iterator into a new ArrayList in iteration order; the iterator is used up
     * afterwards.
     */
    public static <T> List<T> copyIterator(Iterator<T> iter) {
        List<T> copy = new ArrayList<>();
        while (iter.hasNext()) {
            copy.add(iter.next());
        }
        return copy;
    }

    /**
     * Image view of the page now shown, used as the area that new tags are kept within.
     */
    private ImageView getVpChildImageView() {
        View vpChildView = pageViews.get(view_page.getCurrentItem());
        return vpChildView.findViewById(R.id.item_image);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An empty extra leaves everything unchanged. Otherwise the new paths are added to
        // imageList, pages are built for them alone, the adapter is refreshed and the pager moves
        // to the last image.
        String resultPickImage = intent.getStringExtra("ResultPickImage");
        if (TextUtils.isEmpty(resultPickImage)) {
            return;
        }
        List<String> asList = Arrays.asList(resultPickImage.split(","));
        imageList.addAll(asList);
        setImageList(asList);
        mPagerAdapter.notifyDataSetChanged();
        view_page.setCurrentItem(imageList.size() - 1);

    }
}
