/*
 * Shows a web page in an AgentWeb view inside the scroll container, loading the URL taken from an
 * intent extra, and offers three choices whenever the page starts a download. initActivity does
 * all setup in one pass: system bars, card corners, the web view with its title-updating chrome
 * client and BrowserWebViewClient, the download listener, then the switch panel list. Choosing to
 * download hands the URL to Aria with a path under the app's folder and opens DownActivity, where
 * the task is shown. stringDecrypt supplies the labels, map keys, intent extra keys and path
 * pieces at run time.
 */
package com.app.taoapps;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.taoapps.adapter.SwitchListAdapter;
import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ActivityBrowserBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import util.CardStyler;
import util.PathUtils;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
    private WebViewClient mWebViewClient = new BrowserWebViewClient();
    public AgentWeb mAgentWeb;



    /**
     * Keeps the header in step with the page: each title the web view reports is written into
     * binding.title after the library's own handling.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.title.setText(title);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.black);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.statusBarDarkFont(false);
        // 33: night mode with the normal UI type
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.back.setOnClickListener(this::onBackClick);
        CardStyler.setCorners(context,binding.cardOne,18,18,0,0);
        CardStyler.setCorners(context,binding.cardTwo,24,24,24,24);
        // Builds the web view filling binding.scroll, with a white progress bar and the two
        // clients above. Other pages open directly in the same view, and unknown URL schemes are
        // intercepted. It then loads the URL from the intent extra; this must come first because
        // the lines below reach the created web view.
        mAgentWeb = AgentWeb.with(this) //传入Activity
                .setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator(getResources().getColor(R.color.white)) // 使用默认进度条
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("",84)));

        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // The buttons get null listeners here and real ones in the show listener, because
            // AlertDialog creates its button views only on show and getButton returns null before
            // that. A plain View listener also skips the automatic dismiss, so each handler
            // dismisses the dialog itself.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("",84), null)
                    .setNegativeButton(stringDecrypt("",84), null)
                    .setNeutralButton(stringDecrypt("",84), null)
                    .create();
            dialog.setTitle(stringDecrypt("",84));
            dialog.setMessage(stringDecrypt("",84));
            dialog.setOnShowListener(di ->{
                View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                View ignoreButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                positiveButton.setOnClickListener(view -> {
                    dialog.dismiss();
                    // Queues the download with Aria, skipping its permission and occupied-path
                    // checks and storing the intent extra in the extend field. The file goes to
                    // the root path plus two stringDecrypt pieces around the app name plus the
                    // cleaned file name; DownActivity then opens to show the task.
                    Aria.download(context)
                            .load(url)
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(getIntent().getStringExtra(stringDecrypt("",84)))
                            .setFilePath(PathUtils.getRootPath() +
                                    stringDecrypt("",84) + getString(R.string.app_name) + stringDecrypt("",84) +
                                    downloadFileName(url, contentDisposition, mimetype))
                            .create();
                    startActivity(new Intent(context,DownActivity.class));
                });
                negativeButton.setOnClickListener(view -> {
                    dialog.dismiss();
                    // Hands the URL to another app through an implicit intent; if nothing accepts
                    // it, the exception is only printed.
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent();
                        intent.setAction(stringDecrypt("",84));
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                ignoreButton.setOnClickListener(view -> {
                    dialog.dismiss();
                    ((ClipboardManager) context.getSystemService(ClipboardManager.class))
                            .setPrimaryClip(ClipData.newPlainText(stringDecrypt("",84), url));
                    Toast.makeText(context, stringDecrypt("",84), Toast.LENGTH_SHORT).show();
                });
            });
            dialog.show();
            //指定弹窗大小
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            params.width = (screenWidth / 10) * 9;
            dialog.getWindow().setAttributes(params);
        });


        // Builds one row map per sArray entry for SwitchListAdapter, pairing it with the iArray
        // entry under two keys; sArray also goes to the click listener for matching the tapped
        // row.
        String[] sArray = {stringDecrypt("",84), stringDecrypt("",84), stringDecrypt("",84)};
        String[] iArray = {"", "", ""};
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < 3; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(stringDecrypt("",84), sArray[i]);
            map.put(stringDecrypt("",84), iArray[i]);
            lstImageItem.add(map);
        }
        final BaseAdapter adapter = new SwitchListAdapter(lstImageItem);
        adapter.setOnItemClickListener(new BrowserItemClickListener(this, sArray));
        binding.switchRv.setAdapter(adapter);
        binding.switchLayout.setOnClickListener(this::hideSwitchPanel);
        binding.iconCard.setOnClickListener(this::showSwitchPanel);

        initData();
    }

    private void initData() {
    }


    void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Builds a single-segment file name: the library's guess is URL-decoded, then both slash kinds
     * become underscores, so a%2Fb.zip becomes a_b.zip rather than a folder path. If decoding
     * leaves an empty name, a lone dot or a double dot, the undecoded guess with the same
     * replacement is used instead.
     */
    private static String downloadFileName(String url, String contentDisposition, String mimetype) {
        String guessed = URLUtil.guessFileName(url, contentDisposition, mimetype);
        String name = URLDecoder.decode(guessed).replace('/', '_').replace('\\', '_');
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = guessed.replace('/', '_').replace('\\', '_');
        }
        return name;
    }

    /**
     * Shows the overlay and animates from the icon card to the switch card; hideSwitchPanel hides
     * it and passes the two cards in the reverse order.
     */
    void showSwitchPanel(View view) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        CardStyler.transform(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

    void hideSwitchPanel(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transform(binding.getRoot(), binding.switchCard, binding.iconCard);
    }



    static void onSwitchItemClick(BrowserActivity activity, String[] sArray, View view, HashMap map, int position) {
        activity.hideSwitchPanel(view);
            sArray[0].equals(map.get(stringDecrypt("",84)));
            sArray[1].equals(map.get(stringDecrypt("",84)));
    }

    /**
     * Each pair of input characters becomes one byte, the high nibble from the first character's
     * position in the alphabet string and the low nibble from the second's; an odd trailing
     * character is dropped by the halving. The first byte is XORed with 86, and each later byte
     * with the previous output byte and with key ^ 19, which is 71 for key 84, so bytes must be
     * processed in order. Any exception prints its stack trace and yields an empty string.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            byte[] inputs = new byte[input.length() / 2];
            char[] chars = input.toCharArray();

            for (int i = 0; i < inputs.length; i++) {
                inputs[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }

            byte k = (byte) (key ^19);
            byte buf = (byte) (86 ^ inputs[0]);
            inputs[0] = buf;
            for (int i = 1; i < inputs.length; i++) {
                byte c = (byte) (buf ^ inputs[i] ^ k);
                buf = c;
                inputs[i] = c;
            }

            return new String(inputs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
