/*
 * Shows one switch for a group's phone setting and reports the resulting state back to the calling
 * screen. getIntents loads the group from the intent, and setLogic then sets the switch from that
 * group's group_phone value. Each slide in either direction calls viewPhone, which sends a
 * groupPhoneSetting request for the group's id. When the request succeeds, the screen returns
 * result code 101 with "1" or "0" and closes. groupData must be loaded before setLogic or
 * viewPhone reads it.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.SlideSwitch;
import com.welvira.jkhz.define.TabView;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.group.BaseActivity;
import com.welvira.jkhz.utils.Constant;

import rx.Observable;

public class GroupPhoneSettingActivity extends BaseActivity {
	@BindView(R.id.title)
	TitleStyleView title;
	@BindView(R.id.tv_group_phone_managers)
	TabView tv_group_phone_managers;
	@BindView(R.id.root)
	LinearLayout root;

	private CrateFlockGroupBean groupData;

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_group_phone_setting);
	}

	@Override
	public void getIntents() {
		// If the "groupData" extra is absent, groupData stays null, and setLogic and viewPhone
		// rely on it being set.
		groupData = (CrateFlockGroupBean) getIntent().getSerializableExtra("groupData");
	}

	@Override
	public void initEvents() {
		goBack(this, title);
		// Opening and closing trigger the same request, so the server call does not depend on the
		// direction of the slide.
		tv_group_phone_managers.setSlideListener(new TabView.OnSlideListener() {
			@Override
			public void open(SlideSwitch slideSwitch) {
				viewPhone();
			}

			@Override
			public void close(SlideSwitch slideSwitch) {
				viewPhone();
			}
		});
	}

	@Override
	public void setLogic() {
		// TextUtils.equals compares without failing on null, so any value other than "1",
		// including null, shows the switch off.
		tv_group_phone_managers.setState(TextUtils.equals("1", groupData.getData().getGroup_phone()));
	}

	@Override
	public void setAdapters(int flag) {

	}

	@Override
	public void initDatas() {

	}

	public void viewPhone() {
		new HttpManager(this, new SimpleHttpOnNextListener() {
			@Override
			public void onNext(String result, String method) {
				Intent intent = new Intent();
				// The switch is read when the response arrives, so the result matches its position
				// at that time.
				intent.putExtra(Constant.RESULT, tv_group_phone_managers.isOpen() ? "1" : "0");
				// The calling screen picks up this reply by checking for request result 101 and
				// reading Constant.RESULT.
				setResult(101, intent);
				finish();
			}
		}).doHttpFragmentDealWithNo(new BaseApi() {
			@Override
			public Observable getObservable(HttpService methods) {
				return methods.groupPhoneSetting(groupData.getData().getId());
			}
		});
	}
}
