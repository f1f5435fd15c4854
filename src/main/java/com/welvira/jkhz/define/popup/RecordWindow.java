/*
 * Shows a full-screen popup for recording a voice clip, playing it back, and then re-recording,
 * deleting or cancelling it with confirmation before reporting the result. When a recording
 * finishes, the AudioRecorderButtons callback stores the file and its duration, swaps the
 * hold-to-record button for a play/pause button and reveals the reset and delete actions. Playback
 * runs through MediaManager's static calls. The reset, delete and cancel actions go through
 * setHint, which fills one shared confirmation panel and its buttons before showing it.
 * mRecordFile is the shared state: null means there is no recording, and most handlers branch on
 * it.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.FileUtils;

import java.io.File;

import voice.voice.AudioRecorderButtons;
import voice.voice.MediaManager;

public class RecordWindow extends PopupWindow {

    /**
     * Callback for the window's exit paths; in the code shown, type is always 0, file is the kept
     * recording or null, and time is the duration in seconds or 0.
     */
    public interface OnResetAndDeleteOrQuitListener {
        void showPopup(int type, File file, int time);
    }

    private RelativeLayout rl_record_parent;
    private TextView tv_record_cancel, tv_record_ok, tv_record_content, tv_record_delete, tv_record_reset, tv_record_time;
    private TextView tv_popup_hint, tv_popup_operate, tv_popup_cancel;
    private AudioRecorderButtons btn_record_record;
    private OnResetAndDeleteOrQuitListener mListener;
    Button btn_record_start;
    RelativeLayout rl_popup_business;
    Context mContext;
    File mRecordFile;
    /**
     * Duration in seconds from the last finished recording, passed on by the ok button.
     */
    private int mRecordTime = 0;
    /**
     * Play/pause toggle flipped on every tap of the start button; true means the latest tap
     * started playback.
     */
    boolean isAudio;
    /**
     * Audio source used for playback only while there is no local recording.
     */
    String url = "";

    /**
     * file may be null, meaning nothing is recorded yet; the initial hint text and later handlers
     * branch on that.
     */
    public RecordWindow(Context context, File file, String url) {
        super(context);
        mContext = context;
        mRecordFile = file;
        this.url = url;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_record_layout, null);
        initView(view);
    }

    private void initView(View view) {
        rl_record_parent = (RelativeLayout) view.findViewById(R.id.rl_record_parent);
        tv_record_cancel = (TextView) view.findViewById(R.id.tv_record_cancel);
        tv_record_ok = (TextView) view.findViewById(R.id.tv_record_ok);
        tv_record_content = (TextView) view.findViewById(R.id.tv_record_content);
        tv_record_delete = (TextView) view.findViewById(R.id.tv_record_delete);
        tv_record_reset = (TextView) view.findViewById(R.id.tv_record_reset);
        tv_record_time = (TextView) view.findViewById(R.id.tv_record_time);
        tv_popup_hint = (TextView) view.findViewById(R.id.tv_popup_hint);
        tv_popup_operate = (TextView) view.findViewById(R.id.tv_popup_operate);
        tv_popup_cancel = (TextView) view.findViewById(R.id.tv_popup_cancel);
        btn_record_start = (Button) view.findViewById(R.id.btn_record_start);
        btn_record_record = (AudioRecorderButtons) view.findViewById(R.id.btn_record_record);
        rl_popup_business = (RelativeLayout) view.findViewById(R.id.rl_popup_business);

        // An existing file opens the window in playback mode; otherwise it prompts the user to
        // record.
        if (null == mRecordFile) {
            tv_record_content.setText(mContext.getString(R.string.issue_record_hint));
        } else {
            tv_record_content.setText(mContext.getString(R.string.click_audio_play));
        }
        setContentView(view);
        // Full-screen, focusable and outside-touchable; the background drawable is set because
        // older Android versions only deliver outside touches to a PopupWindow that has one.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);

        initEvent();

        btn_record_record.setParentView(rl_record_parent);
    }

    private void initEvent() {
        tv_record_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is paused first so audio does not keep running behind a prompt or after
                // dismissal.
                MediaManager.pause();
                // With nothing recorded, cancel dismisses at once and reports a null file; with a
                // recording, it opens the cancel confirmation instead.
                if (null == mRecordFile) {
                    RecordWindow.this.dismiss();
                    if (null != mListener) {
                        mListener.showPopup(0, null, 0);
                    }
                } else {
                    setHint(1);
                }
            }
        });

        tv_record_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the current file, which may be null, together with the last recorded
                // duration.
                MediaManager.pause();
                RecordWindow.this.dismiss();
                if (null != mListener) {
                    mListener.showPopup(0, mRecordFile, mRecordTime);
                }
            }
        });

        tv_record_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete only opens a prompt when a recording exists; the file is removed only
                // after the user confirms in the panel.
                if (null != mRecordFile) {
                    setHint(0);
                }
            }
        });

        tv_record_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaManager.pause();
                // Without a file, reset just returns the view to the hold-to-record state; with
                // one, it goes through the re-record confirmation, which also deletes the file.
                if (null == mRecordFile) {
                    btn_record_record.setVisibility(View.VISIBLE);
                    btn_record_start.setVisibility(View.GONE);
                    setIsShow(false);
                    btn_record_start.setBackgroundResource(R.mipmap.issue_record_start);
                    tv_record_content.setText(mContext.getString(R.string.long_press_record));
                } else {
                    setHint(-1);
                }
            }
        });

        btn_record_record.setOnAudioFinishRecorderListener(new AudioRecorderButtons.OnAudioFinishRecorderListener() {
            @Override
            public void onFinish(int seconds, String filePath, File file) {
                MediaManager.pause();
                if (!TextUtils.isEmpty(filePath)) {
                    mRecordFile = file;
                    mRecordTime = seconds;
                    btn_record_start.setVisibility(View.VISIBLE);
                    btn_record_record.setVisibility(View.GONE);
                    tv_record_delete.setClickable(true);
                    tv_record_time.setText(seconds + "' ");
                    setIsShow(true);
                    tv_record_content.setText(mContext.getString(R.string.click_audio_play));
                }
            }
        });

        btn_record_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle first, then branch: the first tap plays and the second pauses.
                isAudio = !isAudio;
                if (isAudio) {
                    btn_record_start.setBackgroundResource(R.mipmap.issue_record_pause);
                    String filePath;
                    // Source precedence is the local recording, then url, then audioSystem.mp3
                    // under FileUtils.getSDPath().
                    if (null == mRecordFile) {
                        if (!TextUtils.isEmpty(url)) {
                            filePath = url;
                        } else {
                            File file = new File(FileUtils.getSDPath(), "audioSystem.mp3");
                            filePath = file.getAbsolutePath();
                        }
                    } else {
                        filePath = mRecordFile.getAbsolutePath();
                    }
                    // Paths containing the checked prefix are parsed into a Uri and played with
                    // the context; any other path is handed to MediaManager as a plain string.
                    // Both completion listeners only reset the icon.
                    if (filePath.contains("htt://")) {
                        MediaManager.playSound(mContext, Uri.parse(filePath), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                btn_record_start.setBackgroundResource(R.mipmap.issue_record_start);
                            }
                        });
                    } else {
                        MediaManager.playSound(filePath, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                btn_record_start.setBackgroundResource(R.mipmap.issue_record_start);
                            }
                        });
                    }
                } else {
                    MediaManager.pause();
                    btn_record_start.setBackgroundResource(R.mipmap.issue_record_start);
                }
            }
        });
    }

    /**
     * tag selects the prompt: -1 re-record, 0 delete, 1 cancel; any other value shows the panel
     * with the texts and handler left by the previous call.
     */
    private void setHint(int tag) {
        // The duration label is cleared as soon as any prompt opens, even if the user then backs
        // out.
        tv_record_time.setText("");
        switch (tag) {
            case -1://重录
                tv_popup_hint.setText(mContext.getResources().getString(R.string.issue_recod_hint2));
                tv_popup_operate.setText(mContext.getResources().getString(R.string.issue_record_reset));
                // Each call replaces the operate button's click listener, so it always runs the
                // action of the latest prompt.
                tv_popup_operate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming re-record restores the hold-to-record button, hides reset and
                        // delete, deletes the file and clears the reference so later handlers see
                        // no recording.
                        rl_popup_business.setVisibility(View.GONE);
                        btn_record_record.setBackgroundResource(R.mipmap.issue_record_normal);
                        btn_record_record.setVisibility(View.VISIBLE);
                        btn_record_start.setVisibility(View.GONE);
                        setIsShow(false);
                        delete();
                        mRecordFile = null;
                        tv_record_content.setText(mContext.getString(R.string.long_press_record));

                    }
                });
                break;
            case 0://删除
                tv_popup_hint.setText(mContext.getResources().getString(R.string.issue_recod_hint3));
                tv_popup_operate.setText(mContext.getResources().getString(R.string.delete));
                tv_popup_operate.setTextColor(mContext.getResources().getColor(R.color.delete_text));
                tv_popup_operate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After this, mRecordFile is null, so a later tap on the play button falls
                        // back to url or the default file.
                        delete();
                        mRecordFile = null;
                        tv_record_content.setText(mContext.getString(R.string.issue_record_hint));
                        rl_popup_business.setVisibility(View.GONE);
                    }
                });
                break;
            case 1://取消
                tv_popup_hint.setText(mContext.getResources().getString(R.string.issue_recod_hint1));
                tv_popup_operate.setText(mContext.getResources().getString(R.string.issue_recod_ok));
                tv_popup_operate.setTextColor(mContext.getResources().getColor(R.color.delete_text));
                tv_popup_cancel.setText(mContext.getResources().getString(R.string.issue_recod_wait));
                // Confirming cancel reports a null file and time 0 before dismissing; the
                // recording is dropped from the result but the file is not deleted here.
                tv_popup_operate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_popup_business.setVisibility(View.GONE);
                        if (null != mListener) {
                            mListener.showPopup(0, null, 0);
                        }
                        RecordWindow.this.dismiss();
                    }
                });
                break;
        }
        // The secondary button only hides the panel, leaving the recording and the window as they
        // were.
        tv_popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_popup_business.setVisibility(View.GONE);
            }
        });

        rl_popup_business.setVisibility(View.VISIBLE);
    }

    /**
     * A null mRecordFile makes this a no-op; both callers set the field to null right after.
     */
    private void delete() {
        if (null != mRecordFile) {
            mRecordFile.delete();
        }
    }

    /**
     * Optional; every call site checks for null, so without a listener the window still dismisses
     * but reports nothing.
     */
    public void setOnResetAndDeleteOrQuitListener(OnResetAndDeleteOrQuitListener listener) {
        this.mListener = listener;
    }

    /**
     * Reset and delete are visible only while there is a recording to act on.
     */
    private void setIsShow(boolean isShow) {
        tv_record_reset.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tv_record_delete.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
