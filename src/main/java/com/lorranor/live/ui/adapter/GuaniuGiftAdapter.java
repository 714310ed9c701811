/*
 * Shows a grid of gifts of which one can be chosen; the chosen gift gets a framed background and
 * its icon pulses by scaling. A click toggles the chosen index, reports the new state and gift id
 * to the listener given at construction, and redraws all rows. Each bind therefore re-derives
 * selection from curIndex and starts or stops the pulse. The pulse animators are kept in a list
 * indexed by adapter position, which is filled as holders are created and grown on demand while
 * binding.
 */
package com.lorranor.live.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.GuaniuGiftBean;
import com.lorranor.live.utils.BraetheInterpolator;

import java.util.ArrayList;
import java.util.List;

public class GuaniuGiftAdapter extends BaseQuickAdapter<GuaniuGiftBean.GiftBean, BaseViewHolder> {

    private GuaniuGiftListener guaniuGiftListener;
    /**
     * Adapter position of the chosen gift, or -1 for none.
     */
    private int curIndex = -1;
    /**
     * One AnimatorSet is appended for each view holder created, grown to cover any bound position,
     * and looked up by position when binding.
     */
    private List<AnimatorSet> animatorSets = new ArrayList<>();
    private int type;//0我的g币 1 是呱牛

    public GuaniuGiftAdapter(GuaniuGiftListener guaniuGiftListener, int type) {
        super(R.layout.item_guaniu_gift);
        this.type=type;
        this.guaniuGiftListener = guaniuGiftListener;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Adds one empty set for each holder created, before the base adapter builds the holder.
        animatorSets.add(new AnimatorSet());
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, GuaniuGiftBean.GiftBean item) {
        holder.setText(R.id.tvGiftName, item.getName());
        ImageView imageView = holder.getView(R.id.ivGift);
        Glide.with(holder.itemView).load(item.getIcon()).into(imageView);
        // Type 0 appends the G币 unit; any other value appends 呱牛.
        holder.setText(R.id.tvGiftPrice, item.getPrice() + (type==0?"G币":"呱牛"));
        View view = holder.getView(R.id.ll);
        boolean selected = curIndex == holder.getAdapterPosition();
        view.setBackgroundResource(selected?R.drawable.radius14_stroke_ff2d52_shape:R.color.transparent);
        startScaleBreathAnimation_pack(imageView, holder.getAdapterPosition(), selected);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // flag is true when this click chooses the row and false when it clears a row that
                // was already chosen.
                boolean flag = curIndex != adapterPosition;
                if (flag) {
                    curIndex = adapterPosition;
                } else {
                    curIndex = -1;
                }
                if (guaniuGiftListener != null) {
                    guaniuGiftListener.onGiftItemCallback(flag, item.getId());
                }
                notifyDataSetChanged();
            }
        });
    }

    private void startScaleBreathAnimation_pack(ImageView image, int position, boolean selected) {
        // Pads the list so that the get and set at this position cannot run past its end.
        while (animatorSets.size() <= position) {
            animatorSets.add(new AnimatorSet());
        }
        // A recycled ImageView may still be driven by the set of the position it showed before.
        // Ending every set whose animators target this image stops that pulse before the view is
        // reused.
        for (AnimatorSet set : animatorSets) {
            for (Animator child : set.getChildAnimations()) {
                if (child instanceof ObjectAnimator && ((ObjectAnimator) child).getTarget() == image) {
                    set.end();
                    break;
                }
            }
        }
        AnimatorSet animationStart = animatorSets.get(position);
        // Ending and then cancelling the set at this position stops any pulse left from an earlier
        // bind before a new one may start.
        animationStart.end();
        animationStart.cancel();
        if (selected) {
            // A fresh set replaces the old one so the new animators target the image bound now. It
            // scales both axes from 1.0 down to 0.5 and repeats without end; each cycle lasts 3000
            // ms and is shaped by BraetheInterpolator.
            animationStart = new AnimatorSet();
            animatorSets.set(position, animationStart);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(image, "scaleX", 1.0f, 0.5f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(image, "scaleY", 1.0f, 0.5f);
            animatorX.setRepeatCount(Animation.INFINITE);
            animatorY.setRepeatCount(Animation.INFINITE);
            animationStart.playTogether(animatorX, animatorY);

            animationStart.setDuration(3000);
            animationStart.setInterpolator(new BraetheInterpolator());
            animationStart.start();
        }
    }


    public interface GuaniuGiftListener {
        void onGiftItemCallback(boolean isSelect, String id);
    }
}
