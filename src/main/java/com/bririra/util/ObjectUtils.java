package com.bririra.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Helpers for round-tripping Serializable objects through Java serialization bytes.
 */
public class ObjectUtils {

    /**
     * Returns a byte array containing a serialized version of <code>obj</code>.
     * 
     * @param obj
     *            The Serializable object to serialize.
     * @throws IOException
     *             if there's trouble serializing the object
     */
    public static byte[] toByteArray(final Serializable obj) throws IOException {
        ObjectOutputStream o = null;
        ByteArrayOutputStream baOut = null;

        try {
            baOut = new ByteArrayOutputStream();
            o = new ObjectOutputStream(baOut);
            o.writeObject(obj);
            // Flushing before toByteArray pushes data buffered in the object stream into baOut.
            o.flush();
            return baOut.toByteArray();
        } finally {
            // Closing the object stream also closes baOut, so baOut is closed alone only when the
            // object stream could not be created.
            if (o != null)
                o.close();
            else if (baOut != null)
                baOut.close();
        }
    }

    /**
     * Turns a byte array back to the object it represents.
     * 
     * @param b
     *            A byte array
     * @return Serializable object from the byte array
     * @throws IOException
     *             if there's trouble deserializing the object
     */
    public static Serializable toObject(final byte[] b) throws IOException, ClassNotFoundException {
        ObjectInputStream in = null;

        try {
            in = new ObjectInputStream(new ByteArrayInputStream(b));
            // The cast throws ClassCastException if the stream holds a non-Serializable root
            // object.
            return (Serializable)in.readObject();
        } finally {
            if (in != null)
                in.close();
        }
    }
}
