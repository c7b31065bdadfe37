/*
 * Holds one user's settings as plain bean properties: the access rights and subscriptions objects,
 * the user's PUID, a map of web properties and three boolean switches. Nothing is checked or
 * copied; each setter stores what it is given and each getter returns that same object.
 */
package com.norrovia.peer.user;

import com.bririra.identity.PUID;
import com.norrovia.peer.security.auth.AccessRightSettings;
import com.norrovia.peer.subscribe.SubscriptionSettings;

import java.util.Map;

/**
 * A user's settings: access rights, subscriptions, web properties and three switches, as
 * UserSettingsSerializer and UserSettingsDeserializer reach them.
 */
public class UserSettings {

	private AccessRightSettings accessRightSettings;
	/**
	 * Null until set; the getter hands out the held object, so changes made through it, such as
	 * SubscriptionSettings.unsubscribe, show in these settings.
	 */
	private SubscriptionSettings subscriptionSettings;
	private PUID userPUID;
	private Map webProperties;
	/**
	 * Primitive booleans are false until set, so a switch the deserializer skips reads as false.
	 */
	private boolean isOriginalDownloadable;
	private boolean isPeerPublic;
	private boolean isSubscribedForNews;

	public UserSettings() {
	}

	public AccessRightSettings getAccessRightSettings() {
		return accessRightSettings;
	}

	public void setAccessRightSettings(AccessRightSettings accessRightSettings) {
		this.accessRightSettings = accessRightSettings;
	}

	public SubscriptionSettings getSubscriptionSettings() {
		return subscriptionSettings;
	}

	public void setSubscriptionSettings(SubscriptionSettings subscriptionSettings) {
		this.subscriptionSettings = subscriptionSettings;
	}

	public PUID getUserPUID() {
		return userPUID;
	}

	public void setUserPUID(PUID userPUID) {
		this.userPUID = userPUID;
	}

	public Map getWebProperties() {
		return webProperties;
	}

	public void setWebProperties(Map webProperties) {
		this.webProperties = webProperties;
	}

	public boolean getIsOriginalDownloadable() {
		return isOriginalDownloadable;
	}

	public void setIsOriginalDownloadable(boolean isOriginalDownloadable) {
		this.isOriginalDownloadable = isOriginalDownloadable;
	}

	public boolean getIsPeerPublic() {
		return isPeerPublic;
	}

	public void setIsPeerPublic(boolean isPeerPublic) {
		this.isPeerPublic = isPeerPublic;
	}

	/**
	 * Reads the switch that setSubscribedForNews writes.
	 */
	public boolean getIsSubscribedForNews() {
		return isSubscribedForNews;
	}

	/**
	 * The name UserSettingsDeserializer calls.
	 */
	public void setSubscribedForNews(boolean isSubscribedForNews) {
		this.isSubscribedForNews = isSubscribedForNews;
	}
}
