/*
 * Writes a bean as an XML element whose children come from an ordered list of getter descriptors,
 * and writes the matching schema complexType. Subclasses fill fields and set javaClassName in
 * their constructors. Both serialize and writeSchema walk fields in list order, so the element
 * order on the wire matches the schema sequence.
 */
package com.bririra.services.encoding.ser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * Serializer for Beans whose serialized members are listed in <code>fields</code>.
 */
public class MappedBeanSerializer implements Serializer {
  protected Logger log = Logger.getLogger(this.getClass());
  /**
   * Holds SerializerData entries, each read for key as the element name, method as the no-argument
   * getter and xmlType as the schema type text. An empty list gives an empty element and an empty
   * sequence.
   */
  protected ArrayList fields = new ArrayList();
  protected Class forClass;
  protected String javaClassName;

  public MappedBeanSerializer(Class forClass) {
    this.forClass = forClass;
    // Default complexType name; subclasses overwrite it after calling this constructor.
    javaClassName = "MappedBean";
  }

  public String getMechanismType() {
    return "Axis SAX Mechanism";
  }

  public void serialize(QName name, Attributes attributes, Object value,
    SerializationContext context) throws IOException {
    if(!(forClass.isInstance(value))) {
      throw new IOException("Can't serialize a " + value.getClass().getName() +
        " with a " + forClass.getName() + "Serializer.");
    }
    try {
      context.startElement(name, attributes);
      Iterator fieldIterator = fields.iterator();
      while(fieldIterator.hasNext()) {
      SerializerData field = (SerializerData)fieldIterator.next();
      // Passing null to invoke means the getter gets no arguments; its result is then serialized
      // under an unqualified element named by key.
      context.serialize(new QName("", field.key), null,
                        field.method.invoke(value, null));
      }
      context.endElement();
    } catch(Exception ex) {
      log.info(ex);
      // Any failure from reflection or the context is logged and rewrapped, so callers only ever
      // see an IOException.
      throw new IOException(ex);
    }
  }

  public Element writeSchema(Class javaType, Types types) throws Exception {
    Element arType = types.createElement("complexType");
    arType.setAttribute("name", javaClassName);
    Element sequence = types.createElement("sequence");
    Iterator fieldIterator = fields.iterator();
    while(fieldIterator.hasNext()) {
      SerializerData field = (SerializerData)fieldIterator.next();
      Element element = types.createElement("element");
      element.setAttribute("nillable", "true");
      element.setAttribute("name", field.key);
      element.setAttribute("type", field.xmlType);
      sequence.appendChild(element);
    }
    arType.appendChild(sequence);
    return arType;
  }
}
