/*
 * Gson type token so param JSON parses into HashMap<String, String>.
 */
package com.app.taoapps;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ParamsMapType extends TypeToken<HashMap<String, String>>{

}
