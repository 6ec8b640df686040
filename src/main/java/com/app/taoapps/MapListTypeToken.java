package com.app.taoapps;

import java.util.ArrayList;
import java.util.HashMap;

import typeinfo.TypeHolder;

/**
 * Type token for ArrayList<HashMap<String, Object>>.
 */
public final class MapListTypeToken extends TypeHolder<ArrayList<HashMap<String, Object>>> {
}
