/*
 * Carries the force-upgrade screen's image and texts as one immutable value. Because it is
 * Serializable, it can be placed in an Intent or Bundle extra to reach that screen.
 */
package model;

import java.io.Serializable;

/**
 * What the force-upgrade screen shows: image, title, message, the user's country and the button
 * text.
 */
public class UpgradeModel implements Serializable {
    /**
     * All five fields are final and set only by the constructor. None is checked, so any may be
     * null, and the getters return them as given.
     */
    private final String imageUrl;
    private final String title;
    private final String message;
    private final String geoLocation;
    private final String buttonText;

    public UpgradeModel(String imageUrl, String title, String message, String geoLocation, String buttonText) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.message = message;
        this.geoLocation = geoLocation;
        this.buttonText = buttonText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public String getButtonText() {
        return buttonText;
    }
}
