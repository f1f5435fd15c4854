/*
 * Holds one verification score table. list is a single object with six fields, one per
 * verification method: business card, work card, occupational certificate, business license, email
 * and other. Each field is a VerifyBean holding integrity and influence as Strings. A method
 * missing from the data leaves its field null.
 */
package com.welvira.jkhz.modules.person.bean;

public class IntegralRoleBean {

    /**
     * A single ListBean object, not a java.util.List.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * All six fields share VerifyBean, so one helper can read any of them, but each must be
         * null-checked first.
         */
        private VerifyBean verify_by_business_card;
        private VerifyBean verify_by_work_card;
        private VerifyBean verify_by_occupational_certificate;
        private VerifyBean verify_by_business_license;
        private VerifyBean verify_by_email;
        private VerifyBean verify_by_other;

        public VerifyBean getVerify_by_business_card() {
            return verify_by_business_card;
        }

        public void setVerify_by_business_card(VerifyBean verify_by_business_card) {
            this.verify_by_business_card = verify_by_business_card;
        }

        public VerifyBean getVerify_by_work_card() {
            return verify_by_work_card;
        }

        public void setVerify_by_work_card(VerifyBean verify_by_work_card) {
            this.verify_by_work_card = verify_by_work_card;
        }

        public VerifyBean getVerify_by_occupational_certificate() {
            return verify_by_occupational_certificate;
        }

        public void setVerify_by_occupational_certificate(VerifyBean verify_by_occupational_certificate) {
            this.verify_by_occupational_certificate = verify_by_occupational_certificate;
        }

        public VerifyBean getVerify_by_business_license() {
            return verify_by_business_license;
        }

        public void setVerify_by_business_license(VerifyBean verify_by_business_license) {
            this.verify_by_business_license = verify_by_business_license;
        }

        public VerifyBean getVerify_by_email() {
            return verify_by_email;
        }

        public void setVerify_by_email(VerifyBean verify_by_email) {
            this.verify_by_email = verify_by_email;
        }

        public VerifyBean getVerify_by_other() {
            return verify_by_other;
        }

        public void setVerify_by_other(VerifyBean verify_by_other) {
            this.verify_by_other = verify_by_other;
        }

        /**
         * integrity and influence are Strings, so they must be parsed before adding: "5" + "3"
         * gives "53", while the parsed values give 8.
         */
        public static class VerifyBean {

            private String integrity;
            private String influence;

            public String getIntegrity() {
                return integrity;
            }

            public void setIntegrity(String integrity) {
                this.integrity = integrity;
            }

            public String getInfluence() {
                return influence;
            }

            public void setInfluence(String influence) {
                this.influence = influence;
            }
        }
    }
}
