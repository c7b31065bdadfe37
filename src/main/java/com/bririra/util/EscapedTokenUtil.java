/*
 * Turns escape tokens such as "$lb" back into the characters they stand for.
 */
package com.bririra.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EscapedTokenUtil {

	/**
	 * Maps each character to its escape token as a regex; the "$" and backslash keys are written
	 * in regex-replacement form.
	 */
	static Hashtable tokenList;
	static {
		tokenList = new Hashtable();
		tokenList.put("{", "\\$lb");
		tokenList.put("}", "\\$rb");
		tokenList.put("(", "\\$lp");
		tokenList.put(")", "\\$rp");
		tokenList.put("[", "\\$ls");
		tokenList.put("]", "\\$rs");
		tokenList.put("<", "\\$lt");
		tokenList.put(">", "\\$gt");
		tokenList.put(";", "\\$se");
		tokenList.put(":", "\\$co");
		tokenList.put("\\$", "\\$do");
		tokenList.put("-", "\\$da");
		tokenList.put("!", "\\$ex");
		tokenList.put("&", "\\$am");
		tokenList.put("?", "\\$qm");
		tokenList.put("%", "\\$pe");
		tokenList.put("\'", "\\$ap");
		tokenList.put("`", "\\$ag");
		tokenList.put("\"", "\\$qu");
		tokenList.put("~", "\\$ti");
		tokenList.put("^", "\\$ca");
		tokenList.put("#", "\\$po");
		tokenList.put("|", "\\$pi");
		tokenList.put("/", "\\$sl");
		// As a replacement string "\\" yields one backslash, so "$bs" unescapes to a single
		// backslash.
		tokenList.put("\\\\", "\\$bs");
		tokenList.put("@", "\\$at");
		tokenList.put("=", "\\$eq");
		tokenList.put("+", "\\$pl");
		tokenList.put(",", "\\$cm");
		tokenList.put("\n", "\\$nl");
	}

	public static String unescape(String input) {

		String result = input;

		// "$do" is turned back into "$" only after all others, so the "$" it gives never starts
		// another token.
		for (Enumeration i = tokenList.keys(); i.hasMoreElements();) {
			String key = (String) i.nextElement();
			String value = (String) tokenList.get(key);
			if ("\\$".equals(key)) {
				continue;
			}

			// Each pattern is "$" followed by two letters; each replacement is one character that
			// is neither "$" nor a letter, so no replacement forms a new token and the hashtable's
			// unspecified key order does not change the result.
			Pattern p = Pattern.compile(value);
			Matcher m = p.matcher(result);

			if (m.find()) {
				result = m.replaceAll(key);
			}
		}

		// Example: "x$dolb" contains no "$lb" during the loop, and becomes "x$lb" here.
		return result.replaceAll((String) tokenList.get("\\$"), "\\$");
	}
}
