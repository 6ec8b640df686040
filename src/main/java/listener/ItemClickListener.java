package listener;

import android.view.View;

import com.app.taoapps.base.BaseAdapter;

/** The wallpaper and sticker grids' item click: a tap on a picture does nothing. */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
    @Override
    public void onItemClick(View view, int position, Object item) {
    }
}
