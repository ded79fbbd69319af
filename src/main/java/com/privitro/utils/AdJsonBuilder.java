/*
 * Builds a JSON array string holding one object with two decoded entries; the flag chooses which
 * of two decoded strings becomes the second entry's value.
 */
package com.privitro.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import com.vallelia.cleaner.StringDecoder;

public final class AdJsonBuilder {
    public static final String buildAdJson(boolean flag) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(
                    ""), StringDecoder.decode(
                    ""));
            String config = StringDecoder.decode(
                    flag ? "" : "");
            json.put(StringDecoder.decode(
                    ""), config);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(json);
            String adJson = jsonArray.toString();
            return adJson;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
