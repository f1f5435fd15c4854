/*
 * Shows a swipeable, zoomable full-screen gallery of the image paths passed in the intent,
 * starting at a given index, with a "current/total" counter above it. getIntents fills mImages and
 * mPrePosition, and setAdapters builds one PhotoView per page. A page-change listener keeps
 * mPrePosition equal to the visible page. A long press opens a CollectWindow whose confirm button
 * saves the image at mPrePosition, so the save always acts on the page currently on screen.
 */
package com.welvira.jkhz.comm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.CollectWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import voice.photos.PhotoView;

/**
 * @描述 查看大图
 */
public class PreviewActivity extends AbsBaseActivity {


    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.vp_image_container)
    ViewPager vp_image_container;
    @BindView(R.id.tv_image_count)
    TextView tv_image_count;

    /**
     * Image paths or URLs, indexed the same way as the pager pages; this list is read for the page
     * count, for each page's image and for saving.
     */
    private List<String> mImages;
    private CollectWindow mWindow;
    /**
     * Index of the page on screen: it starts as the "position" extra and is then updated by
     * onPageSelected, and saveImage reads it.
     */
    private int mPrePosition = 0;
    /**
     * Target folder for saved images, created on the first save and reused afterwards.
     */
    private File mDownload;


    @Override
    protected int getContentViewID() {
        return R.layout.activity_perview;
    }


    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        // Requires an "images" string-list extra, because the loop below and the adapter call
        // size() on it; "position" falls back to 0.
        mImages = getIntent().getStringArrayListExtra("images");
        mPrePosition = getIntent().getIntExtra("position", 0);
        for (int i = 0; i < mImages.size(); i++) {
            LogUtils.i("Preview ActivitymImages : " + mImages.get(i));
        }
        LogUtils.i("PreviewActivity mPrePosition : " + mPrePosition);
    }

    @Override
    protected void setLogic() {
        toolbar.setTextColor();
        setAdapters();
        // The counter is hidden only when the gallery opens on the first image; swiping later
        // updates its text but never makes it visible again.
        if (mPrePosition == 0) {
            tv_image_count.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(PreviewActivity.this);
            }
        });
    }

    @Override
    protected void setAdapters() {
        // The counter is 1-based: for example, opening at index 2 of 5 images shows "3/5".
        initInfluence(String.valueOf(mPrePosition + 1), String.valueOf("/" + mImages.size()), tv_image_count);
        vp_image_container.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new PhotoView is created for each page and added to the container; destroyItem
                // removes that same view, which is why isViewFromObject can compare by identity.
                PhotoView view = new PhotoView(PreviewActivity.this);
                view.enable();
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LogUtils.i("info", "====ImageDetail===show==" + mImages.get(position) + "=====" + position);
                // A 2% scale thumbnail is shown while the full request loads, and default_icon_bg
                // is shown if the load fails.
                Glide.with(PreviewActivity.this).load(BitmapUtils.getThumbnail(mImages.get(position))).thumbnail(0.02f).error(R.drawable.default_icon_bg).into(view);
                container.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        initPopup();
                        // Returning false leaves the long-press event unconsumed.
                        return false;
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The start page is set before the listener is attached, so no selection callback runs for
        // the first page and the counter keeps the text built above.
        vp_image_container.setCurrentItem(mPrePosition);
        vp_image_container.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPrePosition = position;
                initInfluence(String.valueOf(position + 1), String.valueOf("/" + mImages.size()), tv_image_count);
            }
        });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    /**
     * 设置图片计数TextView样式
     *
     * @param appliNum 高亮显示的部分
     */
    private void initInfluence(String appliNum, String text, TextView textView) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(appliNum + text);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#00ff0f"));
        stringBuilder.setSpan(blueSpan, 0, appliNum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(stringBuilder);
    }

    /**
     * A new window is built on every long press and kept in mWindow, so that mListener can dismiss
     * the window that is showing.
     */
    private void initPopup() {
        mWindow = new CollectWindow(this, mListener);
        mWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
        mWindow.setTopText("下载");
    }

    /**
     * Handles the popup buttons: tv_popup_delete dismisses the popup and then saves the current
     * image, tv_popup_cancel only dismisses it, and any other id does nothing.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_popup_delete:
                    mWindow.dismiss();
                    saveImage();
                    break;

                case R.id.tv_popup_cancel:
                    mWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    public void saveImage() {
        if (mDownload == null) {
            mDownload = new File(Environment.getExternalStorageDirectory(), "/DCIM/WelviRa");
        }
        //如果文件夹不存在则创建它
        if (!mDownload.exists()) {
            mDownload.mkdirs();
        }
        // The original path at mPrePosition is decoded as a Bitmap with the source kept in the
        // disk cache; the file is written only once Glide delivers the bitmap.
        Glide.with(this).load(mImages.get(mPrePosition)).asBitmap().placeholder(R.drawable.default_icon_bg).
                diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            // The file name is the current time in milliseconds plus ".jpg", so
                            // repeated saves of the same image create separate files.
                            File file = new File(mDownload, "" + System.currentTimeMillis() + ".jpg");
                            FileOutputStream fos = new FileOutputStream(file);
                            // The image is re-encoded as JPEG at quality 75, whatever the source
                            // format was.
                            resource.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                            fos.flush();
                            fos.close();
                            showSnackbarUtil("保存成功,请在 相册 --> WelviRa 文件夹查看!");
                            // The media-scanner broadcast adds the new file to the device gallery.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                        } catch (IOException e) {
                            e.printStackTrace();
                            showSnackbarUtil("保存失败!");
                        }
                    }
                });
    }

}
