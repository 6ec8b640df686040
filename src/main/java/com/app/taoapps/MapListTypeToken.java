package com.app.taoapps;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for ArrayList<HashMap<String, Object>>.
 */
public final class MapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
