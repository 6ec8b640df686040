package com.app.taoapps.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The wallpaper cells of WallFragment's two-column grid: the same picture cell as the three-column one. */
public class WallTwoAdapter extends WallOneAdapter {

    public WallTwoAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
}
