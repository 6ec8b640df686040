/*
 * Runs a search for the typed text against one entry the user picks from a list held in
 * FirstActivity. initActivity styles the bars and cards, wires the back button, then calls
 * initData, which installs the keyboard search listener. On a search action with text present, the
 * keyboard is hidden and a single-choice dialog lists one label per entry. Its positive button
 * sends a first request, and that request's success handler cuts values out of the reply to build
 * a second request, which SearchResultCallback receives along with the chosen position. The
 * loading dialog opened before the first request is closed here when that request fails or its
 * reply cannot be turned into the second request.
 */
package com.app.taoapps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;

import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.databinding.ActivitySearchAppBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;
import http.RequestBuilder;
import util.AbstractResultCallback;
import util.CardStyler;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {
    HashMap<String, Object> map = new HashMap<>();
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Set from the chosen entry when the positive button is pressed, and read again in the first
     * request's success handler to build the second URL, so it must be assigned before that
     * request is enqueued.
     */
    String url;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
immersionBar.fitsSystemWindows(true);
immersionBar.statusBarColor(R.color.status_bar);
immersionBar.autoDarkModeEnable(true);
immersionBar.statusBarDarkFont(false);
// Compares the whole uiMode value rather than only its night bits, so any other set bit also makes
// the result differ from 33.
immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
immersionBar.init();
        binding.back.setOnClickListener(this::onBackClicked);
        CardStyler.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        CardStyler.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    private void initData() {
        // The listener returns true only for IME_ACTION_SEARCH, so other keyboard actions keep
        // their default handling. A search on an empty field is consumed but does nothing.
        binding.searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(InputMethodManager.class);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Labels are built in list order, so row i of the dialog matches entry i of
                    // the shared list; the positive button relies on this to map the checked row
                    // back to its entry.
                    String[] s = new String[FirstActivity.lanzou.size()];
                    for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                        s[i] = String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 58)));
                    }
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
AlertDialog dialog1 = builder.setPositiveButton(stringDecrypt("", 58), (dialog, which) -> {
	// A position of -1 means no row is checked, and then no request is sent.
	int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
	if (position != -1) {
		url = String.valueOf(FirstActivity.lanzou.get(position).get(stringDecrypt("", 58)));
		CardStyler.showLoading(context);
		HttpRequest httpRequest1 = new HttpRequest();
httpRequest1.url = url;
// The default WebView user agent for this context is sent as a header value.
httpRequest1.addHeader(stringDecrypt("", 58), WebSettings.getDefaultUserAgent(context));
httpRequest1.build().enqueue(new AbstractResultCallback(1) {
    @Override
    public final void onSuccess(Object object) {
        String res = (String) object;
		try {
			// The link cut from the first reply supplies the second request's first parameter, and
			// the saved url supplies the middle of its URL. Any exception while building or
			// enqueuing that request lands in the catch below, which closes the loading dialog.
			String lanzouurl = CardStyler.substringBetween(res, decodeDialogText(""), decodeDialogText(""));
			RequestBuilder httpUtil = new RequestBuilder();
httpUtil.url = decodeDialogText("") + CardStyler.substringBetween(url, decodeDialogText(""), decodeDialogText("")) + decodeDialogText("");
httpUtil.addParam(decodeDialogText(""), CardStyler.substringBetween(lanzouurl, decodeDialogText(""), decodeDialogText("")));
// The field is read when the reply arrives, so edits made while waiting change the text that is
// sent.
httpUtil.addParam(decodeDialogText(""), String.valueOf(binding.searchText.getText()));
httpUtil.build().enqueue(new SearchResultCallback(SearchAppActivity.this, position));
		} catch (Exception e) {
			e.printStackTrace();
			CardStyler.loadingDialog.dismiss();
		}
	}

    // Decodes a hex string, then undoes a chained XOR.
    public static String decodeDialogText(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) (("".indexOf(charArray[i2]) << 4) | "".indexOf(charArray[i2 + 1]));
            }
            byte b = 114;
            // The first byte is XORed with 65. Each later byte becomes the previous output XOR the
            // input byte XOR 114. For example, input [66, 1] gives 66^65 = 3, then 3^1^114 = 112.
            byte b2 = (byte) (bArr[0] ^ 65);
            bArr[0] = b2;
            for (int i3 = 1; i3 < length; i3++) {
                b2 = (byte) (b2 ^ bArr[i3] ^ b);
                bArr[i3] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure() {
        CardStyler.loadingDialog.dismiss();
    }
});
	}
}).setNegativeButton(stringDecrypt("", 58), null)
.setSingleChoiceItems(s, 0, null)
.create();
dialog1.setTitle(stringDecrypt("", 58));
dialog1.show();
// The window is fetched after show(), and its width is set to nine tenths of the screen. The
// division truncates first: 1085 px gives 108*9 = 972.
Window window = dialog1.getWindow();
WindowManager.LayoutParams attributes = window.getAttributes();
attributes.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
window.setAttributes(attributes);
window.setWindowAnimations(R.style.dialogAnimation);
                }
                return true;
            }
            return false;
        });
    }

    void onBackClicked(View v) {
       onBackPressed();
    }

    // Decodes a hex string, then undoes a chained XOR keyed by i.
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            // The chain key is i XOR 110, so the same input decodes differently for each i. With
            // the 58 used throughout this class, the key is 58^110 = 84.
            byte b = (byte) (i ^ 110);
            byte b2 = (byte) (bArr[0] ^ 93);
            bArr[0] = b2;
            for (int i4 = 1; i4 < length; i4++) {
                b2 = (byte) (b2 ^ bArr[i4] ^ b);
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
