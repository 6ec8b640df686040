package com.app.taoapps;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Empty subclass that only fixes the type argument ArrayList<HashMap<String, Object>>.
 */
public final class LanzouMapListTypeToken extends ufe8fu628ufeadufeb1.ufeddu628u640u642_2<ArrayList<HashMap<String, Object>>> {}
