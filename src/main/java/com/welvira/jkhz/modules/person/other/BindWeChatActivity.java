/*
 * Screen for binding or rebinding the user's WeChat account to the app account. Tapping the button
 * sends a WeChat authorization request, and the activity finishes itself once it stops. The
 * returned code is handled when a new instance is started with extras "WECHAT" and "ERRORCODE",
 * which getIntents checks. On a server success, the wallet screen is restarted and this screen
 * closes. The extra "FLAG" picks the mode: 0 shows the update texts, and any other value keeps the
 * first-bind layout.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ConcurrentModificationException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * 绑定微信;
 */
public class BindWeChatActivity extends AbsBaseActivity {

  @BindView(R.id.toolbar) ToolbarWithImage toolbar;
  @BindView(R.id.tv_bind_count) TextView tv_bind_count;
  @BindView(R.id.tv_bind_hint) TextView tv_bind_hint;
  @BindView(R.id.promptly_bind) Button promptly_bind;
  @BindView(R.id.tv_edit_hint) TextView tv_edit_hint;

  private IWXAPI iwxapi;
  private int mFlag = 1;

  /**
   * Because this finishes the activity whenever it leaves the foreground, it does not survive
   * WeChat opening over it; the authorization result must arrive through a fresh launch read by
   * getIntents.
   */
  @Override
  protected void onStop() {
    super.onStop();
    AppManager.getAppManager().finishActivity(this);
    finish();
  }

  @Override protected void initLoaderManager() {

  }

  @Override protected void getIntents() {
    // Defaults to 1 (first bind); 0 switches setLogic and bind to update mode.
    mFlag = getIntent().getIntExtra("FLAG", 1);
    String code = getIntent().getStringExtra("WECHAT");
    // The -1 default means a launch without this extra never calls the server; only an explicit 0
    // does.
    if (getIntent().getIntExtra("ERRORCODE", -1) == 0) {
      bindWxAccount(code);
    }
  }

  @Override protected void setLogic() {
    iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    iwxapi.registerApp("YOUR_WECHAT_APP_ID");

    if (mFlag == 0) {
      toolbar.setText(getString(R.string.update_bind_wx));
      tv_bind_count.setText(getString(R.string.yes_bind_wx_account)
          + SharePrefUtils.getInstance().getBindWxAccount());
      tv_bind_hint.setVisibility(View.VISIBLE);
      promptly_bind.setText(getString(R.string.wallet_update_bind));
      tv_edit_hint.setVisibility(View.VISIBLE);
    }
  }

  @Override protected void initEvent() {
    toolbar.setOnLeftListener(new OnLeftListener() {
      @Override public void onLeft(View view) {
        AppManager.getAppManager().finishActivity(BindWeChatActivity.this);
      }
    });

    // throttleWithTimeout emits a tap only after 1000 ms with no further taps, so a burst of taps
    // sends one request, a second late.
    RxView.clicks(promptly_bind)
        .throttleWithTimeout(1000, TimeUnit.MILLISECONDS)
        .subscribe(new Action1<Void>() {
          @Override public void call(Void avoid) {
            bind();
          }
        });
  }

  @Override protected void setAdapters() {

  }

  @Override protected int getContentViewID() {
    return R.layout.activity_bind_wechat;
  }

  @Override public void showMessage(String message) {

  }

  @Override public void showErrorMessage(String message) {

  }

  private void bind() {
    final SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "wechat_sdk_demo_test";
    // Records which flow started the request ("update" or "bind"); the success callback resets it
    // to an empty string.
    if (mFlag == 0) {
      SharePrefUtils.getInstance().setIsLoginOrBindWx("update");
    } else {
      SharePrefUtils.getInstance().setIsLoginOrBindWx("bind");
    }
    iwxapi.sendReq(req);
  }

  /**
   * 绑定微信, 调开发接口,回调;
   *
   * @param code 授权,调用微信回调返回;
   */
  private void bindWxAccount(final String code) {

    HttpManager manager = new HttpManager(this, new HttpOnNextListener() {
      @Override public void onNext(String s, String mothed) {
        showSnackbarUtil("绑定成功!");
        SharePrefUtils.getInstance().setIsLoginOrBindWx("");
        //重新启动钱包activity
        Intent intent = new Intent(BindWeChatActivity.this, WalletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FLAG", 1);
        startActivity(intent);
        // If finishing the wallet screens throws ConcurrentModificationException, it is only
        // printed, and finish() for this activity is skipped.
        try {
          // The old wallet instance is closed here, and the fresh one was started just above with
          // FLAG 1.
          AppManager.getAppManager().finishActivity(WalletActivity.class);
          finish();
        } catch (ConcurrentModificationException e) {
          e.printStackTrace();
        }
      }

      @Override public void onError(Object e) {
        showSnackbarUtil(e.toString());
      }
    });
    BaseApi baseApi = new BaseApi() {
      @Override public Observable getObservable(HttpService methods) {
        return methods.bindWechat("1", code);
      }
    };
    // Runs the request built above, and the outcome comes back through the listener's onNext or
    // onError.
    manager.doHttpActivityDeal(baseApi.setRxAppCompatActivity(this));
  }
}
