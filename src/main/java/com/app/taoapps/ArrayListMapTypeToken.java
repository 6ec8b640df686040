package com.app.taoapps;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Empty subclass fixing ArrayList<HashMap<String, Object>>, the same type argument as
 * LanzouMapListTypeToken.
 */
public final class ArrayListMapTypeToken extends ufe8fu628ufeadufeb1.ufeddu628u640u642_2<ArrayList<HashMap<String, Object>>> {}
