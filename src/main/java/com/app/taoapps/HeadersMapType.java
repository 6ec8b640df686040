package com.app.taoapps;

import java.util.HashMap;

import reflect.GenericType;

public final class HeadersMapType extends GenericType<HashMap<String, String>>{

}
