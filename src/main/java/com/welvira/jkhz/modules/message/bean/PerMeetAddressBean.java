/*
 * Holds a list of saved meeting addresses, each with an id, a detail string, and latitude and
 * longitude kept as strings.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class PerMeetAddressBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Only this address entry carries an id; the address classes in the invitation beans have
         * none.
         */
        private String id;
        private String detail;
        /**
         * Coordinates are strings; Double.parseDouble turns them into numbers but throws on null
         * or non-numeric text.
         */
        private String latitude;
        private String longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
