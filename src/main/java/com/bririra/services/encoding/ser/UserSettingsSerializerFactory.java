/*
 * Supplies the Axis runtime with UserSettingsSerializer instances for a given class.
 * getSerializerAs builds a new serializer on each call, and getSupportedMechanismTypes reports
 * AXIS_SAX as the only mechanism.
 */
package com.bririra.services.encoding.ser;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.Constants;
import org.apache.axis.encoding.SerializerFactory;

public class UserSettingsSerializerFactory implements SerializerFactory {
	private Vector mechanisms;
	private Class forClass;
	private QName xmlType;

	/**
	 * Creates a factory for serializers of the given class and XML type.
	 */
	public UserSettingsSerializerFactory(Class forClass, QName xmlType) {
		this.forClass = forClass;
		this.xmlType = xmlType;
	}

	/**
	 * Get the serializer.
	 */
	public Serializer getSerializerAs(String mechanismType) {
		// The requested mechanism type is not checked, so every call returns a fresh serializer
		// for forClass.
		return new UserSettingsSerializer(forClass);
	}

	public Iterator getSupportedMechanismTypes() {
		if (mechanisms == null) {
			mechanisms = new Vector();
			mechanisms.addElement(Constants.AXIS_SAX);
		}
		return mechanisms.iterator();
	}
}
