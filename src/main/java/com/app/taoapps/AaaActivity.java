/*
 * Sets up a screen with a themed status bar, a back button that uses the activity's normal back
 * handling, and two cards with rounded corners. The screen loads no data, because initData is
 * empty.
 */
package com.app.taoapps;

import android.os.Bundle;
import android.view.View;

import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.databinding.ActivityAaaBinding;
import com.gyf.immersionbar.ImmersionBar;
import util.CardStyler;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar with = ImmersionBar.with(this);
        with.fitsSystemWindows(true);
        with.statusBarColor(R.color.theme_default);
        with.autoDarkModeEnable(true);
        with.statusBarDarkFont(false);
        // The value 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES, so dark navigation
        // icons are requested in every other mode.
        with.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        with.init();

        binding.back.setOnClickListener(this::onBackClick);

        // The first card rounds only its top two corners.
        CardStyler.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        CardStyler.setCorners(context, binding.cardTwo, 24, 24, 24, 24);

        initData();
    }

    void onBackClick(View view) {
        onBackPressed();
    }

    private void initData() {
    }
}
