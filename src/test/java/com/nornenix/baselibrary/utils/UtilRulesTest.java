/*
 * Pins down small helpers at their edges: RegularUtil's phone check, EmptyUtil.isEmpty over
 * strings, collections, maps and arrays, SPUtil round trips for each stored type, and
 * JsonUtil.map2Json for string and object maps. Each test calls the static utility directly and
 * asserts the result, so a change to any of the rules below shows up here first. SPUtil values
 * persist in the app's preferences for the test's run.
 */
package com.nornenix.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The small rules the screens' checks and the requests rest on. */
@RunWith(AppTestRunner.class)
public class UtilRulesTest {

    @Test
    public void mobileCheckTakesElevenDigitsStartingWithOne() {
        assertTrue(RegularUtil.isMobileSimple("13812345678"));
        // Ten or twelve digits fail, the first digit must be 1, spaces and letters fail, and empty
        // or null input returns false instead of throwing.
        assertFalse(RegularUtil.isMobileSimple("1381234567"));
        assertFalse(RegularUtil.isMobileSimple("138123456789"));
        assertFalse(RegularUtil.isMobileSimple("23812345678"));
        assertFalse(RegularUtil.isMobileSimple("138 1234 567"));
        assertFalse(RegularUtil.isMobileSimple("1381234567a"));
        assertFalse(RegularUtil.isMobileSimple(""));
        assertFalse(RegularUtil.isMobileSimple(null));
    }

    @Test
    public void emptyMeansNullBlankTheTextNullOrNoElements() {
        // nothing + "" is the four-character text "null", so that text counts as empty, and so
        // does " null " once its surrounding blanks are ignored.
        Object nothing = null;
        for (Object o : new Object[]{null, "", "  ", nothing + "", " null ", new ArrayList<>(), new HashMap<>(), new int[0]}) {
            assertTrue(String.valueOf(o), EmptyUtil.isEmpty(o));
        }
        // Non-empty cases: "0", a text that only starts with null, a list holding an empty string,
        // a map holding a null value, an array holding null, and Integer 0.
        for (Object o : new Object[]{"0", "nullable", Collections.singletonList(""), Collections.singletonMap("k", null),
                new String[]{null}, 0}) {
            assertFalse(String.valueOf(o), EmptyUtil.isEmpty(o));
        }
    }

    @Test
    public void spUtilGivesBackEachStoredTypeAndTheDefaultWhenMissingOrCleared() {
        // The type of the default passed to get picks which stored type is read back; each key is
        // stored with a different type.
        SPUtil.put("s", "tok");
        SPUtil.put("i", 7);
        SPUtil.put("b", true);
        // 1L << 40 is 1099511627776, beyond the int range, so the round trip shows that the value
        // is kept as a long.
        SPUtil.put("l", 1L << 40);
        SPUtil.put("f", 1.5f);
        assertEquals("tok", SPUtil.get("s", ""));
        assertEquals(7, SPUtil.get("i", 0));
        assertEquals(true, SPUtil.get("b", false));
        assertEquals(1L << 40, SPUtil.get("l", 0L));
        assertEquals(1.5f, SPUtil.get("f", 0f));
        assertEquals("", SPUtil.get("missing", ""));
        assertEquals(-1, SPUtil.get("missing", -1));
        // Storing null is expected to leave no value, so get returns the given default instead.
        SPUtil.put("s", null);
        assertEquals("none", SPUtil.get("s", "none"));
    }

    @Test
    public void map2JsonWritesStringAndObjectMapsAsJsonObjects() {
        Map<String, String> strings = new LinkedHashMap<>();
        // The embedded double quote has to be escaped in the output, while '=' passes through
        // unchanged.
        strings.put("name", "a\"b=c");
        strings.put("empty", "");
        assertEquals(JsonParser.parseString("{\"name\":\"a\\\"b=c\",\"empty\":\"\"}"),
                JsonParser.parseString(JsonUtil.map2Json(strings)));

        // With Object values, numbers, booleans, arrays and nested maps are expected to come out
        // as JSON numbers, booleans, arrays and objects, not as their toString text.
        Map<String, Object> objects = new LinkedHashMap<>();
        objects.put("id", 12);
        objects.put("ok", true);
        objects.put("tags", new String[]{"x", "y"});
        objects.put("where", Collections.singletonMap("lat", 1.25));
        assertEquals(JsonParser.parseString("{\"id\":12,\"ok\":true,\"tags\":[\"x\",\"y\"],\"where\":{\"lat\":1.25}}"),
                JsonParser.parseString(JsonUtil.map2Json(objects)));
    }
}
