/*
 * Holds payment state under data: an int for whether a pay password exists and the available
 * balance as a String.
 */
package com.welvira.jkhz.modules.person.bean;

public class PayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 0 when unset, so a missing field reads the same as an explicit 0.
         */
        private int exists_pay_password;
        private String balance_available;

        public int getExists_pay_password() {
            return exists_pay_password;
        }

        public void setExists_pay_password(int exists_pay_password) {
            this.exists_pay_password = exists_pay_password;
        }

        public String getBalance_available() {
            return balance_available;
        }

        public void setBalance_available(String balance_available) {
            this.balance_available = balance_available;
        }
    }
}
