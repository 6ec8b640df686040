/*
 * Gives Gson a named type for reading a JSON object as a HashMap.
 */
package com.app.taoapps.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class LoadMoreMapTypeReference extends TypeToken<HashMap<String, Object>> {
}
