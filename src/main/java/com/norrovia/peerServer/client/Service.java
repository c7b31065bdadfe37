/*
 * Base for SOAP RPC clients: a subclass sets a WSDL URL, service name and operation, then calls
 * call(), which sends the arguments through Apache Axis and returns the reply. On the first call()
 * it builds an Axis Service and registers serializer and deserializer factories that map Java
 * types to XML types in the shared namespace. That Service is cached and reused. Each later call()
 * builds a fresh Call that carries the current port, operation, username and password. Every
 * failure inside the invocation reaches the caller as a PeerServiceException.
 */
package com.norrovia.peerServer.client;

import com.bririra.services.encoding.ser.AccessRightSettingsDeserializerFactory;
import com.bririra.services.encoding.ser.AccessRightSettingsSerializerFactory;
import com.bririra.services.encoding.ser.ClassDeserializerFactory;
import com.bririra.services.encoding.ser.ClassSerializerFactory;
import com.bririra.services.encoding.ser.HashtableDeserializerFactory;
import com.bririra.services.encoding.ser.HashtableSerializerFactory;
import com.bririra.services.encoding.ser.MediaInfoDeserializerFactory;
import com.bririra.services.encoding.ser.MediaInfoSerializerFactory;
import com.bririra.services.encoding.ser.MessageDeserializerFactory;
import com.bririra.services.encoding.ser.MessageSerializerFactory;
import com.bririra.services.encoding.ser.PUIDDeserializerFactory;
import com.bririra.services.encoding.ser.PUIDSerializerFactory;
import com.bririra.services.encoding.ser.PermissionCollectionDeserializerFactory;
import com.bririra.services.encoding.ser.PermissionCollectionSerializerFactory;
import com.bririra.services.encoding.ser.PermissionDeserializerFactory;
import com.bririra.services.encoding.ser.PermissionSerializerFactory;
import com.bririra.services.encoding.ser.PrincipalDeserializerFactory;
import com.bririra.services.encoding.ser.PrincipalSerializerFactory;
import com.bririra.services.encoding.ser.RationalDeserializerFactory;
import com.bririra.services.encoding.ser.RationalSerializerFactory;
import com.bririra.services.encoding.ser.SubscriptionListInfoDeserializerFactory;
import com.bririra.services.encoding.ser.SubscriptionListInfoSerializerFactory;
import com.bririra.services.encoding.ser.SubscriptionSettingsDeserializerFactory;
import com.bririra.services.encoding.ser.SubscriptionSettingsSerializerFactory;
import com.bririra.services.encoding.ser.TimestampDeserializerFactory;
import com.bririra.services.encoding.ser.TimestampSerializerFactory;
import com.bririra.services.encoding.ser.UserInfoDeserializerFactory;
import com.bririra.services.encoding.ser.UserInfoSerializerFactory;
import com.bririra.services.encoding.ser.UserSettingsDeserializerFactory;
import com.bririra.services.encoding.ser.UserSettingsSerializerFactory;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

import org.apache.axis.client.Call;
import org.apache.log4j.Logger;

/**
 * Provides the base functionality for all RPC service objects.
 *
 */
public class Service {

	/**
	 * One logger shared by every instance and subclass; call() logs each invocation and each
	 * failure at info level.
	 */
	static Logger log= Logger.getLogger(Service.class.getName());
 
	/**
	 * Created lazily by the first call() and reused afterwards, so the WSDL and service name in
	 * place at that first call stay fixed for this instance.
	 */
	protected org.apache.axis.client.Service webService=null;
	private String username=null;
	private String password=null;
    
	
    /**
     * Port name, service name and operation are all resolved as local parts within the namespace
     * below.
     */
    String portName=null;
    String serviceName=null;
    String operationName=null; 
    /**
     * Namespace for the service QName, the port and operation QNames and every registered XML type
     * name.
     */
    String namespace="http://services.vendor.example/";
    URL wsdl=null;

    
    /**
     * Sets the wsdl for the client
     *
     * @param wsdl WSDL for client
     */
    protected void setWSDL(String wsdl) throws MalformedURLException{
        // A string that is not a valid URL throws MalformedURLException before the assignment, so
        // the earlier WSDL is kept.
        this.wsdl=new URL(wsdl);
    }
    
    /**
     * Sets the service name for the client
     *
     * @param serviceName Service name for client.
     */
    protected void setServiceName(String serviceName){
    	// The service name gets the suffix "ImplService", while the port keeps the bare name. For
    	// example, "User" gives service "UserImplService" and port "User".
    	this.serviceName=serviceName + "ImplService";
    	this.portName = serviceName;
    }
    
    /**
     * Sets the operation for the client
     *
     * @param operationName Operation name for the client.
     */    
    protected void setOperation(String operationName){
        // This is read on every call(), so one instance can switch operations between calls,
        // unlike the WSDL and service name.
        this.operationName=operationName;
    }
    
    /**
     * Invokes the client method with the passed parameters object array.
     *
     * @param parms Parmeters for client method.
     *
     * @return Object Return for client method.
     *
     * @throws PeerServiceException
     */
    protected Object call(Object[] parms) throws PeerServiceException{
    	// Both checks run before any Axis work, so missing setup is reported as a
    	// PeerServiceException and no connection is attempted.
    	if(wsdl==null)
    		throw new PeerServiceException("No WSDL specified.");
    	if(operationName==null)
        	throw new PeerServiceException("No operation specified.");

    	Object result=null;
		try{
	 		// Type mappings are registered only when the Service is first built. Later calls skip
	 		// this whole block and reuse the same registry.
	 		if (webService == null) {
			webService=new org.apache.axis.client.Service(wsdl, new QName(namespace,serviceName));
			
			TypeMappingRegistry reg = webService.getTypeMappingRegistry();
			// One mapping collects all the custom type pairs below. Each pair binds a Java class
			// to a QName in the namespace, with the factories that convert it in each direction.
			TypeMapping mapping = reg.createTypeMapping();
			QName xmlType;
			
			// A fresh QName is assigned before each registration because every factory takes the
			// XML type it handles.
			xmlType =  new QName(namespace, "Hashtable");
			mapping.register(
				java.util.Hashtable.class,
				xmlType,new HashtableSerializerFactory(java.util.Hashtable.class, xmlType),
				new HashtableDeserializerFactory(java.util.Hashtable.class, xmlType));

			
			xmlType = new QName(namespace, "PUID");
			mapping.register(
					com.bririra.identity.PUID.class,
					xmlType, new PUIDSerializerFactory(com.bririra.identity.PUID.class, xmlType),new PUIDDeserializerFactory(com.bririra.identity.PUID.class, xmlType));			
			
			xmlType = new QName(namespace, "Class");
			mapping.register(
			Class.class,
			xmlType, new ClassSerializerFactory(Class.class, xmlType),new ClassDeserializerFactory(Class.class, xmlType));

			xmlType = new QName(namespace, "Timestamp");
			mapping.register(
			java.sql.Timestamp.class,
			xmlType, new TimestampSerializerFactory(java.sql.Timestamp.class, xmlType), new TimestampDeserializerFactory(java.sql.Timestamp.class, xmlType));

			xmlType = new QName(namespace, "Message");
			mapping.register(
					com.norrovia.peer.mail.Message.class,
					xmlType, new MessageSerializerFactory(com.norrovia.peer.mail.Message.class, xmlType),new MessageDeserializerFactory(com.norrovia.peer.mail.Message.class, xmlType));

			xmlType = new QName(namespace, "UserInfo");
			mapping.register(
					com.norrovia.peer.user.UserInfo.class,
					xmlType, new UserInfoSerializerFactory(com.norrovia.peer.user.UserInfo.class, xmlType),new UserInfoDeserializerFactory(com.norrovia.peer.user.UserInfo.class, xmlType));

			xmlType = new QName(namespace, "MediaInfo");
			mapping.register(
					com.norrovia.peer.media.MediaInfo.class,
					xmlType, new MediaInfoSerializerFactory(com.norrovia.peer.media.MediaInfo.class, xmlType),new MediaInfoDeserializerFactory(com.norrovia.peer.media.MediaInfo.class, xmlType));

			xmlType = new QName(namespace, "Rational");
			mapping.register(
					com.bririra.util.Rational.class,
					xmlType, new RationalSerializerFactory(com.bririra.util.Rational.class, xmlType),new RationalDeserializerFactory(com.bririra.util.Rational.class, xmlType));
			
			xmlType = new QName(namespace, "AccessRightSettings");
			mapping.register(
					com.norrovia.peer.security.auth.AccessRightSettings.class,
					xmlType, new AccessRightSettingsSerializerFactory(com.norrovia.peer.security.auth.AccessRightSettings.class, xmlType),new AccessRightSettingsDeserializerFactory(com.norrovia.peer.security.auth.AccessRightSettings.class, xmlType));

			// MethodPermission and UserPermission below share the same Permission factory classes,
			// each built for its own Java class.
			xmlType = new QName(namespace, "MethodPermission");
			mapping.register(
					com.norrovia.peer.security.auth.MethodPermission.class,
					xmlType, new PermissionSerializerFactory(com.norrovia.peer.security.auth.MethodPermission.class, xmlType),new PermissionDeserializerFactory(com.norrovia.peer.security.auth.MethodPermission.class, xmlType));

			xmlType = new QName(namespace, "MethodPermissionCollection");
			mapping.register(
					com.norrovia.peer.security.auth.MethodPermissionCollection.class,
					xmlType, new PermissionCollectionSerializerFactory(com.norrovia.peer.security.auth.MethodPermissions.class, xmlType),new PermissionCollectionDeserializerFactory(com.norrovia.peer.security.auth.MethodPermissions.class, xmlType));

			xmlType = new QName(namespace, "UserPermission");
			mapping.register(
					com.norrovia.peer.user.UserPermission.class,
					xmlType, new PermissionSerializerFactory(com.norrovia.peer.user.UserPermission.class, xmlType),new PermissionDeserializerFactory(com.norrovia.peer.user.UserPermission.class, xmlType));

			xmlType = new QName(namespace, "SubscriptionListInfo");
			mapping.register(
					com.norrovia.peer.subscribe.SubscriptionListInfo.class,
					xmlType, new SubscriptionListInfoSerializerFactory(com.norrovia.peer.subscribe.SubscriptionListInfo.class, xmlType),new SubscriptionListInfoDeserializerFactory(com.norrovia.peer.subscribe.SubscriptionListInfo.class, xmlType));

			xmlType = new QName(namespace, "SubscriptionSettings");
			mapping.register(
					com.norrovia.peer.subscribe.SubscriptionSettings.class,
					xmlType, new SubscriptionSettingsSerializerFactory(com.norrovia.peer.subscribe.SubscriptionSettings.class, xmlType),new SubscriptionSettingsDeserializerFactory(com.norrovia.peer.subscribe.SubscriptionSettings.class, xmlType));
			// Attaches the mapping to the SOAP encoding style URI. The UserSettings and Principal
			// registrations below are made on the same mapping object after this step.
			reg.register("http://schemas.xmlsoap.org/soap/encoding/", mapping);

			xmlType = new QName(namespace, "UserSettings");
			mapping.register(
					com.norrovia.peer.user.UserSettings.class,
					xmlType, new UserSettingsSerializerFactory(com.norrovia.peer.user.UserSettings.class, xmlType),new UserSettingsDeserializerFactory(com.norrovia.peer.user.UserSettings.class, xmlType));
							
    	    xmlType = new QName(namespace, "Principal");
			mapping.register(
    	    org.mortbay.jaas.JAASPrincipal.class,
	    	xmlType, new PrincipalSerializerFactory(org.mortbay.jaas.JAASPrincipal.class, xmlType),new PrincipalDeserializerFactory(org.mortbay.jaas.JAASPrincipal.class, xmlType));	
	 		}
			// A new Call is created on every invocation, using the cached Service with the current
			// port and operation names.
			Call call =(Call)webService.createCall(new QName(namespace,portName), new QName(namespace,operationName));
			// Axis takes this timeout in milliseconds, so 600000 allows each invocation up to ten
			// minutes.
			call.setTimeout(new Integer(600000));
			log.info("Calling call.invoke for "+portName+"."+operationName);
			// Credentials are read from the fields on each call. If setUsername or setPassword was
			// never called, these properties are set to null.
			call.setProperty(call.USERNAME_PROPERTY, username);
			call.setProperty(call.PASSWORD_PROPERTY, password);
			// Asks Axis to keep the HTTP session across requests, such as cookies set by the
			// server.
			call.setProperty(call.SESSION_MAINTAIN_PROPERTY, new Boolean(true));

			// The parameter order must match the operation's signature in the WSDL. The return
			// value comes back already converted by the deserializers registered above.
			result=call.invoke(parms);
		}catch(Exception se){
			// Any exception, whether from building the Service, the mappings or the invocation, is
			// logged and rethrown carrying only its message. The caller loses the original
			// exception type and stack trace.
			log.info(se);
			throw new PeerServiceException(se.getMessage());
		}

        // Holds whatever invoke returned, which may itself be null.
        return result;
    }
 
 	/**
    * Sets the username for the client
    *
    * @param username Username for the client.
    */	
 	public void setUsername(String username){
 		// Takes effect on the next call(), since credentials are applied per Call rather than
 		// stored in the cached Service.
 		this.username=username;
 	}
 	
 	/**
    * Sets the password for the client
    *
    * @param password Password for the client.
    */	
 	public void setPassword(String password){
 		// Kept as a plain String field and passed to Axis on each call() together with the
 		// username.
 		this.password=password;
 	} 
	
 }
