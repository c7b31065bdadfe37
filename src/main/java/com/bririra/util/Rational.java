package com.bririra.util;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * A rational number held as an integer numerator and denominator.
 */
public class Rational implements Serializable {

	/**
	 * Both fields may be left null by the single-string constructor, and every other method then
	 * throws NullPointerException.
	 */
	Integer denominator = null;
	Integer numerator = null;

	/**
	 * Constructor
	 * 
	 * @param numerator
	 * @param denominator
	 */
	public Rational(Integer numerator, Integer denominator) {
		this.numerator = numerator;
		this.denominator = denominator;
	}

	/**
	 * Constructor given a string rational numerator and denominator.
	 * 
	 * @param numerator
	 *            as a string numerator
	 * @param denominator
	 *            as a string denominator
	 * @throws NumberFormatException
	 *             if the rational cannot be cast to an Integer.
	 */
	public Rational(String numerator, String denominator)
			throws NumberFormatException {
		this.numerator = new Integer(numerator);
		this.denominator = new Integer(denominator);
	}

	/**
	 * Constructor given a string "numerator denominator", where the two
	 * integers are separated by spaces, commas, semicolons or colons.
	 * 
	 * @param numeratorAndDenominator
	 *            as a string
	 * @throws NumberFormatException
	 *             if the string does not hold one numerator and one
	 *             denominator, or if a token cannot be cast to an Integer.
	 */
	public Rational(String numeratorAndDenominator)
			throws NumberFormatException {

		StringTokenizer tokenizer = new StringTokenizer(
				numeratorAndDenominator, " ,;:");
		// Exactly two tokens make one numerator and one denominator.
		if (tokenizer.countTokens() == 2) {
			try {
				numerator = new Integer(tokenizer.nextToken());
				denominator = new Integer(tokenizer.nextToken());
			} catch (NoSuchElementException nsee) {
			}
		} else {
			throw new NumberFormatException(
					"Input string must have one numerator and one denominator.");
		}
	}

	/**
	 * Override equals.
	 */
	public boolean equals(Object rational) {
		// Equality is by float value, so 1/2 equals 2/4; null or a non-Rational argument is never
		// equal.
		if (!(rational instanceof Rational)) {
			return false;
		}
		return ((Rational) rational).toFloat().equals(this.toFloat());
	}

	/**
	 * Override hashCode.
	 */
	public int hashCode() {
		// Truncates the float, so all values in [0, 1) share hash 0; consistent with equals since
		// equal floats give equal hashes.
		return this.toFloat().intValue();
	}

	/**
	 * The float representation of this rational.
	 * 
	 * @return a Float holding the numerator divided by the denominator.
	 */
	public Float toFloat() {
		// A zero denominator yields infinity or NaN rather than an exception.
		float value = (float) numerator.intValue() / denominator.intValue();
		return new Float(value);
	}

	/**
	 * The string representation of this rational.
	 * 
	 * @return a String representation of this rational.
	 */
	public String toString() {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(numerator.toString());
		sbuf.append("/");
		sbuf.append(denominator.toString());
		return (sbuf.toString());
	}
}
