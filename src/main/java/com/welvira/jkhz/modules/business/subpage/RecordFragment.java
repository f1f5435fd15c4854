/*
 * Full-screen dialog that lets the user record a voice clip by long-pressing a recorder button,
 * then play it back, confirm it, delete it, redo it or cancel. When no clip has been recorded,
 * playback can instead use a preset system or alliance audio path passed in as arguments, which
 * are read in onStart. The recorder's finish callback stores the file and its seconds, and onClick
 * and startAudio then share those fields. One confirmation overlay, rl_popup_business, is reused
 * for cancel, delete and reset, and isCancel decides whether its operate button closes the dialog
 * or discards the recording. Results go to the host through OnRecordListener.
 */
package com.welvira.jkhz.modules.business.subpage;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import voice.voice.AudioRecorderButtons;
import voice.voice.MediaManager;

public class RecordFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.rl_record_parent)
    RelativeLayout rl_record_parent;
    @BindView(R.id.tv_record_cancel)
    TextView tv_record_cancel;
    @BindView(R.id.tv_record_ok)
    TextView tv_record_ok;
    @BindView(R.id.tv_record_content)
    TextView tv_record_content;
    @BindView(R.id.tv_record_delete)
    TextView tv_record_delete;
    @BindView(R.id.btn_record_start)
    Button btn_record_start;
    @BindView(R.id.btn_record_record)
    AudioRecorderButtons btn_record_record;
    @BindView(R.id.tv_record_reset)
    TextView tv_record_reset;
    @BindView(R.id.tv_record_time)
    TextView tv_record_time;
    @BindView(R.id.rl_popup_business)
    RelativeLayout rl_popup_business;
    @BindView(R.id.tv_popup_hint)
    TextView tv_popup_hint;
    @BindView(R.id.tv_popup_operate)
    TextView tv_popup_operate;
    @BindView(R.id.tv_popup_cancel)
    TextView tv_popup_cancel;
    /**
     * Set when cancel is pressed while a recording exists, so the overlay's operate button only
     * closes the dialog; that branch clears it again.
     */
    private boolean isCancel;
    /**
     * When true, onResume always shows the long-press prompt and hides the playback controls,
     * whatever audio is stored.
     */
    private boolean isTribeDynamic;

    /**
     * Both paths start as empty strings, but onStart may replace them with null when the arguments
     * hold null; every check on them uses TextUtils.isEmpty, which accepts both.
     */
    private String mSystemAudio = "";//系统音频地址
    private String mAllianceAudio = "";//盟主录制的音频
    /**
     * These keys must match the literal keys that newInstance writes into the Bundle.
     */
    private static final String SYSTEM_AUDIO = "system";
    private static final String ALLIANCE_AUDIO = "alliance";
    private File mRecordFile = null;//录制的音频文件
    /**
     * Seconds reported by the recorder. tv_record_ok forwards the file only when this is at least
     * 1, so it is zeroed whenever a file is set from outside or deleted.
     */
    private int mRecordTime = 0;//录制的音频时间
    /**
     * Toggled by btn_record_start. It is true from the start of playback until a pause, a
     * completion callback, or any overlay action that stops playback.
     */
    private boolean isPlaying;
    private boolean isOpenAlliance;//是否开启了盟主录制的选项
    private static final String OPEN_ALLIANCE = "open";


    /**
     * Preloads an existing file and zeroes the time. Until a new recording finishes, OK will not
     * hand this file to the listener, because that needs mRecordTime >= 1.
     */
    public void setmRecordFile(File mRecordFile) {
        this.mRecordFile = mRecordFile;
        this.mRecordTime = 0;
    }

    public void setTribeDynamic(boolean tribeDynamic) {
        isTribeDynamic = tribeDynamic;
    }

    /**
     * The arguments are read in onStart. The no-argument variant leaves getArguments() null, so
     * the paths stay empty and isOpenAlliance stays false.
     */
    public static RecordFragment newInstance(String systemAudio, String allianceAudio, boolean isOpenAlliance) {
        Bundle b = new Bundle();
        b.putString("system", systemAudio);
        b.putString("alliance", allianceAudio);
        b.putBoolean("open", isOpenAlliance);
        RecordFragment recordFragment = new RecordFragment();
        recordFragment.setArguments(b);
        return recordFragment;
    }

    public static RecordFragment newInstance() {
        return new RecordFragment();
    }

    @Override
    public void onStart() {
        //对话框显示全屏的方式
        super.onStart();
        // Stretching the window to MATCH_PARENT both ways with a transparent background lets the
        // layout itself draw the full-screen look and its own dimming.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LogUtils.i("getArguments :" + (getArguments() == null));
        // Reading the arguments here, before onResume, means onResume's empty-audio check sees the
        // preset paths.
        if (getArguments() != null) {
            mSystemAudio = getArguments().getString(SYSTEM_AUDIO);
            mAllianceAudio = getArguments().getString(ALLIANCE_AUDIO);
            isOpenAlliance = getArguments().getBoolean(OPEN_ALLIANCE);
            LogUtils.i("**************************************************");
            LogUtils.i("mAllianceAudio :" + mAllianceAudio);
            LogUtils.i("mSystemAudio :" + mSystemAudio);
            LogUtils.i("isOpenAlliance :" + isOpenAlliance);
            LogUtils.i("**************************************************");
        }
    }

    private OnRecordListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Storage and microphone permissions are requested together, and RxPermissions emits one
        // combined result. Only a refusal produces output: a centred snackbar with 20dp side
        // margins, shown on the dialog's root layout.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (!granted) {
                        SnackbarUtils.Short(rl_record_parent, "您拒绝了开启语音权限,请到设置中再次开启,以便使用更多优质服务!")
                                .info()
                                .backColor(ContextCompat.getColor(rl_record_parent.getContext(), R.color.yaoyue_hongbao_stroke_bg))
                                .gravityFrameLayout(Gravity.CENTER)
                                .messageCenter()
                                .margins(DensityUtils.dip2px(rl_record_parent.getContext(), 20), 0, DensityUtils.dip2px(rl_record_parent.getContext(), 20), 0)
                                .show();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content view exists, so it comes
        // before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        View view = inflater.inflate(R.layout.fragment_record_layout, container, false);
        // Binding must come before setLogic and setEvent, because both of them use the bound
        // views.
        ButterKnife.bind(this, view);

        setLogic();
        setEvent();
        return view;
    }


    private void setLogic() {
        btn_record_record.setParentView(rl_record_parent);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("mAllianceAudio : " + mAllianceAudio);
        LogUtils.i("mSystemAudio : " + mSystemAudio);
        if (mRecordFile != null) {
            LogUtils.i("mRecordFile : " + mRecordFile.getAbsolutePath());
        }
        // The fresh long-press state is shown when there is nothing to play, or when
        // isTribeDynamic is set. Example: mRecordFile is null and mSystemAudio is "a.mp3", so the
        // condition is false and the layout's own default visibility stays.
        if ((null == mRecordFile && (TextUtils.isEmpty(mAllianceAudio) && TextUtils.isEmpty(mSystemAudio))) || isTribeDynamic) {
            tv_record_content.setText(getString(R.string.long_press_record));
            ViewUtils.visibility(false, tv_record_delete, tv_record_reset, btn_record_start);
            btn_record_record.setVisibility(View.VISIBLE);
        }
    }

    private void setEvent() {
        tv_record_cancel.setOnClickListener(this);
        tv_record_ok.setOnClickListener(this);
        tv_record_delete.setOnClickListener(this);
        btn_record_start.setOnClickListener(this);
        tv_record_reset.setOnClickListener(this);

        tv_popup_operate.setOnClickListener(this);
        tv_popup_cancel.setOnClickListener(this);

        // A finished recording replaces any earlier file and time, hides the recorder, and shows
        // the play, delete and reset controls. The time label is the seconds followed by an
        // apostrophe, e.g. 5 becomes "5 '".
        btn_record_record.setOnAudioFinishRecorderListener((seconds, filePath, file) -> {
            mRecordFile = file;
            mRecordTime = seconds;
            btn_record_record.setVisibility(View.GONE);
            tv_record_content.setText(getString(R.string.click_audio_play));
            ViewUtils.visibility(true, tv_record_content, btn_record_start,
                    tv_record_delete, tv_record_reset);
            btn_record_start.setBackgroundResource(R.drawable.issue_record_start);
            tv_record_time.setText(seconds + " '");
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_record_cancel://取消
                // With a recording present, this sets the overlay up as a discard confirmation and
                // sets isCancel. dismiss() follows in both cases.
                if (mRecordFile != null) {
                    rl_popup_business.setVisibility(View.VISIBLE);
                    isPlaying = false;//停止播放状态
                    tv_popup_operate.setText(getString(R.string.issue_recod_ok));
                    tv_popup_cancel.setText(getString(R.string.issue_recod_wait));
                    tv_popup_operate.setTextColor(getResources().getColor(R.color.delete_text));
                    isCancel = true;
                }
                MediaManager.pause();
                dismiss();
                break;
            case R.id.tv_record_ok:
                dismiss();
                // dismiss runs first every time. The listener hears about the clip only when a
                // file exists and it lasted at least one second.
                if (mListener != null && mRecordFile != null && mRecordTime >= 1) {
                    mListener.onRecord(mRecordFile, mRecordTime);
                }
                break;
            case R.id.tv_record_delete://删除
                // Delete only opens the overlay and clears the display. The file is removed later,
                // when tv_popup_operate confirms.
                rl_popup_business.setVisibility(View.VISIBLE);
                MediaManager.pause();//停止播放
                isPlaying = false;//停止播放状态
                tv_popup_operate.setText(getString(R.string.delete));
                tv_popup_cancel.setText(getString(R.string.cancel));
                tv_popup_operate.setTextColor(getResources().getColor(R.color.delete_text));
                tv_record_content.setVisibility(View.GONE);
                tv_record_time.setText("");
                break;
            case R.id.btn_record_start://开始或暂停播放
                startAudio();
                break;
            case R.id.tv_record_reset://重新
                // Reset changes only the operate label; the hint and cancel text keep whatever the
                // overlay last showed.
                rl_popup_business.setVisibility(View.VISIBLE);
                MediaManager.pause();
                isPlaying = false;
                tv_popup_operate.setText(getString(R.string.issue_record_reset));
                tv_record_time.setText("");
                break;
            case R.id.tv_popup_operate:
                // Reached after cancel: the recording is left on disk and the dialog simply
                // closes.
                if (isCancel) {
                    isCancel = false;
                    rl_popup_business.setVisibility(View.GONE);
                    dismiss();
                    return;
                }
                // Confirmation after delete or reset: the UI goes back to the long-press state,
                // the overlay text is restored to its delete wording, and the recording is
                // discarded.
                rl_popup_business.setVisibility(View.GONE);
                btn_record_record.setVisibility(View.VISIBLE);
                btn_record_start.setVisibility(View.GONE);
                tv_record_content.setVisibility(View.GONE);
                tv_popup_hint.setText(getString(R.string.issue_recod_hint2));
                tv_popup_cancel.setText(getString(R.string.cancel));
                tv_popup_operate.setTextColor(getResources().getColor(R.color.text_blue));
                MediaManager.pause();//停止播放
                isPlaying = false;//停止播放状态
                if (mRecordFile != null) {
                    // File.delete returns false instead of throwing when nothing is removed, and
                    // that result is only logged.
                    boolean delete = mRecordFile.delete();
                    LogUtils.i("RecordFragment", "=========tv_popup_operate=====" + delete);
                    mRecordTime = 0;
                }
                ViewUtils.visibility(false, tv_record_delete, tv_record_reset);
                tv_record_content.setVisibility(View.VISIBLE);
                tv_record_content.setText(getString(R.string.long_press_record));
                // This is called without a null check, so setOnRecordListener must have run before
                // this button is pressed.
                mListener.onDeleteRecord();
                break;
            case R.id.tv_popup_cancel:
                // Closes the overlay only; the recording and all flags stay unchanged.
                rl_popup_business.setVisibility(View.GONE);
                break;
        }
    }

    private void startAudio() {
        // Path priority: the user's own recording first; otherwise the alliance audio, when it is
        // non-empty and isOpenAlliance is true; otherwise the system audio. Example: no file,
        // mAllianceAudio "x" and isOpenAlliance false give mSystemAudio.
        String path = "";
        if (mRecordFile == null) {
            if (TextUtils.isEmpty(mAllianceAudio) || !isOpenAlliance) {
                path = mSystemAudio;
            } else {
                path = mAllianceAudio;
            }
        } else {
            path = mRecordFile.getAbsolutePath();
        }
        // An empty path means the tap does nothing; the icon and isPlaying stay unchanged.
        if (!TextUtils.isEmpty(path)) {
            if (isPlaying) {//如果已经是播放状态了,再次点击就当停止播放
                isPlaying = false;
                tv_record_content.setText(getResources().getString(R.string.click_audio_play));
                MediaManager.pause();
                btn_record_start.setBackgroundResource(R.drawable.issue_record_start);
            } else {//暂停状态 -->播放状态
                isPlaying = true;
                tv_record_content.setText(getResources().getString(R.string.click_audio_pause));
                btn_record_start.setBackgroundResource(R.drawable.issue_record_pause);
                if (path.contains("http://")) {
                    MediaManager.playSound(getContext(), Uri.parse(path), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            btn_record_start.setBackgroundResource(R.drawable.issue_record_start);
                            isPlaying = false;
                        }
                    });
                } else {
                    MediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            btn_record_start.setBackgroundResource(R.drawable.issue_record_start);
                            isPlaying = false;
                        }
                    });
                }

            }
        }
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.mListener = listener;
    }

    @Override
    public void dismiss() {
        // Pausing here covers every way the dialog closes, including OK, cancel and the overlay's
        // confirm.
        super.dismiss();
        MediaManager.pause();//停止播放
    }

    /**
     * onRecord receives the file and its length in seconds. onDeleteRecord fires after the overlay
     * confirms a delete or reset.
     */
    public interface OnRecordListener {
        void onRecord(File file, int time);

        //        删除音频
        void onDeleteRecord();
    }
}
