/*
 * Carries a name and three URL strings, mapped to JSON keys that keep the capital first letter of
 * the fields.
 */
package com.fenvovan.luangov.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CountryModel {
    private String name;
    /**
     * These fields start with a capital letter, and the setters assign them without "this."
     * because each parameter differs from its field only in case.
     */
    private String GuidUrl;
    private String MenuUrl;
    private String YearUrl;

    @JSONField(name = "name")
    public String getName() {
        return name;
    }
    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Without this name, the library would derive "guidUrl" from the getter. The annotation keeps
     * the capitalized "GuidUrl" key, and the same applies to MenuUrl and YearUrl.
     */
    @JSONField(name = "GuidUrl")
    public String getGuidUrl() {
        return GuidUrl;
    }
    @JSONField(name = "GuidUrl")
    public void setGuidUrl(String guidUrl) {
        GuidUrl = guidUrl;
    }

    @JSONField(name = "MenuUrl")
    public String getMenuUrl() {
        return MenuUrl;
    }
    @JSONField(name = "MenuUrl")
    public void setMenuUrl(String menuUrl) {
        MenuUrl = menuUrl;
    }

    @JSONField(name = "YearUrl")
    public String getYearUrl() {
        return YearUrl;
    }
    @JSONField(name = "YearUrl")
    public void setYearUrl(String yearUrl) {
        YearUrl = yearUrl;
    }
}
