/*
 * Holds the three boolean settings while a UserSettings element is parsed; the deserializer's
 * targets call its setters through reflection, and valueComplete reads the getters to copy the
 * values onto the settings object.
 */
package com.bririra.services.encoding.ser;

class UserSettingsProxy {
    boolean isOriginalDownloadable;
    boolean isPeerPublic;
    boolean isSubscribedForNews;

    public void setIsOriginalDownloadable(boolean b) {
        isOriginalDownloadable = b;
    }

    public boolean getIsOriginalDownloadable() {
        return isOriginalDownloadable;
    }

    public void setIsPeerPublic(boolean b) {
        isPeerPublic = b;
    }

    public boolean getIsPeerPublic() {
        return isPeerPublic;
    }

    public void setIsSubscribedForNews(boolean b) {
        isSubscribedForNews = b;
    }

    public boolean getIsSubscribedForNews() {
        return isSubscribedForNews;
    }
}
