/*
 * Gson builds the map from the "strings" object; when that key is absent the map is null.
 */
package com.welmeren.common.data.models.api;

import java.util.Map;

/**
 * Localised strings: key to text.
 */
public class StringsApiResponse {

    private Map<String, String> strings;

    public StringsApiResponse() {
    }

    public Map<String, String> getStrings() {
        return strings;
    }
}
