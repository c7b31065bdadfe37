package com.bririra.services.encoding.ser;

import org.apache.log4j.Logger;

/**
 * Holds the classname, name and actions of a deserialized permission, set by field name, and
 * builds the permission of the given class from its name and actions.
 */
public class PermissionProxy
{
	protected Logger log = Logger.getLogger(this.getClass());
	/**
	 * The fields are public so they can be set by name. unProxy does not use classname.
	 */
	public String classname;
	public String name;
	public String actions;
	private Class forClass;

	public PermissionProxy(Class forClass)
	{
		this.forClass = forClass;
	}

	/**
	 * Builds forClass through its (String name, String actions) constructor, as
	 * java.security.BasicPermission subclasses have. Returns null, after logging, if that fails.
	 */
	public Object unProxy()
	{
		Object real = null;
		try
		{
			// Needs a public constructor taking exactly two Strings. A null name or null actions
			// are passed on unchanged.
			real = forClass.getConstructor(new Class[] { String.class, String.class }).newInstance(new Object[] { name, actions });
		}
		catch (Exception ex)
		{
			log.info(ex);
		}
		return real;
	}
}
