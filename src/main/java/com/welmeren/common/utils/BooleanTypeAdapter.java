/*
 * A Gson adapter that turns a loosely typed JSON flag into a Boolean and writes the value back
 * unchanged.
 */
package com.welmeren.common.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads flags the API may send as booleans, as 1/0 or as "true"/"1" strings; null reads as false.
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return false;
            case NUMBER:
                // nextInt throws NumberFormatException for a number like 1.5, while 2 and -1 both
                // read as true.
                return in.nextInt() != 0;
            default:
                // Strings are trimmed and compared, so " TRUE " and "1" give true, while "yes" or
                // "0" give false.
                String text = in.nextString().trim();
                return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
    }
}
