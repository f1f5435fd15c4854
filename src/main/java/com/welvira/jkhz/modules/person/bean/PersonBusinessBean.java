/*
 * Holds a person's business profile under data: an intro text plus advantage, needs and picture
 * lists of plain Strings.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class PersonBusinessBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String business_intro;
        /**
         * Plain Strings here, while BusinessTagBean keeps advantage and needs as objects with id,
         * name and selected; moving between them means mapping names by hand.
         */
        private List<String> advantage;
        private List<String> needs;
        /**
         * Null when unset, not empty, so check it before taking its size.
         */
        private List<String> pictures;

        public String getBusiness_intro() {
            return business_intro;
        }

        public void setBusiness_intro(String business_intro) {
            this.business_intro = business_intro;
        }

        public List<String> getAdvantage() {
            return advantage;
        }

        public void setAdvantage(List<String> advantage) {
            this.advantage = advantage;
        }

        public List<String> getNeeds() {
            return needs;
        }

        public void setNeeds(List<String> needs) {
            this.needs = needs;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }
    }
}
