/*
 * Handles a tap on a row of AppListFragment's list. The tapped item is a HashMap of row fields.
 * Every field key and marker is a string from AppListLoadCallback.stringDecrypt. One field test
 * picks an external Intent whose data is a row value. Otherwise a field that holds a marker picks
 * LanzouFolderActivity, and every other row goes to AppDetailsActivity with row fields, a link cut
 * from the fragment's page text, the fragment's list as JSON and its position.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.taoapps.AppDetailsActivity;
import com.app.taoapps.LanzouFolderActivity;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.fragment.AppListFragment;
import com.app.taoapps.fragment.AppListLoadCallback;
import com.google.gson.Gson;

import java.util.HashMap;

import util.CardStyler;

/**
 * Row click of AppListFragment's list (kind 0, the only kind): a link opens outside, a folder
 * opens LanzouFolderActivity, a file opens AppDetailsActivity.
 */
public final class AppItemClickListener implements BaseAdapter.OnItemClickListener {
    public final AppListLoadCallback callback;

    /**
     * The kind argument is ignored. The fragment is read from the callback only when a click
     * happens.
     */
    public AppItemClickListener(int kind, AppListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        AppListFragment fragment = callback.fragment;
        // A non-HashMap item fails this cast with ClassCastException.
        HashMap<String, Object> data = (HashMap<String, Object>) item;
        // String.valueOf turns a missing field into the text "null", so an absent key is compared
        // as that string instead of throwing.
        boolean openLink = String.valueOf(data.get(AppListLoadCallback.stringDecrypt(""))).equals(AppListLoadCallback.stringDecrypt("")) && !String.valueOf(data.get(AppListLoadCallback.stringDecrypt(""))).contains(AppListLoadCallback.stringDecrypt(""));
        if (openLink) {
            try {
                Intent intent = new Intent();
                intent.setAction(AppListLoadCallback.stringDecrypt(""));
                intent.setData(Uri.parse(String.valueOf(data.get(AppListLoadCallback.stringDecrypt("")))));
                fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent();
            if (String.valueOf(data.get(AppListLoadCallback.stringDecrypt(""))).contains(AppListLoadCallback.stringDecrypt(""))) {
                intent.setClass(fragment.context, LanzouFolderActivity.class);
                // substringBetween throws HtmlParseException when either marker is absent from
                // fragment.str. Nothing here catches it, so it leaves the click handler.
                intent.putExtra(AppListLoadCallback.stringDecrypt(""), AppListLoadCallback.stringDecrypt("") + CardStyler.substringBetween(fragment.str, AppListLoadCallback.stringDecrypt(""), AppListLoadCallback.stringDecrypt("")) + AppListLoadCallback.stringDecrypt("") + data.get(AppListLoadCallback.stringDecrypt("")));
                intent.putExtra(AppListLoadCallback.stringDecrypt(""), fragment.position);
                fragment.startActivity(intent);
            } else {
                intent.setClass(fragment.context, AppDetailsActivity.class);
                // replace removes every occurrence of the marker, not just the first.
                intent.putExtra(AppListLoadCallback.stringDecrypt(""), String.valueOf(data.get(AppListLoadCallback.stringDecrypt(""))).replace(AppListLoadCallback.stringDecrypt(""), ""));
                intent.putExtra(AppListLoadCallback.stringDecrypt(""), String.valueOf(data.get(AppListLoadCallback.stringDecrypt(""))));
                intent.putExtra(AppListLoadCallback.stringDecrypt(""), String.valueOf(data.get(AppListLoadCallback.stringDecrypt(""))));
                intent.putExtra(AppListLoadCallback.stringDecrypt(""), AppListLoadCallback.stringDecrypt("") + data.get(AppListLoadCallback.stringDecrypt("")));
                // Unlike the folder branch, this reads the field from fragment.listmap at the
                // tapped position, not from the tapped item. listmap must therefore have an entry
                // at that position.
                intent.putExtra(AppListLoadCallback.stringDecrypt(""), AppListLoadCallback.stringDecrypt("") + CardStyler.substringBetween(fragment.str, AppListLoadCallback.stringDecrypt(""), AppListLoadCallback.stringDecrypt("")) + AppListLoadCallback.stringDecrypt("") + fragment.listmap.get(position).get(AppListLoadCallback.stringDecrypt("")));
                // Gson serialises the whole fragment.list, so the details screen receives it as a
                // single JSON string extra.
                intent.putExtra(AppListLoadCallback.stringDecrypt(""), new Gson().toJson(fragment.list));
                intent.putExtra(AppListLoadCallback.stringDecrypt(""), fragment.position);
                fragment.startActivity(intent);
            }
        }
    }
}
