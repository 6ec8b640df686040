/*
 * Gson type token so header JSON parses into HashMap<String, String>.
 */
package com.app.taoapps;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HeadersMapType extends TypeToken<HashMap<String, String>>{

}
