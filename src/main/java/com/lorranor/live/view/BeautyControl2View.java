/*
 * Builds a beauty control panel that turns input from eight seek bars, an on/off switch and a
 * horizontal filter list into calls on an OnFUControlListener. Each slider stores its level, which
 * is progress divided by 100, in NewBeautyParameterModel under the slider's own view ID.
 * onChangeFaceBeautyLevel reads the level back from that model and calls the matching listener
 * method, so the model is the state shared between input and output. Start-up fills the model and
 * the slider positions from SharedPreUtil, falling back to per-item defaults. The inner adapter
 * keeps the selected filter as a list type plus an index, stored in fields of the outer view.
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

public class BeautyControl2View extends FrameLayout {

    private Context mContext;

    private ToggleButton mBeautySwitch;

    private TextView mResetTv;

    /**
     * Each of the eight seek bars turns progress p into the level (p - min) / 100 and is addressed
     * in NewBeautyParameterModel by its own view ID.
     */
    private SeekBar mBeautyMeiBaiSeekBar;//美白

    private SeekBar mBeautyBoxBlurSeekBar;//磨皮

    private SeekBar mBeautyThingningSeekBar;//瘦脸

    private SeekBar mBeautyEnlargeSeekBar;//大眼

    private TextView tv_beauty;

    private TextView more;

    private ImageView img_cancel;

    /**
     * Shown or hidden together with the filter list by setWhoGone.
     */
    private RelativeLayout meiyang;

    private SeekBar mBeautyRuddySeekBar;//红润


    private SeekBar mBeautyintensitychinSeekBar;//下巴


    private SeekBar mBeautyForeHeadSeekBar;//额头


    private SeekBar mBeautyintensityNoseSeekBar;//鼻子


    private ConstraintLayout mSkinBeautySelect;//皮肤美化布局

    /**
     * Panel shown by the "more" button and hidden again by ll_cancel, in place of the filter list.
     */
    private ConstraintLayout mFaceShapeEnhance;//面部增强布局

    private LinearLayout ll_cancel;

    //底部recyclerView
    private RecyclerView mFilterRecyclerView;

    private FilterRecyclerAdapter mFilterRecyclerAdapter;

    /**
     * Filters of type 1 and type 0, loaded once in the constructor; the adapter's getItems picks
     * between them by type.
     */
    private List<Filter> mBeautyFilters, mFilters;

    private OnFUControlListener mOnFUControlListener;

    private RadioGroup mBottomCheckGroup;

    /**
     * The height animation last started, kept so that a new run can end an unfinished one first.
     */
    private ValueAnimator mBottomLayoutAnimator;

    private OnBottomAnimatorChangeListener mOnBottomAnimatorChangeListener;

    /**
     * Nothing is replayed on assignment, so values reach the listener only on the next slider
     * move, reset, update pass or filter pick.
     */
    public void setOnFUControlListener(OnFUControlListener onFUControlListener) {
        this.mOnFUControlListener = onFUControlListener;
    }

    /**
     * The selected filter is the pair (type, index); a row highlights only when both match the row
     * being bound, so the selection can sit in a list that is not shown.
     */
    private int mFilterPositionSelect = 0, mFilterTypeSelect = 1;

    /**
     * Also read by filter row clicks, which show a toast instead of selecting while this is true.
     */
    private boolean isCheck = false; // true就是关闭了 false就是打开了


    /**
     * Both short constructors chain to the three-argument one, so every path inflates the layout
     * and wires the views.
     */
    public BeautyControl2View(Context context) {
        this(context, null);
    }

    public BeautyControl2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int WhoHeight = 0;

    /**
     * Type 1 shows only the filter list and type 2 shows only meiyang, and both hide img_cancel;
     * any other value shows both and leaves img_cancel as it is.
     */
    public void setWhoGone(int type) {
        switch (type) {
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

    public BeautyControl2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        // Returning true consumes touches that no child handles, so taps on empty parts of the
        // panel do not reach the views behind it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The lists are loaded before the layout is inflated and the adapter is built, because the
        // adapter reads them through getItems.
        mBeautyFilters = FilterEnum.getFiltersByFilterType(1);
        mFilters = FilterEnum.getFiltersByFilterType(0);

        // Inflating with this view as the root puts the layout's views inside it, so the
        // findViewById calls in initView can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control1, this);

        initView();
    }

    /**
     * Every view lookup runs before initData, and the reset button is wired last, once all seek
     * bars and the adapter exist.
     */
    private void initView() {
        initViewTopRadio();

        initViewSkinBeauty();

        initViewenhance();

        initViewFilterRecycler();

        initData();

        // The reset button asks for confirmation through a CommonDialog; only the positive button
        // changes anything.
        mResetTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonDialog dialog = new CommonDialog(mContext);
                dialog.setPositiveButton(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The slider positions that remain come from onReset, which runs next and
                        // sets each bar to its own default.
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
                    }
                }).setNegativeButton(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The tip and button texts are set after show().
                dialog.mTvTips.setText("清除该调节项，还原到系统默认值？");
                dialog.mTxtSure.setText("确定");
            }
        });
    }

    /**
     * Pushes the stored levels into the model without moving any slider; a stored 0 counts as
     * unset, so for example a stored "beauty_big_eye" of 0 becomes 0.3, while 0.75 stays 0.75. The
     * defaults match the ones onReset uses.
     */
    private void initData() {
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white") == 0 ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur") == 0 ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face") == 0 ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye") == 0 ? 0.3f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye"));

        NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy") == 0 ? 0.3f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin") == 0 ? 0.5f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead") == 0 ? 0.5f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose") == 0 ? 0.2f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose"));
    }

    /**
     * Binds the four skin sliders; each listener differs only in the view ID it writes to and then
     * forwards.
     */
    private void initViewSkinBeauty() {
        mSkinBeautySelect = findViewById(R.id.skin_beauty_select_block_new);

        mBeautyMeiBaiSeekBar = findViewById(R.id.beauty_box_white);
        mBeautyBoxBlurSeekBar = findViewById(R.id.beauty_box_buffing);
        mBeautyThingningSeekBar = findViewById(R.id.beauty_box_thin_face);
        mBeautyEnlargeSeekBar = findViewById(R.id.beauty_box_big_eye);

        SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls, as in onReset and onFinishInflate, are ignored
                // here, so those callers must write the model themselves.
                if (!fromUser) return;
                // With min 0 and progress 60 this gives 60, so the level stored is 0.6.
                int value = progress - seekBar.getMin();
                float values = value * 1.0f / 100;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, values);
                onChangeFaceBeautyLevel(R.id.beauty_box_white);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener1 = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                int value = progress - seekBar.getMin();
                float values = value * 1.0f / 100;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, values);
                onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener2 = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                int value = progress - seekBar.getMin();
                float values = value * 1.0f / 100;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, values);
                onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener3 = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                int value = progress - seekBar.getMin();
                float values = value * 1.0f / 100;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, values);
                onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        mBeautyMeiBaiSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mBeautyBoxBlurSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener1);
        mBeautyThingningSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener2);
        mBeautyEnlargeSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener3);
    }

    /**
     * Binds the four face-shape sliders in the same way as initViewSkinBeauty, each keyed by its
     * own view ID.
     */
    private void initViewenhance() {
        mFaceShapeEnhance = findViewById(R.id.face_shape_enhance_new);
        mBeautyRuddySeekBar = findViewById(R.id.beauty_ruddy_seek_bar_new);
        mBeautyintensitychinSeekBar = findViewById(R.id.beauty_box_chin_seek_bar);
        mBeautyForeHeadSeekBar = findViewById(R.id.beauty_box_forehead_seek_bar);
        mBeautyintensityNoseSeekBar = findViewById(R.id.beauty_box_nose_seek_bar);
        SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                int value = progress - seekBar.getMin();
                float values = value * 1.0f / 100;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, values);
                onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener1 = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                int value = progress - seekBar.getMin();
                float values = value * 1.0f / 100;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, values);
                onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener2 = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                int value = progress - seekBar.getMin();
                float values = value * 1.0f / 100;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, values);
                onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener3 = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                int value = progress - seekBar.getMin();
                float values = value * 1.0f / 100;
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, values);
                onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        mBeautyRuddySeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mBeautyintensitychinSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener1);
        mBeautyForeHeadSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener2);
        mBeautyintensityNoseSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener3);
    }

    /**
     * Restores the defaults in three steps: it moves the slider thumbs, writes the model values,
     * and then resends every level and the first filter of the displayed type to the listener.
     */
    private void onReset() {
        // Progress equals the default level times 100, for example 0.3 becomes 30, so the thumbs
        // match the model values written below.
        mBeautyMeiBaiSeekBar.setProgress(60);
        mBeautyBoxBlurSeekBar.setProgress(60);
        mBeautyThingningSeekBar.setProgress(60);
        mBeautyEnlargeSeekBar.setProgress(30);
        mBeautyRuddySeekBar.setProgress(30);
        mBeautyintensitychinSeekBar.setProgress(50);
        mBeautyForeHeadSeekBar.setProgress(50);
        mBeautyintensityNoseSeekBar.setProgress(20);

        // The model must be written here, because the setProgress calls above are not from the
        // user and the slider listeners skip them.
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, 0.6f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, 0.6f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, 0.6f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, 0.3f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, 0.3f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, 0.5f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, 0.5f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, 0.2f);

        // Sends all eight levels from the model to the listener; if no listener is set, these
        // calls return without effect.
        updateViewSkinBeauty();
        updateViewFaceShape();
        // Selects position 0 of whichever filter type the adapter is showing and sends that filter
        // to the listener.
        mFilterRecyclerAdapter.onReset(0);
    }

    /**
     * Wires the header: the title, the "more" and cancel controls, the beauty switch and the reset
     * button.
     */
    private void initViewTopRadio() {
        tv_beauty = findViewById(R.id.tv_beauty);
        more = findViewById(R.id.more);
        img_cancel = findViewById(R.id.img_camcel);
        ll_cancel = findViewById(R.id.ll_cancel);
        mBeautySwitch = findViewById(R.id.beauty_switch);
        mResetTv = findViewById(R.id.reset_tv);

        // Animates this view's height from 49 dp to 200 dp, converted to pixels, as soon as the
        // header is set up.
        changeBottomLayoutAnimator(SizeUtils.dp2px(49), SizeUtils.dp2px(200));

        // Switches to the full settings view: it retitles the header, swaps the "more" button for
        // cancel, and shows the face-shape panel in place of the filter list.
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_beauty.setText("全部设置");
                tv_beauty.setTextColor(Color.parseColor("#282828"));
                tv_beauty.setTextSize(14);
                more.setVisibility(View.GONE);
                ll_cancel.setVisibility(View.VISIBLE);
                mFilterRecyclerView.setVisibility(View.GONE);
                mFaceShapeEnhance.setVisibility(View.VISIBLE);
            }
        });
        // Undoes the "more" layout and shows type 1 filters in the list again.
        ll_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_beauty.setText("美颜");
                tv_beauty.setTextColor(Color.parseColor("#282828"));
                tv_beauty.setTextSize(14);
                more.setVisibility(View.VISIBLE);
                ll_cancel.setVisibility(View.GONE);
                mFilterRecyclerView.setVisibility(View.VISIBLE);
                mFaceShapeEnhance.setVisibility(View.GONE);
                mFilterRecyclerAdapter.setFilterType(1);
            }
        });
        // The switch is set checked before its listener is attached, so this first state change
        // does not run the handler.
        mBeautySwitch.setChecked(true);
        mBeautySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isCheck is the inverse of the switch, so unchecked means beauty is off, the sliders
            // are disabled, and filter taps only show a toast.
            isCheck = !isChecked;
            enable(isCheck);
            mFilterRecyclerAdapter.setCheck(isCheck);
            // Turning beauty off also runs onReset, which sends the default levels and the first
            // filter of the displayed type to the listener.
            if (!isChecked)
                onReset();

        });
    }

    /**
     * True disables all eight seek bars and false enables them; the filter list is blocked
     * separately through isCheck.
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
     * Sets up the filter list as a horizontal strip; the adapter reads its data from the outer
     * view's lists and selection fields.
     */
    private void initViewFilterRecycler() {
        meiyang = findViewById(R.id.meiyang);
        mFilterRecyclerView = findViewById(R.id.filter_recycle_view);
        // Change animations are turned off so that rebinding rows to move the highlight redraws
        // them without the default change animation.
        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFilterRecyclerAdapter = new FilterRecyclerAdapter();
        mFilterRecyclerView.setAdapter(mFilterRecyclerAdapter);
        ((SimpleItemAnimator) mFilterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Animates this view's layout height from startHeight to endHeight in 150 ms and reports
     * progress to mOnBottomAnimatorChangeListener if one is set.
     */
    private void changeBottomLayoutAnimator(final int startHeight, final int endHeight) {

        // end() jumps the old run to its final height first, so two animators never write the
        // layout params at once.
        if (mBottomLayoutAnimator != null && mBottomLayoutAnimator.isRunning()) {
            mBottomLayoutAnimator.end();
        }

        mBottomLayoutAnimator = ValueAnimator.ofInt(startHeight, endHeight).setDuration(150);
        mBottomLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height straight into this view's layout params
                // and reapplies them.
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Frames that arrive while the view has no layout params are skipped rather than
                // applied.
                if (layoutParams == null) {
                    return;
                }
                layoutParams.height = height;
                setLayoutParams(layoutParams);
                if (mOnBottomAnimatorChangeListener != null) {
                    // Example: with heights from 100 to 400, a frame at 250 gives (250 - 100) /
                    // 300 = 0.5.
                    float fraction = (height - startHeight) * 1f / (endHeight - startHeight);
                    // When shrinking, for example from 400 to 100, a frame at 325 gives a fraction
                    // of 0.25, which is reported as 0.75, so the ratio falls as the view gets
                    // smaller.
                    mOnBottomAnimatorChangeListener.onBottomAnimatorChangeListener(startHeight > endHeight ? 1 - fraction : fraction);
                }
            }
        });
        mBottomLayoutAnimator.start();
    }

    /**
     * Moves every slider thumb to its stored level; by the time Android calls this, the
     * constructor has already found all the seek bars.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Uses the same stored keys and zero-means-default rule as initData, times 100; for
        // example, a stored 0 for "beauty_white" gives progress 60.
        mBeautyMeiBaiSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white") == 0 ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_white")) * 100));//美白
        mBeautyBoxBlurSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur") == 0 ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_blur")) * 100));//磨皮
        mBeautyThingningSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face") == 0 ? 0.6f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_thin_face")) * 100));//瘦脸
        mBeautyEnlargeSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye") == 0 ? 0.3f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_big_eye")) * 100));//大眼

        mBeautyRuddySeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy") == 0 ? 0.3f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_ruddy")) * 100));//红润
        mBeautyintensitychinSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin") == 0 ? 0.5f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_chin")) * 100));//下巴
        mBeautyForeHeadSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead") == 0 ? 0.5f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_forehead")) * 100));//额头
        mBeautyintensityNoseSeekBar.setProgress((int) ((SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose") == 0 ? 0.2f : SharedPreUtil.getInsatance().getFloat(getContext(), "beauty_nose")) * 100));//鼻子
        // Sends all model levels and the current filter selection on; if the listener is still
        // null, the level calls do nothing.
        updateViewSkinBeauty();
        updateViewFaceShape();
        updateViewFilterRecycler();
    }

    /**
     * Moves the adapter's selection to the filter named in the model's sFilterName without sending
     * anything to the listener.
     */
    private void updateViewFilterRecycler() {
        mFilterRecyclerAdapter.setFilter(NewBeautyParameterModel.sFilterName);
    }

    /**
     * Resends the four skin levels from the model, not from the slider positions.
     */
    private void updateViewSkinBeauty() {
        onChangeFaceBeautyLevel(R.id.beauty_box_white);
        onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
        onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
        onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
    }

    /**
     * Resends the ruddy, chin, forehead and nose levels from the model.
     */
    private void updateViewFaceShape() {
        onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
        onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
        onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
        onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);
    }

    /**
     * 改变美颜水平
     */
    private void onChangeFaceBeautyLevel(int currentCheckedFaceBeautyId) {
        // Returns early for -1 or a null listener, and an ID that matches no branch below is
        // ignored too; each level is read from NewBeautyParameterModel by the same view ID that
        // the sliders write.
        if (currentCheckedFaceBeautyId == -1) return;
        if (mOnFUControlListener == null) return;
        if (currentCheckedFaceBeautyId == R.id.beauty_box_white) {
            mOnFUControlListener.onColorLevelSelected(NewBeautyParameterModel.getValueByLive(currentCheckedFaceBeautyId));
        } else if (currentCheckedFaceBeautyId == R.id.beauty_box_buffing) {
            mOnFUControlListener.onBlurLevelSelected(NewBeautyParameterModel.getValueByLive(currentCheckedFaceBeautyId));
        } else if (currentCheckedFaceBeautyId == R.id.beauty_box_thin_face) {
            mOnFUControlListener.onCheekThinningSelected(NewBeautyParameterModel.getValueByLive(currentCheckedFaceBeautyId));
        } else if (currentCheckedFaceBeautyId == R.id.beauty_box_big_eye) {
            mOnFUControlListener.onEyeEnlargeSelected(NewBeautyParameterModel.getValueByLive(currentCheckedFaceBeautyId));
        } else if (currentCheckedFaceBeautyId == R.id.beauty_ruddy_seek_bar_new) {
            float value = NewBeautyParameterModel.getValueByLive(currentCheckedFaceBeautyId);
            Log.d("beauty", "value=" + value);
            mOnFUControlListener.onRedLevelSelected(value);
        } else if (currentCheckedFaceBeautyId == R.id.beauty_box_chin_seek_bar) {
            mOnFUControlListener.onIntensityChinSelected(NewBeautyParameterModel.getValueByLive(currentCheckedFaceBeautyId));
        } else if (currentCheckedFaceBeautyId == R.id.beauty_box_forehead_seek_bar) {
            mOnFUControlListener.onIntensityForeheadSelected(NewBeautyParameterModel.getValueByLive(currentCheckedFaceBeautyId));
        } else if (currentCheckedFaceBeautyId == R.id.beauty_box_nose_seek_bar) {
            mOnFUControlListener.onIntensityNoseSelected(NewBeautyParameterModel.getValueByLive(currentCheckedFaceBeautyId));
        }
    }

    /**
     * 获取滤镜级别，并重新应用
     */
    public float getFilterLevel(String filterName) {
        // Levels are stored per filter under "FilterLevel_" plus the name; a name with no entry
        // gets 1.0, which is then stored and sent through setFilterLevel.
        Float aFloat = NewBeautyParameterModel.sFilterLevel.get("FilterLevel_" + filterName);
        float defaultLevel;
        if (aFloat == null) {
            defaultLevel = 1.0f;
        } else {
            defaultLevel = aFloat;
        }
        setFilterLevel(filterName, defaultLevel);
        return defaultLevel;
    }

    /**
     * Stores the level in the model before notifying the listener, so a later getFilterLevel for
     * the same name returns it.
     */
    public void setFilterLevel(String filterName, float progress) {
        NewBeautyParameterModel.sFilterLevel.put("FilterLevel_" + filterName, progress);
        if (null != mOnFUControlListener) {
            mOnFUControlListener.onFilterLevelSelected(progress);
        }
    }

    /**
     * 底部滤镜
     */
    class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.HomeRecyclerHolder> {

        /**
         * Which list is shown; as an int field it starts at 0, so type 0 filters are listed until
         * setFilterType is called.
         */
        int filterType;

        @NonNull
        @Override
        public FilterRecyclerAdapter.HomeRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FilterRecyclerAdapter.HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_beauty_control_recycler, parent, false));
        }

        /**
         * The selection moves to the given position of the displayed type. Position 0 of the
         * displayed type is stored as sFilterName before the listener gets it.
         */
        public void onReset(int position) {
            // The list for filterType must not be empty, or get(position) below throws before the
            // listener is told.
            mFilterPositionSelect = position;
            mFilterTypeSelect = filterType;
            notifyDataSetChanged();
            if (mOnFUControlListener != null) {
                mOnFUControlListener.onFilterNameSelected(NewBeautyParameterModel.sFilterName = getItems(filterType).get(mFilterPositionSelect));
            }
        }

        /**
         * Writes the outer view's isCheck, the same flag that the row click handler reads.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        @Override
        public void onBindViewHolder(@NonNull HomeRecyclerHolder holder, int position) {
            // The list is looked up on every bind, so a setFilterType followed by
            // notifyDataSetChanged switches every row to the new list.
            List<Filter> items = getItems(filterType);
            holder.filterImg.setImageResource(items.get(position).resId());
            holder.filterName.setText(items.get(position).description());

            // A row is highlighted only when both its position and the displayed type match the
            // stored selection.
            if (mFilterPositionSelect == position && filterType == mFilterTypeSelect) {
                holder.filterImg.setBackgroundResource(R.drawable.control_filter_select);
                holder.filterName.setTextColor(getResources().getColor(R.color.red_FF2D52));
            } else {
                holder.filterImg.setBackgroundResource(0);
                holder.filterName.setTextColor(getResources().getColor(R.color.text_normal_color));
            }

            // Because the adapter uses notifyDataSetChanged, every row is rebound after each
            // change, so the position captured here stays current.
            holder.itemView.setOnClickListener(view -> {
                if (isCheck) {
                    MyToast.INSTANCE.show(holder.itemView.getContext(), "请打开美颜按钮");
                } else {
                    // Storing both the index and the type moves the highlight to this row, after
                    // which every row is redrawn.
                    mFilterPositionSelect = position;
                    mFilterTypeSelect = filterType;
                    notifyDataSetChanged();

                    if (mOnFUControlListener != null) {
                        mOnFUControlListener.onFilterNameSelected(NewBeautyParameterModel.sFilterName = items.get(mFilterPositionSelect));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the displayed type, through the same getItems mapping that
            // onBindViewHolder uses.
            return getItems(filterType).size();
        }

        /**
         * The selection is left as it is, so after a switch no row highlights unless the selected
         * type equals the new one.
         */
        public void setFilterType(int position) {
            filterType = position;
            notifyDataSetChanged();
        }

        /**
         * Applies the level to the selected filter, which may belong to a type other than the one
         * shown.
         */
        public void setFilterLevels(float progress) {
            setFilterLevel(getItems(mFilterTypeSelect).get(mFilterPositionSelect).filterName(), progress);
        }

        /**
         * Sets the selection from the filter's own type and its place in that type's list, without
         * redrawing the rows.
         */
        public void setFilter(Filter filterName) {
            mFilterTypeSelect = filterName.filterType();
            // If the filter is not found in that list, indexOf returns -1, so no row matches the
            // highlight check.
            mFilterPositionSelect = getItems(mFilterTypeSelect).indexOf(filterName);
        }

        /**
         * Type 1 maps to the beauty filters; 0 and any other value map to mFilters.
         */
        public List<Filter> getItems(int type) {
            switch (type) {
                case 0:
                    return mFilters;
                case 1:
                    return mBeautyFilters;
                default:
                    return mFilters;
            }
        }

        /**
         * Holds the row's image and name views, which are looked up once when the holder is
         * created.
         */
        class HomeRecyclerHolder extends RecyclerView.ViewHolder {
            ImageView filterImg;
            TextView filterName;

            public HomeRecyclerHolder(@NonNull View itemView) {
                super(itemView);
                filterImg = itemView.findViewById(R.id.control_recycler_img);
                filterName = itemView.findViewById(R.id.control_recycler_text);
            }
        }
    }

    /**
     * Receives the panel's height animation progress from changeBottomLayoutAnimator.
     */
    public interface OnBottomAnimatorChangeListener {

        /**
         * showRatio runs from 0 to 1 as the view grows, and from 1 to 0 as it shrinks.
         */
        void onBottomAnimatorChangeListener(float showRatio);
    }

}
