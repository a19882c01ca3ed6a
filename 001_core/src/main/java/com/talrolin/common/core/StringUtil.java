package com.talrolin.common.core;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class provides different general use methods for working with strings.
 */
public class StringUtil {

    /**
     * This method provides a simple template solution for providing a string with
     * key/value replacement ability.
     *
     * This method is only intended to be used for value replacement in the
     * provided string. String operations not associated with this functionality
     * should be done on the returned string.
     *
     * @param s The base string, to be used as template.
     * @param values The map to be used for value replacement.
     * @return The newly created string based on the template and entries of the map.
     */
    public static String replaceAll(final String s, final Map<String, Object> values) {
        if (values == null || values.isEmpty()) {
            return s;
        }
        String tmp = s;
        // Each key is matched literally inside {{ }}, and the value is inserted literally, so a $
        // or \ in it is kept. Entries apply in map order, so a value that contains another {{key}}
        // may be expanded by a later entry. A null value throws NullPointerException.
        for (final Map.Entry<String, Object> e : values.entrySet()) {
            tmp = tmp.replaceAll("\\{\\{" + Pattern.quote(e.getKey()) + "\\}\\}", Matcher.quoteReplacement(e.getValue().toString()));
        }
        return tmp;
    }

    /**
     * Left-pads value. padding is added once per missing character, so multi-character padding can
     * exceed size. Example: pad("7","0",3) gives "007". A value of size or more is returned
     * unchanged.
     */
    public static String pad(final String value, final String padding, final int size) {
        final StringBuilder sb = new StringBuilder();

        for (int i = value.length(); i < size; i++) {
            sb.append(padding);
        }

        return sb.append(value).toString();
    }
}
