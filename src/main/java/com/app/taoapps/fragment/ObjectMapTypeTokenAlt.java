/*
 * Gson type token for a string-keyed map of arbitrary JSON values.
 */
package com.app.taoapps.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ObjectMapTypeTokenAlt extends TypeToken<HashMap<String, Object>> {
}
