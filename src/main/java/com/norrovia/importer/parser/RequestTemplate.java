package com.norrovia.importer.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Vector;

public class RequestTemplate
{
	private Vector	m_keys	= null;

	/**
	 * Builds a template of field names from the supplied reader, one trimmed non-empty line per field.
	 * 
	 * @param ds
	 *           The input stream containing the field information
	 * @throws IOException
	 */
	public void BuildTemplateFromFile( BufferedReader ds ) throws IOException
	{
		String temp;
		// Each call replaces any previously built template instead of appending to it. The reader
		// is read to the end and is not closed here.
		m_keys = new Vector();

		while ( ( temp = ds.readLine() ) != null )
		{
			temp = temp.trim();
			// Blank lines and lines containing only whitespace are skipped. Duplicate lines are
			// kept, each as its own field.
			if ( temp.length() != 0 )
				m_keys.addElement( temp );
		}

	}

	/**
	 * Get the number of fields in the collection
	 * 
	 * @return the number of fields, or 0 if no template has been built
	 */
	public long GetNumFields()
	{
		// The int size widens to the long return type.
		if ( m_keys != null )
			return m_keys.size();
		else
			return 0;
	}

	/**
	 * Gets the field at the specified index.
	 * @param index
	 * @return the field, or null if no template has been built or the index is too large
	 */
	public String GetIndexedField(int index)
	{
		// A negative index passes this check, and elementAt then throws
		// ArrayIndexOutOfBoundsException, so callers must pass an index of 0 or more.
		if ( m_keys != null && index < m_keys.size() )
			return (String) m_keys.elementAt( index );
		else
			return null;
	}
}
