/*
 * Holds a list of entries, each a string id, name and url, with accessors that store and return
 * references without copying or checks.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class AffairListBean {

    /**
     * Null until setList runs, so callers iterating getList must check for null first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
