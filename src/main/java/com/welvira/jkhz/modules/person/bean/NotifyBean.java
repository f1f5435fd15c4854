/*
 * Holds three notification settings under data, do_not_disturb, sound_cue and vibrating, each kept
 * as a String with a getter and setter.
 */
package com.welvira.jkhz.modules.person.bean;

public class NotifyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as text, not boolean, and null when unset, so compare with the literal first, as
         * in "x".equals(field), to avoid NullPointerException.
         */
        private String do_not_disturb;
        private String sound_cue;
        private String vibrating;

        public String getDo_not_disturb() {
            return do_not_disturb;
        }

        public void setDo_not_disturb(String do_not_disturb) {
            this.do_not_disturb = do_not_disturb;
        }

        public String getSound_cue() {
            return sound_cue;
        }

        public void setSound_cue(String sound_cue) {
            this.sound_cue = sound_cue;
        }

        public String getVibrating() {
            return vibrating;
        }

        public void setVibrating(String vibrating) {
            this.vibrating = vibrating;
        }
    }
}
