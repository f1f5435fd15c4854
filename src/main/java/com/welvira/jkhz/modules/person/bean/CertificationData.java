/*
 * Plain mutable holder for one certification entry: a category label, an int image value and two
 * strings for integrity and influence. Values are set through the four-argument constructor or the
 * setters and read back through matching getters, with no checks or conversion.
 */
package com.welvira.jkhz.modules.person.bean;

public class CertificationData {
    private String category;
    private int certificationImg;
    private String integrity;
    private String influence;

    public CertificationData(String category, int certificationImg, String integrity, String influence) {
        this.category = category;
        this.certificationImg = certificationImg;
        this.integrity = integrity;
        this.influence = influence;
    }

    /**
     * Leaves the strings null and certificationImg 0 until the setters fill them.
     */
    public CertificationData() {
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCertificationImg() {
        return certificationImg;
    }

    public void setCertificationImg(int certificationImg) {
        this.certificationImg = certificationImg;
    }

    public String getIntegrity() {
        return integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public String getInfluence() {
        return influence;
    }

    public void setInfluence(String influence) {
        this.influence = influence;
    }
}
