/*
 * Shows one industry news item. Once the loader hands over the presenter, the item id taken from
 * the intent is sent through an IndustryDetailAdi request, and the JSON reply arrives in
 * showMessage. The parsed bean then feeds setAdapters, which fills the toolbar title and the
 * WebView page, and initShareData, which keeps the thumbnail as a file and keeps the title, id and
 * plain-text description for sharing. The toolbar's right button opens a ShareWindow whose buttons
 * call back onClick, which picks the share channel. The share fields stay null until the reply has
 * been handled.
 */
package com.welvira.jkhz.modules.message.other;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.ShareWindow;
import com.welvira.jkhz.modules.message.api.IndustryDetailAdi;
import com.welvira.jkhz.modules.message.bean.IndustryDetailBean;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

@Deprecated
public class IndustryDetailActivity extends RxBaseActivity<SimplePresenter<IndustryDetailActivity, IndustryDetailAdi>> implements View.OnClickListener {

    @BindView(R.id.toolbar)
    ToolbarWithImage mToolbar;
    @BindView(R.id.wb_information_content)
    WebView wb_information_content;
    private String mWebTitle;
    private String mIndustryId;
    private String mImageUrl;
    private ShareWindow mShareWindow;
    /**
     * Parsed server reply, null until showMessage runs; setAdapters, getHtml and initShareData all
     * read it and depend on that order.
     */
    private IndustryDetailBean mIndustryDetailBean;
    private StringBuilder mHtml;
    private String mReadSize;
    private ShareHelper mShareHelper;
    /**
     * Thumbnail saved locally by initShareData, or the helper's default file if the download
     * fails; most share channels send it.
     */
    private File mShareFile;
    private String moments_id;
    /**
     * Description with its HTML markup stripped; onClick checks it for null to tell whether the
     * reply has been handled yet.
     */
    private String mContent;
    private String mTitle;
    private IndustryDetailAdi mDetailAdi;

    @Override
    public int getLoaderID() {
        return 38;
    }

    @Override
    protected void getIntents() {
        mWebTitle = getIntent().getStringExtra("web_title");
        mIndustryId = getIntent().getStringExtra("whos");
        mImageUrl = getIntent().getStringExtra("IMAGE");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The share helper is set up and registered with the saved state before super.onCreate
        // runs.
        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(this, savedInstanceState, 0);
        mShareHelper.setShareType("business");//设置做分享分类
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setLogic() {
        // This activity is passed as the popup's click listener, so its share buttons land in
        // onClick.
        mShareWindow = new ShareWindow(this, 2, this);
        initWebView();
    }

    @Override
    protected void initEvent() {
        mToolbar.setOnLeftListener(v -> finish());
        // Shows the share popup anchored to the bottom of mStatusLayout.
        mToolbar.setOnRightListener(v -> mShareWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0));
        mShareHelper.setWxShareListener(new ShareHelper.OnWxShareListener() {
            @Override
            public void onShareWxSuccess(String msg) {

            }

            @Override
            public void onShareError() {

            }
        });
        mShareHelper.setOnShareListener(new ShareHelper.OnShareListener() {
            @Override
            public void onShareSuccess(String msg) {

            }

            @Override
            public void onShareError(String msg) {

            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_detail_industry;
    }

    @Override
    public void showMessage(String json) {
        // Each reply replaces the stored bean and redraws both the page and the share data from
        // it.
        mIndustryDetailBean = mGson.fromJson(json, IndustryDetailBean.class);
        setAdapters();
    }

    @Override
    protected void setAdapters() {
        String str = mWebTitle;
        // Titles over 14 characters are cut. A 20-character title shows its first 14 characters
        // plus "...", 17 in all, while shorter titles pass unchanged.
        mToolbar.setText(str.length() > 14 ? str.substring(0, 14) + "..." : str);

        // The page is loaded from the string built by getHtml rather than from a URL.
        wb_information_content.loadDataWithBaseURL(null, getHtml(), "text/html", "utf-8", null);
        initShareData();
    }

    private void initShareData() {
        // The image URL from the intent is overwritten by the server thumbnail, which the
        // invitation share options send.
        mImageUrl = mIndustryDetailBean.getList().getThumbnail();

        // Glide fetches the thumbnail as a bitmap sized to 100 by 100 dp in pixels and keeps the
        // source in its disk cache. The result arrives asynchronously, so mShareFile stays null
        // until one of the callbacks below runs.
        Glide.with(this).load(mIndustryDetailBean.getList()
                .getThumbnail()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(DensityUtils.dip2px(this, 100), DensityUtils.dip2px(this, 100))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                        mShareFile = ShareHelper.saveBitMapToFile(IndustryDetailActivity.this,
                                "college_share_icon.png", bitmap, true);//将从服务器下载的图片保存到本地
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure the helper's default image is used, so sharing still has an
                        // icon file.
                        mShareFile = mShareHelper.getDefaultShareFile(IndustryDetailActivity.this);
                    }
                });
        moments_id = mIndustryDetailBean.getList().getId();

        // Html.fromHtml turns the description into plain text for share messages.
        mContent = Html.fromHtml(mIndustryDetailBean
                .getList().getDescription()).toString();
        mTitle = mIndustryDetailBean
                .getList().getTitle();

    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<IndustryDetailActivity, IndustryDetailAdi>> loader,
                               SimplePresenter<IndustryDetailActivity, IndustryDetailAdi> data) {
        // The loader delivers the presenter. The request is built, the view attached and loading
        // started only here, after the loader has finished.
        mPresenter = data;

        mDetailAdi = new IndustryDetailAdi();
        mDetailAdi.setFlag(3);
        mDetailAdi.setShowProgress(true).setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);

        // The id from the intent extra "whos" selects which item the request fetches.
        mDetailAdi.setId(mIndustryId);
        mPresenter.setApi(mDetailAdi);
        mPresenter.onStart();
    }

    /**
     * 加载HTML
     */
    private String getHtml() {
        // A new builder on each call, so a second reply does not append to the earlier page.
        mHtml = new StringBuilder();

        // The head sets a device-width viewport with scaling locked, stretches every img to full
        // width with auto height, and pads the body 15px on the left, right and top.
        mHtml.append("<!doctype html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "\t<meta charset=\"UTF-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">" +
                "<style type=\"text/css\"> img" +
                " {width:100% !important;height:auto !important;}" +
                "body {" +
                "margin-right:15px;" +
                "margin-left:15px;" +
                "margin-top:15px;" +
                "}" +
                "\t</style>\n" +
                "</head>\n" +
                "<body>");
        // The item content is inserted into the body as raw HTML.
        mHtml.append(mIndustryDetailBean.getList().getContent());

        // A null or empty hit count is shown as "0"; otherwise the string is shown as it came.
        mReadSize = TextUtils.isEmpty(mIndustryDetailBean
                .getList().getHits()) ? "0" : mIndustryDetailBean
                .getList().getHits();

        // A footer under the content, with a top border, showing the read count.
        mHtml.append("<div style=\"margin-right:15px; " +
                "margin-bottom:15px; " +
                "height: 48px;" +
                "line-height: 48px;" +
                "border-top: 1px #d9e0e4 solid \">" + "阅读 " + mReadSize + "</div>");

        mHtml.append("</body></html>");

        return mHtml.toString();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings settings = wb_information_content.getSettings();
        // Zoom is turned off here as well as in the page's viewport meta tag.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Cached resources are used whenever present, even if expired, and the network is used
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share helper is released after the base class teardown.
        mShareHelper.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The popup closes on any button before the null check, so a tap before the data arrives
        // just dismisses it.
        mShareWindow.dismiss();
        if (mContent == null) {
            return;
        }
        // The description is set on the helper before the switch picks a channel.
        mShareHelper.setShareContent(mContent, "");
        switch (v.getId()) {
            // Both WeChat options send the thumbnail file, title and item id; they differ in the
            // method called and its last argument.
            case R.id.rb_share_weixin:
                mShareHelper.sendMessageToWechat(mShareFile, mTitle, moments_id, "",
                        "1", "1");
                break;
            case R.id.rb_share_friend:
                mShareHelper.sendMessageToWechatFriends(mShareFile, mTitle, moments_id, "",
                        "1", "2");
                break;
            case R.id.rb_share_qq:
                // QQ goes through the helper's Tencent client directly, using the bundle from
                // sendMessageToQQII and the helper's QQShareListener. No image file is passed for
                // this channel.
                mShareHelper.mTencent.shareToQQ(this, mShareHelper.sendMessageToQQII(mTitle, moments_id, ""),
                        mShareHelper.QQShareListener);
                break;
            case R.id.rb_share_qzone:
                mShareHelper.sendMessageToQQZone(mShareFile, mTitle, moments_id, "");
                break;
            case R.id.rb_share_weibo:
                mShareHelper.sendMessageToWeibo(moments_id, "", mTitle, mShareFile);
                break;
            case R.id.rb_share_invitation:
                // The invitation options send mImageUrl, the thumbnail URL, instead of the local
                // file.
                mShareHelper.sendMessageToYaoYueFriend(3,
                        moments_id, "", mImageUrl, mTitle, Html
                                .fromHtml(mContent).toString());
                break;
            case R.id.rb_share_renren:
                mShareHelper.sendMessageToYaoYueGroup(3,
                        moments_id, "", "business",
                        mImageUrl, mTitle, mContent);
                break;

        }
    }


}
