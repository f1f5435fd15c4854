// Stand-in for the MP3Recorder library: there is no microphone here, so a recording is an empty file and the volume stays 0.
package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File mRecordFile;
    private boolean mIsRecording;

    public MP3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    public void start() throws IOException {
        mRecordFile.getParentFile().mkdirs();
        mRecordFile.delete();
        mRecordFile.createNewFile();
        mIsRecording = true;
    }

    public void stop() {
        mIsRecording = false;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public int getRealVolume() {
        return 0;
    }
}
