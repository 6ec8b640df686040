package com.app.taoapps;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for HashMap<String, Object>.
 */
public final class MapTypeToken extends TypeToken<HashMap<String, Object>> {
}
