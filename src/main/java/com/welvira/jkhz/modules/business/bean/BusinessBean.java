/*
 * Holds a list of entries that each pair a String id with a String name. The accessors store and
 * return values as given, and the list stays null until setList is called.
 */
package com.welvira.jkhz.modules.business.bean;

import java.util.List;

public class BusinessBean {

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
    }
}
