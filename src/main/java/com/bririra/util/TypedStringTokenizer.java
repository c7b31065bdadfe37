package com.bririra.util;

import com.bririra.log.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;

import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;

/**
 * The <code>TypedStringTokenizer</code> class takes an input string and breaks
 * it into typed tokens. The set of delimiters (the characters that separate
 * tokens) may be specified either at creation time or on a per-token basis.
 * <p>
 * The default delimiter is the comma.
 * <p>
 * The <code>TypedStringTokenizer</code> methods do not distinguish between
 * identifiers, numbers, and quoted strings, nor do they recognize and skip
 * comments.
 */
public class TypedStringTokenizer extends StringTokenizer {

    // Statics
    static final Log log = Log.getLog(TypedStringTokenizer.class.getName());
    static final String defaultDelims = ",";

    /**
     * Creates a tokenizer that splits the string on commas.
     * 
     * @param str
     *            The string to be parsed.
     */
    public TypedStringTokenizer(final String str) {
        super(str, defaultDelims, false);
    }

    /**
     * Creates a tokenizer with a non-default set of delimiters.
     * 
     * @param str
     *            The string to be parsed.
     * @param delim
     *            Delimiter string.
     */
    public TypedStringTokenizer(final String str, final String delim) {
        super(str, delim, false);
    }

    /**
     * Joins class names with commas, matching the default delimiter so toClassSet can read the
     * result back; null for a null or empty set.
     */
    public static String classSettoTokenizedString(final Set s) {

        // Check
        if (s == null || s.isEmpty())
            return (null);

        StringBuffer sbuf = new StringBuffer();
        Iterator i = s.iterator();
        Class cls = (Class)i.next();
        sbuf.append(cls.getName());
        while (i.hasNext()) {
            sbuf.append(',');
            cls = (Class)i.next();
            sbuf.append(cls.getName());
        }
        return sbuf.toString();

    }

    /**
     * @return a Set of Classes.
     */
    public Set toClassSet() throws ClassNotFoundException {

        // The count is taken once up front, so tokens already consumed by earlier calls are not
        // included.
        int numTokens = countTokens();
        HashSet set = new HashSet(numTokens);
        for (int i = 0; i < numTokens; i++) {

            // Each name is loaded with the caller's class loader rules of Class.forName; an
            // unknown name aborts the whole conversion.
            Class cls = Class.forName(nextToken());
            set.add(cls);

        }

        return set;

    }

    public Float[] toFloatArray() throws NumberFormatException {

        int numTokens = countTokens();
        Float[] array = new Float[numTokens];
        for (int i = 0; i < numTokens; i++) {

            try {

                array[i] = new Float(nextToken());

            } catch (NoSuchElementException nsee) {

            }

        }

        return array;

    }

    public Integer[] toIntegerArray() throws NumberFormatException {

        int numTokens = countTokens();
        Integer[] array = new Integer[numTokens];
        for (int i = 0; i < numTokens; i++) {

            try {

                array[i] = new Integer(nextToken());

            } catch (NoSuchElementException nsee) {

            }

        }

        return array;

    }

    public Long[] toLongArray() throws NumberFormatException {

        int numTokens = countTokens();
        Long[] array = new Long[numTokens];
        for (int i = 0; i < numTokens; i++) {

            try {

                array[i] = new Long(nextToken());

            } catch (NoSuchElementException nsee) {

            }

        }

        return array;

    }

    public MimeType[] toMimeTypeArray() throws MimeTypeParseException {

        int numTokens = countTokens();
        MimeType[] array = new MimeType[numTokens];
        for (int i = 0; i < numTokens; i++) {

            try {

                // A token that fails to parse ends the call with the declared exception.
                array[i] = new MimeType(nextToken());

            } catch (NoSuchElementException nsee) {

            }

        }

        return array;

    }

    public Rational[] toRationalArray() throws NumberFormatException {

        // Tokens are read in pairs; an odd trailing token is left unread.
        int numRationals = countTokens() / 2;
        Rational[] array = new Rational[numRationals];
        for (int i = 0; i < numRationals; i++) {

            try {

                // Each pair becomes numerator then denominator, so "1,2,3,4" gives 1/2 and 3/4.
                Integer numerator = new Integer(nextToken());
                Integer denominator = new Integer(nextToken());

                array[i] = new Rational(numerator, denominator);

            } catch (NoSuchElementException nsee) {

            }

        }

        return array;

    }

    public Short[] toShortArray() throws NumberFormatException {

        int numTokens = countTokens();
        Short[] array = new Short[numTokens];
        for (int i = 0; i < numTokens; i++) {

            try {

                array[i] = new Short(nextToken());

            } catch (NoSuchElementException nsee) {

            }

        }

        return array;

    }

    public String[] toStringArray() {

        int numTokens = countTokens();
        String[] array = new String[numTokens];
        for (int i = 0; i < numTokens; i++) {

            array[i] = nextToken();

        }

        return array;

    }

    /**
     * @return a Set of Strings.
     */
    public Set toStringSet() {

        int numTokens = countTokens();
        // Duplicate tokens collapse, so the set may be smaller than the token count.
        HashSet set = new HashSet(numTokens);
        for (int i = 0; i < numTokens; i++) {

            set.add(nextToken());

        }

        return set;

    }

    /**
     * Return tokenized string for an array of Object. The string is created by
     * joining the string representation of each object with a comma. Return
     * null if object array is null or empty.
     * 
     * @param a
     * 
     * @return null or a tokenized string
     */
    public static String toTokenizedString(final Object[] a) {

        // Check
        if (a == null || a.length == 0)
            return (null);

        StringBuffer sbuf = new StringBuffer();
        // Throws NullPointerException if any element is null.
        sbuf.append(a[0].toString());
        for (int i = 1; i < a.length; i++) {
            sbuf.append(',');
            sbuf.append(a[i].toString());
        }
        return sbuf.toString();
    }

    /**
     * Return tokenized string for a Set of Strings or null if the set is empty
     * or null.
     * 
     * @param s
     *            a set. Must be a set of Strings.
     * @return a String
     * @throws ClassCastException
     *            if a set is not a set of Strings.
     */
    public static String toTokenizedString(final Set s) {

        // Check
        if (s == null || s.isEmpty())
            return (null);

        // Elements joined with commas in the set's iteration order, so a HashSet gives no fixed
        // order; a token containing a comma splits when read back.
        StringBuffer sbuf = new StringBuffer();
        Iterator i = s.iterator();
        sbuf.append((String)i.next());
        while (i.hasNext()) {
            sbuf.append(',');
            sbuf.append((String)i.next());
        }

        return sbuf.toString();

    }

}
