package com.app.taoapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.app.taoapps.adapter.ViewPager2Adapter;
import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.databinding.ActivityMainBinding;
import com.app.taoapps.databinding.SheetMainBinding;
import com.app.taoapps.fragment.FiveFragment;
import com.app.taoapps.fragment.FourFragment;
import com.app.taoapps.fragment.OneFragment;
import com.app.taoapps.fragment.ThreeFragment;
import com.app.taoapps.fragment.TwoFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import util.BackPressable;

/** The five tabs behind the bottom navigation; the sheet of the "more" button opens the other screens. */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        fragments.add(new OneFragment());
        fragments.add(new TwoFragment());
        fragments.add(new ThreeFragment());
        fragments.add(new FourFragment());
        fragments.add(new FiveFragment());
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, fragments));
        binding.viewpager.setUserInputEnabled(false);
        // Every tab keeps its view, so a tab's onInitView runs once.
        binding.viewpager.setOffscreenPageLimit(fragments.size() - 1);
        binding.navigation.setOnItemSelectedListener(new SearchTabListener(this));
        binding.more.setOnClickListener(this::showSheet);
    }

    private void showSheet(View view) {
        SheetMainBinding sheet = SheetMainBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(sheet.getRoot());
        for (View button : new View[] {sheet.sheetSearch, sheet.sheetLanzou, sheet.sheetShortVideo, sheet.sheetAtlas, sheet.sheetAaa}) {
            button.setOnClickListener(new SheetMenuClickListener(this, dialog, 1));
        }
        dialog.show();
    }

    // A menu item's order is the position of its tab.
    public static boolean selectTab(MainActivity activity, MenuItem item) {
        activity.binding.viewpager.setCurrentItem(item.getOrder(), false);
        return true;
    }

    // Starts the screen of the sheet button clicked; the two parse screens get the text and api index 0.
    public static void handleSheetClick(MainActivity activity, BottomSheetDialog dialog, View view) {
        String text = String.valueOf(((EditText) dialog.findViewById(R.id.sheetText)).getText());
        Intent intent = new Intent(activity, SearchActivity.class);
        if (view.getId() == R.id.sheetLanzou) {
            intent.setClass(activity, LanzouActivity.class);
        } else if (view.getId() == R.id.sheetShortVideo) {
            intent.setClass(activity, ShortVideoActivity.class);
            // The int first: should both keys be the same, the text wins and the int reads as its default 0.
            intent.putExtra(ShortVideoActivity.stringDecrypt("", 57), 0);
            intent.putExtra(ShortVideoActivity.stringDecrypt("", 57), text);
        } else if (view.getId() == R.id.sheetAtlas) {
            intent.setClass(activity, AtlasActivity.class);
            intent.putExtra(AtlasActivity.stringDecrypt("", 43), 0);
            intent.putExtra(AtlasActivity.stringDecrypt("", 43), text);
        } else if (view.getId() == R.id.sheetAaa) {
            intent.setClass(activity, AaaActivity.class);
        }
        activity.startActivity(intent);
        dialog.dismiss();
    }

    // Back goes first to the current tab, or to the page shown in the web tab's pager.
    @Override
    public void onBackPressed() {
        Fragment tab = fragments.get(binding.viewpager.getCurrentItem());
        if (tab instanceof FiveFragment && !((FiveFragment) tab).mFragments.isEmpty()) {
            tab = ((FiveFragment) tab).mFragments.get(((FiveFragment) tab).binding.viewpager.getCurrentItem());
        }
        if (!(tab instanceof BackPressable) || !((BackPressable) tab).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
