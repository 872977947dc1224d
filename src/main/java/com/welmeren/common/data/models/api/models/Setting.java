/*
 * One Gson-mapped menu entry made of type, title and value. All three are plain strings that stay
 * null when their keys are missing.
 */
package com.welmeren.common.data.models.api.models;


/**
 * One entry of the settings menu.
 */
public class Setting {

    private String type;
    private String title;
    private String value;

    public Setting() {
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
