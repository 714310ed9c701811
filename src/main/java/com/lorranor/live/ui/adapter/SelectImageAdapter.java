/*
 * Grid adapter for picking local images. Each cell shows a thumbnail and a checkbox. Checked
 * images are collected in checkedList, the count is capped at limit, and a PhotoSelectEvent
 * carrying the current count is posted on EventBus. The checked flag lives on each ImageBean, so
 * every bind resets the checkbox from it. Tapping a thumbnail opens ImageDetailsActivity for that
 * image.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.ImageBean;
import com.lorranor.live.event.PhotoSelectEvent;
import com.lorranor.live.ui.activity.ImageDetailsActivity;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SelectImageAdapter extends BasicAdapter implements AdapterView.OnItemClickListener {

    /**
     * Holds images in the order they were checked; callers read the result from this field
     * directly.
     */
    public List<ImageBean> checkedList = new ArrayList<>();

    /**
     * The default of 9 is replaced by the constructor argument.
     */
    private int limit = 9;

    private Context context;

    public SelectImageAdapter(Context context, int limit) {
        super(context);
        this.limit = limit;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This new holder is discarded when convertView is reused; the tagged holder replaces it.
        ViewHolder viewHolder = new ViewHolder();
        final ImageBean imageBean = (ImageBean) getItem(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_choose_image, null);

            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.checkBox.setChecked(imageBean.isChecked());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalViewHolder = viewHolder;
        // The listener is reattached on every bind so that it captures the image now shown, since
        // recycled views keep old listeners.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself on click, so its new state is copied
                // into the bean.
                imageBean.setIsChecked(finalViewHolder.checkBox.isChecked());
                if (checkedList.contains(imageBean)) {
                    if (!imageBean.isChecked()) {
                        checkedList.remove(imageBean);
                    }
                } else {
                    if (imageBean.isChecked() && !checkedList.contains(imageBean)) {
                        checkedList.add(imageBean);
                    }
                }
                // When a check pushes the list past the limit it is undone. With limit 9, the
                // tenth check makes the size 10, so that image is unchecked, removed and a toast
                // shown, and the size returns to 9.
                if (checkedList.size() > limit) {
                    if (imageBean.isChecked()) {
                        finalViewHolder.checkBox.setChecked(false);
                        imageBean.setIsChecked(false);
                        checkedList.remove(imageBean);
                        // 弹出一个toast提示上限
                        MyToast.INSTANCE.show(context, "最多选择" + limit + "张");
                    }
                }
                // The count is posted after every click, including rejected ones.
                EventBus.getDefault().post(new PhotoSelectEvent(checkedList.size()));

            }
        });

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
            }
        });

        // A count event is also posted on every bind, so subscribers receive events while the grid
        // scrolls.
        EventBus.getDefault().post(new PhotoSelectEvent(checkedList.size()));
        // Binding sets the checkbox from the bean here, because the creation branch only runs for
        // new views.
        viewHolder.checkBox.setChecked(imageBean.isChecked());
        viewHolder.image.setLayoutParams(frameParams);

        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, imageBean.getImageUri(), viewHolder.image);

        // throttleFirst passes the first tap and drops further taps within one second.
        RxView.clicks(viewHolder.image).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(mContext, ImageDetailsActivity.class);
            intent.putExtra("sourceImage", "loc");
            // The image is looked up again by position at tap time and its URI is passed as a
            // string.
            intent.putExtra(mContext.getString(R.string.id_image_uri), ((ImageBean) getItem(position)).getImageUri().toString());
            ActivityCompat.startActivity(mContext, intent, null);
        });

        return convertView;
    }

    class ViewHolder {
        ImageView image;
        CheckBox checkBox;
    }
}
