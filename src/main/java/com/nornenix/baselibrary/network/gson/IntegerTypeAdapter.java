/*
 * Lenient Gson adapter for integer values: read turns null, booleans, non-numeric strings and
 * numbers that are not ints into 0 instead of failing the parse, and write emits a null as 0.
 */
package com.nornenix.baselibrary.network.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.nornenix.baselibrary.utils.RegularUtil;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter {
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        try {
            if (value == null)
                value = 0;

            out.value(((Integer) value).intValue());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Integer read(JsonReader in) {
        try {
            // Each branch consumes the token it checks so the reader stays in step; for example
            // null gives 0, true gives 0, "12" gives 12 and "abc" gives 0.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0;
            }
            if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return 0;
            }
            if (in.peek() == JsonToken.STRING) {
                String result = in.nextString();
                if (RegularUtil.isNum(result)) {
                    return Integer.parseInt(result);
                } else {
                    return 0;
                }
            }

            // A number that is not an int, such as 3.5, makes nextInt throw, which leads to the
            // catch below.
            try {
                return in.nextInt();
            } catch (NumberFormatException | IllegalStateException e) {
                // The value is skipped so the reader moves past it and the parse can go on.
                in.skipValue();
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
}
