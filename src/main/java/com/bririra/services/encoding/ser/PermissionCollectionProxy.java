/*
 * Collects permissions decoded from a message and rebuilds them into a new PermissionCollection of
 * the class given at construction. The permissions field must be set, directly or through
 * setPermissions, before unProxy is called.
 */
package com.bririra.services.encoding.ser;

import java.security.Permission;
import java.security.PermissionCollection;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Holds deserialized permissions and rebuilds a PermissionCollection of the
 * given class from them.
 *
 */
public class PermissionCollectionProxy
{
	protected Logger log = Logger.getLogger(this.getClass());
	public Collection permissions;
	public String type;
	private Class forClass;

	public PermissionCollectionProxy(Class forClass)
	{
		this.forClass = forClass;	
	}

	public Object unProxy()
	{
		Object real=null;
		try
		{
			// Requires a public no-argument constructor; any exception here or in the loop, such
			// as a null permissions field or an element that is not a Permission, is logged and
			// unProxy returns null.
			PermissionCollection collection=(PermissionCollection)forClass.newInstance();
			Iterator i=permissions.iterator();
			while (i.hasNext())
			{
				Object permission=i.next();
				if (permission instanceof PermissionProxy) {
					permission=((PermissionProxy)permission).unProxy();
				}
				collection.add((Permission)permission);
			}
			real=collection;
		}
		catch(Exception ex)
		{
			log.info(ex);
		}

		return real;
	}

	public void setPermissions(Collection permissions)
	{
		this.permissions=permissions;
	}

	public Collection getPermissions()
	{
		return this.permissions;
	}

}
