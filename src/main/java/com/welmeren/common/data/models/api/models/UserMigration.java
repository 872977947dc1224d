/*
 * Mutable holder of the migration screen's texts and image, with a getter and a setter for each
 * field. None of the fields carries a SerializedName annotation, so under Gson's default naming
 * they are keyed by their Java names, such as migrationButtonText. The setters let code fill or
 * override any text after construction.
 */
package com.welmeren.common.data.models.api.models;


/**
 * Texts of the user migration screen.
 */
public class UserMigration {

    private String title;
    private String subTitle;
    private String migrationDescription;
    /**
     * The two button labels are stored independently. Each one, like every other field, is null
     * until it is set, because the no-arg constructor assigns nothing.
     */
    private String migrationButtonText;
    private String migrationLoginButtonText;
    private String image;

    public UserMigration() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getMigrationDescription() {
        return migrationDescription;
    }

    public void setMigrationDescription(String migrationDescription) {
        this.migrationDescription = migrationDescription;
    }

    public String getMigrationButtonText() {
        return migrationButtonText;
    }

    public void setMigrationButtonText(String migrationButtonText) {
        this.migrationButtonText = migrationButtonText;
    }

    public String getMigrationLoginButtonText() {
        return migrationLoginButtonText;
    }

    public void setMigrationLoginButtonText(String migrationLoginButtonText) {
        this.migrationLoginButtonText = migrationLoginButtonText;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
