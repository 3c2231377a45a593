/*
 * Gson adapter that reads and writes Integer values with 0 as the fallback. write emits 0 for
 * null, and read returns 0 for JSON null, an empty string, text that parseInt rejects, or any
 * reader error, instead of throwing.
 */
package com.dalrotia.architecture.adapter.jsonadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class IntegerTypeAdapter extends TypeAdapter<Integer> {
    @Override
    public void write(JsonWriter out, Integer value) {
        try {
            out.value(value == null ? Integer.valueOf(0) : value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Integer read(JsonReader in) {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0;
            } else {
                // nextString also accepts number tokens as text, so 42 and "42" both give 42,
                // while 4.5 fails parseInt and gives 0.
                String sValue = in.nextString();
                try {
                    if (sValue != null && !sValue.isEmpty()) {
                        return Integer.parseInt(sValue);
                    }
                    return new Integer(0);
                } catch (Exception e) {
                    return 0;
                }
            }
        } catch (Exception ex) {
            return 0;
        }

    }
}
