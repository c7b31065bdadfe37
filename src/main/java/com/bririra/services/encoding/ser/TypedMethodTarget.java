package com.bririra.services.encoding.ser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.axis.encoding.Target;
import org.xml.sax.SAXException;

/**
 * Deserialization target that delivers a finished value by calling a one-argument method on a
 * fixed object.
 */
public class TypedMethodTarget implements Target
{
    private Object targetObject;
    private Method targetMethod;
    /**
     * Shared one-element argument-type array holding java.lang.Object.
     */
    private static final Class[] objArg = {Object.class};


    /**
     * Construct a target whose 'set' method invokes the given method
     * on the target object.
     */
    public TypedMethodTarget(Object targetObject, Method targetMethod)
    {
        this.targetObject = targetObject;
        this.targetMethod = targetMethod;
    } // ctor

    /**
     * Construct a target whose 'set' method puts
     * the result in a method, using a specified typed argument.
     */
    public TypedMethodTarget(Object targetObject, String methodName,
                             Class typedObjArg)
        throws NoSuchMethodException
    {
        this.targetObject = targetObject;
        Class targetClass = targetObject.getClass();
        // Matching is exact on the parameter type, so a setter declared with a primitive must be
        // looked up with a class such as Boolean.TYPE, not Boolean.class.
        this.targetMethod = targetClass.getMethod(methodName,
            new Class[]
            {typedObjArg});
    } // ctor

    /**
     * Construct a target whose 'set' method puts
     * the result in the method of the given field data.
     */
    public TypedMethodTarget(Object targetObject, DeserializerData field)
    {
        this.targetObject = targetObject;
        this.targetMethod = field.method;
    } // ctor

    /**
     * When we get data, invoke the user's object.
     */
    public void set(Object value) throws SAXException
    {
        // Any reflection failure is rethrown as SAXException so the parser aborts instead of
        // silently dropping the value.
        try
        {
            targetMethod.invoke(targetObject, new Object[]
                                {value});
        } // try
        catch (IllegalAccessException accEx)
        {
            throw new SAXException(accEx);
        } // catch
        catch (IllegalArgumentException argEx)
        {
            throw new SAXException(argEx);
        } // catch
        catch (InvocationTargetException targetEx)
        {
            throw new SAXException(targetEx);
        } // catch
    } // set

} // class TypedMethodTarget
