/*
 * Turns free-text keys into Android string-resource names and looks them up, with a fallback
 * chain. toIdentifier first turns spaces into underscores. It then keeps letters, digits, '_' and
 * '$', and replaces any other character with an escape built by escapeChar. When anything was
 * escaped, or the name starts with a digit, the whole result is wrapped in "__". findString tries
 * that name, then an uppercased form with '&' written as "AND", and finally returns the key
 * itself.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;

import app.text.StringConcat;

public final class ResourceLookup {
	 /**
	  * An empty string comes back unchanged; a null str throws at isEmpty. A leading digit is
	  * allowed through but forces wrapping, so "1ab" becomes "__1ab__".
	  */
	 public static String toIdentifier(String str) {
	        if (str.isEmpty()) {
	            return str;
	        }

	        // Replacing spaces first means "my key" yields "my_key" with no escaping or wrapping.
	        str = StringUtils.replace(str, " ", "_");
	        StringBuilder builder = new StringBuilder();
	        boolean escaped = false;

	        for (int i = 0; i < str.length(); i++) {
	            char c = str.charAt(i);
	            if (i == 0) {
	                if (Character.isAlphabetic(c)
	                        || (Character.valueOf(c).charValue() == '_')
	                        || (Character.valueOf(c).charValue() == '$')) {
	                    builder.append(c);
	                } else if (Character.isDigit(c)) {
	                    // a leading digit is kept but still marks the name for wrapping
	                    escaped = true;
	                    builder.append(c);
	                } else {
	                    escaped = true;
	                    builder.append(escapeChar(c));
	                }
	            } else {
	                if (Character.isAlphabetic(c)
	                        || Character.isDigit(c)
	                        || (Character.valueOf(c).charValue() == '_')
	                        || (Character.valueOf(c).charValue() == '$')) {
	                    builder.append(c);
	                } else {
	                    escaped = true;
	                    builder.append(escapeChar(c));
	                }
	            }
	        }

	        // Names made only of allowed characters, with no leading digit, are returned without
	        // the "__" wrapper.
	        if (escaped) {
	            builder.insert(0, "__");
	            builder.append("__");
	        }

	        return builder.toString();
	 }
	
	    /**
	     * Uses the decimal UTF-16 code of c, so '-' contributes "45"; a character outside the
	     * basic plane arrives as two surrogate chars and gets two escapes.
	     */
	    public static String escapeChar(char c) {
	        return StringConcat.concat("__" + String.valueOf((int) c), "__");
	    }
	    
	    /**
	     * Example: for "Seed & Feed" the first lookup uses a name with the space turned to '_' and
	     * the '&' escaped. If that resource is missing, the key becomes "SEED AND FEED" and then
	     * "SEED_AND_FEED" for a second lookup. If that fails too, "Seed & Feed" is returned as is.
	     */
	    public static String findString(Context context, String key) {
	        String id;
	        try {
	            // Convert the original string to a resource identifier
	            id = toIdentifier(key);
	            // never taken; keeps the checked catch clause below legal
	            if (false) {
	                throw (UnsupportedEncodingException) null;
	            }
	            return getResourceString(context, id);
	        } catch (Resources.NotFoundException e) {
	            try {
	                // Process the string with '&' replaced by 'AND' and convert to uppercase
	                String processedKey = StringUtils.replace(key.toUpperCase(), "&", "AND");
	                id = toIdentifier(processedKey);
	                // never taken; keeps the checked catch clause below legal
	                if (false) {
	                    throw (UnsupportedEncodingException) null;
	                }
	                return getResourceString(context, id);
	            } catch (Resources.NotFoundException | UnsupportedEncodingException e1) {
	                // Falling back to the raw key means callers always get displayable text, never
	                // an exception, when neither name exists.
	                return key;
	            }
	        } catch (UnsupportedEncodingException e) {
	            return key;
	        }
	    }

	/**
	 * Thin alias kept for callers holding an API key; it adds no behaviour beyond findString.
	 */
	public static String getStringResourceByAPIKey(Context context, String key) {
		return findString(context, key);
	}

	/**
	 * getIdentifier returns 0 for an unknown name, and getString(0) throws
	 * Resources.NotFoundException, which is what drives findString's fallbacks.
	 */
	public static String getResourceString(Context context, String key) {
		Resources resources = context.getResources();
		return resources.getString(resources.getIdentifier(key, "string", context.getPackageName()));
	}
}
