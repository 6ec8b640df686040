/*
 * Gson type token describing an ArrayList of HashMap<String, Object> rows.
 */
package com.app.taoapps.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class RefreshListTypeReference extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
