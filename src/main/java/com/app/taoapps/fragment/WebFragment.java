/*
 * Hosts an AgentWeb browser in binding.linear. It opens the constructor's URL with the
 * WebFragment$1 and WebFragment$2 clients, no HTTP cache and DOM storage on. A download offered by
 * the page opens a dialog with three choices: queue the file with Aria and open DownActivity, hand
 * the URL to another app, or copy it to the clipboard. Three cards go back, forward and reload.
 * The back key walks web history before popping child fragments. mAgentWeb is set in onInitView,
 * and onBackPressed and the navigation methods read it, so that call must come first.
 */
package com.app.taoapps.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.app.taoapps.DownActivity;
import com.app.taoapps.R;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentWebBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import util.BackPressHelper;
import util.BackPressable;
import util.PathUtils;

public class WebFragment extends BaseFragment<FragmentWebBinding> implements BackPressable {

    /**
     * Built in onInitView; onBackPressed and the navigation methods assume it is already set.
     */
    public AgentWeb mAgentWeb;
    /**
     * Created with the fragment, so both clients exist before onInitView hands them to AgentWeb.
     */
    private final WebViewClient mWebViewClient = new WebFragment$2();
    private final WebChromeClient mWebChromeClient = new WebFragment$1();
    /**
     * Start page passed to go(); only the three-argument constructor sets it.
     */
    private String url;
    private int position;

    @Override
    public boolean onBackPressed() {
        if (mAgentWeb.back()) {
            return true;
        }
        return BackPressHelper.popBackStack(getChildFragmentManager());
    }

    @Override
    public void lazyLoad() {

    }

    public WebFragment() {
    }

    public WebFragment(String url, int position, ArrayList<HashMap<String, Object>> list) {
        this.url = url;
        this.position = position;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, final FragmentWebBinding binding, FragmentActivity activity) {
        // 创建 AgentWeb 实例
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.primary)) // 设置进度条颜色
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setWebView(new AgentWebView(context))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .createAgentWeb()
                .ready()
                .go(url);
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A download the page starts opens a choice dialog rather than starting by itself.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, len) -> {
            // The buttons get null listeners here and real ones in the show listener, because
            // getButton returns them only after the dialog is shown. Those replacement listeners
            // also skip the automatic dismiss, so each one dismisses the dialog itself.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 11), null)
                    .setNegativeButton(stringDecrypt("", 11), null)
                    .setNeutralButton(stringDecrypt("", 11), null)
                    .create();
            dialog.setTitle(stringDecrypt("", 11));
            dialog.setMessage(url);
            dialog.setOnShowListener(di -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener((v) -> {
                    try {
                        dialog.dismiss();
                        // Guesses the file name from the URL, the content disposition and the MIME
                        // type.
                        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                        Aria.download(context)
                                .load(url)
                                .ignoreCheckPermissions()
                                .ignoreFilePathOccupy()
                                .setFilePath(PathUtils.getDownloadDir() + stringDecrypt("", 11) + getString(R.string.app_name) + stringDecrypt("", 11) + URLEncoder.encode(fileName, stringDecrypt("", 11)))
                                .create();
                        // Opens DownActivity once the task is created.
                        startActivity(new Intent(context, DownActivity.class));
                    } catch (Exception e) {
                        // Any failure while setting up the download only closes the dialog.
                        dialog.dismiss();
                    }
                });
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener((v) -> {
                    dialog.dismiss();
                    // Hands the URL to another app through an intent that carries this action and
                    // the URL as its data.
                    Uri u = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 11));
                    intent.setData(u);
                    startActivity(intent);
                });
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> copyToClipboard(dialog, url, v));
            });
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // The division happens first: a 1080-pixel-wide screen gives 108 * 9 = 972, and a
            // 1085-pixel one also gives 972.
            layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9; // 窗口宽度
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setWindowAnimations(R.style.dialogAnimation);
        });

        // LOAD_NO_CACHE sends every request to the network and ignores cached copies; DOM storage
        // is enabled for pages that use web storage.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);
        binding.card1.setOnClickListener(v -> goBack(v));
        binding.card2.setOnClickListener(v -> goForward(v));
        binding.card3.setOnClickListener(v -> reload(v));
    }

    private void copyToClipboard(AlertDialog dialog, String url, View v) {
        // Dismissed explicitly, because this listener replaces the button's automatic dismiss.
        dialog.dismiss();
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(ClipboardManager.class);
        // Copies the URL as plain text under a fixed label, then confirms with a short toast.
        cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 11), url));
        Toast.makeText(context, stringDecrypt("", 11), Toast.LENGTH_SHORT).show();
    }

    public void goBack(View v) {
        // Unlike onBackPressed, the result is ignored and no child fragment is popped.
        mAgentWeb.back(); // 返回上一个页面
    }

    public void goForward(View v) {
        // The check makes the button do nothing when there is no forward history.
        if (mAgentWeb.getWebCreator().getWebView().canGoForward()) {
            mAgentWeb.getWebCreator().getWebView().goForward();
        }
    }

    public void reload(View v) {
        mAgentWeb.getWebCreator().getWebView().reload();
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Every two characters form one byte: the first character's position in the lookup
            // string gives the high nibble and the second's gives the low nibble; an odd trailing
            // character is ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Here the mask comes from key; each call in this class passes 11, and 11 ^ 0x5d =
            // 0x56 (86). For input bytes b0 and b1 the output is b0 ^ 0x2f, followed by that
            // result ^ b1 ^ 0x56.
            byte mask = (byte) (key ^ 0x5d);
            byte current = (byte) (bytes[0] ^ 0x2f);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
