// Stand-in for Alibaba OpenIM SDK's YWTribe: a group chat (tribe) known on this device by its id only (no tribe server: no name, icon, notice or members).
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribe {
    private final long mTribeId;

    public YWTribe(long tribeId) {
        mTribeId = tribeId;
    }

    public long getTribeId() {
        return mTribeId;
    }

    public String getTribeName() {
        return null;
    }

    public String getTribeIcon() {
        return null;
    }

    public String getTribeNotice() {
        return null;
    }

    public int getMemberCount() {
        return 0;
    }

    public int getTribeRole() {
        return 0;
    }
}
