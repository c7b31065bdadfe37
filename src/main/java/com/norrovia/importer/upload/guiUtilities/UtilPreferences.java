package com.norrovia.importer.upload.guiUtilities;

import javax.security.auth.login.LoginException;

/**
 * Contains methods to get user and login info
 *
 */
public interface UtilPreferences {
	//initialise the settings
	public void init() throws LoginException;
	
	//called to get a value
	public Object get(Object key);
	
	//called to set a value
	public void set(Object key, Object value); 
	
	//called to return the settings
	public Object getSettings();
}
