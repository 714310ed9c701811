/*
 * Lets a buyer rate one ordered goods item, write up to 120 characters and attach photos and
 * videos, then submit either a first evaluation or, when the isReview extra is true, an appended
 * one. Picked media are held as paths in the grid adapter, and an empty string "" stands for the
 * add tile, which is kept last. On submit the paths are split into an image list and a video list,
 * each closed by a "" marker, and uploaded one at a time: setLoadImg and UploadImg call each other
 * until the image marker, then setLoadVideo and UploadVideo do the same until the video marker,
 * which triggers evaluateToGosn. That method joins the returned server paths, builds the payload
 * and sends it through addEvaluate or addReviewEvaluate, which close the screen on success.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.PlayVideoActivity;
import com.bx.shopMall.activity.browser.ImageBrowserActivity;
import com.bx.shopMall.adapter.adapter_l.AddImageShopAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.ShopBaseAdapter;
import com.bx.shopMall.bean.EvaluateAppendModel;
import com.bx.shopMall.dialog.dialog_l.ShopSweetAlertDialog;
import com.bx.shopMall.entity.EvaluationBean;
import com.bx.shopMall.entity.OrderTypeItemLBean;
import com.bx.shopMall.entity.UploadImgVideoBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.tencent.liteav.demo.videorecord.UpdateTopicActivity;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.bx.shopMall.util.PermissionsMUtil;
import com.lorranor.live.utils.RecycleViewManager;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;
import com.star.baselibrary.util.MyToast;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The listeners, the upload chain and onActivityResult all work on the same fields, so the lists
 * and cursors below are shared state between callbacks.
 */
public class EvaluationGoodsLActivity extends BaseActivity
{
    private ConstraintLayout clTitleBar;
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvRightTitle;
    private ConstraintLayout clScore;
    private ImageView imgShop;
    private TextView tvScore;
    private RatingBar rbScore;
    private TextView tv;
    private ConstraintLayout clInfo;
    private ImageView imgIconEdit;
    private EditText etScoreContent;
    private TextView tvInputNum;
    private ImageView imgUpload;
    private RecyclerView rvImgList;
    private TextView tvShopName;
    private TextView tvLogistics;
    private RatingBar rbLogistics;
    private TextView tvAttitude;
    private RatingBar rbAttitude;

    /**
     * Grid adapter whose list holds the picked media paths plus the "" add tile; submit and
     * preview both read the media to use from this list.
     */
    private AddImageShopAdapter addImageAdapter;
    private List<String> initImgData;
    /**
     * Scratch copy of the adapter list, refilled before each split into image and video paths.
     */
    private List<String> imgList = new ArrayList<>();
    private boolean islMaxCount;
    /**
     * -1 means picked media are appended; any other value is an adapter index that
     * onActivityResult overwrites and then resets to -1.
     */
    private int clickPosition = -1;
    /**
     * One dialog instance shows upload progress; the success and failure callbacks dismiss it.
     */
    private ShopSweetAlertDialog sweetAlertDialog;
    /**
     * Cursors into noUploadedImgList and noUploadedVideoList; each rises by one only after a
     * successful upload, so it also counts the files already done.
     */
    private int imgLoadPostion = 0;
    private int videoLoadPostion = 0;
    /**
     * Local image paths waiting for upload; after the submit split it ends with a "" marker that
     * tells setLoadImg to stop.
     */
    private List<String> noUploadedImgList = new ArrayList<>();
    private List<String> noUploadedVideoList = new ArrayList<>();
    /**
     * Server paths returned for uploaded videos, in upload order, later joined with commas into
     * the video field.
     */
    private List<String> videoReturnList = new ArrayList<>();
    /**
     * Server results for uploaded images; evaluateToGosn joins their pic paths into the images
     * field.
     */
    private List<UploadImgVideoBean> uploadImgVideoBeanList = new ArrayList<>();
    /**
     * Replaced in initView by the goodsDetail extra; its ids, sku data and price fill every
     * request.
     */
    private OrderTypeItemLBean.ListBean.OrderGoodsBean orderGoodsBean = new OrderTypeItemLBean.ListBean.OrderGoodsBean();
    private int shop_desccredit = 0; //描述评分0-5
    private int shop_servicecredit = 0;//服务评分0-5
    private int shop_deliverycredit = 0;//物流评分0-5
    private int is_anonymous = 0;//是否匿名
    /**
     * Reused list that holds exactly one EvaluationBean when serialized, so the goods_evaluate
     * field is a JSON array of one item.
     */
    private ArrayList<EvaluationBean> goods_evaluate = new ArrayList<>();
    /**
     * Read from the isReview extra; true sends the appended-review request instead of a first
     * evaluation.
     */
    boolean isReview =false;//是否追评
    @Override
    protected int initContentView()
    {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initView()
    {
        super.initView();
        clTitleBar = findViewById(R.id.cl_title_bar);
        imgBack = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRightTitle = findViewById(R.id.tv_right_title);
        clScore = findViewById(R.id.cl_score);
        imgShop = findViewById(R.id.img_shop);
        tvScore = findViewById(R.id.tv_score);
        rbScore = findViewById(R.id.rb_score);
        tv = findViewById(R.id.tv_);
        clInfo = findViewById(R.id.cl_info);
        imgIconEdit = findViewById(R.id.img_icon_edit);
        etScoreContent = findViewById(R.id.et_score_content);
        tvInputNum = findViewById(R.id.tv_input_num);
        imgUpload = findViewById(R.id.img_upload);
        rvImgList = findViewById(R.id.rv_img_list);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvLogistics = findViewById(R.id.tv_logistics);
        rbLogistics = findViewById(R.id.rb_logistics);
        tvAttitude = findViewById(R.id.tv_attitude);
        rbAttitude = findViewById(R.id.rb_attitude);
        // Dark status-bar text on white, with the title bar pushed below the status bar so it is
        // not drawn underneath it.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).titleBarMarginTop(clTitleBar).navigationBarDarkIcon(true).init();
        // The cast requires the extra to hold an OrderGoodsBean; every later request reads its ids
        // from this object.
        orderGoodsBean = (OrderTypeItemLBean.ListBean.OrderGoodsBean) getIntent().getSerializableExtra("goodsDetail");
        // A missing extra gives false, which means a first evaluation.
        isReview = getIntent().getBooleanExtra("isReview",false);
        etScoreContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // Keeps the cursor at the end of the text before each change.
                etScoreContent.setSelection(s.toString().length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Setting the trimmed text re-enters this watcher; the second pass sees exactly
                // 120 characters and does not trim again. Example: pasting up to 130 characters
                // keeps the first 120.
                if (s.length() > 120)
                {
                    String trim_et_content = etScoreContent.getText().toString();
                    etScoreContent.setText(trim_et_content.substring(0, 120));
                }
                // The counter is read after any trim, so it never shows more than 120, e.g.
                // "120/120" after the paste above.
                tvInputNum.setText(etScoreContent.getText().length() + "/120");
                if (s.length() > 0)
                {
                    // The pencil hint shows only while the box is empty.
                    imgIconEdit.setVisibility(View.GONE);
                }
                else
                {
                    imgIconEdit.setVisibility(View.VISIBLE);
                }
            }
        });
        // The goods image, with 5f rounded corners, and the site name come from the goods extra.
        if (!orderGoodsBean.equals(""))
        {
            GlideUtil.getInstance().loadWebpCustomCorner(this, orderGoodsBean.getSku_image(), imgShop, 5f);
            tvShopName.setText(orderGoodsBean.getSite_name());
        }

        sweetAlertDialog = new ShopSweetAlertDialog(EvaluationGoodsLActivity.this);
        initImgData = new ArrayList<>();
        // The seed list holds only the "" add tile, so the grid starts with one add button.
        initImgData.add("");
        addImageAdapter = new AddImageShopAdapter();
        RecycleViewManager.INSTANCE.getRecycleGridLayout().invoke(rvImgList, addImageAdapter, 3);
        RecycleViewManager.INSTANCE.getRecycleViewMoveItem().invoke(addImageAdapter, rvImgList);
        addImageAdapter.addAllList(initImgData);


    }

    @Override
    protected void initListener()
    {
        super.initListener();
        addImageAdapter.setTotalSpacing(40f);
        addImageAdapter.setEqualParts(3);
        addImageAdapter.setScale(1);
        /*图片点击监听*/
        addImageAdapter.setOnItemClickListener(new ShopBaseAdapter.OnClickListener()
        {
            @Override
            public void onClick(int position, int id)
            {
                super.onClick(position, id);
                // An empty path is the add tile and opens the picker; any other path is previewed.
                if (id == R.id.img_content_shop)
                {
                    // Without the permissions it only requests them with code 111; the user has to
                    // tap again after granting.
                    if (!PermissionsMUtil.INSTANCE.isWhetherTherePermission(EvaluationGoodsLActivity.this))
                    {
                        PermissionsMUtil.INSTANCE.applyPermission(EvaluationGoodsLActivity.this, 111);
                    }
                    else
                    {
                        if (!TextUtils.isEmpty(addImageAdapter.getList().get(position)))
                        {
                            imgList.clear();
                            noUploadedImgList.clear();
                            noUploadedVideoList.clear();
                            imgList.addAll(addImageAdapter.getList());
                            // Same split as on submit but without end markers; here only the video
                            // count is needed, to turn a grid index into an image-list index.
                            for (String s : imgList)
                            { //上传视频和图片请求参数不同，自行分类
                                if (!"".equals(s))
                                {
                                    // The type is decided by the last three characters,
                                    // case-sensitively: "clip.mp4" is a video, and anything else,
                                    // including "clip.MP4", goes to the image list.
                                    if (s.substring(s.length() - 3).equals("mp4"))
                                    {                                             //把视频文件传入视频集合中
                                        noUploadedVideoList.add(s);
                                    }
                                    else
                                    {                                                           //把图片文件传入图片集合中
                                        noUploadedImgList.add(s);
                                    }
                                }
                            }

                            if (addImageAdapter.getList().get(position).substring(addImageAdapter.getList().get(position).length() - 3).equals("mp4"))          //如果点击的item是视频
                            {
                                Intent intent = new Intent(EvaluationGoodsLActivity.this, PlayVideoActivity.class);
                                intent.putExtra("videoUrl", addImageAdapter.getList().get(position));
                                startActivity(intent);
                            }
                            else
                            {
                                Intent intent = new Intent(EvaluationGoodsLActivity.this, ImageBrowserActivity.class);
                                // Subtracting the video count assumes videos come before images in
                                // the grid. Example: grid [v, a, b, ""] and a tap on b at position
                                // 2 gives index 1 in [a, b].
                                intent.putExtra("currentPosition", position - noUploadedVideoList.size());
                                intent.putStringArrayListExtra("imageList", (ArrayList<String>) noUploadedImgList);
                                intent.putExtra("activityType", 1);
                                startActivity(intent);
                            }
                        }
                        else
                        {
                            // The picker is told how many media are already chosen; its result
                            // comes back to onActivityResult with request code 10000.
                            Intent intent = new Intent(EvaluationGoodsLActivity.this, UpdateTopicActivity.class);//加载本地图片
                            intent.putExtra("selectImgSize", getAddImageSelectSize());
                            startActivityForResult(intent, 10000);
                        }
                    }
                }
                else if (id == R.id.img_close_shop)
                {
                    // If no "" is left after the removal, as when the grid was full with six
                    // media, the add tile is appended again.
                    addImageAdapter.remove(position);
                    /*多出一个addImage,当用户删除到只剩一个addImage的时候，会在首页展示提示语*/
                    if (!addImageAdapter.contains(""))
                    {
                        addImageAdapter.addT("");
                    }
                    // A size of 1 means only the add tile remains, so the grid is hidden and the
                    // large upload button returns.
                    if (addImageAdapter.getList().size() == 1)
                    {
                        imgUpload.setVisibility(View.VISIBLE);
                        rvImgList.setVisibility(View.GONE);
                    }
                }
            }
        });
        //加载本地图片
        imgUpload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same permission gate and picker launch as the add tile in the grid.
                if (!PermissionsMUtil.INSTANCE.isWhetherTherePermission(EvaluationGoodsLActivity.this))
                {
                    PermissionsMUtil.INSTANCE.applyPermission(EvaluationGoodsLActivity.this, 111);
                }
                else
                {
                    Intent intent = new Intent(EvaluationGoodsLActivity.this, UpdateTopicActivity.class);//加载本地图片
                    intent.putExtra("selectImgSize", getAddImageSelectSize());
                    startActivityForResult(intent, 10000);
                }
            }
        });
        //提交评价
        tvRightTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The split is rebuilt from the adapter's current list, so nothing is left over
                // from an earlier preview tap or from media removed since.
                imgList.clear();
                noUploadedImgList.clear();
                noUploadedVideoList.clear();
                imgList.addAll(addImageAdapter.getList());
                for (String s : imgList)
                { //上传视频和图片请求参数不同，自行分类
                    if (!"".equals(s))
                    {
                        if (s.substring(s.length() - 3).equals("mp4"))
                        {              //把视频文件传入视频集合中
                            noUploadedVideoList.add(s);
                        }
                        else
                        {                                        //把图片文件传入图片集合中
                            noUploadedImgList.add(s);
                        }
                    }
                }
                // The "" added to each list is the stop marker for the upload chain.
                noUploadedVideoList.add("");
                noUploadedImgList.add("");
                if (canGoEvaluate())
                {
                    // Starts the chain; files upload one at a time, and the evaluation is sent
                    // only once the video marker is reached.
                    setLoadImg();
                }
            }
        });
        /*限制输入*/
        etScoreContent.addTextChangedListener(new TextWatcher()
                                              {
                                                  @Override
                                                  public void onTextChanged(CharSequence s, int start, int before, int count)
                                                  {
                                                      // Runs alongside the watcher added in initView; both
                                                      // trim to 120, and this one moves the cursor to the
                                                      // end on each change.
                                                      etScoreContent.setSelection(s.toString().length());
                                                  }

                                                  @Override
                                                  public void beforeTextChanged(CharSequence s, int start, int count, int after)
                                                  {

                                                  }

                                                  @Override
                                                  public void afterTextChanged(Editable s)
                                                  {
                                                      if (s.length() > 120)
                                                      {
                                                          String trim_et_content = etScoreContent.getText().toString();
                                                          etScoreContent.setText(trim_et_content.substring(0, 120));
                                                      }
                                                  }
                                              }
        );

        imgBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        imgIconEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the pencil hint focuses the text box and opens the keyboard.
                etScoreContent.requestFocus();
                KeyboardUtils.showSoftInput(etScoreContent);
            }
        });
    }

    /*是否可以提交评价*/
    private boolean canGoEvaluate()
    {
        // The media counts come from the sorted tile lists. Each of them ends with its "" end
        // marker, so a size of 1 means no media of that kind.
        if (etScoreContent.getText().toString().trim().equals("") && noUploadedVideoList.size() <= 1 && noUploadedImgList.size() <= 1)
        {
            ToastUtils.showLong("请填写评价内容");
            return false;
        }
        // All three ratings must be above zero; the first failing check shows its own toast and
        // stops the submit.
        if (rbScore.getRating() == 0f)
        {
            ToastUtils.showLong("请对商品评分");
            return false;
        }
        if (rbLogistics.getRating() == 0)
        {
            ToastUtils.showLong("请对物流评分");
            return false;
        }
        if (rbAttitude.getRating() == 0)
        {
            ToastUtils.showLong("请对服务态度评分");
            return false;
        }
        return true;
    }

    private void addEvaluate(String json)
    {

        // Sends a first evaluation: the order ids, the goods_evaluate JSON array, and the three
        // store ratings as float values taken straight from the bars.
        Map<String, Object> map = new HashMap<>();

        map.put("order_id", orderGoodsBean.getOrder_id());
        map.put("order_no", orderGoodsBean.getOrder_no());
        // Anonymity is always sent as the literal "0".
        map.put("is_anonymous", "0");
        map.put("goods_evaluate", json);
        map.put("shop_desccredit", rbScore.getRating());
        map.put("shop_servicecredit", rbAttitude.getRating());
        map.put("shop_deliverycredit", rbLogistics.getRating());
        AppApiService.getInstance().addEvaluate(map, new NetObserver<BaseResponse>(this, false)
        {
            @Override
            public void disposable(Disposable disposable)
            {

            }

            @Override
            public void onSuccess(BaseResponse o)
            {
                // The dialog is dismissed and the screen closed only after the server accepts.
                sweetAlertDialog.dismiss();
                finish();

            }

            @Override
            public void onError(int i, String s)
            {
                // On failure the screen stays open with the user's input, and the server message
                // is appended to the toast.
                ToastUtils.showLong("评价失败" + s);
                sweetAlertDialog.dismiss();
            }
        });
    }

    /*将要提交的评价信息装进一个实体类中*/
    private void evaluateToGosn()
    {
        // Runs only from setLoadVideo at the video marker, so both upload result lists are
        // complete here.
        EvaluationBean evaluationBean = new EvaluationBean();
        StringBuilder sbVideo = new StringBuilder();
        StringBuilder sbImgPath = new StringBuilder();
        // Joins paths with commas and no trailing comma; no uploads give an empty field. Example:
        // ["p1", "p2"] becomes "p1,p2".
        if (videoReturnList.size() > 0)
        {
            for (String s : videoReturnList)
            {
                if (sbVideo.length() > 0)
                {
                    sbVideo.append(",");
                }
                sbVideo.append(s);
            }
        }
        if (uploadImgVideoBeanList.size() > 0)
        {
            for (UploadImgVideoBean bean : uploadImgVideoBeanList)
            {
                if (sbImgPath.length() > 0)
                {
                    sbImgPath.append(",");
                }
                sbImgPath.append(bean.getPic_path());

            }
        }

        // explain_type from the product rating: above 3 gives 1, above 1 and below 4 gives 2,
        // otherwise 3. Example: 5 or 4 gives 1, 3 or 2 gives 2, 1 gives 3; canGoEvaluate keeps 0
        // out.
        int scorInt = (rbScore.getRating()) > 3 ? 1 : ((1 < rbScore.getRating() && rbScore.getRating() < 4) ? 2 : 3);

        evaluationBean.setContent(etScoreContent.getText().toString());
        evaluationBean.setExplain_type(scorInt + "");
        evaluationBean.setGoods_id(orderGoodsBean.getGoods_id() + "");
        evaluationBean.setImages(sbImgPath.toString());
        evaluationBean.setOrder_goods_id(orderGoodsBean.getOrder_goods_id() + "");
        // The score is truncated to an int, so a rating of 4.5 would be sent as "4".
        evaluationBean.setScores((int) rbScore.getRating() + "");
        evaluationBean.setSite_id(orderGoodsBean.getSite_id() + "");
        evaluationBean.setSku_id(orderGoodsBean.getSku_id() + "");
        evaluationBean.setSku_image(orderGoodsBean.getSku_image());
        evaluationBean.setSku_name(orderGoodsBean.getSku_name());
        evaluationBean.setSku_price(orderGoodsBean.getPrice());
        evaluationBean.setVideo(sbVideo.toString());
        // Cleared first so a repeated call still serializes exactly one bean.
        goods_evaluate.clear();
        goods_evaluate.add(evaluationBean);
        String json = GsonUtils.getInsatance().beanToJson(goods_evaluate);
        Log.e("evaluate", "----------" + json);
        // The appended review reuses the text and the image paths but not the video paths or the
        // ratings; its single object is wrapped in brackets so it forms a one-element JSON array,
        // like the first-evaluation payload.
        if(isReview)
        {
            EvaluateAppendModel evaluationBean1 = new EvaluateAppendModel();
            evaluationBean1.setAgain_content(etScoreContent.getText().toString());
            evaluationBean1.setAgain_images(sbImgPath.toString());
            evaluationBean1.setGoods_id(orderGoodsBean.getGoods_id());
            evaluationBean1.setOrder_goods_id(orderGoodsBean.getOrder_goods_id());
            evaluationBean1.setSku_id(orderGoodsBean.getSku_id());
            String reviewJson = GsonUtils.getInsatance().beanToJson(evaluationBean1);
            addReviewEvaluate("["+reviewJson+"]");
        }else
        {
            addEvaluate(json);
        }
    }

    /**
     * 提交追评
     */
    private void addReviewEvaluate(String json)
    {
        // An appended review sends only the order id and the appended JSON array.
        Map<String, Object> params = new HashMap<>();
        params.put("order_id",orderGoodsBean.getOrder_id());
        params.put("goods_evaluate",json);
        AppApiService.getInstance().appendEvaluate(params, new NetObserver<BaseResponse>(this,false)
        {
            @Override
            public void disposable(Disposable disposable)
            {

            }

            @Override
            public void onSuccess(BaseResponse o)
            {
                // On success it shows a toast and closes the screen.
                MyToast.show(EvaluationGoodsLActivity.this, "追评成功");
                finish();
            }

            @Override
            public void onError(int i, String s)
            {
                // On failure it dismisses the dialog and shows the server message, leaving the
                // input in place.
                sweetAlertDialog.dismiss();
                MyToast.show(EvaluationGoodsLActivity.this, s);
            }
        });
    }

    private void setLoadImg()
    {
        // A cursor equal to the size means nothing is left to read, so the method returns before
        // any list access.
        if (imgLoadPostion == noUploadedImgList.size())
        {
            return;
        }
        else
        {
            // "" marks the end of the images, and control passes to the video stage.
            if ("".equals(noUploadedImgList.get(imgLoadPostion)))
            {                                                                                                //""是图片文件列表最后的加号的path
                Log.e("uploadImgVideo", "onSuccess" + uploadImgVideoBeanList);
                // After the submit split the video list holds at least its "" marker, so from
                // submit the video stage always runs.
                if (noUploadedVideoList.size() > 0)
                {                                                                                                  //因为视频不一定存在
                    setLoadVideo();
                }
                else
                {
                    sweetAlertDialog.dismiss();
                }
            }
            else
            {
                // The dialog is not cancelable while a file is in flight; the next setLoadImg call
                // comes from UploadImg's success callback.
                sweetAlertDialog.setTitleText("正在上传");
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
                UploadImg(noUploadedImgList.get(imgLoadPostion));

            }
        }
    }

    private void setLoadVideo()
    {
        if (videoLoadPostion == noUploadedVideoList.size())
        {
            return;
        }
        else
        {
            // Reaching "" means every video is uploaded. With no media at all, submit arrives here
            // straight from setLoadImg without any dialog being shown.
            if ("".equals(noUploadedVideoList.get(videoLoadPostion)))
            {                                                                                        //""是最后的加号的path
                Log.e("uploadImgVideo", "onSuccess" + videoReturnList + uploadImgVideoBeanList);  //上传完成
                evaluateToGosn();
            }
            else
            {
                sweetAlertDialog.setTitleText("正在上传");
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
                // The next setLoadVideo call comes from UploadVideo's success callback.
                UploadVideo(noUploadedVideoList.get(videoLoadPostion));
            }
        }
    }

    private void UploadImg(String path)
    {
        // Uploads one local image as a multipart part; on success it stores the server result and
        // moves the image cursor, then re-enters setLoadImg for the next path.
        Map<String, RequestBody> imageMap = new HashMap<>();

        //构建要上传的文件
        File file = new File(path);
        // Every image is sent with type "image/jpg", whatever its actual format.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);// 创建RequestBody，你可以指定媒体类型等信息
        imageMap.put("file" + "\"; filename=\"" + file.getName(), fileBody);
        AppApiService.getInstance().evaluateimg(imageMap, new NetObserver<BaseResponse<UploadImgVideoBean>>(EvaluationGoodsLActivity.this, false)
        {
            @Override
            public void disposable(Disposable disposable)
            {

            }

            @Override
            public void onSuccess(BaseResponse<UploadImgVideoBean> uploadImg)
            {
                Log.e("evaluateimg", "onSuccess" + uploadImg.getMessage());
                // Only code 0 records the result and advances; any other code leaves the cursor
                // and the dialog as they are.
                if (uploadImg.getCode() == 0)
                {
                    uploadImgVideoBeanList.add(uploadImg.getData());
                    imgLoadPostion++;
                    setLoadImg();
                }
            }

            @Override
            public void onError(int i, String s)
            {
                // A failed upload ends the chain at this file; the cursor stays on it.
                Log.e("evaluateimg", "onError" + s);
                sweetAlertDialog.dismiss();
                ToastUtils.showLong(s);
            }
        });
    }


    private void UploadVideo(String path)
    {
        // Same pattern as UploadImg, but the file is sent as "video/mp4" and only the returned
        // path string is kept.
        Map<String, RequestBody> imageMap = new HashMap<>();
        //构建要上传的文件
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("video/mp4"), file);// 创建RequestBody，你可以指定媒体类型等信息
        imageMap.put("file" + "\"; filename=\"" + file.getName(), fileBody);
        AppApiService.getInstance().evaluatevideo(imageMap, new NetObserver<BaseResponse<UploadImgVideoBean>>(EvaluationGoodsLActivity.this, false)
        {
            @Override
            public void disposable(Disposable disposable)
            {

            }

            @Override
            public void onSuccess(BaseResponse<UploadImgVideoBean> uploadImg)
            {
                Log.e("evaluatevideo", "onSuccess" + uploadImg.getMessage());

                if (uploadImg.getCode() == 0)
                {
                    videoReturnList.add(uploadImg.getData().getPath());       //把返回的视频地址存放在集合中
                    videoLoadPostion++;
                    setLoadVideo();
                }
            }

            @Override
            public void onError(int i, String s)
            {
                Log.e("evaluatevideo", "onError" + s);
                sweetAlertDialog.dismiss();
                ToastUtils.showLong(s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers share request code 10000; the result code tells them apart: 20001 for
        // images, 10001 for videos.
        if (resultCode == 20001 && requestCode == 10000)
        { //图片选择的回调
            Log.e("获取本地图片===", "/" + data);
            List<String> pic_list = data.getStringArrayListExtra("pic_list");
            Log.e("获取本地图片===", "/" + pic_list);
            // A missing or empty list changes nothing.
            if (pic_list != null && pic_list.size() > 0)
            {

                // Any pick swaps the large upload button for the grid.
                imgUpload.setVisibility(View.GONE);
                rvImgList.setVisibility(View.VISIBLE);
                for (int i = 0; i < pic_list.size(); i++)
                {
                    /*当初始数据中不存在addImg时，往下添*/
                    if (clickPosition == -1)
                    {
                        // In append mode "" is removed, the path is added at the end, and "" is
                        // put back while fewer than six tiles exist. Example: four media plus ""
                        // and one new image gives five media plus "", six tiles; a sixth image
                        // leaves six tiles and no add tile.
                        if (addImageAdapter.contains(""))
                        {
                            addImageAdapter.remove("");
                        }
                        addImageAdapter.addT(pic_list.get(i));
                        if (addImageAdapter.size() < 6)
                        {
                            addImageAdapter.addT("");
                        }
                    }

                    /*初始数据存在addImg时，在指定位置修改*/
                    if (clickPosition != -1 && clickPosition < addImageAdapter.size())
                    {
                        // Overwrites the tile at clickPosition, then resets it to -1 so the
                        // remaining paths are appended.
                        addImageAdapter.set(clickPosition, pic_list.get(i));
                        clickPosition = -1;
                    }
                }
            }
        }
        if (resultCode == 10001 && requestCode == 10000)
        { //视频选择的回调
            List<String> videoList = data.getStringArrayListExtra("key_video_editer_path");
            Log.e("获取本地视频===", "/" + videoList);
            if (videoList != null && videoList.size() > 0)
            {
                imgUpload.setVisibility(View.GONE);
                rvImgList.setVisibility(View.VISIBLE);
                for (int i = 0; i < videoList.size(); i++)
                {
                    /*当初始数据中不存在addImg时，往上添*/
                    if (clickPosition == -1)
                    {
                        if (addImageAdapter.contains(""))
                        {
                            addImageAdapter.remove("");
                        }
                        // When the list already has items, videos go in through addToOne instead
                        // of addT; the preview's index math relies on videos coming before images.
                        if (addImageAdapter.getList().size()>0)
                        {
                            addImageAdapter.addToOne(videoList.get(i));
                        }
                        else
                        {
                            addImageAdapter.addT(videoList.get(i));
                        }
                        if (addImageAdapter.size() < 6)
                        {
                            addImageAdapter.addT("");
                        }
                    }

                    /*初始数据存在addImg时，在指定位置修改*/
                    if (clickPosition != -1 && clickPosition < addImageAdapter.size())
                    {
                        addImageAdapter.set(clickPosition, videoList.get(i));
                        clickPosition = -1;
                    }
                }
            }
        }
    }

    /**
     * 获取当前add图片选取的数量
     */
    private int getAddImageSelectSize()
    {
        // Counts non-empty paths, which means the picked media without the add tile; e.g. [v, a,
        // ""] gives 2.
        List<String> list = addImageAdapter.getList();
        Log.e("addImageSize", "--->" + list);
        int size = 0;
        for (String s : list)
        {
            if (!"".equals(s))
            {
                size++;
            }
        }
        return size;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // In append mode each resume removes "" and re-adds it while there are fewer than six
        // tiles, so the add tile ends up last and is left out once six media fill the grid.
        // Android delivers onActivityResult before onResume, so this runs after newly picked media
        // are placed.
        if (clickPosition == -1)
        {
            if (addImageAdapter.contains(""))
            {

                addImageAdapter.remove("");
            }
            if (addImageAdapter.size() < 6)
            {
                addImageAdapter.addT("");
            }

        }
    }
}
