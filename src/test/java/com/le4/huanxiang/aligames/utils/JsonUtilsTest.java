/*
 * Pins how the JSON helpers treat odd input: unmatched keys, null, empty and zero values, text
 * that holds numbers or JSON, and removal on read. Most readers answer bad or absent input with a
 * default instead of throwing, but some conversions return null where others return an empty
 * value, and the tests keep those two apart.
 */
package com.le4.huanxiang.aligames.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class JsonUtilsTest {

    @Test
    public void buildJsonPairsKeysWithValues() {
        assertEquals("{\"result\":1,\"sid\":\"s-1\"}", JsonUtils.buildJson("result", 1, "sid", "s-1").toString());
        // An odd argument count leaves a key without a value, and the result is an empty object
        // rather than a partial one.
        assertEquals("{}", JsonUtils.buildJson("a", 1, "b").toString());
        // A null value is dropped.
        assertEquals("{}", JsonUtils.buildJson("a", null).toString());
    }

    @Test
    public void parseIntReadsNumbersAndText() throws Exception {
        JSONObject json = new JSONObject("{\"n\":12,\"s\":\"12\",\"e\":\"\"}");
        assertEquals(12, JsonUtils.parseInt(json, "n"));
        assertEquals(12, JsonUtils.parseInt(json, "s"));
        // Empty text, a missing key and a null object all read as 0.
        assertEquals(0, JsonUtils.parseInt(json, "e"));
        assertEquals(0, JsonUtils.parseInt(json, "missing"));
        assertEquals(0, JsonUtils.parseInt(null, "n"));
    }

    @Test
    public void putSkipsEmptyAndNonPositiveValues() {
        JSONObject json = JsonUtils.object();
        JsonUtils.putString(json, "s", "kept");
        // An empty string does not overwrite the kept value; zero, NaN, an empty object and null
        // are likewise not written.
        JsonUtils.putString(json, "s", "");
        JsonUtils.putInt(json, "zero", 0);
        JsonUtils.putDouble(json, "nan", Double.NaN);
        JsonUtils.putJson(json, "empty", new JSONObject());
        JsonUtils.put(json, "s", null);
        assertEquals("{\"s\":\"kept\"}", json.toString());
    }

    @Test
    public void outReadsOnce() throws Exception {
        JSONObject json = new JSONObject("{\"n\":3,\"s\":\"x\"}");
        assertEquals(3, JsonUtils.outInt(json, "n"));
        // outInt removes the key as it reads, so a second read finds nothing and gives 0.
        assertEquals(0, JsonUtils.outInt(json, "n"));
        assertEquals("x", JsonUtils.outString(json, "s"));
        assertNull(JsonUtils.outString(json, "s"));
    }

    @Test
    public void readersFallBackToDefaults() throws Exception {
        JSONObject json = new JSONObject("{\"n\":\"abc\",\"o\":{\"k\":1},\"a\":\"[1,2]\"}");
        // Text that is not a number falls back to the given default, as a missing key does.
        assertEquals(5, JsonUtils.getInt(json, "n", 5));
        assertEquals(5, JsonUtils.getInt(json, "missing", 5));
        assertEquals("{\"k\":1}", JsonUtils.parseString(json, "o"));
        // An array stored as text is parsed into ints.
        assertArrayEquals(new int[]{1, 2}, JsonUtils.getIntArray(json, "a"));
        assertNull(JsonUtils.getIntArray(json, "missing"));
    }

    @Test
    public void conversionsTellNullFromEmpty() {
        // Bad text gives null from toJsonObj but an empty object from parseJsonObj.
        assertNull(JsonUtils.toJsonObj("not json"));
        assertEquals(0, JsonUtils.parseJsonObj("not json").length());
        assertNull(JsonUtils.toMap("not json"));
        assertNull(JsonUtils.toMap((JSONObject) null));
        assertEquals(1, JsonUtils.toMap("{\"k\":1}").get("k"));
        assertNull(JsonUtils.toList("not json"));
        assertTrue(JsonUtils.toList((String) null, true).isEmpty());
        assertEquals(List.of(1, "x"), JsonUtils.toList("[1,\"x\"]"));
        // A non-numeric element becomes 0 in place, so positions hold: [1,"x",3] gives 1, 0, 3.
        assertArrayEquals(new int[]{1, 0, 3}, JsonUtils.toIntArray("[1,\"x\",3]"));
        assertArrayEquals(new int[0], JsonUtils.toIntArray((String) null));
        // A null list prints as [] while a null map gives null.
        assertEquals("[]", JsonUtils.toString((List<?>) null));
        assertNull(JsonUtils.toString((java.util.Map<?, ?>) null));
        // Only the exact text {} counts as empty; the spaced form does not.
        assertTrue(JsonUtils.isNullOrEmpty("{}"));
        assertFalse(JsonUtils.isNullOrEmpty("{ }"));
    }
}
