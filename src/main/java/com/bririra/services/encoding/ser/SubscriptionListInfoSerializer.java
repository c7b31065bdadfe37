/*
 * Writes an object of the constructor's class as an element with one unqualified child, infoMap,
 * whose content is the result of the object's propertyMap method. writeSchema describes the same
 * shape as a complexType named SubscriptionListInfo holding one nillable map element. The getter
 * is looked up once in the constructor and invoked on each serialize call.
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
 * about how to serialize subscription list info objects.
 */

public class SubscriptionListInfoSerializer implements Serializer {
    
    protected Logger log = Logger.getLogger( this.getClass() );
    
    public static final String INFOMAP = "infoMap";
    public static final QName myTypeQName =
       new QName("http://services.vendor.example", "SubscriptionListInfo");
    
    private Class forClass;
    private Method propertyMap;

    public SubscriptionListInfoSerializer(Class forClass) {
        this.forClass = forClass;
        try {
            // If the method is missing, it is only logged, and every later serialize call fails
            // with an IOException.
            propertyMap = forClass.getMethod("propertyMap");
        } catch (Exception ex) {
            log.info(ex);
        }
    }

    public String getMechanismType() {
        return "Axis SAX Mechanism";
    }

    /**
     * Serialize a subscription list info object.
     */

    public void serialize(QName name, Attributes attributes,
                          Object value,
                          SerializationContext context)
            throws IOException {
        // A value of another class is rejected before any element is started.
        if (!forClass.isInstance(value)) {
            throw new IOException("Can't serialize a " + value.getClass().getName() + " with an SubscriptionListInfoSerializer.");
        }
        try {
          context.startElement(name, attributes);

          // Whatever propertyMap returns is handed to the context, which picks a serializer for
          // its runtime type and writes it inside the infoMap element.
          context.serialize(new QName("", INFOMAP),
                          null,
                          propertyMap.invoke( value ));
          context.endElement();
        
        } catch (Exception ex) {
            log.info(ex);
            // Reflection and writing errors alike are logged and rewrapped as IOException.
            throw new IOException(ex);
        } 
        
    }
    
    public Element writeSchema(Class javaType, Types types) throws Exception {
        Element arType = types.createElement("complexType");
        arType.setAttribute("name", "SubscriptionListInfo");

        // create the element sequence container
        Element sequence = types.createElement("sequence");

        // define our element
        Element element = types.createElement("element");
        element.setAttribute("name", INFOMAP );
        element.setAttribute("nillable", "true" );
        // The apachesoap:Map type matches the SOAP map type that the paired deserializer expects
        // for infoMap, so the schema and both directions of encoding agree.
        element.setAttribute("type", "apachesoap:Map");
        
        sequence.appendChild(element);
        arType.appendChild(sequence);
        
        return arType;
    }

}
