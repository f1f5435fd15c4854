/*
 * Holds a city list in two parts: a flat hot_city list of id and name pairs, and normal_city
 * groups, each with its own name and its own list of cities that also carry a pinyin string. There
 * are only getters and setters and nothing is computed, so every field stays null until a setter
 * assigns it. Getters return the stored list itself, not a copy, so edits made through a returned
 * list change this object.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;
import com.welvira.jkhz.define.IndexBar;

public class CityPickerBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two lists are independent: either may be null or empty without affecting the other, and
     * no code here links a hot city to an entry in normal_city.
     */
    public static class DataBean {

        private List<HotCityBean> hot_city;
        private List<NormalCityBean> normal_city;

        public List<HotCityBean> getHot_city() {
            return hot_city;
        }

        public void setHot_city(List<HotCityBean> hot_city) {
            this.hot_city = hot_city;
        }

        public List<NormalCityBean> getNormal_city() {
            return normal_city;
        }

        public void setNormal_city(List<NormalCityBean> normal_city) {
            this.normal_city = normal_city;
        }

        public static class HotCityBean {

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

        /**
         * A named group. Its name is stored apart from the entries' own names and is never derived
         * from them.
         */
        public static class NormalCityBean {

            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Implements IndexBar.IndexBean through getPinyin, so these entries can be passed to
             * code that takes that interface type.
             */
            public static class ListBean implements IndexBar.IndexBean {

                private String id;
                private String name;
                private String pinyin;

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

                @Override
                public String getPinyin() {
                    return pinyin;
                }

                /**
                 * Returns this, unlike the other setters, which return void. A call can therefore
                 * continue in one expression, as in new ListBean().setPinyin(p). The value is
                 * stored unchanged.
                 */
                public ListBean setPinyin(String pinyin) {
                    this.pinyin = pinyin;
                    return this;
                }
            }
        }
    }
}
