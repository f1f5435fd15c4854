/*
 * Holds tag data in two shapes under data. display_list groups entries into advantage and needs
 * lists, and each entry has id, name, url, created_by, custom and selected. select_list is a flat
 * list of id and name pairs. The nested classes only store values, and lists stay null until set,
 * so readers must check for null before iterating.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class BusinessTagBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single object holding the two grouped lists, not a list itself.
         */
        private DisplayListBean display_list;
        /**
         * Entries here carry only id and name, none of the display fields.
         */
        private List<SelectListBean> select_list;

        public DisplayListBean getDisplay_list() {
            return display_list;
        }

        public void setDisplay_list(DisplayListBean display_list) {
            this.display_list = display_list;
        }

        public List<SelectListBean> getSelect_list() {
            return select_list;
        }

        public void setSelect_list(List<SelectListBean> select_list) {
            this.select_list = select_list;
        }

        public static class DisplayListBean {

            /**
             * advantage and needs use distinct classes with identical fields, so an AdvantageBean
             * cannot go into needs without copying each field.
             */
            private List<AdvantageBean> advantage;
            private List<NeedsBean> needs;

            public List<AdvantageBean> getAdvantage() {
                return advantage;
            }

            public void setAdvantage(List<AdvantageBean> advantage) {
                this.advantage = advantage;
            }

            public List<NeedsBean> getNeeds() {
                return needs;
            }

            public void setNeeds(List<NeedsBean> needs) {
                this.needs = needs;
            }

            /**
             * id, created_by and custom are Strings here, whereas BusinessAddTagBean.DataBean
             * keeps the same names as ints.
             */
            public static class AdvantageBean {

                private String id;
                private String name;
                private String url;
                private String created_by;
                private String custom;
                /**
                 * The one int in this class; it is 0 when unset.
                 */
                private int selected;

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

                public String getCreated_by() {
                    return created_by;
                }

                public void setCreated_by(String created_by) {
                    this.created_by = created_by;
                }

                public String getCustom() {
                    return custom;
                }

                public void setCustom(String custom) {
                    this.custom = custom;
                }

                public int getSelected() {
                    return selected;
                }

                /**
                 * Changes only this entry; nothing here keeps other entries or select_list in
                 * step.
                 */
                public void setSelected(int selected) {
                    this.selected = selected;
                }
            }

            /**
             * Same fields as AdvantageBean, but a separate class, so a field change must be made
             * in both classes.
             */
            public static class NeedsBean {

                private String id;
                private String name;
                private String url;
                private String created_by;
                private String custom;
                /**
                 * Also an int that defaults to 0.
                 */
                private int selected;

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

                public String getCreated_by() {
                    return created_by;
                }

                public void setCreated_by(String created_by) {
                    this.created_by = created_by;
                }

                public String getCustom() {
                    return custom;
                }

                public void setCustom(String custom) {
                    this.custom = custom;
                }

                public int getSelected() {
                    return selected;
                }

                public void setSelected(int selected) {
                    this.selected = selected;
                }
            }
        }

        /**
         * Shares no type with the display entries, so converting between them means copying id and
         * name by hand.
         */
        public static class SelectListBean {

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
}
