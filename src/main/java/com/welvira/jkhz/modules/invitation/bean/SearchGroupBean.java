/*
 * Exposes one page of group search results and its paging position through getters only; with no
 * setters, the fields keep null or 0 unless filled by reflection. Every group attribute, counts
 * and yes/no markers included, is a String.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;

public class SearchGroupBean {

    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {

        private String id;
        private String im_group_id;
        private String name;
        private String head;
        /**
         * Counts arrive as text, so comparing member_count with limit_number needs parsing first,
         * and a null or non-numeric value makes Integer.parseInt throw.
         */
        private String member_count;
        private String limit_number;
        private String is_full;
        private String is_join;

        public String getId() {
            return id;
        }

        public String getIm_group_id() {
            return im_group_id;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public String getMember_count() {
            return member_count;
        }

        public String getLimit_number() {
            return limit_number;
        }

        public String getIs_full() {
            return is_full;
        }

        public String getIs_join() {
            return is_join;
        }
    }

    public static class PageBean {

        /**
         * Both ints default to 0 when nothing fills them.
         */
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
