/*
 * Bottom control panel that lets the user tune live beauty effects with eight sliders and pick a
 * filter from a horizontal list. Each slider writes a 0–1 value into NewBeautyParameterModel,
 * keyed by the slider's view id. onChangeFaceBeautyLevel then reads that value back and forwards
 * it to the matching OnFUControlListener callback. Saved values from SharedPreUtil seed the model
 * during construction and the slider positions when the view is inflated from XML. A toggle locks
 * the sliders and filter taps and restores defaults. The outer view and the inner adapter share
 * the isCheck flag and the filter selection fields.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.faceunity.OnFUControlListener;
import com.faceunity.entity.Filter;
import com.faceunity.utils.FilterEnum;
import com.lorranor.live.R;
import com.lorranor.live.utils.NewBeautyParameterModel;
import com.lorranor.live.utils.SharedPreUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.util.SizeUtils;

import java.util.List;

/**
 * The constructor inflates the child layout and wires it. Nothing reaches the effect engine until
 * setOnFUControlListener has registered a listener, because every push checks mOnFUControlListener
 * first.
 */
public class BeautyControl1View extends FrameLayout {
    private Context mContext;
    private RadioGroup mBottomCheckGroup;

    private ConstraintLayout mFaceShapeEnhance;
    private ConstraintLayout mSkinBeautySelect;

    private SeekBar mBeautyMeiBaiSeekBar;
    private SeekBar mBeautyBoxBlurSeekBar;
    private SeekBar mBeautyThingningSeekBar;
    private SeekBar mBeautyEnlargeSeekBar;


    private SeekBar mBeautyRuddySeekBar;
    private SeekBar mBeautyintensitychinSeekBar;
    private SeekBar mBeautyForeHeadSeekBar;
    private SeekBar mBeautyintensityNoseSeekBar;

    private ValueAnimator mBottomLayoutAnimator;

    private RecyclerView mFilterRecyclerView;
    private FilterRecyclerAdapter mFilterRecyclerAdapter;
    private RelativeLayout meiyang;
    private ToggleButton mBeautySwitch;


    private LinearLayout ll_cancel;
    private TextView mResetTv;
    private List<Filter> mBeautyFilters;
    private List<Filter> mFilters;
    /**
     * Index of the highlighted filter within the list chosen by mFilterTypeSelect; a row counts as
     * selected only when both this index and that type match.
     */
    private int mFilterPositionSelect = 0;
    /**
     * Filter type of the current selection: 1 picks mBeautyFilters and any other value picks
     * mFilters (see getItems).
     */
    private int mFilterTypeSelect = 1;

    private TextView more, tv_beauty;

    private ImageView img_cancel;
    /**
     * True while the beauty switch is off. In that state the sliders are disabled and filter taps
     * only show a toast. The adapter reads and writes this same field.
     */
    private boolean isCheck = false;

    public BeautyControl1View(@NonNull Context context) {
        this(context, null);
    }

    public BeautyControl1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyControl1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Returning true consumes every touch that reaches this panel and is not handled by a
        // child, so taps on empty panel space do not pass through to the parent.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The two lists back the adapter: type 1 is used for the beauty list and type 0 for the
        // other filters.
        mBeautyFilters = FilterEnum.getFiltersByFilterType(1);
        mFilters = FilterEnum.getFiltersByFilterType(0);

        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls in initView can find them; initView must therefore run after this line.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control1, this);

        initView();
    }

    private int WhoHeight = 0;

    /**
     * Switches which sections are visible: 1 shows only the filter list, 2 shows only the meiyang
     * block, and both of these hide the cancel image. Any other value shows both sections and
     * leaves the cancel image as it was.
     */
    public void setWhoGone(int who) {
        switch (who) {
            case 1:
                mFilterRecyclerView.setVisibility(View.VISIBLE);
                meiyang.setVisibility(View.GONE);
                img_cancel.setVisibility(View.GONE);
                break;
            case 2:
                mFilterRecyclerView.setVisibility(View.GONE);
                meiyang.setVisibility(View.VISIBLE);
                img_cancel.setVisibility(View.GONE);
                break;
            default:
                mFilterRecyclerView.setVisibility(View.VISIBLE);
                meiyang.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Order matters: the three find/listener setups must fill the slider and adapter fields before
     * initData and the reset handler can use them.
     */
    private void initView() {
        initViewTopRadio();
        initViewSkinBeauty();
        initViewenhance();
        initViewFilterRecycler();
        initData();

        // Reset asks for confirmation first. On confirm the sliders are briefly set to 50, then
        // onReset overwrites them with the per-slider defaults and pushes those to the engine.
        mResetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setPositiveButton(view -> {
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
                }).setNegativeButton(view -> {
                    dialog.dismiss();
                });
                dialog.show();
                // The tip text and confirm label are set after show(), on the dialog's own fields.
                dialog.mTvTips.setText("清除该调节项，还原到系统默认值？");
                dialog.mTxtSure.setText("确定");
            }
        });
    }

    /*
     *  美颜数据加载缓存
     * */
    private void initData() {
        // A stored value of exactly 0 counts as "never saved" and is replaced by the default. For
        // example, a missing "beauty_white" gives 0.6, while a saved 0.45 is used as is. The
        // defaults here match the ones onReset and onFinishInflate use.
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white") == 0f ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur") == 0f ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face") == 0f ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye") == 0f ? 0.3f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy") == 0f ? 0.3f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin") == 0f ? 0.5f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead") == 0f ? 0.5f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead"));
        // Only the model is filled here; nothing is sent to the listener, which cannot yet be set
        // while the constructor is running.
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose") == 0f ? 0.2f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose"));
    }

    /**
     * Wires the four skin sliders. Each one converts progress to a fraction and then forwards it
     * through onChangeFaceBeautyLevel.
     */
    private void initViewSkinBeauty() {
        mSkinBeautySelect = findViewById(R.id.skin_beauty_select_block_new);
        mBeautyMeiBaiSeekBar = findViewById(R.id.beauty_box_white);
        mBeautyBoxBlurSeekBar = findViewById(R.id.beauty_box_buffing);
        mBeautyThingningSeekBar = findViewById(R.id.beauty_box_thin_face);
        mBeautyEnlargeSeekBar = findViewById(R.id.beauty_box_big_eye);
        mBeautyMeiBaiSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls (from onReset and onFinishInflate) are ignored
                // here, so they do not overwrite the model values those methods set themselves.
                if (!fromUser) {
                    return;
                }
                // Progress maps linearly to the model value: with min 0, progress 60 gives (60 -
                // 0) / 100 = 0.6.
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, (progress - seekBar.getMin()) * 1.0f / 100);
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
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, (progress - seekBar.getMin()) * 1.0f / 100);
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
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, (progress - seekBar.getMin()) * 1.0f / 100);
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
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, (progress - seekBar.getMin()) * 1.0f / 100);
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
     * Wires the four face-shape sliders with the same progress-to-fraction rule and the same
     * fromUser guard as the skin sliders.
     */
    private void initViewenhance() {
        mFaceShapeEnhance = findViewById(R.id.face_shape_enhance_new);
        mBeautyRuddySeekBar = findViewById(R.id.beauty_ruddy_seek_bar_new);
        mBeautyintensitychinSeekBar = findViewById(R.id.beauty_box_chin_seek_bar);
        mBeautyForeHeadSeekBar = findViewById(R.id.beauty_box_forehead_seek_bar);
        mBeautyintensityNoseSeekBar = findViewById(R.id.beauty_box_nose_seek_bar);


        mBeautyRuddySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, (progress - seekBar.getMin()) * 1.0f / 100);
                onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBeautyintensitychinSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                // Chin uses the same /100 mapping, so progress 50 stores 0.5, the chin default.
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, ((progress - seekBar.getMin()) * 1.0f / 100));
                onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBeautyForeHeadSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, (progress - seekBar.getMin()) * 1.0f / 100);
                onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBeautyintensityNoseSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, (progress - seekBar.getMin()) * 1.0f / 100);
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
     * 恢复
     */
    private void onReset() {
        // setProgress is not user input, so the slider listeners skip these calls. The model
        // values therefore have to be written explicitly below. Each progress equals its model
        // value times 100, for example 0.3 ↔ 30.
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

        // Pushes all eight model values to the listener, which only happens if one is registered.
        updateViewSkinBeauty();
        updateViewFaceShape();
        // Selects item 0 of the list for the adapter's current filterType and sends it to the
        // listener as the active filter. mFilterTypeSelect is left unchanged.
        mFilterRecyclerAdapter.onReset(0);
    }

    /**
     * Finds the header views, starts the panel height animation, and wires the "more"/cancel pair
     * and the beauty switch.
     */
    private void initViewTopRadio() {
        tv_beauty = findViewById(R.id.tv_beauty);
        more = findViewById(R.id.more);
        img_cancel = findViewById(R.id.img_camcel);
        ll_cancel = findViewById(R.id.ll_cancel);
        mBeautySwitch = findViewById(R.id.beauty_switch);
        mResetTv = findViewById(R.id.reset_tv);
        // Runs once during construction and animates this view's own height from 49dp to 260dp.
        changeBottomLayoutAnimator(SizeUtils.dp2px(49f), SizeUtils.dp2px(260f));
        // "more" switches the header to the full-settings panel: the filter list is replaced by
        // the face-shape block, and the cancel control appears in place of "more".
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_beauty.setText("全部设置");
                tv_beauty.setTextColor(Color.parseColor("#282828"));
                tv_beauty.setTextSize(14f);
                more.setVisibility(View.GONE);
                ll_cancel.setVisibility(View.VISIBLE);
                mFilterRecyclerView.setVisibility(View.GONE);
                mFaceShapeEnhance.setVisibility(View.VISIBLE);
            }
        });
        // Cancel undoes the "more" state and also points the adapter at the beauty list (type 1)
        // before the list is shown again.
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_beauty.setText("美颜");
                tv_beauty.setTextColor(Color.parseColor("#282828"));
                tv_beauty.setTextSize(14f);
                more.setVisibility(View.VISIBLE);
                ll_cancel.setVisibility(View.GONE);
                mFilterRecyclerView.setVisibility(View.VISIBLE);
                mFaceShapeEnhance.setVisibility(View.GONE);
                mFilterRecyclerAdapter.setFilterType(1);
            }
        });
        // The switch is checked before its listener is attached, so this initial state does not
        // trigger a reset.
        mBeautySwitch.setChecked(true);
        mBeautySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isCheck is the inverse of the switch. Switching off locks the controls and runs
            // onReset; switching on only unlocks them and keeps the current values.
            isCheck = !isChecked;
            enable(isCheck);
            mFilterRecyclerAdapter.setCheck(isCheck);
            if(!isChecked)
                onReset();
        });

    }
    /**
     * Enables or disables all eight sliders together: they are disabled when isCheck is true.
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

    private void initViewFilterRecycler() {
        meiyang = findViewById(R.id.meiyang);
        mFilterRecyclerView = findViewById(R.id.filter_recycle_view);
        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is kept in a field because onReset, the cancel handler and onFinishInflate
        // call it directly.
        mFilterRecyclerView.setAdapter(mFilterRecyclerAdapter = new FilterRecyclerAdapter());
        ((SimpleItemAnimator) mFilterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Any running height animation is ended before a new one starts, so two animators never fight
     * over the layout params.
     */
    private void changeBottomLayoutAnimator(final int startHeight, final int endHeight) {
        if (mBottomLayoutAnimator != null && mBottomLayoutAnimator.isRunning()) {
            mBottomLayoutAnimator.end();
        }
        mBottomLayoutAnimator = ValueAnimator.ofInt(startHeight, endHeight)
                .setDuration(150);

        mBottomLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Null layout params, for example before the view is attached to a parent, cause
                // that frame to be skipped instead of failing.
                if (layoutParams == null) {
                    return;
                }
                layoutParams.height = height;
                setLayoutParams(layoutParams);
                if(mOnBottomAnimatorChangeListener != null) {
                    // The reported progress is 0–1 along the animation. With start 49 and end 260
                    // (in px), a height of 154 gives (154 - 49) / 211 ≈ 0.50. When start is larger
                    // than end, 1 - fraction is reported instead, so a shrinking panel reports
                    // values falling from 1 to 0.
                    float fraction = (height - startHeight) * 1.0f / (endHeight - startHeight);
                    mOnBottomAnimatorChangeListener.onBottomAnimatorChangeListener(startHeight > endHeight ? 1 - fraction : fraction);
                }
            }
        });
        mBottomLayoutAnimator.start();
    }

    /**
     * The framework calls this at the end of inflating this view from XML. It sets each slider
     * from the saved value, using the same zero-means-default rule as initData, then pushes the
     * model values and restores the filter selection.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Saved fractions become progress values by multiplying by 100 and truncating: 0.6 becomes
        // 60 and 0.257 becomes 25.
        mBeautyMeiBaiSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white") == 0f ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white")) * 100));
        mBeautyBoxBlurSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur") == 0f ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur")) * 100));
        mBeautyThingningSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face") == 0f ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face")) * 100));
        mBeautyEnlargeSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye") == 0f ? 0.3f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye")) * 100));

        mBeautyRuddySeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy") == 0f ? 0.3f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy")) * 100));
        mBeautyintensitychinSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin") == 0f ? 0.5f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin")) * 100));
        mBeautyForeHeadSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead") == 0f ? 0.5f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead")) * 100));
        mBeautyintensityNoseSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose") == 0f ? 0.2f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose")) * 100));
        updateViewSkinBeauty();
        updateViewFaceShape();
        updateViewFilterRecycler();
    }

    private void updateViewFilterRecycler() {
        // Only moves the selection indices and does not refresh the list. Rows bound after this
        // point show the restored highlight.
        mFilterRecyclerAdapter.setFilter(NewBeautyParameterModel.sFilterName);
    }

    private void updateViewSkinBeauty() {
        onChangeFaceBeautyLevel(R.id.beauty_box_white);
        onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
        onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
        onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
    }

    private void updateViewFaceShape() {
        onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
        onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
        onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
        onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);
    }

    /**
     * Central dispatch: it maps a slider id to one listener method and passes that slider's
     * current model value. Values are taken from the model, not from the slider, so callers must
     * update the model first. An id of -1, an unknown id, or a missing listener sends nothing, and
     * the value is not queued.
     */
    private void onChangeFaceBeautyLevel(int resId) {
        if (resId == -1) {
            return;
        }
        if (mOnFUControlListener == null) {
            return;
        }
        if (resId == R.id.beauty_box_white) {
            mOnFUControlListener.onColorLevelSelected(NewBeautyParameterModel.getValueByLive(resId));
        } else if (resId == R.id.beauty_box_buffing) {
            mOnFUControlListener.onBlurLevelSelected(NewBeautyParameterModel.getValueByLive(resId));
        } else if (resId == R.id.beauty_box_thin_face) {
            mOnFUControlListener.onCheekThinningSelected(NewBeautyParameterModel.getValueByLive(resId));
        } else if (resId == R.id.beauty_box_big_eye) {
            mOnFUControlListener.onEyeEnlargeSelected(NewBeautyParameterModel.getValueByLive(resId));
        } else if (resId == R.id.beauty_ruddy_seek_bar_new) {
            // Ruddiness also logs its value before forwarding it.
            float value = NewBeautyParameterModel.getValueByLive(resId);
            Log.d("BeautyControl1View", "value=" + value);
            mOnFUControlListener.onRedLevelSelected(value);
        } else if (resId == R.id.beauty_box_chin_seek_bar) {
            mOnFUControlListener.onIntensityChinSelected(NewBeautyParameterModel.getValueByLive(resId));
        } else if (resId == R.id.beauty_box_forehead_seek_bar) {
            mOnFUControlListener.onIntensityForeheadSelected(NewBeautyParameterModel.getValueByLive(resId));
        } else if (resId == R.id.beauty_box_nose_seek_bar) {
            mOnFUControlListener.onIntensityNoseSelected(NewBeautyParameterModel.getValueByLive(resId));
        }
    }

    /**
     * Looks up the level stored under "FilterLevel_" + name and falls back to 1.0 if none is
     * found. The result is always written back through setFilterLevel, so even a read notifies the
     * listener. For example, for a never-set filter this stores 1.0 and calls
     * onFilterLevelSelected(1.0).
     */
    public float getFilterLevel(String filterName) {
        Float level = NewBeautyParameterModel.sFilterLevel.get("FilterLevel_" + filterName);
        float filterLevel = level == null ? 1.0f : level;
        setFilterLevel(filterName, filterLevel);
        return filterLevel;
    }

    /**
     * Stores the level under the same key format as getFilterLevel and forwards it to the listener
     * if one is present.
     */
    public void setFilterLevel(String filterName, float level) {
        NewBeautyParameterModel.sFilterLevel.put("FilterLevel_" + filterName, level);
        if (mOnFUControlListener != null)
            mOnFUControlListener.onFilterLevelSelected(level);
    }

    /**
     * Horizontal filter list. It shows the list for its own filterType, which starts at 0, and
     * uses the outer view's selection fields and isCheck flag.
     */
    class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.HomeRecyclerHolder> {
        int filterType;

        /**
         * The position is treated as an index into the list for filterType, and that item becomes
         * the model's current filter name. notifyDataSetChanged rebinds every row so the highlight
         * moves.
         */
        public void onReset(int position) {
            mFilterPositionSelect = position;
            notifyDataSetChanged();
            if (mOnFUControlListener != null)
                mOnFUControlListener.onFilterNameSelected(NewBeautyParameterModel.sFilterName = getItems(filterType).get(mFilterPositionSelect));

        }
        /**
         * Writes the outer view's isCheck field, the same field the switch listener has just set.
         */
        public void setCheck(boolean isCheck) {
            BeautyControl1View.this.isCheck = isCheck;
        }

        @Override
        public HomeRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_beauty_control_recycler, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HomeRecyclerHolder holder, final int position) {
            List<Filter> items = getItems(filterType);
            holder.filterImg.setImageResource(items.get(position).resId());
            holder.filterName.setText(items.get(position).description());

            // A row is highlighted only when both the position and the list type match the current
            // selection. The same index in the other list therefore stays plain.
            if (mFilterPositionSelect == position && filterType == mFilterTypeSelect) {
                holder.filterImg.setBackgroundResource(R.drawable.control_filter_select);
                holder.filterName.setTextColor(getResources().getColor(R.color.red_FF2D52));
            } else {
                holder.filterImg.setBackgroundResource(0);
                holder.filterName.setTextColor(getResources().getColor(R.color.text_normal_color));
            }
            // While isCheck is true (beauty off), a tap only shows a toast asking the user to turn
            // beauty on. Otherwise the tap records the position and type, rebinds the list, and
            // sends the filter to the listener.
            holder.itemView.setOnClickListener(v -> {
                if (isCheck) {
                    MyToast.INSTANCE.show(holder.itemView.getContext(), "请打开美颜按钮");
                } else {
                    mFilterPositionSelect = position;
                    mFilterTypeSelect = filterType;
                    notifyDataSetChanged();
                    if (mOnFUControlListener != null)
                        mOnFUControlListener.onFilterNameSelected(NewBeautyParameterModel.sFilterName = items.get(mFilterPositionSelect));
                }
            });
        }

        @Override
        public int getItemCount() {
            return getItems(filterType).size();
        }


        /**
         * Changes which list is displayed and rebinds all rows. The selection fields are not
         * changed, so the highlight appears only if the selection belongs to the new type.
         */
        public void setFilterType(int filterType) {

            this.filterType = filterType;
            notifyDataSetChanged();
        }

        public void setFilterLevels(float value) {
            // Applies a level to the currently selected filter, which is looked up by the
            // selection type and index rather than by the displayed list.
            setFilterLevel(getItems(mFilterTypeSelect).get(mFilterPositionSelect).filterName(), value);
        }

        /**
         * If the filter is not in its type's list, indexOf returns -1 and no row is highlighted.
         */
        public void setFilter(Filter filter) {
            mFilterTypeSelect = filter.filterType();
            mFilterPositionSelect = getItems(mFilterTypeSelect).indexOf(filter);
        }

        /**
         * Maps a filter type to its backing list: 1 returns mBeautyFilters, and 0 or any other
         * value returns mFilters.
         */
        public List<Filter> getItems(int filterType) {
            List<Filter> items;
            switch (filterType) {
                case 0:
                    items = mFilters;
                    break;
                case 1:
                    items = mBeautyFilters;
                    break;
                default:
                    items = mFilters;
            }
            return items;
        }


        class HomeRecyclerHolder extends RecyclerView.ViewHolder {
            ImageView filterImg;
            TextView filterName;

            public HomeRecyclerHolder(View itemView) {
                super(itemView);
                filterImg = itemView.findViewById(R.id.control_recycler_img);
                filterName = itemView.findViewById(R.id.control_recycler_text);
            }
        }
    }

    /**
     * Receives the 0–1 progress of the panel height animation on each frame.
     */
    public interface OnBottomAnimatorChangeListener {
        void onBottomAnimatorChangeListener(float fraction);
    }

    private OnBottomAnimatorChangeListener mOnBottomAnimatorChangeListener;

    /**
     * Registers the receiver for all beauty and filter changes. Until this is called, slider moves
     * still update the model but nothing is forwarded.
     */
    public void setOnFUControlListener(OnFUControlListener onFUControlListener) {
        mOnFUControlListener = onFUControlListener;
    }

    private OnFUControlListener mOnFUControlListener;
}
