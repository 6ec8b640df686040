/*
 * Shows one app's details, downloads it, and offers up to five related apps, all driven by string
 * extras on the launching intent. initData fills the views from those extras, then fetches a page
 * and copies text and an image found between marker strings. The download button either opens
 * TaskActivity or shows a three-button dialog. Its confirm path fetches a second page and loads a
 * URL extracted from it into the WebView, whose download listener queues the file with Aria and
 * opens DownActivity. A JSON list extra supplies the related entries, and tapping one reopens this
 * activity with extras built from that entry. All string literals pass through the decoding
 * helpers at the end.
 */
package com.app.taoapps;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.adapter.AppListAdapter;
import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ActivityAppDetailsBinding;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import codec.StringCodec;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import util.AbstractResultCallback;
import util.CardStyler;
import util.PathUtils;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

    /**
     * Holds the full entry list parsed from the JSON extra. onItemClick passes it on unchanged, so
     * every screen in a chain draws its related apps from the same pool.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Holds the entries picked for display, in adapter order. onItemClick relies on
     * listmap.get(position) being the tapped row.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Records the last URL handed to the download listener.
     */
    private String url;

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar with = ImmersionBar.with(this);
        with.fitsSystemWindows(true);
        with.statusBarColor(R.color.theme_default);
        with.autoDarkModeEnable(true);
        with.statusBarDarkFont(false);
        // Uses the same status bar and navigation icon rule as the other screens.
        with.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        with.init();

        binding.back.setOnClickListener(this::onBackClick);

        CardStyler.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        CardStyler.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        CardStyler.setCorners(context, binding.bottom, 24, 24, 0, 0);

        initData();
        // This fires when a page in the WebView starts a download, which normally follows the URL
        // that onDownloadConfirm loads.
        binding.webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            this.url = url;
            try {
                // Any exception from closing the loading dialog is printed and ignored, so the
                // download is still queued.
                CardStyler.loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The target path joins the download directory, the app name and the text shown in
            // binding.name, with decoded separators between them.
            Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(getIntent().getStringExtra(stringDecrypt("", 56))).setFilePath(PathUtils.getDownloadDir() + stringDecrypt("", 56).concat(getString(R.string.app_name)).concat(stringDecrypt("", 56).concat(binding.name.getText().toString().concat(stringDecrypt("", 56))))).create();
            startActivity(new Intent(context, DownActivity.class));
        });
        // Returning true after loading the URL here keeps redirects inside this WebView instead of
        // passing them to another app.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }
        });
        binding.download.setOnClickListener(this::onDownloadClick);
        // A missing or malformed extra leaves list null or throws here. A null list then fails in
        // the try below and hides the related section.
        list = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 56)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        try {
            // With fewer than five entries, every entry is shown in random order. With five or
            // more, five distinct entries are chosen at random.
            if (list.size() < 5) {
                // An empty list gives a zero-length array, so writing id[0] throws
                // ArrayIndexOutOfBoundsException. The catch below then hides binding.hot.
                int[] id = new int[list.size()];
                id[0] = 0;
                for (int i = 0; i < list.size(); i++) {
                    // Each draw falls in 0 to size-1. For a list of 3 entries the loop fills id
                    // with some ordering of 0, 1 and 2.
                    int random = (int) (Math.random() * (list.size()));
                    // Draws again, and checks from the start, until no earlier slot holds it.
                    for (int j = 0; j < i; j++) {
                        if (id[j] == random) {
                            random = (int) (Math.random() * (list.size()));
                            // Setting j to -1 restarts the scan at 0 after the loop increments, so
                            // the new draw is checked against every earlier slot again.
                            j = -1;
                        }
                    }
                    id[i] = random;
                }
                for (int i = 0; i < list.size(); i++) {
                    HashMap<String, Object> map = new HashMap<>();
                    // Each display map copies five keyed values from the chosen entry.
                    map.put(stringDecrypt("", 56), list.get(id[i]).get(stringDecrypt("", 56)));
                    map.put(stringDecrypt("", 56), list.get(id[i]).get(stringDecrypt("", 56)));
                    map.put(stringDecrypt("", 56), list.get(id[i]).get(stringDecrypt("", 56)));
                    map.put(stringDecrypt("", 56), list.get(id[i]).get(stringDecrypt("", 56)));
                    map.put(stringDecrypt("", 56), list.get(id[i]).get(stringDecrypt("", 56)));
                    listmap.add(map);
                }
            } else if (list.size() >= 5) {
                // For a list of 8 entries, five distinct indexes are drawn from 0 to 7. The loop
                // ends because five never exceeds the list size in this branch.
                int[] id = new int[5];
                id[0] = 0;
                for (int i = 0; i < 5; i++) {
                    int random = (int) (Math.random() * (list.size()));
                    // Draws again, and checks from the start, until no earlier slot holds it.
                    for (int j = 0; j < i; j++) {
                        if (id[j] == random) {
                            random = (int) (Math.random() * (list.size()));
                            j = -1;
                        }
                    }
                    id[i] = random;
                }
                for (int i = 0; i < 5; i++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(stringDecrypt("", 56), list.get(id[i]).get(stringDecrypt("", 56)));
                    map.put(stringDecrypt("", 56), list.get(id[i]).get(stringDecrypt("", 56)));
                    map.put(stringDecrypt("", 56), list.get(id[i]).get(stringDecrypt("", 56)));
                    map.put(stringDecrypt("", 56), list.get(id[i]).get(stringDecrypt("", 56)));
                    map.put(stringDecrypt("", 56), list.get(id[i]).get(stringDecrypt("", 56)));
                    listmap.add(map);
                }
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException npe) {
            npe.printStackTrace();
            binding.hot.setVisibility(View.GONE);
        }
        BaseAdapter applist = new AppListAdapter(listmap);
        // The listener hands the row's map and position to onItemClick.
        applist.setOnItemClickListener((view, position, map) -> onItemClick(view, (HashMap) map, position));
        binding.rv.setAdapter(applist);
    }

    void onBackClick(View view) {
        onBackPressed();
    }

    void onDownloadClick(View view) {
        // Reads an entry of FirstActivity.lanzou at the index given by an int extra, defaulting to
        // 0, and compares one of its values with a decoded constant.
        boolean ismy = stringDecrypt("", 56).equals(FirstActivity.lanzou.get(getIntent().getIntExtra(stringDecrypt("", 56), 0)).get(stringDecrypt("", 56)));
        // The ternary is true only when the file under getFilesDir exists and is a regular file.
        // TaskActivity therefore opens only when the entry matches and that file is absent.
        if (ismy && !(new File(context.getFilesDir() + stringDecrypt("", 56) + FirstActivity.config.get(stringDecrypt("", 56))).exists() ? new File(context.getFilesDir() + stringDecrypt("", 56) + FirstActivity.config.get(stringDecrypt("", 56))).isFile() : false))
            startActivity(new Intent(context, TaskActivity.class));
        else {
            // The buttons start with null listeners, and the real handlers are attached once the
            // dialog shows. Handlers set directly on the buttons replace the automatic dismiss, so
            // each handler dismisses the dialog itself.
            AlertDialog mydialog = new MaterialAlertDialogBuilder(this).setPositiveButton(stringDecrypt("", 56), (DialogInterface.OnClickListener) null).setNegativeButton(stringDecrypt("", 56), (DialogInterface.OnClickListener) null).setNeutralButton(stringDecrypt("", 56), (DialogInterface.OnClickListener) null).create();
            mydialog.setTitle(stringDecrypt("", 56));
            mydialog.setMessage(stringDecrypt("", 56));
            mydialog.setOnShowListener(dgInterface -> {
                mydialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onDownloadConfirm(mydialog, v));
                mydialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    mydialog.dismiss();
                    // The negative button opens the extra's URL with an intent whose action is
                    // decoded at runtime.
                    Uri uri = Uri.parse(getIntent().getStringExtra(stringDecrypt("", 56)));
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 56));
                    intent.setData(uri);
                    startActivity(intent);
                });
                mydialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> onCopyClick(mydialog, v));
            });
            mydialog.show();
            // Setting the width after show() makes the dialog 90% of the screen width. Because of
            // integer division, a 1080 px screen gives 1080 / 10 * 9 = 972.
            WindowManager.LayoutParams lp = mydialog.getWindow().getAttributes();
            lp.width = this.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            mydialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Dismisses the dialog, shows the loading dialog, and requests the extra's URL with one
     * substring replaced, sending the WebView's default user agent.
     */
    private void onDownloadConfirm(AlertDialog dialog, View view) {
        dialog.dismiss();
        CardStyler.showLoading(this);
        HttpRequest httprequest = new HttpRequest();
        httprequest.url = getIntent().getStringExtra(stringDecrypt("", 56)).replace(stringDecrypt("", 56), stringDecrypt("", 56));
        httprequest.addHeader(stringDecrypt("", 56), WebSettings.getDefaultUserAgent(this));
        httprequest.build().enqueue(new AbstractResultCallback(1) {
            @Override
            @SuppressLint("")
            public void onSuccess(Object _param1) {
                String param1 = (String) _param1;
                try {
                    // Joins two marker-delimited pieces of the response and loads the result,
                    // which should make the WebView fire the download listener that closes the
                    // loading dialog.
                    binding.webview.loadUrl(CardStyler.substringBetween(param1, decryptString(""), decryptString("")) + CardStyler.substringBetween(param1, decryptString(""), decryptString("")));
                } catch (Exception e) {
                    // If extraction or loading throws, the URL extra is opened with an external
                    // intent instead.
                    e.printStackTrace();
                    Uri uri = Uri.parse("" + getIntent().getStringExtra(decryptString("")));
                    Intent intent = new Intent();
                    intent.setAction(decryptString(""));
                    intent.setData(uri);
                    startActivity(intent);
                }
            }

            // Decodes an obfuscated string literal of this callback.
            public static String decryptString(String data) {
                try {
                    int length = data.length() / 2;
                    char[] chars = data.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 31;
                    byte prev = (byte) (bytes[0] ^ 0x7e);
                    bytes[0] = prev;
                    for (int i = 1; i < length; i++) {
                        prev = (byte) (prev ^ bytes[i] ^ key);
                        bytes[i] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onFailure() {
                // On failure the loading dialog is closed and nothing else happens.
                CardStyler.loadingDialog.dismiss();
            }
        });
    }

    /**
     * Dismisses the dialog, puts an extra's value on the clipboard under a decoded label, and
     * shows a short toast.
     */
    void onCopyClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(ClipboardManager.class);
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 56), getIntent().getStringExtra(stringDecrypt("", 56)));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 56), Toast.LENGTH_SHORT).show();
    }

    void onItemClick(View v, HashMap<String, Object> map, int position) {
        Intent intent = new Intent(context, AppDetailsActivity.class);
        // The first extra is a value from the tapped map with a decoded substring removed.
        intent.putExtra(stringDecrypt("", 56), String.valueOf(map.get(stringDecrypt("", 56))).replace(stringDecrypt("", 56), ""));
        intent.putExtra(stringDecrypt("", 56), String.valueOf(map.get(stringDecrypt("", 56))));
        intent.putExtra(stringDecrypt("", 56), String.valueOf(map.get(stringDecrypt("", 56))));
        intent.putExtra(stringDecrypt("", 56), stringDecrypt("", 56) + map.get(stringDecrypt("", 56)));
        // Builds a URL from a piece of this screen's own extra and the tapped row's listmap entry,
        // which is the same entry as map, since the adapter was built from listmap.
        intent.putExtra(stringDecrypt("", 56), stringDecrypt("", 56) + CardStyler.substringBetween(getIntent().getStringExtra(stringDecrypt("", 56)), stringDecrypt("", 56), stringDecrypt("", 56)) + stringDecrypt("", 56) + listmap.get(position).get(stringDecrypt("", 56)));
        // Passing the whole list on, rather than listmap, lets the next screen pick a fresh set of
        // up to five related apps.
        intent.putExtra(stringDecrypt("", 56), new Gson().toJson(list));
        startActivity(intent);
    }

    private void initData() {
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 56)));
        binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 56)));
        binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 56)));
        // Integer.MIN_VALUE is Glide's original-size marker, so the image is not downscaled before
        // the centre crop. The cross-fade lasts 300 ms.
        Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 56))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
        HttpRequest httprequest = new HttpRequest();
        httprequest.url = getIntent().getStringExtra(stringDecrypt("", 56));
        httprequest.addHeader(stringDecrypt("", 56), WebSettings.getDefaultUserAgent(context));
        httprequest.build().enqueue(new AbstractResultCallback(1) {
            @Override
            @SuppressLint("")
            public void onSuccess(Object _param1) {
                String param1 = (String) _param1;
                // Starting a delayed transition first animates the layout changes caused by the
                // text and image updates below.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                try {
                    binding.download.setText(CardStyler.substringBetween(param1, decryptString(""), decryptString("")));
                    String pic = CardStyler.substringBetween(param1, decryptString(""), decryptString(""));
                    // The prefix that extractPrefix finds is cut from the extracted block and used
                    // as the image URL. The trimmed rest is rendered as compact HTML.
                    binding.info.setText(HtmlCompat.fromHtml(pic.replace(StringCodec.extractPrefix(pic), "").trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    Glide.with(AppDetailsActivity.this).load(StringCodec.extractPrefix(pic)).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.infoImage);
                } catch (Exception e) {
                    // If extraction fails, the views keep whatever they already showed.
                    e.printStackTrace();
                }
            }

            // Decodes an obfuscated string literal of this callback.
            public static String decryptString(String data) {
                try {
                    int length = data.length() / 2;
                    char[] chars = data.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 122;
                    byte prev = (byte) (bytes[0] ^ 0x18);
                    bytes[0] = prev;
                    for (int i = 1; i < length; i++) {
                        prev = (byte) (prev ^ bytes[i] ^ key);
                        bytes[i] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    // Decodes an obfuscated string literal.
    public static String stringDecrypt(String data, int seed) {
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x4c);
            byte prev = (byte) (bytes[0] ^ 0x4a);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
