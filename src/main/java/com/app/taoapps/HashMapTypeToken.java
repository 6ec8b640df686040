/*
 * Gson type token describing a HashMap from String keys to Object values.
 */
package com.app.taoapps;

import java.util.HashMap;

public final class HashMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {}
