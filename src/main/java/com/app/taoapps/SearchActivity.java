/*
 * Runs a search screen with a text field, a category switcher and a tab strip over a ViewPager2
 * whose pages depend on the chosen category. A search, from the keyboard's search key or the label
 * beside the field, calls switchTab with the switch button's text as the category and the field's
 * text as the query. switchTab rebuilds the shared titles and fragments lists, installs a new
 * pager adapter and reattaches the tab mediator. Picking an item in the switch list updates the
 * button text and hint, then searches again. Display strings and map keys come from stringDecrypt.
 */
package com.app.taoapps;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.adapter.SwitchListAdapter;
import com.app.taoapps.adapter.ViewPager2Adapter;
import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.databinding.ActivitySearchBinding;
import com.app.taoapps.fragment.HlxAppFragment;
import com.app.taoapps.fragment.HlxSqAppFragment;
import com.app.taoapps.fragment.MusicOneFragment;
import com.app.taoapps.fragment.MusicTwoFragment;
import com.app.taoapps.fragment.SniffAudioFragment;
import com.app.taoapps.fragment.SniffImageFragment;
import com.app.taoapps.fragment.SniffVideoFragment;
import com.app.taoapps.fragment.SniffWebFragment;
import com.app.taoapps.fragment.StickerFragment;
import com.app.taoapps.fragment.VxatAppFragment;
import com.app.taoapps.fragment.WallFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The pages of the current category are held in public fields so onBackPressed and onDestroy can
 * reach the web page's view. Each switchTab call replaces the fields of the category it builds and
 * leaves the others as they were.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;
    public WallFragment wallFragment1;
    public WallFragment wallFragment2;
    public StickerFragment stickerFragment;

    public VxatAppFragment vxatAppFragment;
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;
    /**
     * Rebuilt by every switchTab call; each page's index matches the index of its title.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read by the four tab title callbacks through titles.get(position), so it must be filled
     * before attachTabs runs.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Kept so the next attachTabs can detach it before tying the tabs to a new adapter.
     */
    private TabLayoutMediator mediator;

    /**
     * Returns the binding field inherited from BaseActivity, for callers outside this class.
     */
    public ActivitySearchBinding getBinding() {
        return binding;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The status bar takes the search color and gets dark font and dark navigation icons
        // unless uiMode is exactly 0x21, which is UI_MODE_TYPE_NORMAL combined with
        // UI_MODE_NIGHT_YES. Any other type bit set alongside night mode also yields dark font.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.status_bar_search);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
        immersionBar.init();

        // Clearing the field hides the tabs and pager with an animated layout change on the app
        // bar. Any edit resets the label beside the field.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            // Decodes an obfuscated string with the key used by this watcher
            private String decryptText(String str) {
                try {
                    // Each pair of characters becomes one byte. The index of each character in the
                    // lookup alphabet gives a 4-bit value, high nibble first, so a trailing odd
                    // character is ignored.
                    int len = str.length() / 2;
                    char[] hexChar = str.toCharArray();
                    byte[] encrypted = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int a = "".indexOf(hexChar[i * 2]);
                        int b = "".indexOf(hexChar[(i * 2) + 1]);
                        encrypted[i] = (byte) ((a << 4)|b);
                    }
                    // Unlike stringDecrypt, the chaining value is fixed at 56 and the first byte
                    // is flipped with 0x07 instead of 0x0e.
                    byte secret = (byte) 56;
                    encrypted[0] ^= (byte) 0x07;
                    // Each byte is XORed with the secret and with the previous byte after that
                    // byte was already decoded, so decoding must run left to right.
                    for (int i = 1; i < len; i++) {
                        encrypted[i] = (byte) (encrypted[i] ^ encrypted[i - 1] ^ secret);
                    }
                    // The second argument is a charset name; an unsupported name throws, which is
                    // caught and yields an empty string.
                    return new String(encrypted, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the empty case hides anything; showing the tabs again is left to a search.
                if (TextUtils.isEmpty(s)) {
                    binding.searchText.setText(decryptText(""));
                    TransitionManager.beginDelayedTransition(binding.appBarLayout, new AutoTransition());
                    binding.tabs.setVisibility(View.GONE);
                    binding.viewpager.setVisibility(View.GONE);
                } else {
                    binding.searchText.setText(decryptText(""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Three parallel arrays hold one value per column for each of the six switch items;
        // str1[i], str2[i] and str3[i] describe the same item.
        String[] str1 = new String[]{
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
        };
        String[] str2 = new String[]{
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
        };
        String[] str3 = new String[]{
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
                stringDecrypt("", 32),
        };
        ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
        // The loop bound 6 must match the array lengths above, or indexing str1[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            HashMap<String, Object> map = new HashMap<>();
            // These three decoded keys are the ones onSwitchItemClick reads back with map.get.
            map.put(stringDecrypt("", 32), str1[i]);
            map.put(stringDecrypt("", 32), str2[i]);
            map.put(stringDecrypt("", 32), str3[i]);
            arrayList.add(map);
        }
        SwitchListAdapter adapter = new SwitchListAdapter(arrayList);
        // The click handler receives the item's map, cast to a raw HashMap, along with the
        // adapter, so it can move the selection.
        adapter.setOnItemClickListener((view, position, map) -> onSwitchItemClick(adapter, view, (HashMap) map, position));
        binding.switchRv.setAdapter(adapter);

        // Tapping the open switch overlay closes it, and the switch button opens it. The label
        // beside the field either searches or goes back.
        binding.switchLayout.setOnClickListener(this::onSwitchLayoutClick);

        binding.switchButton.setOnClickListener(this::onSwitchButtonClick);

        binding.searchText.setOnClickListener(this::onSearchTextClick);

        // The keyboard's search key shows the tabs and searches only when the field has text. It
        // returns true for the search action even on an empty field, so the key is consumed, and
        // false for other actions so they keep their default handling.
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.searchEdit.getText()))) {
                    //点击搜索的时候隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(InputMethodManager.class);
                    // hideSoftInputFromWindow is only called while the input method is active.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    binding.tabs.setVisibility(View.VISIBLE);
                    switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
                }
                return true;
            }
            return false;
        });

        // Builds the pages once at start from the button's current category and the field's
        // current text; an empty field leaves the tabs and pager hidden.
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));

        initData();
    }

    private void initData() {

    }

    /**
     * Closes the overlay by calling CardStyler.transform with the card and then the button, the
     * reverse of onSwitchButtonClick. It then copies the item's values into the button text and
     * the field hint and marks the row selected.
     */
    void  onSwitchItemClick(com.app.taoapps.adapter.SwitchListAdapter adapter, View view, HashMap map, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        util.CardStyler.transform(binding.getRoot(), binding.switchCard, binding.switchButton);
        binding.switchButton.setText(String.valueOf(map.get(stringDecrypt("", 32))));
        binding.searchEdit.setHint(String.valueOf(map.get(stringDecrypt("", 32))));
        adapter.setSelection(position);

        // Searches at once in the new category with the current query; switchTab hides the pages
        // if the query is empty.
        switchTab(String.valueOf(map.get(stringDecrypt("", 32))), String.valueOf(binding.searchEdit.getText()));
    }

    /**
     * Closes the overlay without changing the category, using the same card-to-button transform as
     * onSwitchItemClick.
     */
    void onSwitchLayoutClick(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        util.CardStyler.transform(binding.getRoot(), binding.switchCard, binding.switchButton);
    }

    /**
     * Hides the keyboard before showing the switch layout and calling the transform from button to
     * card.
     */
    void onSwitchButtonClick(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(InputMethodManager.class);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        binding.switchLayout.setVisibility(View.VISIBLE);
        util.CardStyler.transform(binding.getRoot(), binding.switchButton, binding.switchCard);
    }

    void onSearchTextClick(View view) {
        // The label decides the action. When its text equals a decoded string it behaves like the
        // keyboard's search key; otherwise it acts as a back press.
        if (binding.searchText.getText().equals(stringDecrypt("", 32))) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchEdit.getText()))) {
                //点击搜索的时候隐藏软键盘
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(InputMethodManager.class);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Back only walks web history when the category equals a decoded name, a web page exists and
     * the pager shows page 0, where switchTab puts it. Every other case finishes the activity
     * directly rather than calling super.
     */
    @Override
    public void onBackPressed() {

        if (binding.switchButton.getText().equals(stringDecrypt("", 32))) {
            if (sniffWebFragment != null) {
                if (binding.viewpager.getCurrentItem() == 0) {
                    if (sniffWebFragment.mAgentWeb.getWebCreator().getWebView().canGoBack())
                        sniffWebFragment.mAgentWeb.getWebCreator().getWebView().goBack();
                    else
                        finish();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        // Only the most recent web page's view is destroyed, since each sniff search replaces the
        // field.
        if (sniffWebFragment != null)
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }

    /**
     * The four title callbacks share the same body; each gives the tab at position the title at
     * the same index.
     */
    void setSniffTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void setMusicTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    void setWallTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    void setAppTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    /**
     * Decodes the same way as decryptText, but the chaining byte comes from key: with key 32 the
     * secret is 32 ^ 0x7d = 0x5d. Example: decoded bytes 0x4f, 0x12 give 0x4f ^ 0x0e = 0x41, then
     * 0x12 ^ 0x41 ^ 0x5d = 0x0e.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] hexChar = str.toCharArray();
            byte[] encrypted = new byte[len];
            for (int i = 0; i < len; i++) {
                int a = "".indexOf(hexChar[i * 2]);
                int b = "".indexOf(hexChar[(i * 2) + 1]);
                encrypted[i] = (byte) ((a << 4)|b);
            }
            byte secret = (byte) (key ^ 0x7d);
            encrypted[0] ^= (byte) 0x0e;
            for (int i = 1; i < len; i++) {
                encrypted[i] = (byte) (encrypted[i] ^ encrypted[i - 1] ^ secret);
            }
            String decrypted = new String(encrypted, "");
            return decrypted;
        } catch (Exception e) {
            // Any failure is printed and turned into an empty string.
            e.printStackTrace();
        }
        return "";
    }

    // Ties the tabs to the pager's new pages; the previous mediator lets go of both first.
    private void attachTabs(TabLayoutMediator.TabConfigurationStrategy strategy) {
        if (mediator != null) mediator.detach();
        // attach builds the tabs at once from the adapter's page count, so the titles list must
        // already hold every title.
        mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, strategy);
        mediator.attach();
    }

    private void switchTab(String str, String str1) {
        // Both lists are cleared on every call, even when the query is empty and no new pages are
        // built.
        titles.clear();
        fragments.clear();
        if (TextUtils.isEmpty(str1)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);
            // The four category checks are separate ifs, each comparing against a decoded name; a
            // category matching none builds no new pages.
            if (str.equals(stringDecrypt("", 32))) {
                //1嗅探标签
                titles.add(stringDecrypt("", 32));
                titles.add(stringDecrypt("", 32));
                titles.add(stringDecrypt("", 32));
                titles.add(stringDecrypt("", 32));

                // Only the web page takes the query; the image, video and audio pages are built
                // without it.
                sniffWebFragment = new SniffWebFragment(str1);
                sniffImageFragment = new SniffImageFragment();
                sniffVideoFragment = new SniffVideoFragment();
                sniffAudioFragment = new SniffAudioFragment();

                fragments.add(sniffWebFragment);
                fragments.add(sniffImageFragment);
                fragments.add(sniffVideoFragment);
                fragments.add(sniffAudioFragment);

                ViewPager2Adapter adapter1 = new ViewPager2Adapter(this, fragments);
                // The offscreen limit equals the page count, so every page of the category stays
                // created while the user moves between tabs. Swiping is turned off here, so pages
                // change only through the tabs.
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(adapter1);
                binding.viewpager.setUserInputEnabled(false);

                attachTabs(this::setSniffTabTitle);


            }
            if (str.equals(stringDecrypt("", 32))) {
                //伴随标签
                titles.add(stringDecrypt("", 32));
                titles.add(stringDecrypt("", 32));
                musicOneFragment = new MusicOneFragment(str1);
                musicTwoFragment = new MusicTwoFragment(str1);

                fragments.add(musicOneFragment);
                fragments.add(musicTwoFragment);

                ViewPager2Adapter adapter1 = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(adapter1);
                // Unlike the sniff branch, swiping between pages stays enabled in this and the
                // next two categories.
                binding.viewpager.setUserInputEnabled(true);

                attachTabs(this::setMusicTabTitle);

            }

            if (str.equals(stringDecrypt("", 32))) {
                //壁纸标签
                titles.add(stringDecrypt("", 32));
                titles.add(stringDecrypt("", 32));
                titles.add(stringDecrypt("", 32));

                // The two wall pages share one class and differ only by the boolean passed with
                // the query.
                wallFragment1 = new WallFragment(str1, false);
                wallFragment2 = new WallFragment(str1, true);
                stickerFragment = new StickerFragment(str1);

                fragments.add(wallFragment1);
                fragments.add(wallFragment2);
                fragments.add(stickerFragment);

                ViewPager2Adapter adapter1 = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(adapter1);
                binding.viewpager.setUserInputEnabled(true);

                attachTabs(this::setWallTabTitle);

            }

            if (str.equals(stringDecrypt("", 32))) {
                //应用商店标签
                titles.add(stringDecrypt("", 32));
                titles.add(stringDecrypt("", 32));
                titles.add(stringDecrypt("", 32));

                // All three store pages receive the query.
                vxatAppFragment = new VxatAppFragment(str1);
                hlxAppFragment = new HlxAppFragment(str1);
                hlxSqAppFragment = new HlxSqAppFragment(str1);

                fragments.add(vxatAppFragment);
                fragments.add(hlxAppFragment);
                fragments.add(hlxSqAppFragment);

                ViewPager2Adapter adapter1 = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(adapter1);
                binding.viewpager.setUserInputEnabled(true);

                attachTabs(this::setAppTabTitle);

            }
        }
    }
}
