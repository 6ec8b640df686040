package com.app.taoapps.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.app.taoapps.R;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentWebBinding;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sniff page: loads the searched text in AgentWeb, and its WebView client hands every
 * resource the page loads to MultiTaskRunnable. The lists hold the rows sorted out of them.
 */
public class SniffWebFragment extends BaseFragment<FragmentWebBinding> {

    public AgentWeb mAgentWeb;
    public ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();
    private String text;

    public SniffWebFragment() {
    }

    public SniffWebFragment(String text) {
        this.text = text;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWebBinding binding, FragmentActivity activity) {
        // Only the page of the shared web layout is used, not its back/forward/reload bar.
        ((View) binding.card1.getParent()).setVisibility(View.GONE);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.primary))
                .setWebViewClient(new SniffWebFragment$1(this))
                .createAgentWeb()
                .ready()
                .go(text);
    }

    @Override
    public void lazyLoad() {
    }
}
