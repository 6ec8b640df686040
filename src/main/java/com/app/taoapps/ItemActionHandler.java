/*
 * Routes list-row clicks and tab setup for a single target object. onItemClick casts the target to
 * LanzouRefreshCallback, wraps its outer value in a FolderItemClickHandler, and uses that
 * handler's activity to open one of three places chosen from the row's map: an external view
 * intent, LanzouFolderActivity or AppDetailsActivity. onConfigureTab casts the same target to
 * SearchActivity, so an instance works only for the callback whose target type it was built with.
 */
package com.app.taoapps;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.taoapps.base.BaseAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import java.util.HashMap;

import util.CardStyler;

public final class ItemActionHandler implements BaseAdapter.OnItemClickListener,
        TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Left untyped because the two callbacks cast it to different classes; a mismatch throws
     * ClassCastException on the first call.
     */
    public final Object target;

    public ItemActionHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        LanzouRefreshCallback handler = (LanzouRefreshCallback) target;
        // Rows must be string-keyed maps, or this cast fails.
        HashMap<String, Object> data = (HashMap<String, Object>) item;
        // A row opens externally only when one field equals a fixed value and another lacks a
        // fixed marker; every other row stays in the app.
        boolean openLink = String.valueOf(data.get(FolderItemClickHandler.stringDecrypt(""))).equals(FolderItemClickHandler.stringDecrypt("")) && !String.valueOf(data.get(FolderItemClickHandler.stringDecrypt(""))).contains(FolderItemClickHandler.stringDecrypt(""));
        FolderItemClickHandler resultCallback = new FolderItemClickHandler(handler.outer);
        if (openLink) {
            // Launch failures, such as no app for the URI, are printed and the click is dropped.
            try {
                Intent intent = new Intent();
                intent.setAction(FolderItemClickHandler.stringDecrypt(""));
                intent.setData(Uri.parse(String.valueOf(data.get(FolderItemClickHandler.stringDecrypt("")))));
                resultCallback.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent();
            if (String.valueOf(data.get(FolderItemClickHandler.stringDecrypt(""))).contains(FolderItemClickHandler.stringDecrypt(""))) {
                intent.setClass((resultCallback.activity.context), (LanzouFolderActivity.class));
                // The folder address joins a fragment cut from the current screen's own string
                // extra with this row's value, so the child folder keeps its parent's base.
                intent.putExtra(FolderItemClickHandler.stringDecrypt(""), FolderItemClickHandler.stringDecrypt("") + CardStyler.substringBetween(resultCallback.activity.getIntent().getStringExtra(FolderItemClickHandler.stringDecrypt("")), FolderItemClickHandler.stringDecrypt(""), FolderItemClickHandler.stringDecrypt("")) + FolderItemClickHandler.stringDecrypt("") + data.get(FolderItemClickHandler.stringDecrypt("")));
                intent.putExtra(FolderItemClickHandler.stringDecrypt(""), resultCallback.activity.getIntent().getIntExtra(FolderItemClickHandler.stringDecrypt(""), 0));
                resultCallback.activity.startActivity(intent);
            } else {
                intent.setClass((resultCallback.activity.context), (AppDetailsActivity.class));
                intent.putExtra(FolderItemClickHandler.stringDecrypt(""), String.valueOf(data.get(FolderItemClickHandler.stringDecrypt(""))).replace(FolderItemClickHandler.stringDecrypt(""), ""));
                intent.putExtra(FolderItemClickHandler.stringDecrypt(""), String.valueOf(data.get(FolderItemClickHandler.stringDecrypt(""))));
                intent.putExtra(FolderItemClickHandler.stringDecrypt(""), String.valueOf(data.get(FolderItemClickHandler.stringDecrypt(""))));
                intent.putExtra(FolderItemClickHandler.stringDecrypt(""), FolderItemClickHandler.stringDecrypt("") + data.get(FolderItemClickHandler.stringDecrypt("")));
                // Reads the row through the activity's listmap at this position rather than from
                // item, so that list must stay index-aligned with the adapter data.
                intent.putExtra(FolderItemClickHandler.stringDecrypt(""), FolderItemClickHandler.stringDecrypt("") + CardStyler.substringBetween(resultCallback.activity.getIntent().getStringExtra(FolderItemClickHandler.stringDecrypt("")), FolderItemClickHandler.stringDecrypt(""), FolderItemClickHandler.stringDecrypt("")) + FolderItemClickHandler.stringDecrypt("") + resultCallback.activity.listmap.get(position).get(FolderItemClickHandler.stringDecrypt("")));
                // The whole list goes over as JSON, so the details screen gets the sibling rows
                // too.
                intent.putExtra(FolderItemClickHandler.stringDecrypt(""), new Gson().toJson(resultCallback.activity.list));
                intent.putExtra(FolderItemClickHandler.stringDecrypt(""), resultCallback.activity.getIntent().getIntExtra(FolderItemClickHandler.stringDecrypt(""), 0));
                resultCallback.activity.startActivity(intent);
            }
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ((SearchActivity) target).setSniffTabTitle(tab, position);
    }
}
