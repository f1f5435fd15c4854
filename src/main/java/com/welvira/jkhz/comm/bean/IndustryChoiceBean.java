/*
 * Two-level list in which each top entry has an id, a name and a list of children. Each child adds
 * a remark and a checked flag, the only value this class lets a caller change.
 */
package com.welvira.jkhz.comm.bean;

import java.util.List;

public class IndustryChoiceBean {

    /**
     * Has no setter and stays null unless filled directly, so callers must guard against null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private String id;
            private String name;
            private String remark;
            /**
             * Starts as false for every child until setChecked changes it.
             */
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * The only setter in the class.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
