/*
 * Checks StringUtil template filling by {{key}} and left padding.
 */
package com.talrolin.common.core;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void fillsKeysAndKeepsValuesLiteral() {
        Map<String, Object> values = new LinkedHashMap<>();
        // A backslash and a dollar sign must come out literally, not be read as replacement
        // syntax.
        values.put("name", "C:\\$HOME");
        // The dot in the key is matched literally, so {{a-b}} stays unfilled.
        values.put("a.b", 42);
        assertEquals("C:\\$HOME has 42, {{a-b}} and C:\\$HOME",
                StringUtil.replaceAll("{{name}} has {{a.b}}, {{a-b}} and {{name}}", values));
        // A key with no value is left as written.
        assertEquals("{{x}}", StringUtil.replaceAll("{{x}}", Collections.emptyMap()));
    }

    @Test
    public void padsOnTheLeft() {
        assertEquals("007", StringUtil.pad("7", "0", 3));
        // A string already longer than the width is returned unchanged.
        assertEquals("1234", StringUtil.pad("1234", "0", 3));
    }
}
