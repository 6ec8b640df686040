/*
 * Gson type token describing an ArrayList of String-keyed HashMaps with Object values.
 */
package com.app.taoapps;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMapTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {}
