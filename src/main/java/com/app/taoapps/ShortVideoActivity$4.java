/*
 * Gson type token for reading a JSON object as a HashMap of String to String.
 */
package com.app.taoapps;

import java.util.HashMap;

public final class ShortVideoActivity$4 extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {
}
