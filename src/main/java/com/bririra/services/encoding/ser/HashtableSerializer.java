package com.bririra.services.encoding.ser;

import org.apache.axis.encoding.ser.MapSerializer;

/**
 * Serializes a Hashtable as a list of item elements, each holding a key and a value of any type
 * the type mapping knows. The registered XML type tells the receiver to rebuild a Hashtable, not
 * the HashMap that Axis makes of a plain map.
 */
public class HashtableSerializer extends MapSerializer
{
}
