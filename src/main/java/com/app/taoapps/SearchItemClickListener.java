/*
 * Handles a tap on one search result row by opening LanzouFolderActivity or AppDetailsActivity.
 * The row's map decides which screen opens. Each Intent is filled from that map, the search
 * activity's url and listmap, and the position captured when the listener is built. Every key and
 * fixed piece of text comes from the owner's stringDecrypt.
 */
package com.app.taoapps;

import android.content.Intent;
import android.view.View;

import com.app.taoapps.base.BaseAdapter;

import java.util.HashMap;

import util.CardStyler;

public final class SearchItemClickListener implements BaseAdapter.OnItemClickListener {
    public final SearchResultCallback owner;
    /**
     * This comes from the SearchResultCallback, so every row sends the same value rather than the
     * index of the row that was tapped.
     */
    public final int position;

    public SearchItemClickListener(SearchResultCallback owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override // com.app.taoapps.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        HashMap item = (HashMap) obj;
        // String.valueOf turns a missing field into the text "null", so a row without that key
        // takes the else branch instead of throwing.
        if (String.valueOf(item.get(owner.stringDecrypt(""))).contains(owner.stringDecrypt(""))) {

            Intent intent = new Intent(this.owner.activity.context, LanzouFolderActivity.class);
            // The extra joins fixed text, the part of the activity's url between two markers cut
            // out by CardStyler.substringBetween, more fixed text and a field of the tapped row.
            intent.putExtra(this.owner.stringDecrypt(""), this.owner.stringDecrypt("") + CardStyler.substringBetween(this.owner.activity.url, this.owner.stringDecrypt(""), this.owner.stringDecrypt("")) + this.owner.stringDecrypt("") + item.get(this.owner.stringDecrypt("")));
            intent.putExtra(this.owner.stringDecrypt(""), this.position);
            this.owner.activity.startActivity(intent);
        } else {
            Intent intent2 = new Intent(this.owner.activity.context, AppDetailsActivity.class);
            intent2.putExtra(this.owner.stringDecrypt(""), String.valueOf(item.get(this.owner.stringDecrypt(""))).replace(this.owner.stringDecrypt(""), ""));
            intent2.putExtra(this.owner.stringDecrypt(""), String.valueOf(item.get(this.owner.stringDecrypt(""))));
            intent2.putExtra(this.owner.stringDecrypt(""), String.valueOf(item.get(this.owner.stringDecrypt(""))));
            intent2.putExtra(this.owner.stringDecrypt(""), this.owner.stringDecrypt("") + item.get(this.owner.stringDecrypt("")));

            // Unlike the other extras, this one reads listmap at the adapter index i instead of
            // the clicked map, so it depends on the adapter showing listmap in the same order.
            intent2.putExtra(this.owner.stringDecrypt(""), this.owner.stringDecrypt("") + CardStyler.substringBetween(this.owner.activity.url, this.owner.stringDecrypt(""), this.owner.stringDecrypt("")) + this.owner.stringDecrypt("") + this.owner.activity.listmap.get(i).get(this.owner.stringDecrypt("")));

            intent2.putExtra(this.owner.stringDecrypt(""), this.position);
            this.owner.activity.startActivity(intent2);
        }
    }
}
