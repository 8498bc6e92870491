/*
 * Groups a subject, a site id and an avatar string. The only constructor requires all three
 * values, and the setters can replace them afterwards.
 */
package com.fenvovan.luangov.model;

public class DepartmentBranch {
    private String subject;
    private String siteId;
    private String avatar;

    /**
     * Assigns the arguments in the order subject, siteId, avatar. Because all three are strings,
     * swapping two arguments still compiles.
     */
    public DepartmentBranch(String subject, String siteId, String avatar) {
        this.subject = subject;
        this.siteId = siteId;
        this.avatar = avatar;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
