/*
 * A press-and-hold button that records an MP3 voice message while showing a recording dialog. A
 * long click creates the recorder and posts MSG_AUDIO_PREPARED, and the handler then shows the
 * dialog, sets isRecording and starts a background loop. That loop advances mTime and asks the
 * handler to refresh the volume level every 100 ms. Touch moves switch between the recording and
 * want-to-cancel states. On release the clip is either passed to the listener or deleted,
 * depending on that state and the elapsed time.
 */
package voice.voice;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.czt.mp3recorder.MP3Recorder;
import com.keyboard.view.R;

import java.io.File;

public class AudioRecorderButtons extends Button {



    /**
     * Starts as STATE_NORMAL so changeState only acts on real transitions.
     */
    private int mCurState = STATE_NORMAL;//当前状态

    private static final int STATE_NORMAL = 1;//正常状态
    private static final int STATE_RECORDING = 2;//正在录音
    private static final int STATE_WANT_TO_CANCEL = 3;//想要取消
    /**
     * Pixels the finger may go above or below the button before a move counts as a cancel gesture.
     */
    private static final int DISTANCE_Y_CANCEL = 50;//判断上下滑动的距离变量
    private DialogManager mDialogManager;
    private boolean isRecording = false;//是否在录音
    private ViewGroup mParent;

    /**
     * Grows by 10 per 100 ms tick, so 100 units is about one second.
     */
    private int mTime;//录音时间

    private static final int MSG_AUDIO_PREPARED = 4;//录音准备完毕
    private static final int MSG_VOICE_CHANGED = 5;//麦克风大小改变
    private static final int MSG_DIALOG_DISMISS = 6;//关闭弹出框

    private File mAudioFile;//录音输出地址
    private File mDir;//输出文件夹
    private String mCurrentFilePath;
    private MP3Recorder mMP3Recorder;

    private OnAudioFinishRecorderListener mListener;//向activity传递录音结束时间和录音结束的监听

    /**
     * Directory for every recording; the constructor creates it if absent.
     */
    private String dirs = Environment.getExternalStorageDirectory() + File.separator + "WelviRa" + File.separator + "Voice";
    /**
     * True only between a successful long-click setup and the next reset, letting ACTION_UP tell a
     * quick tap from a real recording.
     */
    private boolean mReady;


    /**
     * Runs on its own thread and ends once reset clears isRecording; each tick posts to mHandler
     * because dialog updates must happen on the thread that owns the handler.
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {

            while (isRecording) {
                try {

                    Thread.sleep(100);
                    mTime += 10;
                    mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }
    };


    //回调录音接口
    public interface OnAudioFinishRecorderListener {
        void onFinish(int time, String filePath, File file);
    }

    public void setOnAudioFinishRecorderListener(OnAudioFinishRecorderListener listener) {
        this.mListener = listener;
    }

    public AudioRecorderButtons(Context context) {

        this(context, null, 0);
    }

    public AudioRecorderButtons(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }

    /**
     * The file is chosen only on long click, so a short tap never creates a recorder or a file.
     */
    public AudioRecorderButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mDialogManager = new DialogManager(getContext());
        mDir = new File(dirs);
        if (!mDir.exists()) {
            mDir.mkdirs();
        }

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                try {
                    prepareDir();
                    mMP3Recorder = new MP3Recorder(mAudioFile);
                    mReady = true;
                    mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
                    //获取是否正在录音
                    boolean recording = mMP3Recorder.isRecording();
                    if (!recording) {
                        mMP3Recorder.start();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Drops a pending prepared message so a failed setup does not open the dialog
                    // or start the level loop.
                    mHandler.removeMessages(MSG_AUDIO_PREPARED);
                    mReady = false;
                    cancel();
                }
                return false;
            }
        });
    }

    //传parentView,进来。判断是从Activity中录音。还是从自己中心中录音。
    public void setParentView(ViewGroup mParentView) {
        this.mParent = mParentView;
    }

    /**
     * Scales the recorder volume to the range 1..maxLevel; with maxLevel 7 and volume 1500,
     * 7*1500/3000 = 3. It falls back to 1 if the call throws, for example after release has nulled
     * the recorder.
     */
    public int getVoiceLevel(int maxLevel) {
        int voiceLevel = 1;
        try {
            Log.i("info", "=============" + (maxLevel * mMP3Recorder.getRealVolume() / 3000));
            voiceLevel = maxLevel * mMP3Recorder.getRealVolume() / 3000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return voiceLevel;
    }


    /**
     * Names the file from epoch seconds followed by a random integer from 10000 to 19998, so
     * seconds 123 with random 15000 give 12315000.mp3.
     */
    private void prepareDir() {

            mAudioFile = new File(mDir, File.separator +
                    (System.currentTimeMillis() / 1000) + (int) (Math.random() * 9999 + 10000) + ".mp3");
            mCurrentFilePath = mAudioFile.getAbsolutePath();
    }

    /**
     * Built without an explicit Looper, so it binds to the thread that creates the view and runs
     * its cases there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    mDialogManager.showRecordingDialog(mParent);
                    // Set here rather than on long click, so move handling and the dialog's
                    // recording state only react once the dialog is visible.
                    isRecording = true;
                    new Thread(mGetVoiceLevelRunnable).start();
                    break;
                case MSG_VOICE_CHANGED:
                    mDialogManager.updateVoiceLevel(getVoiceLevel(7));
                    break;
                case MSG_DIALOG_DISMISS:
                    mDialogManager.dismissDialog();
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();


        switch (action) {


            //按下
            case MotionEvent.ACTION_DOWN:
                changeState(STATE_RECORDING);
                break;


            //移动
            case MotionEvent.ACTION_MOVE:

                // Moves before recording starts are ignored, so dragging during the long-press
                // wait does not change state.
                if (isRecording) {

                    //根据x,y坐标，判断是否换状态
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;


            //弹起
            case MotionEvent.ACTION_UP:

                //如果时间太短,在release中没有初始化
                if (!mReady) {
                    reset();
                    return super.onTouchEvent(event);
                }
                // Below 100 units, or about one second, the clip is discarded and the too-short
                // notice stays up for 1.3 s before the delayed dismiss.
                if (!isRecording || mTime < 100) {

                    mDialogManager.showTooShort();
                    cancel();
                    mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS, 1300);

                } else if (mCurState == STATE_RECORDING) //正在录音并且正常情况下发送录音
                {
                    mDialogManager.dismissDialog();
                    release();
                    if (mListener != null) {
                        // Converts ticks to whole seconds, so 250 units become 2.
                        mListener.onFinish(mTime / 100, mCurrentFilePath, mAudioFile);
                    }

                } else if (mCurState == STATE_WANT_TO_CANCEL) {
                    mDialogManager.dismissDialog();
                    cancel();
                }
                // Stops a recorder that is still held here.
                if (mMP3Recorder != null) {
                    mMP3Recorder.stop();
                }
                reset();
                break;

            case MotionEvent.ACTION_CANCEL:
                cancelAll();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Used for ACTION_CANCEL and callable from outside; it hides the dialog and discards any
     * current file.
     */
    public void cancelAll() {

        mHandler.sendEmptyMessage(MSG_DIALOG_DISMISS);
        reset();
        cancel();
    }

    private void reset() {
        isRecording = false;
        mReady = false;
        changeState(STATE_NORMAL);
        mTime = 0;
    }

    private void release() {
        if (mMP3Recorder != null) {
            mMP3Recorder.stop();
            mMP3Recorder = null;
        }
    }

    //录音异常情况的处理
    private void cancel() {
        release();
        if (mCurrentFilePath != null) {
            File file = new File(mCurrentFilePath);
            file.delete();
            mCurrentFilePath = null;
        }
    }

    /**
     * Any x outside the button's width counts, while y has the 50 px margin; y = -60 returns true
     * and y = -40 does not.
     */
    private boolean wantToCancel(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < 0 - DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    /**
     * Repeated calls with the current state do nothing, so ACTION_MOVE can call this on every
     * event without redrawing or re-notifying the dialog.
     */
    private void changeState(int state) {

        if (mCurState != state) {
            mCurState = state;
            switch (state) {
                case STATE_NORMAL:
                    //根据不同的条件给button设置不同的背景样式
                    setBackgroundResource(R.mipmap.issue_record_normal);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.mipmap.issue_record_pressed);
                    // On ACTION_DOWN the dialog is not shown yet, so only the background changes;
                    // later returns from the cancel state also update the dialog.
                    if (isRecording) {
                        mDialogManager.recording();
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.mipmap.issue_record_normal);
                    mDialogManager.wantToCancel();
                    break;

            }

        }
    }


}
