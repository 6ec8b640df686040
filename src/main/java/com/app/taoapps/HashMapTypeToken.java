package com.app.taoapps;

import java.util.HashMap;

/**
 * Empty subclass that only fixes the type argument HashMap<String, Object>.
 */
public final class HashMapTypeToken extends ufe8fu628ufeadufeb1.ufeddu628u640u642_2<HashMap<String, Object>> {}
