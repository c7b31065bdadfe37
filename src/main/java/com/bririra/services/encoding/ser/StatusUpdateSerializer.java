/*
 * Writes an object of the constructor's class as an XML element with two unqualified children,
 * status and updateTime. Their values come from the object's getStatus and getUpdateTime getters,
 * which are found by reflection once in the constructor. writeSchema describes the same shape as a
 * complexType named StatusUpdate holding a sequence of the two nillable elements, so it must
 * change together with serialize.
 */
package com.bririra.services.encoding.ser;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * This class implements interface Serializer. It has specific info
 * about how to serialize status update objects.
 */

public class StatusUpdateSerializer implements Serializer {
    
    protected Logger log = Logger.getLogger( this.getClass() );
    
    public static final String STATUS = "status";
    public static final String UPDATETIME = "updateTime";
    public static final QName myTypeQName =
       new QName("http://services.vendor.example", "StatusUpdate");
    
    private Class forClass;
    private Method getStatus;
    private Method getUpdateTime;

    public StatusUpdateSerializer(Class forClass) {
        this.forClass = forClass;
        try {
            // If either getter is missing, the exception is only logged and that Method field
            // stays null, so each later serialize call reaches the catch and reports an
            // IOException.
            getStatus = forClass.getMethod("getStatus");
            getUpdateTime = forClass.getMethod("getUpdateTime");
        } catch (Exception ex) {
            log.info(ex);
        }
    }

    public String getMechanismType() {
        return "Axis SAX Mechanism";
    }

    /**
     * Serialize a status update object.
     */

    public void serialize(QName name, Attributes attributes,
                          Object value,
                          SerializationContext context)
            throws IOException {
        // Rejects any value that is not a forClass instance before writing anything, so no element
        // is started for a wrong type.
        if (!forClass.isInstance(value)) {
            throw new IOException("Can't serialize a " + value.getClass().getName() + " with an StatusUpdateSerializer.");
        }
        try {
            context.startElement(name, attributes);
            // The empty namespace makes the child elements unqualified; passing null to invoke
            // calls the getter with no arguments.
            context.serialize(new QName("", STATUS),
                              null,
                              getStatus.invoke( value, null ));
            context.serialize(new QName("", UPDATETIME),
                              null,
                              getUpdateTime.invoke( value, null ));
            context.endElement();
        } catch (Exception ex) {
            log.info(ex);
            // Any reflection or writing error is logged and wrapped, so callers see only
            // IOException.
            throw new IOException(ex);
        }
    }
    
    public Element writeSchema(Class javaType, Types types) throws Exception {
        Element arType = types.createElement("complexType");
        arType.setAttribute("name", "StatusUpdate");
        
        // create the element sequence container
        Element sequence = types.createElement("sequence");
        
        // define our element
        Element element = types.createElement("element");
        element.setAttribute("name", STATUS);
        element.setAttribute("nillable", "true");
        element.setAttribute("type", "xsd:string");
        
        sequence.appendChild(element);
        
        element = types.createElement("element");
        element.setAttribute("name", UPDATETIME);
        element.setAttribute("nillable", "true");
        // A sequence fixes element order, so the order here must match the order serialize writes
        // the children.
        element.setAttribute("type", "impl:Timestamp");

        sequence.appendChild(element);
        arType.appendChild(sequence);
        
        return arType;
    }

}
