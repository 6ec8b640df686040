package com.app.taoapps;

import java.util.HashMap;

import typeinfo.TypeHolder;

/**
 * Type token for HashMap<String, Object>.
 */
public final class HashMapTypeToken extends TypeHolder<HashMap<String, Object>> {
}
