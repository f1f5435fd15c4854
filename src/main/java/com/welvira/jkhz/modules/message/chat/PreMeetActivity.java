/*
 * Builds and sends a meeting invitation to another user. The screen shows that user's profile
 * header, a list of saved meeting addresses that can be picked, added, edited or deleted, a time
 * chosen in another activity, a note of up to 48 characters and a switch for sending a message. A
 * presenter obtained through a loader runs every request on one shared PreMeetApi, whose flag
 * selects the operation. Each handler therefore sets the flag and its fields before calling
 * mPresenter.onStart(), and results come back through the public callbacks below. A layout
 * listener shifts the form up while the soft keyboard covers more than a third of the screen.
 */
package com.welvira.jkhz.modules.message.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.ChoiceAddressView;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.YaoYueListView;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.message.api.PreMeetApi;
import com.welvira.jkhz.modules.message.bean.ChatHeaderBean;
import com.welvira.jkhz.modules.message.bean.InvitationInfoBean;
import com.welvira.jkhz.modules.message.bean.PerMeetAddressBean;
import com.welvira.jkhz.modules.message.presenter.PreMeetPresenter;
import com.welvira.jkhz.modules.person.bean.DefaultBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ThreadUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own loader callback, so the presenter comes from a PresenterLoader and mPresenter
 * and mApi stay unset until onLoadFinished runs.
 */
public class PreMeetActivity extends AbsBaseActivity<PreMeetPresenter> implements LoaderManager.LoaderCallbacks<PreMeetPresenter> {

    /**
     * Request code for PreLocateActivity, which returns a picked place that is then saved as a new
     * address.
     */
    private static final int ADDRESS_REQUEST_CODE = 301;
    /**
     * Request code for TimePickerActivity, which returns the invitation time as a string.
     */
    private static final int SELECT_REQUEST_CODE = 302;
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.tv_meet_count)
    TextView tv_meet_count;
    @BindView(R.id.iv_header_photo)
    RoundImageView iv_header_photo;
    @BindView(R.id.view_header_certification)
    View view_header_certification;
    @BindView(R.id.tv_header_location)
    TextView tv_header_location;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.view_header_divider)
    View view_header_divider;
    @BindView(R.id.tv_header_effect)
    TextView tv_header_effect;
    @BindView(R.id.tv_header_company)
    TextView tv_header_company;
    @BindView(R.id.tv_header_position)
    TextView tv_header_position;
    @BindView(R.id.tv_header_role)
    TextView tv_header_role;
    @BindView(R.id.pg_header_rank)
    ContentLoadingProgressBar pg_header_rank;
    @BindView(R.id.tv_header_rank)
    TextView tv_header_rank;
    @BindView(R.id.tv_header_mobile_detail)
    TextView tv_header_mobile_detail;
    @BindView(R.id.tv_header_area_detail)
    TextView tv_header_area_detail;
    @BindView(R.id.rl_meet_address_save)
    CommItemStyle rl_meet_address_save;
    @BindView(R.id.rl_meet_time)
    CommItemStyle rl_meet_time;
    @BindView(R.id.et_meet_explain)
    EditText et_meet_explain;
    @BindView(R.id.tv_meet_address)
    TextView tv_meet_address;
    @BindView(R.id.btn_meet_send)
    Button btn_meet_send;
    @BindView(R.id.ll_meet_choice)
    LinearLayout ll_meet_choice;
    @BindView(R.id.lv_meet_address)
    YaoYueListView lv_meet_address;
    @BindView(R.id.rl_meet_address)
    CommItemStyle rl_meet_address;
    @BindView(R.id.cb_meet_send)
    LargeTouchableAreas cb_meet_send;
    @BindView(R.id.sv_meet_contain)
    ScrollView sv_meet_contain;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.tv_meet_explain)
    TextView tv_meet_explain;

    /**
     * Shared request object for every call; its flag tells the presenter which operation to run,
     * and fields from earlier calls stay set until they are overwritten.
     */
    private PreMeetApi mApi;
    /**
     * Target user id read from the "whos" extra; it is passed to mApi on load and again on send.
     */
    private String mTo_Id = "";
    /**
     * Current note text, kept in step by the note's text watcher and sent as the invitation
     * remark.
     */
    private String remark = "";
    /**
     * Profile of the target user, parsed from the header response and shown by setAdapters.
     */
    private ChatHeaderBean.DataBean.UserBean mBean;
    /**
     * One backing list used by both the selection adapter and the edit adapter; showList replaces
     * its contents only when the response has at least one address.
     */
    private List<PerMeetAddressBean.ListBean> mAddress = new ArrayList<>();
    /**
     * Set once any address row in edit mode has changed, so the save button sends an edit instead
     * of just leaving edit mode.
     */
    private boolean isInputed;
    /**
     * Latest text typed into an edited address row; only one row's text is kept, the one at
     * mEditPos.
     */
    private String mDetailAddress = "";
    private InputMethodManager imm;
    /**
     * A layout change taller than this, a third of the screen height, is treated as the keyboard
     * opening or closing.
     */
    private int mKeyHeight;
    /**
     * Row being edited or deleted; it stays -1 until a row's text changes or its delete button is
     * pressed.
     */
    private int mEditPos = -1;

    /**
     * Address text, picked place coordinates and time that are returned to the caller after a
     * successful send.
     */
    private String mSelectedAddress = "";
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;
    private String mSelectedTime = "";
    /**
     * Id of the address checked in the selection list; it defaults to the first row each time the
     * list is rebuilt.
     */
    private String mSelectedAddressId = "";
    /**
     * Value sent as send_msg: "1" while the send checkbox is checked and "0" otherwise, starting
     * at "1".
     */
    private String type = "1";

    @Override
    protected void initLoaderManager() {
        // Loader id 24; the loader reports the presenter through onLoadFinished, which also starts
        // the first request.
        getSupportLoaderManager().initLoader(24, null, this);
    }

    @Override
    protected void getIntents() {
        mTo_Id = getIntent().getStringExtra("whos");
    }

    @Override
    protected void setLogic() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        rl_meet_time.setRight2TextGravity();

        // Starts the counter at "0" followed by the count text, with only the "0" coloured.
        initInfluence2("0", getResources().getString(R.string.replenishCount), tv_meet_count);
        initInfluence(getString(R.string.replenish), tv_meet_explain);

        //获取屏幕高度
        Display display = getWindowManager().getDefaultDisplay();
        // The full display height is read once here; a third of it becomes the keyboard threshold
        // used in onResume.
        @SuppressWarnings("deprecation")
        int height = display.getHeight();
        mKeyHeight = height / 3;
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(PreMeetActivity.this);
            }
        });

        rl_meet_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(PreMeetActivity.this, TimePickerActivity.class);
                startActivityForResult(mIntent, SELECT_REQUEST_CODE);
            }
        });

        // Keeps remark, the label above the note and the character counter in step with the note
        // field.
        et_meet_explain.addTextChangedListener(new TextChangedWacherListenter() {

            @Override
            public void afterTextChanged(Editable s) {
                remark = s.toString();

                // The label switches to the "added" text once there is any note, and back to the
                // styled prompt when the note is emptied.
                if (remark.length() > 0) {
                    tv_meet_explain.setTextColor(ContextCompat.getColor(PreMeetActivity.this, R.color.invitation_item_name));
                    tv_meet_explain.setText(getString(R.string.explain_add));
                } else {
                    tv_meet_explain.setTextColor(ContextCompat.getColor(PreMeetActivity.this, R.color.invitation_item_distance));
                    initInfluence(getResources().getString(R.string.replenish), tv_meet_explain);
                }

                // At 48 or more characters a warning is shown and the counter is pinned at 48. For
                // example, 30 characters show "30" plus the count text.
                if (remark.length() >= 48) {
                    showSnackbarUtil("最多只能输入48个字符");
                    initInfluence2("48", getResources().getString(R.string.replenishCount), tv_meet_count);
                } else {
                    initInfluence2(s.length() + "", getResources().getString(R.string.replenishCount), tv_meet_count);
                }
            }
        });

        // While a finger is down, the scroll view is told not to intercept touches, so the
        // multi-line note can scroll itself. On ACTION_UP interception is allowed again. Returning
        // false leaves normal EditText handling in place.
        et_meet_explain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    sv_meet_contain.requestDisallowInterceptTouchEvent(false);
                } else {
                    sv_meet_contain.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        ll_meet_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PreMeetActivity.this, PreLocateActivity.class);
                // FLAG 1 is passed to the location picker; its reply is handled under
                // ADDRESS_REQUEST_CODE in onActivityResult.
                intent.putExtra("FLAG", 1);
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
            }
        });

        // The save button in edit mode either submits the edited row or, if nothing was typed,
        // returns to the selection list.
        rl_meet_address_save.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftware(v);
                // isInputed is only set by a row's afterTextChanged, which runs after its
                // onTextChanged has set mEditPos, so mEditPos is a valid row here.
                if (isInputed) {
                    if (TextUtils.isEmpty(mDetailAddress)) {
                        showSnackbarUtil("请输入地址!");
                    } else {
                        // The edited row keeps its stored coordinates and id; only its detail text
                        // is replaced with the typed text under flag 3.
                        PerMeetAddressBean.ListBean listBean = mAddress.get(mEditPos);
                        mApi.setLatitude(listBean.getLatitude());
                        mApi.setLongitude(listBean.getLongitude());
                        mApi.setAddress_id(listBean.getId());
                        mApi.setDetail(mDetailAddress);
                        mApi.setShowProgress(true);
                        mApi.setFlag(3);
                        mPresenter.onStart();
                    }
                } else {
                    rl_meet_address.setVisibility(View.VISIBLE);
                    rl_meet_address_save.setVisibility(View.GONE);
                    setAddressAdapter();
                }
            }
        });

        // The edit button switches the list into edit mode, with one editable row per address.
        rl_meet_address.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftware(v);
                rl_meet_address_save.setVisibility(View.VISIBLE);
                rl_meet_address.setVisibility(View.GONE);
                setEditAdapter();
            }
        });

        btn_meet_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A time is required; the address id and note may be empty.
                if (TextUtils.isEmpty(mSelectedTime)) {
                    showSnackbarUtil("请选择邀约时间! ");
                } else {
                    mApi.setFlag(5);
                    mApi.setTo_uid(mTo_Id);
                    // The picked time string is converted by FormatTimeUtil.getTime before
                    // sending. The result of this flag-5 request is handled in showMessage.
                    mApi.setTime(FormatTimeUtil.getTime(mSelectedTime));
                    mApi.setAddress_id(mSelectedAddressId);
                    mApi.setRemark(remark);
                    mApi.setSend_msg(type);
                    mPresenter.onStart();
                }
            }
        });

        cb_meet_send.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    type = "1";
                } else {
                    type = "0";
                }
            }
        });
    }

    @Override
    protected void setAdapters() {
        // Fills the profile header from mBean, so mBean must already be set by the header
        // response.
        Glide.with(mContext).load(BitmapUtils.getThumbnail(mBean.getAvatar())).thumbnail(0.1f).into(iv_header_photo);
        // The certification badge shows only when verify_status equals "2".
        view_header_certification.setVisibility(TextUtils.equals("2", mBean.getVerify_status()) ? View.VISIBLE : View.GONE);

        tv_header_name.setText(mBean.getNickname());
        view_header_divider.setVisibility(View.GONE);
        // Divider and company are always hidden here; the position and role fields carry that
        // information.
        tv_header_company.setVisibility(View.GONE);
        tv_header_position.setText(mBean.getPosition());
        tv_header_role.setText(mBean.getTag_identity_name());

        // The integrity progress string is rounded up for the progress bar; for example "87.2"
        // gives 88.
        double progress = Math.ceil(Double.valueOf(mBean.getIntegrity_progress()));
        pg_header_rank.setProgress((int) progress);
        tv_header_rank.setText(mBean.getIntegrity_level());

        tv_header_mobile_detail.setText(mBean.getMobile());
        tv_header_area_detail.setText(mBean.getAddress());

        // The distance is formatted as text by FormatTimeUtil.formatDistance before it is shown.
        String distance = FormatTimeUtil.formatDistance(mBean.getDistance() + "");

        tv_header_location.setText(distance);

        tv_meet_address.setText(getResources().getString(R.string.sendMessage) + mBean.getNickname());
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_premeet;
    }

    /**
     * Handles either the send result (flag 5) or, for any other flag, the profile header response.
     */
    @Override
    public void showMessage(String message) {
        if (5 == mApi.getFlag()) {
            InvitationInfoBean invitationInfoBean = JSONObject.parseObject(message, InvitationInfoBean.class);
            // Only code 200 ends the screen. The caller receives the picked coordinates, the
            // selected address text, the time, the note and the new invitation id under "whos".
            if (200 == invitationInfoBean.getCode()) {
                Intent intent = new Intent();
                intent.putExtra("LATITUDE", mLatitude);
                intent.putExtra("LONGITUDE", mLongitude);
                intent.putExtra("NAME", mSelectedAddress);
                intent.putExtra("TIME", mSelectedTime);
                intent.putExtra("EXPLAIN", remark);
                intent.putExtra("whos", invitationInfoBean.getData().getId() + "");
                setResult(RESULT_OK, intent);
                AppManager.getAppManager().finishActivity(this);
            }
        } else {
            // For the header response, the header is filled and an unprogressed flag-1 request
            // follows. Its reply is the address list that showList parses.
            ChatHeaderBean chatHeaderBean = JSONObject.parseObject(message, ChatHeaderBean.class);
            mBean = chatHeaderBean.getData().getUser();
            setAdapters();
            mApi.setFlag(1);
            mApi.setShowProgress(false);
            mPresenter.onStart();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        showSnackbarUtil(message);
    }

    /**
     * Any list response returns the screen to selection mode before the list is parsed.
     */
    public void showList(String message) {
        rl_meet_address.setVisibility(View.VISIBLE);
        rl_meet_address_save.setVisibility(View.GONE);

        PerMeetAddressBean preMeetBean = JSONObject.parseObject(message, PerMeetAddressBean.class);
        List<PerMeetAddressBean.ListBean> address = preMeetBean.getList();

        // An empty or missing list leaves the current addresses and adapter as they are.
        if (null != address && address.size() > 0) {
            mAddress.clear();
            mAddress.addAll(address);
            setAddressAdapter();
        }
    }

    /**
     * 地址列表适配器
     */
    private void setAddressAdapter() {
        // The "add address" row is offered only while fewer than 3 addresses are saved.
        if (mAddress.size() < 3) {
            ll_meet_choice.setVisibility(View.VISIBLE);
        } else {
            ll_meet_choice.setVisibility(View.GONE);
        }

        lv_meet_address.setChoiceMode(YaoYueListView.CHOICE_MODE_SINGLE);
        // Each row is a ChoiceAddressView showing the address detail, reusing convertView when the
        // list recycles one.
        final ArrayAdapter<PerMeetAddressBean.ListBean> adapter = new ArrayAdapter<PerMeetAddressBean.ListBean>(this, R.layout.premeet_choice_address_item, mAddress) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ChoiceAddressView chatView;

                if (convertView == null) {
                    chatView = new ChoiceAddressView(PreMeetActivity.this);
                } else {
                    chatView = (ChoiceAddressView) convertView;
                }
                chatView.setText(mAddress.get(position).getDetail());
                return chatView;
            }
        };

        // When there is at least one address, the first row is checked and becomes the selection.
        // A tap replaces both the selected id and the text.
        if (mAddress.size() > 0) {
            lv_meet_address.setAdapter(adapter);
            lv_meet_address.setItemChecked(0, true);
            mSelectedAddressId = mAddress.get(0).getId();
            mSelectedAddress = mAddress.get(0).getDetail();
            lv_meet_address.setOnItemClickListener((parent, view, position, id) -> {
                mSelectedAddressId = mAddress.get(position).getId();
                mSelectedAddress = mAddress.get(position).getDetail();
            });
        }
    }

    /**
     * 地址编辑适配器
     */
    private void setEditAdapter() {
        // Edit-mode adapter over the same mAddress list; getItemId is just the row position.
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mAddress.size();
            }

            @Override
            public PerMeetAddressBean.ListBean getItem(int i) {
                return mAddress.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                // A new row view is inflated on every call, so each text watcher is tied to one
                // fresh EditText.
                view = getLayoutInflater().inflate(R.layout.premeet_edit_address_item, viewGroup, false);

                final EditText et = (EditText) view.findViewById(R.id.tv_meet_address);

                // With a single address its delete button is hidden, so the last address cannot be
                // removed from this screen.
                if (mAddress.size() == 1)
                    view.findViewById(R.id.ib_meet_address).setVisibility(View.GONE);

                et.setText(getItem(i).getDetail());

                // Setting the initial text happens before this watcher is added, so filling a row
                // does not mark it as edited.
                et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // Records which row was typed in and its full current text, which the save
                        // button submits.
                        mEditPos = i;
                        mDetailAddress = charSequence.toString();
                        // From 48 characters on, the keyboard is hidden and a warning is shown;
                        // the text itself is not cut.
                        if (charSequence.length() >= 48) {
                            imm.hideSoftInputFromWindow(et_meet_explain.getWindowToken(), 0); //强制隐藏键盘
                            showSnackbarUtil(getString(R.string.issue_input_more_48));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        isInputed = true;
                    }
                });

                // Delete sends flag 4 with this row's address id and records the row in mEditPos.
                view.findViewById(R.id.ib_meet_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mEditPos = i;
                        mApi.setFlag(4);
                        mApi.setShowProgress(true);
                        mApi.setAddress_id(getItem(i).getId());
                        mPresenter.onStart();
                    }
                });
                return view;
            }
        };
        lv_meet_address.setAdapter(adapter);
    }

    /**
     * Shows the server message from the reply, then reloads the address list with flag 1 and no
     * progress dialog.
     */
    public void showSuccess(String message) {
        DefaultBean defaultBean = new Gson().fromJson(message, DefaultBean.class);
        showSnackbarUtil(defaultBean.getMessage());

        mApi.setFlag(1);
        mApi.setShowProgress(false);
        mPresenter.onStart();

        if (2 == mApi.getFlag()) {
            showList(message);
        } else if (3 == mApi.getFlag()) {
            rl_meet_address.setVisibility(View.VISIBLE);
            rl_meet_address_save.setVisibility(View.GONE);
            setAddressAdapter();
        } else if (4 == mApi.getFlag()) {
            showList(message);
        }
    }

    @Override
    public Loader<PreMeetPresenter> onCreateLoader(int id, Bundle args) {
        // The factory builds a PreMeetPresenter bound to this activity when the loader has none to
        // keep.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new PreMeetPresenter(PreMeetActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<PreMeetPresenter> loader, PreMeetPresenter p) {
        // Attaches the view and creates a fresh PreMeetApi with the target id, then starts the
        // first request with the api's initial flag.
        mPresenter = p;
        mPresenter.onViewAttached(this);

        mApi = new PreMeetApi();
        mApi.setTo_uid(mTo_Id);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);

        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<PreMeetPresenter> loader) {
        // Drops the presenter reference when the loader is reset.
        mPresenter = null;
    }

    private void moveToTop() {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Keyboard shown: a negative top margin of 140 dp lifts the scroll view so the lower
        // fields stay visible.
        lp.setMargins(0, -DensityUtils.dip2px(this, 140), 0, 0);
        sv_meet_contain.setLayoutParams(new FrameLayout.LayoutParams(lp));
    }

    private void moveToBottom() {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Keyboard hidden: the scroll view goes back to a 45 dp top margin.
        lp.setMargins(0, DensityUtils.dip2px(this, 45), 0, 0);
        sv_meet_contain.setLayoutParams(new FrameLayout.LayoutParams(lp));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A listener is added on each resume. It compares the root's old and new bottom edges
        // against mKeyHeight.
        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                //底部布局上移了
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > mKeyHeight)) {
                    moveToTop();
                }
                //底部布局下移，键盘下去了
                else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > mKeyHeight)) {
                    moveToBottom();
                }
            }
        });
    }

    /**
     * Colours the first five characters of the text dark grey, so the text must have at least five
     * characters.
     */
    private void initInfluence(String count, TextView tv) {
        SpannableStringBuilder builder = new SpannableStringBuilder(count);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#1A2126"));
        builder.setSpan(blueSpan, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder);
    }

    /**
     * Joins count and count2 and colours only the count part blue. For example "12" plus the
     * suffix colours two characters.
     */
    private void initInfluence2(String count, String count2, TextView tv) {
        SpannableStringBuilder builder = new SpannableStringBuilder(count + count2);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        builder.setSpan(blueSpan, 0, count.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnData) {
        super.onActivityResult(requestCode, resultCode, returnData);
        // Cancelled pickers and missing data are ignored.
        if (resultCode == RESULT_OK && returnData != null) {
            switch (requestCode) {
                case ADDRESS_REQUEST_CODE:
                    final String address = returnData.getStringExtra("NAME");
                    mLatitude = returnData.getDoubleExtra("LATITUDE", 0);
                    mLongitude = returnData.getDoubleExtra("LONGITUDE", 0);

                    // The add-address request is sent 200 ms later on the main thread. It uses
                    // flag 2 with the picked name as detail and the coordinates as strings.
                    Observable.timer(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    mApi.setFlag(2);
                                    mApi.setDetail(address);
                                    mApi.setShowProgress(false);
                                    mApi.setLongitude(mLongitude + "");
                                    mApi.setLatitude(mLatitude + "");
                                    mPresenter.onStart();
                                    LogUtils.i(TAG, "==========ADD============" + ThreadUtils.isMainThread());
                                }
                            });

                    break;
                case SELECT_REQUEST_CODE:
                    // The chosen time is stored for sending and shown on the time row in a darker
                    // colour.
                    mSelectedTime = returnData.getStringExtra("TIME");
                    LogUtils.i(TAG, "============" + mSelectedTime);
                    rl_meet_time.setRight2Text(mSelectedTime);
                    rl_meet_time.setRight2TextColor(Color.parseColor("#4D5059"));
                    break;
            }
        }
    }

    /**
     * Hides the keyboard for whichever view has focus; the view passed in is not used.
     */
    @Override
    public void hideSoftware(View view) {
        //关闭键盘
        if (imm.isActive()) {
            View focus = getCurrentFocus();
            if (focus != null) {
                IBinder token = focus.getWindowToken();
                if (token != null)
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
