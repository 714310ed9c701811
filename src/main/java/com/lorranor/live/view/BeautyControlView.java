/*
 * Lets the user tune eight face-beauty parameters and pick a filter in a bottom panel, and sends
 * each change to an OnFUControlListener. Each seek bar writes its progress divided by 100 into
 * NewBeautyParameterModel under the bar's view id. onChangeFaceBeautyLevel then reads that value
 * back and calls the matching listener method, so what is sent comes from the model, not from the
 * bar. Saved values from SharedPreUtil seed the model in initData and the bars in onFinishInflate,
 * and a stored 0 is replaced by a per-parameter default. A nested adapter shows the filter list
 * and shares the selected position and type fields with the outer view.
 */
package com.lorranor.live.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.faceunity.OnFUControlListener;
import com.faceunity.entity.Filter;
import com.faceunity.utils.FilterEnum;
import com.lorranor.live.R;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.NewBeautyParameterModel;
import com.lorranor.live.utils.SharedPreUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.util.SizeUtils;

import java.util.List;

public class BeautyControlView extends FrameLayout {

    private ConstraintLayout mSkinBeautySelect, mFaceShapeEnhance;
    private SeekBar mBeautyMeiBaiSeekBar, mBeautyBoxBlurSeekBar, mBeautyThingningSeekBar,
            mBeautyEnlargeSeekBar, mBeautyRuddySeekBar, mBeautyintensitychinSeekBar, mBeautyForeHeadSeekBar,
            mBeautyintensityNoseSeekBar;
    private ToggleButton mBeautySwitch;
    private TextView mResetTv;
    private TextView tv_beauty, more;
    private ImageView img_cancel;
    private RecyclerView mFilterRecyclerView;
    private FilterRecyclerAdapter mFilterRecyclerAdapter;
    private RadioGroup mBottomCheckGroup;
    private View layout_dialog;
    private LinearLayout ll_cancel;
    private RelativeLayout meiyang;
    private OnFUControlListener mOnFUControlListener;
    private ValueAnimator mBottomLayoutAnimator;
    private OnBottomAnimatorChangeListener mOnBottomAnimatorChangeListener;
    /**
     * Index of the highlighted filter within the list of type mFilterTypeSelect; both the outer
     * view and FilterRecyclerAdapter write it.
     */
    private int mFilterPositionSelect = 0;
    /**
     * Type of the list that holds the highlighted filter: 1 selects mBeautyFilters and any other
     * value selects mFilters, as getItems maps it.
     */
    private int mFilterTypeSelect = 1;
    private List<Filter> mBeautyFilters;
    private List<Filter> mFilters;
    private Context mContext;
    /**
     * True when the beauty toggle is off; while set, every seek bar is disabled and a filter tap
     * shows a toast instead of selecting.
     */
    private boolean isCheck = false;


    /**
     * Until a listener is set, onChangeFaceBeautyLevel returns early and the filter paths skip
     * their calls, but seek bar drags still store their values in the model.
     */
    public void setOnFUControlListener(OnFUControlListener mOnFUControlListener) {
        this.mOnFUControlListener = mOnFUControlListener;
    }

    public BeautyControlView(Context context) {
        this(context, null);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the panel in this order: touch blocking, filter lists, layout inflation, then
     * initView, which needs the inflated children.
     */
    public BeautyControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        //这里拦截触摸事件，避免触摸到上一层activity层的view
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Both filter lists are loaded before inflation and initView, because the adapter created
        // there reads them for its item count and its bindings.
        mBeautyFilters = FilterEnum.getFiltersByFilterType(1);
        mFilters = FilterEnum.getFiltersByFilterType(0);
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control, this);
        initView();
    }

    /**
     * Picks which sections show. Flag 1 shows the filter list and hides meiyang and the cancel
     * icon, and flag 2 shows all three. Any other flag shows the list and meiyang and leaves the
     * cancel icon as it was.
     */
    public void setWhoGone(int flag) {
        switch (flag) {
            case 1:
                mFilterRecyclerView.setVisibility(VISIBLE);
                meiyang.setVisibility(GONE);
                img_cancel.setVisibility(GONE);
                break;
            case 2:
                mFilterRecyclerView.setVisibility(VISIBLE);
                meiyang.setVisibility(VISIBLE);
                img_cancel.setVisibility(VISIBLE);
                break;
            default:
                mFilterRecyclerView.setVisibility(VISIBLE);
                meiyang.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Order matters here. initViewTopRadio finds mResetTv, which is used just below, and initData
     * runs only after every bar exists. initViewFilterRecycler creates the adapter that the header
     * and toggle handlers later use.
     */
    private void initView() {
        initViewTopRadio();
        initViewSkinBeauty();
        initViewenhance();
        initViewFilterRecycler();
        initData();
        mResetTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset asks for confirmation first; only the positive button restores the
                // defaults through onReset, and the negative button just closes the dialog.
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setPositiveButton((v)->{

                    mBeautyMeiBaiSeekBar.setProgress(50);
                    mBeautyBoxBlurSeekBar.setProgress(50);
                    mBeautyThingningSeekBar.setProgress(50);
                    mBeautyEnlargeSeekBar.setProgress(50);
                    mBeautyRuddySeekBar.setProgress(50);
                    mBeautyintensitychinSeekBar.setProgress(50);
                    mBeautyForeHeadSeekBar.setProgress(50);
                    mBeautyintensityNoseSeekBar.setProgress(50);
                    onReset();
                    dialog.dismiss();
                }).setNegativeButton((v)->{
                    dialog.dismiss();
                });
                dialog.show();
                dialog.mTvTips.setText("清除该调节项，还原到系统默认值？");
                dialog.mTxtSure.setText("确定");
            }
        });

    }

    /**
     * Seeds the model from saved preferences without moving any bar or calling the listener. A
     * stored 0 counts as unset: if "beauty_white" reads 0 the model gets 0.6, while a stored 0.45
     * is used as it is. The defaults are 0.6 for white, blur and thin face, 0.3 for big eye and
     * ruddy, 0.5 for chin and forehead, and 0.2 for nose, the same values onReset applies.
     */
    private void initData() {
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white") == 0 ? (float) 0.6 : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur") == 0 ?(float)0.6: SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face") != 0 ? SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face") : (float) 0.6);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye")==0? (float) 0.3 : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy") != 0 ? SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy") : (float) 0.3);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin") == 0 ? (float)0.5:SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead") != 0 ? SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead") : (float) 0.5);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose")==0? (float)0.2:SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose"));
    }

    /**
     * Binds the four skin and face-size bars. Each listener turns progress into a fraction, so
     * progress 45 stores 0.45 in the model under that bar's id, and then forwards it through
     * onChangeFaceBeautyLevel.
     */
    private void initViewSkinBeauty() {
        mSkinBeautySelect = (ConstraintLayout) findViewById(R.id.skin_beauty_select_block_new);
        mBeautyMeiBaiSeekBar = (SeekBar) findViewById(R.id.beauty_box_white);
        mBeautyBoxBlurSeekBar = (SeekBar) findViewById(R.id.beauty_box_buffing);
        mBeautyThingningSeekBar = (SeekBar) findViewById(R.id.beauty_box_thin_face);
        mBeautyEnlargeSeekBar = (SeekBar) findViewById(R.id.beauty_box_big_eye);

        mBeautyMeiBaiSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are applied. The setProgress calls in onReset and
                // onFinishInflate arrive with fromUser false, so they neither overwrite the model
                // nor send the value a second time.
                if (!fromUser) {
                    return;
                }
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, progress * 1.0f / 100);
                // onChangeFaceBeautyLevel reads the value just stored, so the store must come
                // first.
                onChangeFaceBeautyLevel(R.id.beauty_box_white);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBeautyBoxBlurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, progress * 1.0f / 100);
                onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBeautyThingningSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, progress * 1.0f / 100);
                onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBeautyEnlargeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }

                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, progress * 1.0f / 100);
                onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Binds the ruddy, chin, forehead and nose bars with the same fromUser guard and progress/100
     * conversion as initViewSkinBeauty. The ruddy bar lives here, so updateViewFaceShape refreshes
     * it rather than updateViewSkinBeauty.
     */
    private void initViewenhance() {
        mFaceShapeEnhance = (ConstraintLayout) findViewById(R.id.face_shape_enhance_new);
        mBeautyRuddySeekBar = (SeekBar) findViewById(R.id.beauty_ruddy_seek_bar_new);
        mBeautyintensitychinSeekBar = (SeekBar) findViewById(R.id.beauty_box_chin_seek_bar);//下颌
        mBeautyForeHeadSeekBar = (SeekBar) findViewById(R.id.beauty_box_forehead_seek_bar);//额头
        mBeautyintensityNoseSeekBar = (SeekBar) findViewById(R.id.beauty_box_nose_seek_bar);//鼻子

        mBeautyRuddySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, progress * 1.0f / 100);
                onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //下颌
        mBeautyintensitychinSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, progress * 1.0f / 100);
                onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //额头
        mBeautyForeHeadSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, progress * 1.0f / 100);
                onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ///鼻子
        mBeautyintensityNoseSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, progress * 1.0f / 100);
                onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Restores the defaults in three layers: bar positions, model values, then listener calls. The
     * model is written directly because setProgress with fromUser false never reaches it. Each
     * progress equals its model value times 100, for example 30 and 0.3 for big eye. Last, the
     * filter list selects position 0 of its displayed type and reports that filter.
     */
    private void onReset() {
        mBeautyMeiBaiSeekBar.setProgress(60);
        mBeautyBoxBlurSeekBar.setProgress(60);
        mBeautyThingningSeekBar.setProgress(60);
        mBeautyEnlargeSeekBar.setProgress(30);
        mBeautyRuddySeekBar.setProgress(30);
        mBeautyintensitychinSeekBar.setProgress(50);
        mBeautyForeHeadSeekBar.setProgress(50);
        mBeautyintensityNoseSeekBar.setProgress(20);

        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, 0.6f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, 0.6f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, 0.6f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, 0.3f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, 0.3f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, 0.5f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, 0.5f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, 0.2f);

        // Pushes the new model values to the listener; without this the effect would keep the old
        // levels while the bars show the defaults.
        updateViewSkinBeauty();
        updateViewFaceShape();
        mFilterRecyclerAdapter.onReset(0);
    }


    /**
     * Finds the header views and wires the expand, collapse, toggle and dismiss actions. During
     * setup it also starts the panel height animation, from 49dp to the screen height in pixels.
     */
    private void initViewTopRadio() {
        tv_beauty = (TextView) findViewById(R.id.tv_beauty);
        more = (TextView) findViewById(R.id.more);
        img_cancel = (ImageView) findViewById(R.id.img_camcel);
        ll_cancel = (LinearLayout) findViewById(R.id.ll_cancel);
        layout_dialog = (View) findViewById(R.id.layout_dialog);
        View view = findViewById(com.tencent.liteav.demo.videoediter.R.id.layout_item);
        // A no-op click listener makes this view clickable, so taps on it are consumed there
        // instead of reaching views behind it.
        view.setOnClickListener(v -> {
        });
        mBeautySwitch = (ToggleButton) findViewById(R.id.beauty_switch);
        mResetTv = (TextView) findViewById(R.id.reset_tv);
        changeBottomLayoutAnimator(SizeUtils.dp2px(49), (int) DensityUtils.INSTANCE.getHeightInPx(getContext()));
        // Expands to the full settings page: the header text changes, the filter list is hidden
        // and the face-shape block is shown. ll_cancel undoes each of these steps.
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_beauty.setText("全部设置");
                tv_beauty.setTextColor(Color.parseColor("#282828"));
                tv_beauty.setTextSize(14);
                more.setVisibility(View.GONE);
                ll_cancel.setVisibility(View.VISIBLE);
                mFilterRecyclerView.setVisibility(View.GONE);
                mFaceShapeEnhance.setVisibility(View.VISIBLE);
            }
        });
        ll_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_beauty.setText("美颜");
                tv_beauty.setTextColor(Color.parseColor("#282828"));
                tv_beauty.setTextSize(14);
                more.setVisibility(View.VISIBLE);
                ll_cancel.setVisibility(View.GONE);
                mFilterRecyclerView.setVisibility(View.VISIBLE);
                mFaceShapeEnhance.setVisibility(View.GONE);
                // Collapsing also switches the list back to type 1, and setFilterType refreshes
                // it.
                mFilterRecyclerAdapter.setFilterType(1);
            }
        });

        // The toggle is checked before its listener is attached, so this initial state does not
        // run the handler below.
        mBeautySwitch.setChecked(true);

        mBeautySwitch.setOnCheckedChangeListener((buttonView,isChecked)->{
            // isCheck holds the inverse of the toggle. Turning the toggle off sets isCheck true,
            // which disables all bars and blocks filter taps, and then onReset pushes the
            // defaults. Turning it on only re-enables the controls and keeps the current values.
            isCheck = !isChecked;
            enable(isCheck);

            mFilterRecyclerAdapter.setCheck(isCheck);

            if (!isChecked){
                onReset();
            }
        });
        // Tapping layout_dialog hides the whole panel and then notifies the tab listener, if one
        // is set.
        layout_dialog.setOnClickListener(v -> {
            setVisibility(GONE);
            if(onUpdateTabUIListener!=null){
                onUpdateTabUIListener.onTabUI();
            }

        });
    }

    /**
     * The flag follows isCheck's inverted meaning: true disables all eight bars and false enables
     * them.
     */
    private void enable(boolean isCheck) {
        if (isCheck) {
            mBeautyMeiBaiSeekBar.setEnabled(false);
            mBeautyBoxBlurSeekBar.setEnabled(false);
            mBeautyThingningSeekBar.setEnabled(false);
            mBeautyEnlargeSeekBar.setEnabled(false);
            mBeautyRuddySeekBar.setEnabled(false);
            mBeautyintensitychinSeekBar.setEnabled(false);
            mBeautyForeHeadSeekBar.setEnabled(false);
            mBeautyintensityNoseSeekBar.setEnabled(false);
        } else {
            mBeautyMeiBaiSeekBar.setEnabled(true);
            mBeautyBoxBlurSeekBar.setEnabled(true);
            mBeautyThingningSeekBar.setEnabled(true);
            mBeautyEnlargeSeekBar.setEnabled(true);
            mBeautyRuddySeekBar.setEnabled(true);
            mBeautyintensitychinSeekBar.setEnabled(true);
            mBeautyForeHeadSeekBar.setEnabled(true);
            mBeautyintensityNoseSeekBar.setEnabled(true);
        }
    }

    /**
     * Builds the horizontal filter list, starting on type 1, the mBeautyFilters list. Change
     * animations are turned off so that the notifyDataSetChanged on each selection does not
     * animate every item.
     */
    private void initViewFilterRecycler() {
        meiyang = (RelativeLayout) findViewById(R.id.meiyang);
        mFilterRecyclerView = (RecyclerView) findViewById(R.id.filter_recycle_view);
        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        mFilterRecyclerAdapter = new FilterRecyclerAdapter();
        mFilterRecyclerAdapter.setFilterType(1);
        mFilterRecyclerView.setAdapter(mFilterRecyclerAdapter);

        ((SimpleItemAnimator) mFilterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Shows either filter list, as chosen by filterType. The selection is kept in the outer
     * mFilterPositionSelect and mFilterTypeSelect fields, so the outer view and the adapter agree
     * on one highlighted filter across both lists.
     */
    class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.HomeRecyclerHolder> {

        /**
         * The list currently displayed, as a getItems key. It is separate from mFilterTypeSelect,
         * which records the list the highlighted filter belongs to.
         */
        int filterType;

        /**
         * Selects pos in the displayed list and redraws. sFilterName in the model is updated, and
         * the filter reported, only when a listener is set; mFilterTypeSelect is left unchanged.
         */
        public void onReset(int pos) {
            mFilterPositionSelect = pos;
            notifyDataSetChanged();
            if (mOnFUControlListener != null) {
                NewBeautyParameterModel.sFilterName = getItems(filterType).get(mFilterPositionSelect);
                mOnFUControlListener.onFilterNameSelected(NewBeautyParameterModel.sFilterName);
            }
        }

        /**
         * Writes the outer isCheck, the flag that the item click handler tests.
         */
        public void setCheck(boolean b) {
            isCheck = b;
        }

        class HomeRecyclerHolder extends RecyclerView.ViewHolder {

            ImageView filterImg;
            TextView filterName;

            public HomeRecyclerHolder(View itemView) {
                super(itemView);
                filterImg = (ImageView) itemView.findViewById(R.id.control_recycler_img);
                filterName = (TextView) itemView.findViewById(R.id.control_recycler_text);

            }
        }

        @Override
        public HomeRecyclerHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            return new HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_beauty_control_recycler, parent, false));
        }

        @Override
        public void onBindViewHolder(final HomeRecyclerHolder holder, final int position) {

            // The list is read again on each bind, so after a setFilterType change
            // notifyDataSetChanged shows the other list.
            final List<Filter> filters = getItems(filterType);

            // The click handler below reuses this index, so a tap selects the item that was bound
            // here.
            final int index = holder.getAdapterPosition();

            holder.filterImg.setImageResource(filters.get(index).resId());
            holder.filterName.setText(filters.get(index).description());

            // An item is highlighted only when both its index and the displayed type match the
            // selection. For example, with position 2 selected in type 1, showing type 0
            // highlights nothing, not even index 2.
            if (mFilterPositionSelect == index && filterType == mFilterTypeSelect) {
                holder.filterImg.setBackgroundResource(R.drawable.control_filter_select);
                holder.filterName.setTextColor(getResources().getColor(R.color.red_FF2D52));
            } else {
                // Background resource 0 clears any selection frame left on a recycled holder.
                holder.filterImg.setBackgroundResource(0);
                holder.filterName.setTextColor(getResources().getColor(R.color.text_normal_color));
            }

            holder.itemView.setOnClickListener((v) -> {
                // While the beauty toggle is off, a toast asks the user to turn it on and nothing
                // is selected.
                if(isCheck){
                    MyToast.INSTANCE.show(holder.itemView.getContext(), "请打开美颜按钮");
                }else{
                    // Records both the index and the type, so the highlight belongs to this list,
                    // then redraws every item so the previous highlight is cleared.
                    mFilterPositionSelect = index;
                    mFilterTypeSelect = filterType;
                    notifyDataSetChanged();
                    if (mOnFUControlListener != null) {
                        NewBeautyParameterModel.sFilterName = filters.get(mFilterPositionSelect);
                        mOnFUControlListener.onFilterNameSelected(NewBeautyParameterModel.sFilterName);
                    }
                }

            });

        }

        @Override
        public int getItemCount() {
            // The count follows the displayed list, so it changes with setFilterType.
            return getItems(filterType).size();
        }

        /**
         * Changes only the displayed list; the selection fields stay as they are.
         */
        public void setFilterType(int filterType) {
            this.filterType = filterType;
            notifyDataSetChanged();
        }

        /**
         * Applies a level to the highlighted filter, found through mFilterTypeSelect and
         * mFilterPositionSelect, and stores it under that filter's name through setFilterLevel.
         */
        public void setFilterLevels(float selected) {

            setFilterLevel(getItems(mFilterTypeSelect).get(mFilterPositionSelect).filterName(), selected);

        }

        /**
         * Moves the selection to the given filter's own type and index. If the filter is not in
         * that list, indexOf gives -1 and no item passes the highlight check in onBindViewHolder.
         */
        public void setFilter(Filter filter) {
            mFilterTypeSelect = filter.filterType();
            mFilterPositionSelect = getItems(mFilterTypeSelect).indexOf(filter);
        }

        /**
         * Maps a type to a list: 1 gives mBeautyFilters, and 0 or any other value gives mFilters.
         */
        public List<Filter> getItems(int filterType) {

            switch (filterType) {
                case 1:
                    return mBeautyFilters;
                case 0:
                    return mFilters;
                default:
                    return mFilters;
            }

        }
    }

    /**
     * Animates this view's layout height from startHeight to endHeight over 150 ms. Any running
     * animation is ended first, which jumps it to its final height, so two animators never write
     * the height at once.
     */
    private void changeBottomLayoutAnimator(int startHeight, int endHeight) {
        if (mBottomLayoutAnimator != null && mBottomLayoutAnimator.isRunning()) {
            mBottomLayoutAnimator.end();
        }
        mBottomLayoutAnimator = ValueAnimator.ofInt(startHeight, endHeight)
                .setDuration(150);
        mBottomLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Frames are skipped while the view has no layout params, for example before it is
                // attached to a parent.
                if (layoutParams == null) {
                    return;
                }
                layoutParams.height = animatedValue;
                setLayoutParams(layoutParams);

                if (mOnBottomAnimatorChangeListener != null) {
                    // rate is the fraction of the height change done so far: start 100, end 500
                    // and value 300 give 0.5. When shrinking, 1 - rate is reported, so values fall
                    // from 1 toward 0; start 500, end 100 and value 450 give 0.875.
                    float rate = (1f * (animatedValue - startHeight)) / (endHeight - startHeight);

                    mOnBottomAnimatorChangeListener.onBottomAnimatorChangeListener(startHeight > endHeight ? (1 - rate) : rate);
                }
            }
        });
        mBottomLayoutAnimator.start();
    }

    /**
     * Runs after inflation from XML, once the constructor has built every child and the adapter.
     * Each bar moves to its saved value times 100, with the same zero-means-default rule as
     * initData, so a stored 0.45 gives progress 45; the int cast truncates rather than rounds.
     * These calls have fromUser false, so the update calls below send the model values from
     * initData to the listener.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


            mBeautyMeiBaiSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white") == 0 ? (float) 0.6 : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white")) * 100f));
            mBeautyBoxBlurSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur") ==0 ? (float)0.6 :SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur")) * 100f));
            mBeautyThingningSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face") != 0 ? SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face") : (float) 0.6) * 100f));
            mBeautyEnlargeSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye")==0? (float) 0.3 : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye")) * 100f));
            mBeautyRuddySeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy") != 0 ? SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy") : (float) 0.3) * 100f));
            mBeautyintensitychinSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin") == 0 ? (float)0.5:SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin")) * 100f));
            mBeautyForeHeadSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead") != 0 ? SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead") : (float) 0.5) * 100f));
            mBeautyintensityNoseSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose")==0? (float)0.2:SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose")) * 100f));
        updateViewSkinBeauty();
        updateViewFaceShape();
        updateViewFilterRecycler();
    }

    /**
     * Aligns the list highlight with the filter held in the model's sFilterName.
     */
    private void updateViewFilterRecycler() {

        mFilterRecyclerAdapter.setFilter(NewBeautyParameterModel.sFilterName);
    }

    /**
     * Re-sends the four skin and face-size values from the model; while no listener is set, each
     * call does nothing.
     */
    private void updateViewSkinBeauty() {


        onChangeFaceBeautyLevel(R.id.beauty_box_white);
        onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
        onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
        onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
    }

    /**
     * Re-sends the ruddy value and the three face-shape values in the same way.
     */
    private void updateViewFaceShape() {


        onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
        onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
        onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
        onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);

    }

    /**
     * Sends one model value to the listener, choosing the method by the bar's view id. The value
     * comes from NewBeautyParameterModel, not from the bar, so callers must store it first. An id
     * of -1, a missing listener or an id outside the eight bars sends nothing.
     */
    private void onChangeFaceBeautyLevel(int resid) {
        if (resid == -1) {
            return;
        }

        if (mOnFUControlListener == null) {
            return;
        }

        if (resid == R.id.beauty_box_white) {
            // 美白
            mOnFUControlListener.onColorLevelSelected(NewBeautyParameterModel.getValueByLive(resid));
        } else if (resid == R.id.beauty_box_buffing) {
            // 磨皮
            mOnFUControlListener.onBlurLevelSelected(NewBeautyParameterModel.getValueByLive(resid));
        } else if (resid == R.id.beauty_box_thin_face) {
            // 瘦脸
            mOnFUControlListener.onCheekThinningSelected(NewBeautyParameterModel.getValueByLive(resid));
        } else if (resid == R.id.beauty_box_big_eye) {
            // 大眼
            mOnFUControlListener.onEyeEnlargeSelected(NewBeautyParameterModel.getValueByLive(resid));
        } else if (resid == R.id.beauty_ruddy_seek_bar_new) {
            // 红润
            float value = NewBeautyParameterModel.getValueByLive(resid);
            Log.d("BeautyControlView", "value=" + value);
            mOnFUControlListener.onRedLevelSelected(value);
        } else if (resid == R.id.beauty_box_chin_seek_bar) {
            // 下颌
            mOnFUControlListener.onIntensityChinSelected(NewBeautyParameterModel.getValueByLive(resid));
        } else if (resid == R.id.beauty_box_forehead_seek_bar) {
            // 额头
            mOnFUControlListener.onIntensityForeheadSelected(NewBeautyParameterModel.getValueByLive(resid));
        } else if (resid == R.id.beauty_box_nose_seek_bar) {
            // 鼻子
            mOnFUControlListener.onIntensityNoseSelected(NewBeautyParameterModel.getValueByLive(resid));
        }

    }

    /**
     * Reads a filter's level from sFilterLevel under the key "FilterLevel_" plus the name, and
     * uses 1.0 when there is none. The value is then written back through setFilterLevel, so even
     * a read stores the default and reports the level to the listener.
     */
    public float getFilterLevel(String name) {
        Float value = NewBeautyParameterModel.sFilterLevel.get("FilterLevel_" + name);
        if (value == null) value = 1.0f;

        setFilterLevel(name,value);

        return value;
    }

    /**
     * Keys use the same "FilterLevel_" prefix as getFilterLevel, and the value is stored whether
     * or not a listener is set.
     */
    public void setFilterLevel(String key, float value) {
        NewBeautyParameterModel.sFilterLevel.put("FilterLevel_" + key, value);
        if (mOnFUControlListener != null) {
            mOnFUControlListener.onFilterLevelSelected(value);
        }
    }

    /**
     * Receives the progress of the panel height animation as a fraction from 0 to 1, computed in
     * changeBottomLayoutAnimator.
     */
    public interface OnBottomAnimatorChangeListener {

        void onBottomAnimatorChangeListener(float rate);
    }
    /**
     * Optional callback run after the panel hides itself on a layout_dialog tap; it may stay null.
     */
    private OnUpdateTabUIListener onUpdateTabUIListener;

    public void setOnUpdateTabUIListener(OnUpdateTabUIListener l){
        onUpdateTabUIListener = l;
    }
    public interface OnUpdateTabUIListener {

        void onTabUI();
    }

}
