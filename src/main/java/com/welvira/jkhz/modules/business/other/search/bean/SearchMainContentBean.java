/*
 * Holds a search result: three typed groups, demand, supplier and users, each paired with an int,
 * a combined list of SearchBean entries, and a PageBean. DemandBean, SupplierBean and UsersBean
 * add nothing to SearchBean, so every entry has one shape and can be handled as a SearchBean. The
 * outer fields and most of SearchBean's have getters only; as private fields without setters they
 * can be filled only from inside the class or by reflection.
 */
package com.welvira.jkhz.modules.business.other.search.bean;

import java.util.List;

public class SearchMainContentBean {

    private List<DemandBean> demand;
    /**
     * demand_more, supplier_more and users_more are plain ints returned as stored; they stay 0
     * when nothing writes them.
     */
    private int demand_more;
    private List<SupplierBean> supplier;
    private int supplier_more;
    private List<UsersBean> users;
    private int users_more;
    /**
     * list uses the base SearchBean type while the three groups use subclasses, so a group entry
     * fits in list but a plain SearchBean does not fit in a group.
     */
    private List<SearchBean> list;
    private PageBean page;

    public List<DemandBean> getDemand() {
        return demand;
    }

    public int getDemand_more() {
        return demand_more;
    }

    public List<SupplierBean> getSupplier() {
        return supplier;
    }

    public int getSupplier_more() {
        return supplier_more;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public int getUsers_more() {
        return users_more;
    }

    public List<SearchBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * Only name, type and collapsed have setters, so these are the only fields code outside the
     * class can change.
     */
    public static class SearchBean {

        private String name;
        private int type;
        private String id;
        private String nickname;
        private String avatar;
        private String verify_status;
        private String tag_identity_name;
        private String main_service_name;
        private String company;
        private String position;
        private String created_at;
        private String content;
        private List<String> pictures;
        private String item_name;
        private String section;
        private String units;
        /**
         * Defaults to false and changes only through setCollapsed, one entry at a time.
         */
        private boolean collapsed;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getVerify_status() {
            return verify_status;
        }

        public String getTag_identity_name() {
            return tag_identity_name;
        }

        public String getMain_service_name() {
            return main_service_name;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getSection() {
            return section;
        }

        public String getUnits() {
            return units;
        }

        public boolean isCollapsed() {
            return collapsed;
        }

        public void setCollapsed(boolean collapsed) {
            this.collapsed = collapsed;
        }
    }

    public static class DemandBean extends SearchBean {
    }

    public static class SupplierBean extends SearchBean {
    }

    public static class UsersBean extends SearchBean {
    }

    /**
     * Two read-only ints; with no setters and no constructor, both stay 0 unless filled by
     * reflection.
     */
    public static class PageBean {

        private int current_page;
        private int page_count;

        public int getCurrent_page() {
            return current_page;
        }

        public int getPage_count() {
            return page_count;
        }
    }
}
