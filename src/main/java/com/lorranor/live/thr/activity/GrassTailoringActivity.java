/*
 * Lets the user crop a picture, given as a URI string in the "uri" extra, to a fixed aspect ratio,
 * then saves the crop as a JPEG and hands it on. initView decodes the image once into the bitmap
 * field. showImage re-applies that bitmap to the crop view with a ratio taken from two shared
 * fields: clickBtn, set by the four ratio buttons, and VerticalScreen, set by the two orientation
 * buttons. onSaveCJ writes the cropped bitmap to a timestamped file. Depending on the "where"
 * extra, it then either returns the file as an activity result or broadcasts its path through
 * ObserverManager.
 */
package com.lorranor.live.thr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.thr.view.cj.cropwindow.handle.CropImageView;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GrassTailoringActivity extends BaseActivity implements View.OnClickListener {

    private TextView grass_jt_back;
    private CropImageView grass_crop_imagr_view;
    private TextView tv_916;
    private TextView tv_34;
    private TextView tv_23;
    private TextView tv_11;
    private TextView grass_jt_sp;
    private TextView grass_jt_hp;
    private ImageView grass_jt_cannel;

    /**
     * Selected ratio: 1 is 1:1, 2 is 2:3, 3 is 3:4 and 4 is 9:16, with the two sides swapped when
     * VerticalScreen is false. It is 0 only until initView sets it to 4.
     */
    private int clickBtn = 0;
    /**
     * True for portrait ratios. The orientation buttons flip it and relabel the ratio buttons, and
     * every ratio except 1:1 swaps its sides on it.
     */
    private boolean VerticalScreen = true;
    private String filePath;
    private Bitmap bitmap;
    private ImageView imageView;
    private LinearLayout lay;
    /**
     * Name of the calling screen from the "where" extra. onSaveCJ compares it against
     * "TakeShortImageNewActivity" to decide how the saved crop is handed on.
     */
    private String where;


    @Override
    protected int getInflaterLayout() {
        return R.layout.grass_tailoring_activity;
    }

    @Override
    protected void initView() {
        // getExtras returns null when the launching intent carries no extras, so callers must
        // start this screen with the "uri" and "where" extras.
        Bundle extras = getIntent().getExtras();
        String uri = extras.getString("uri");
        where = extras.getString("where");

        grass_crop_imagr_view = findViewById(R.id.grass_crop_imagr_view);
        imageView = findViewById(R.id.imageView);
        lay = findViewById(R.id.lay);
        tv_11 = findViewById(R.id.tv_11);
        tv_11.setOnClickListener(this);
        tv_23 = findViewById(R.id.tv_23);
        tv_23.setOnClickListener(this);
        tv_34 = findViewById(R.id.tv_34);
        tv_34.setOnClickListener(this);
        tv_916 = findViewById(R.id.tv_916);
        tv_916.setOnClickListener(this);
        grass_jt_sp = findViewById(R.id.grass_jt_sp);
        grass_jt_sp.setOnClickListener(this);
        grass_jt_hp = findViewById(R.id.grass_jt_hp);
        grass_jt_hp.setOnClickListener(this);
        grass_jt_cannel = findViewById(R.id.grass_jt_cannel);
        grass_jt_cannel.setOnClickListener(this);
        grass_jt_back = findViewById(R.id.grass_jt_back);
        grass_jt_back.setOnClickListener(this);

        filePath = uri;
        try {
            // On FileNotFoundException the screen is closed instead of handing a null bitmap to
            // the crop view.
            InputStream inputStream = getContentResolver().openInputStream(Uri.parse(filePath));
            // The image is decoded at full size once and kept, so every later ratio change reuses
            // this same bitmap.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            finish();
            return;
        } catch (IOException e) {
            // Other IOExceptions, including one thrown by close(), are only logged, and the screen
            // stays open with whatever was decoded.
            e.printStackTrace();
        }
        // The screen starts on 9:16 (portrait by default) with its button highlighted, which is
        // the same state the tv_916 branch of onClick produces.
        clickBtn = 4;
        tv_916.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
        tv_34.setTextColor(getResources().getColor(R.color.ampm_text_color));
        tv_23.setTextColor(getResources().getColor(R.color.ampm_text_color));
        tv_11.setTextColor(getResources().getColor(R.color.ampm_text_color));
        showImage(clickBtn);

    }

    /**
     * Re-sets the bitmap and locks the crop window to the ratio for button i, turned to landscape
     * when VerticalScreen is false. For example, i = 3 with VerticalScreen false gives
     * setAspectRatio(4, 3). The bitmap is set again on every call, before the ratio.
     */
    private void showImage(int i) {
        switch (i) {

            case 1:
                grass_crop_imagr_view.setImageBitmap(bitmap);
                grass_crop_imagr_view.setFixedAspectRatio(true);
                grass_crop_imagr_view.setAspectRatio(1, 1);
                break;
            case 2:
                if (!VerticalScreen) {
                    grass_crop_imagr_view.setImageBitmap(bitmap);
                    grass_crop_imagr_view.setFixedAspectRatio(true);
                    grass_crop_imagr_view.setAspectRatio(3, 2);
                } else {
                    grass_crop_imagr_view.setImageBitmap(bitmap);
                    grass_crop_imagr_view.setFixedAspectRatio(true);
                    grass_crop_imagr_view.setAspectRatio(2, 3);
                }
                break;
            case 3:
                if (!VerticalScreen) {
                    grass_crop_imagr_view.setImageBitmap(bitmap);
                    grass_crop_imagr_view.setFixedAspectRatio(true);
                    grass_crop_imagr_view.setAspectRatio(4, 3);
                } else {
                    grass_crop_imagr_view.setImageBitmap(bitmap);
                    grass_crop_imagr_view.setFixedAspectRatio(true);
                    grass_crop_imagr_view.setAspectRatio(3, 4);
                }
                break;
            case 4:
                if (!VerticalScreen) {
                    grass_crop_imagr_view.setImageBitmap(bitmap);
                    grass_crop_imagr_view.setFixedAspectRatio(true);
                    grass_crop_imagr_view.setAspectRatio(16, 9);
                } else {
                    grass_crop_imagr_view.setImageBitmap(bitmap);
                    grass_crop_imagr_view.setFixedAspectRatio(true);
                    grass_crop_imagr_view.setAspectRatio(9, 16);
                }
                break;
            // Any other i falls back to 9:16 or 16:9. It also recolors the two orientation buttons
            // to match VerticalScreen.
            default:
                if (!VerticalScreen) {
                    grass_jt_hp.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
                    grass_jt_sp.setTextColor(getResources().getColor(R.color.ampm_text_color));
                    grass_crop_imagr_view.setImageBitmap(bitmap);
                    grass_crop_imagr_view.setFixedAspectRatio(true);
                    grass_crop_imagr_view.setAspectRatio(16, 9);
                } else {
                    grass_jt_hp.setTextColor(getResources().getColor(R.color.ampm_text_color));
                    grass_jt_sp.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
                    grass_crop_imagr_view.setImageBitmap(bitmap);
                    grass_crop_imagr_view.setFixedAspectRatio(true);
                    grass_crop_imagr_view.setAspectRatio(9, 16);
                }
                break;
        }
    }


    /**
     * Decodes a drawable resource and scales it up uniformly so its width reaches the screen
     * width. Images already at least that wide keep their own size. Example: a 540 x 300 image on
     * a 1080-wide screen gets scale 2.0 and becomes 1080 x 600.
     */
    public Bitmap getBitmap(int ResId) {
        WindowManager wm = (WindowManager)getBaseContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        //对资源图片的获得
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResId);
        float scaleWidth = 1;
        float scaleHeight = 1;
        // Only narrower images are scaled, and both axes use the same factor so the image keeps
        // its proportions.
        if (bitmap.getWidth() < screenWidth) {
            scaleWidth = (float) screenWidth / bitmap.getWidth();
            scaleHeight = scaleWidth;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        //创建宽度为screenWidth,长度为screenWidth * height/width像素的位图
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBitmap;
    }


    @Override
    public void onClick(View view) {
        // Each ratio button sets clickBtn, highlights itself and dims the other three. The
        // orientation buttons relabel the ratio buttons and redraw with the current clickBtn, so
        // the chosen ratio survives an orientation change.
        switch (view.getId()) {
            case R.id.tv_916:
                clickBtn = 4;
                tv_916.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
                tv_34.setTextColor(getResources().getColor(R.color.ampm_text_color));
                tv_23.setTextColor(getResources().getColor(R.color.ampm_text_color));
                tv_11.setTextColor(getResources().getColor(R.color.ampm_text_color));
                showImage(clickBtn);
                break;
            case R.id.tv_34:
                clickBtn = 3;
                tv_916.setTextColor(getResources().getColor(R.color.ampm_text_color));
                tv_34.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
                tv_23.setTextColor(getResources().getColor(R.color.ampm_text_color));
                tv_11.setTextColor(getResources().getColor(R.color.ampm_text_color));
                showImage(clickBtn);
                break;
            case R.id.tv_23:
                clickBtn = 2;
                tv_916.setTextColor(getResources().getColor(R.color.ampm_text_color));
                tv_34.setTextColor(getResources().getColor(R.color.ampm_text_color));
                tv_23.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
                tv_11.setTextColor(getResources().getColor(R.color.ampm_text_color));
                showImage(clickBtn);

                break;
            case R.id.tv_11:
                clickBtn = 1;
                tv_916.setTextColor(getResources().getColor(R.color.ampm_text_color));
                tv_34.setTextColor(getResources().getColor(R.color.ampm_text_color));
                tv_23.setTextColor(getResources().getColor(R.color.ampm_text_color));
                tv_11.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
                showImage(clickBtn);
                break;
            // Portrait: the ratio buttons are labelled with the tall forms.
            case R.id.grass_jt_sp:
                VerticalScreen = true;
                tv_916.setText(getResources().getString(R.string.grass_jt_916));
                tv_34.setText(getResources().getString(R.string.grass_jt_34));
                tv_23.setText(getResources().getString(R.string.grass_jt_23));
                tv_11.setText(getResources().getString(R.string.grass_jt_11));
                grass_jt_hp.setTextColor(getResources().getColor(R.color.ampm_text_color));
                grass_jt_sp.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
                showImage(clickBtn);
                break;
            // Landscape: the buttons keep their clickBtn values but show the wide labels, and
            // showImage swaps the ratio sides to match.
            case R.id.grass_jt_hp:

                VerticalScreen = false;
                tv_916.setText(getResources().getString(R.string.grass_jt_169));
                tv_34.setText(getResources().getString(R.string.grass_jt_43));
                tv_23.setText(getResources().getString(R.string.grass_jt_32));
                tv_11.setText(getResources().getString(R.string.grass_jt_11));
                grass_jt_hp.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
                grass_jt_sp.setTextColor(getResources().getColor(R.color.ampm_text_color));
                showImage(clickBtn);

                break;
            case R.id.grass_jt_cannel:
                finish();
                break;
            // This button saves the crop rather than navigating back.
            case R.id.grass_jt_back:
              onSaveCJ();

                break;
        }
    }

    /**
     * Takes the crop from the crop view and writes it as a JPEG named IMG_ plus a timestamp in a
     * DCIM/Camera folder. It then wraps the path in a one-item ImageFile list and routes it by the
     * where field. If the file cannot be opened or written, it shows the saved_image_error toast
     * and the screen stays open.
     */
    private void onSaveCJ() {
        //保存
        Bitmap croppedBitmap = grass_crop_imagr_view.getCroppedImage();
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + "Camera";
        File mPath = new File("/sdcard/DCIM/Camera/");
        if (!mPath.exists()) {
            mPath.mkdirs();
        } //创建文件夹
        // Both timestamps come from the same millisecond, so the file name and the ImageFile id
        // and bucket id agree.
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        Date date1 = new Date(currentTimeMillis);
        String sTime = sdf1.format(date1);
        // This pattern yields 14 digits, used as the bucket id and, parsed as a long, as the image
        // id. A 14-digit number fits easily in a long.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        Date date2 = new Date(currentTimeMillis);
        String sTime2 = sdf2.format(date2);
        final String name = "IMG_" + sTime + ".jpg";
        File file = new File(path, name);
        // Two saves within the same second get the same name, so the older file is deleted first
        // and the new crop replaces it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream); // 将bitmap压缩成jpg图片,并且质量为50
            fileOutputStream.flush();
            fileOutputStream.close();
            String fileName = String.valueOf(file); // 存储在相册的地址

            ArrayList<ImageFile>  list=new ArrayList<>();
            ImageFile imageFile = new ImageFile();
            imageFile.setPath(fileName);
            imageFile.setSelected(false);
            imageFile.setName(name);
            imageFile.setBucketId(sTime2);
            imageFile.setDate(0L);
            imageFile.setId(Long.parseLong(sTime2));
            imageFile.setBucketName(name);
            imageFile.setOrientation(0);
            list.add(imageFile);
            // Only the "TakeShortImageNewActivity" caller gets the ImageFile list back as an
            // activity result. Every other value gets the path through observers.
            if (where.equals("TakeShortImageNewActivity")){
                playTakePhone(list);
            }else {
                toPublish(fileName);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast(getResources().getString(R.string.saved_image_error));
        } catch (IOException e) {
            e.printStackTrace();
            showToast(getResources().getString(R.string.saved_image_error));
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 通知观察者裁剪后的图片路径并关闭页面
     */
    private void toPublish(String path) {
        // Key 1035 is sent with an empty message before key 1036 carries the saved path, and both
        // are sent before the screen finishes.
        ObserverManager.getInstance().notifyObserver(1035, "", null);
        ObserverManager.getInstance().notifyObserver(1036, path, null);
        finish();
    }

    /**
     * Returns the list under "grass_jt" and the chosen ratio as the "width" and "higth" extras
     * with result code 1002. The receiver must read the key spelled "higth". For example, clickBtn
     * 3 in landscape gives width 4 and higth 3.
     */
    private void playTakePhone(ArrayList<ImageFile> list) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("grass_jt", list);
        int vertical = 1;
        int high =1;
        // A clickBtn outside 1 to 4 leaves the 1:1 defaults.
        switch (clickBtn) {
            case 1:
                vertical=1;
                high=1;

                break;
            case 2:
                vertical= VerticalScreen ?2 :3;
                high= VerticalScreen ?3 :2;
                break;
            case 3:
                vertical=VerticalScreen ?3 :4;
                high= VerticalScreen ?4 :3;
                break;
            case 4:
                vertical=VerticalScreen ?9 :16;
                high= VerticalScreen ?16 :9;
                break;

        }
        bundle.putInt("width",vertical);
        bundle.putInt("higth",high);
        intent.putExtras(bundle);
       setResult(1002, intent);
        finish();

    }
}
