package com.bririra.services.encoding.ser;

import org.apache.log4j.Logger;

/**
 * Holds the name of a deserialized principal and builds the principal of the given class from
 * it through its (String) constructor.
 */
public class PrincipalProxy
{
	protected Logger log = Logger.getLogger(this.getClass());
	private String name;
	private Class forClass;

	public PrincipalProxy(Class forClass)
	{
		this.forClass = forClass;
	}

	/**
	 * If setName is never called, unProxy builds the principal with a null name.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Returns null, after logging, if forClass has no public (String) constructor.
	 */
	public Object unProxy()
	{
		Object real = null;
		try
		{
			// Needs a public constructor taking exactly one String.
			real = forClass.getConstructor(new Class[] { String.class }).newInstance(new Object[] { name });
		}
		catch (Exception ex)
		{
			log.info(ex);
		}
		return real;
	}
}
