// Stand-in for Jetty 5's JAAS principal (org.mortbay.jaas.JAASPrincipal), which no registry serves:
// a plain named java.security.Principal, as Service.java registers it for SOAP.
package org.mortbay.jaas;

import java.io.Serializable;
import java.security.Principal;

public class JAASPrincipal implements Principal, Serializable
{
	private String name;

	public JAASPrincipal(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public boolean equals(Object other)
	{
		if (!(other instanceof JAASPrincipal))
			return false;
		String otherName = ((JAASPrincipal)other).getName();
		return name == null ? otherName == null : name.equals(otherName);
	}

	public int hashCode()
	{
		return name == null ? 0 : name.hashCode();
	}

	public String toString()
	{
		return name;
	}
}
