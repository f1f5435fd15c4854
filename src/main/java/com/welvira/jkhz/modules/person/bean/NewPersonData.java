/*
 * Holds profile status values under data: verify status, influence, integrity progress and
 * integrity level. All are Strings with getters only, so they stay null unless something other
 * than these methods fills them.
 */
package com.welvira.jkhz.modules.person.bean;

public class NewPersonData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String verify_status;
        private String influence;
        private String integrity_progress;
        private String integrity_level;

        public String getVerify_status() {
            return verify_status;
        }

        public String getInfluence() {
            return influence;
        }

        public String getIntegrity_progress() {
            return integrity_progress;
        }

        public String getIntegrity_level() {
            return integrity_level;
        }
    }
}
