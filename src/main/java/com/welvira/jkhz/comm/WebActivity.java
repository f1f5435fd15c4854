/*
 * Shows one web page in a WebView under a toolbar, picked by an integer FLAG passed in the
 * launching Intent. Hooks from the base activity read the intent extras and create the
 * RxPermissions helper. setLogic then picks and loads the page, sets up the WebView and, when a
 * network is present, installs a client that turns tel: links into phone calls and turns on
 * deferred image loading once a page finishes. The toolbar's left button, and the back key for
 * flags 3 to 5, step back through the WebView history before leaving.
 */
package com.welvira.jkhz.comm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.JudgeNetUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * @描述 < 加载网页 >
 */
public class WebActivity extends AbsBaseActivity {

    /**
     * Base address used only for the APP help page (flag 7); all other fixed pages are built from
     * Constant.getWapUrl().
     */
    private static final String URL = "http://www.app-site.example/";
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;


    /**
     * Page selector from the Intent, 1 to 8; it also decides whether the back key navigates the
     * WebView history.
     */
    private int mFlag = 1;
    private String mWebTitle = "";
    private String mWebUrl = "";
    private RxPermissions rxPermissions;
    @BindView(R.id.wb_content)
    WebView wb_content;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_web;
    }


    @Override
    protected void initLoaderManager() {
        // Kept in a field so the tel: handler can ask for the call permission at click time.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void getIntents() {
        // With no FLAG extra the value stays 1, so the agreement page loads; the title and URL
        // extras may be absent and then are null.
        mFlag = getIntent().getIntExtra("FLAG", 1);
        mWebTitle = getIntent().getStringExtra("web_title");
        mWebUrl =  getIntent().getStringExtra("web_url");
    }

    @Override
    protected void setLogic() {
        if (!TextUtils.isEmpty(mWebTitle)) {
            // Titles over 14 characters are cut, so a 20-character title shows its first 14
            // characters plus "...", 17 in all.
            toolbar.setText(mWebTitle.length() > 14 ? mWebTitle.substring(0, 14) + "..." : mWebTitle);
        }
        // Only flag 2 uses the caller's URL; any value outside 1 to 8 loads nothing.
        switch (mFlag) {
            case 1:
                wb_content.loadUrl(Constant.getWapUrl() + "agree_page.html");
                break;
            case 2:
                wb_content.loadUrl(mWebUrl);
                break;
            case 3:
                wb_content.loadUrl(Constant.getWapUrl() + "html/yaoyue_help/1.1.html");
                break;
            case 4:
                wb_content.loadUrl(Constant.getWapUrl() + "html/yaoyue_help/2.1.html");
                break;
            case 5:
                wb_content.loadUrl(Constant.getWapUrl() + "html/yaoyue_help/index.html");
                break;
            case 6:  //钱包协议
                wb_content.loadUrl(Constant.getWapUrl() + "wallet_agree_page.html");
                break;
            case 7:  //APP帮助
                wb_content.loadUrl(URL + "app_help.html");
                break;
            case 8:
                wb_content.loadUrl(Constant.getWapUrl() + "group_agree_page.html");
                break;
            default:
                break;
        }
        WebSettings webSettings = wb_content.getSettings();
        // Below KITKAT, images are switched off at first and turned on again in onPageFinished, so
        // text appears before images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Without a connection only a snackbar is shown and no client is installed, so links use
        // the WebView's default handling.
        if (!JudgeNetUtils.isConnected(this)) {
            showSnackbarUtil(getResources().getString(R.string.loadingFalse));
        } else {
            wb_content.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // tel: links start a direct call instead of loading, and the method returns
                    // true to mark them as handled.
                    if (url.startsWith("tel:")) {
                        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                        if (ActivityCompat.checkSelfPermission(WebActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // RxPermissions emits true only when both requested permissions are
                            // granted, so the call starts only then.
                            rxPermissions.request(Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        // Other links load in this same WebView, keeping navigation inside the
                        // app.
                        view.loadUrl(url);
                        return false;
                    }
                    return true;
                }

                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Turns images back on after the first finished page when they started off, as
                    // on pre-KITKAT devices.
                    if (!view.getSettings().getLoadsImagesAutomatically()) {
                        view.getSettings().setLoadsImagesAutomatically(true);
                    }
                }
            });
        }
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                // Goes back one history entry if there is one; otherwise the activity closes
                // through AppManager.
                if (wb_content.canGoBack()) {
                    wb_content.goBack();
                } else {
                    AppManager.getAppManager().finishActivity(WebActivity.this);
                }
            }
        });
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the help pages (flags 3, 4, 5) use the back key for WebView history; other flags
        // and keys go to the default handling.
        switch (mFlag) {
            case 3:
            case 4:
            case 5:
                if ((keyCode == KeyEvent.KEYCODE_BACK) && wb_content.canGoBack()) {
                    wb_content.goBack();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
