/*
 * Mutable holder that pairs a title and two hint strings with an image value. The one constructor
 * sets every field, and setters can replace any of them later without validation.
 */
package com.welvira.jkhz.modules.person.bean;

public class CertificationSource {
    private String title;
    /**
     * Boxed Integer, unlike CertificationData's int, so it may be null and callers that unbox it
     * must check first.
     */
    private Integer imgPath;
    private String hint1;
    private String hint2;

    public CertificationSource(String title, Integer imgPath, String hint1, String hint2) {
        this.title = title;
        this.imgPath = imgPath;
        this.hint1 = hint1;
        this.hint2 = hint2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getImgPath() {
        return imgPath;
    }

    public void setImgPath(Integer imgPath) {
        this.imgPath = imgPath;
    }

    public String getHint1() {
        return hint1;
    }

    public void setHint1(String hint1) {
        this.hint1 = hint1;
    }

    public String getHint2() {
        return hint2;
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
    }
}
