/*
 * Gson type token for an ArrayList of String-keyed HashMaps, used when LanzouRefreshCallback
 * parses its list.
 */
package com.app.taoapps;

import java.util.ArrayList;
import java.util.HashMap;

public final class LanzouMapListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {}
