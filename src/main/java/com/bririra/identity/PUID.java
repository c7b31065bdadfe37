package com.bririra.identity;

import com.bririra.util.TypedStringTokenizer;

import java.io.Serializable;

/**
 * The unique identification (ID) of a Node can be thought of as two levels:
 * the local ID, unique within the local peer (context), and the global or
 * peer ID.
 *
 * Together, the local ID and the peer ID make up the Persistent Unique
 * IDentity (PUID). The string form is peerid:localid, or just localid when
 * there is no peer ID.
 *
 */
public class PUID
    implements Serializable, Cloneable {

    /**
     * private ID value for the peer from wich the entity was
     * received/first-seen.
     * E.g. for UID 4:38911, the peer id is 4.
     */
    private Long peerId;
    /**
     * private ID value for the entity in the origin peer.
     * E.g. for UID 4:38911, the local id is 38911.
     */
    private Long localId;
    /**
     * Delimiter used to separate the local id and the peer id in
     * the String representation of the PUID.
     */
    final static String DELIMITER = ":";

    /**
     * Create an empty PUID instance.
     */
    public PUID() {
    }

    /**
     * Create an instance of the PUID with the peer ID and local ID.
     *
     * @see #valueOf(String)
     *
     * @param peerId the peer ID, may be null
     * @param localId the local ID
     */
    public PUID(Long peerId, Long localId) {
        // Either ID may be null; getPeerId and getLocalId then throw a NullPointerException, while
        // the AsLong getters return null.
        this.peerId = peerId;
        this.localId = localId;
    }

    /**
     * Checks if a puid string is a legitimate PUID.
     * @param puid the String to be tested on whether it is a legitimate PUID or not.
     */
    public static boolean isPUID(String puid) {
        // Any IdentityException from parsing means false; the parsed PUID is discarded.
        boolean isPUID = false;
        try {
            PUID.valueOf(puid);
            isPUID = true;
        } catch (IdentityException ie) {
            isPUID = false;
        }
        return isPUID;
    }

    /**
     * Factory method that parses a <code>java.lang.String<code> input in the
     * format <b>peerid</b>:<b>localid</b> or <b>localid</b> as a PUID.
     *
     * For example, if 4:38911 is the input, the delimiter is ':', peerid is 4
     * and localid is 38911.
     *
     * @param puidString the String representation of the PUID
     * @return   the parsed PUID
     * @see      #toString()
     * @exception  IdentityException is thrown if the format of the input string is invalid.
     * @see        #isPUID(String)
     */
    public static PUID valueOf(String puidString) throws IdentityException {
        // Tokenize by the delimiter.
        TypedStringTokenizer tokenizer = new TypedStringTokenizer(puidString,
            PUID.DELIMITER);
        PUID puid = null;
        try {
            // Splitting "4:38911" gives {4, 38911}; a non-numeric part raises
            // NumberFormatException, which is turned into an IdentityException below.
            Long[] idArray = tokenizer.toLongArray();
            // If there is just one Long value in the array, it would be the local id.
            if (idArray.length == 1) {
                puid = new PUID(null, idArray[0]);
                // If there are two Long values in the array, the first one would be the peer id and the second
                // one would be the local id.
            } else if (idArray.length == 2) {
                puid = new PUID(idArray[0], idArray[1]);
                // If the length of the array is other than these values then we have an invalid input String.
            } else {
                // Three or more parts, such as "1:2:3", are rejected here.
                String errorMsg = new StringBuffer().append(
                    "The format of the input string is invalid: ").append(
                    puidString).toString();
                throw new IdentityException(errorMsg);
            }
            return puid;
        } catch (NumberFormatException nfe) {
            String errorMsg = new StringBuffer().append(
                "The format of the input string is invalid: ").append(puidString).
                toString();
            throw new IdentityException(errorMsg, nfe);
        }
    }

    /**
     * Factory method that creates a PUID given the values of the peer ID
     * and local ID as Strings. The format of the input Strings must be
     * parseable as Long values.
     *
     * @param peerIdString
     * @param localIdString
     * @return a PUID created according to the input String values.
     * @throws IdentityException if an input string is not a valid number
     */
    public static PUID valueOf(String peerIdString, String localIdString) throws
        IdentityException {
        try {
            // Both strings must parse; unlike the single-string form, this one cannot make a PUID
            // with a null peer ID, because a null string fails to parse.
            return new PUID(new Long(peerIdString), new Long(localIdString));
        } catch (NumberFormatException nfe) {
            String errorMsg = new StringBuffer().append(
                "The format of an input string is invalid: ").append(
                peerIdString).append(":").append(localIdString).
                toString();
            throw new IdentityException(errorMsg, nfe);
        }
    }

    /**
     * Factory method to create a PUID given the value of the local ID as a Long.
     * The peer ID is left null.
     *
     * @param localId the local ID
     * @return the PUID object that wraps the local ID
     * @throws IdentityException
     * @see #valueOf(Long, Long)
     */
    public static PUID valueOf(Long localId) throws IdentityException {
        return new PUID(null, localId);
    }

    /**
     * Factory method to create a PUID given the values of the peer ID and the
     * local ID as Long objects.
     *
     * @param peerId the peer ID
     * @param localId the local ID
     * @return the PUID object holding the given IDs.
     */
    public static PUID valueOf(Long peerId, Long localId) throws
        IdentityException {
        return new PUID(peerId, localId);
    }

    /**
     * Gets the local ID of the PUID.
     *
     * @return the local ID.
     */
    public String getLocalId() {
        return localId.toString();
    }

    /**
     * Get the localID
     *
     * @return   The Long type local ID
     */
    public Long getLocalIdAsLong() {
        return this.localId;
    }

    /**
     * Gets the peer id of the PUID.
     * @return the peer ID as a String
     *  @see #getPeerIdAsLong
     */
    public String getPeerId() {
        return peerId.toString();
    }

    /**
     * Gets the peer id of the PUID.
     * @return the peer ID as a Long object
     *  @see #getPeerId
     */
    public Long getPeerIdAsLong() {
        return peerId;
    }

    public boolean equals(Object obj) {

        boolean isEquivalent = false;

        // Two IDs match when both are null or both are equal values, so the empty PUID equals
        // another empty PUID.
        if ((obj != null) && (obj instanceof PUID)) {
            PUID puid = (PUID) obj;
            isEquivalent =
                (peerId == null ? puid.peerId == null :
                 peerId.equals(puid.peerId))
                && (localId == null ? puid.localId == null :
                 localId.equals(puid.localId));
        }

        return isEquivalent;
    }

    /**
     * Overridden hashCode method. In the Java programming language, this must be
     * an integer that is consistent with equals. Any two objects that are
     * equal, must also have the same hash code.
     *
     * @return integer value that is a hash code of the PUID
     */
    public int hashCode() {

        // The hash is the local ID times the peer ID, both truncated to int, e.g. 4:38911 hashes
        // to 155644. A null local ID gives 0, and a peer ID of 0 makes every hash 0; equal PUIDs
        // still get equal hashes.
        int hashValue = 0;

        if (localId != null) {
            hashValue = localId.intValue();
        }

        if (peerId != null) {
            hashValue *= peerId.intValue();
        }

        return hashValue;

    }

    /**
     * Gets the String representation of the PUID that looks like
     * peerid:localid. This is the same format accepted by
     * the static factory method PUID.valueOf(String)
     *
     * @return the String value of format peerid:localid
     * @see #valueOf(String)
     */
    public String toString() {

        // A null peer ID leaves out the delimiter, so the result can be read back by
        // valueOf(String). The empty PUID prints as the empty string.
        StringBuffer buffer = new StringBuffer("");

        if (peerId != null) {
            buffer.append(new StringBuffer().append(peerId).append(":").toString());
        }

        if (localId != null) {
            buffer.append(localId);
        }

        return buffer.toString();

    }

    /**
     * Whether this PUID has no peer ID, i.e. refers to the local context.
     *
     * @return true if the peer ID is null
     */
    boolean isLocal() {

        boolean isLocal = false;

        if (peerId == null) {
            isLocal = true;
        }

        return isLocal;

    }

}
