package com.app.taoapps;

import java.util.HashMap;

public final class ShortVideoActivity$2 extends ufe8fu628ufeadufeb1.ufeddu628u640u642_2<HashMap<String, String>> {
}
