package listener;

import android.view.View;

import com.app.taoapps.base.BaseAdapter;

/**
 * Row click of HlxSqAppFragment's list (kind 0, the only kind). The app has no handler for
 * these rows, so a click does nothing.
 */
public final class SqItemClickListener implements BaseAdapter.OnItemClickListener {

    public SqItemClickListener(int kind) {
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
    }
}
