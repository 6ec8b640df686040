/*
 * Shows a folder listing that loads in two network steps. First it fetches the page whose address
 * comes from the launching Intent and scrapes request fields and sub-folder entries out of the
 * returned text. Then it posts those fields to a second address and hands the reply to a refresh
 * or load-more callback. A pull-to-refresh layout drives both paths: initData's autoRefresh starts
 * the first loadFolder, and each load-more runs loadMore, which resends the fields saved by the
 * last loadFolder with the page advanced. A description card, when present, opens a bottom sheet
 * that can copy its text.
 */
package com.app.taoapps;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.databinding.ActivityLanzouFolderBinding;
import com.app.taoapps.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.HttpRequest;
import http.RequestBuilder;

public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {

    HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows for the list; emptied at the start of each loadFolder and then filled with the parsed
     * sub-folder entries before the second request is sent.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Request fields scraped by loadFolder's success path; loadMore resends them unchanged apart
     * from page, so it depends on an earlier loadFolder having set them.
     */
    private String uid, folderId, vip, page, reply, uploader
    , time, token, webfoldersign, linkType, extra;
    ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    /**
     * A refresh clears all lists first, so it replaces rows rather than appending to them; any
     * exception in the success path is routed to onFailure, which ends the refresh as failed.
     */
    private void loadFolder(final RefreshLayout refreshLayout) {
        listmap.clear();
        list.clear();
        folder.clear();
        
        try {
            
            HttpRequest request = new HttpRequest();
            // The page address and the user agent header both come at runtime: the address from an
            // Intent extra, the agent from the device's default WebView user agent.
            request.url = getIntent().getStringExtra(stringDecrypt("", 66));
            request.addHeader(stringDecrypt("", 66), WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new util.AbstractResultCallback(1){
                    @Override
                    public void onSuccess(final Object result) {
                        final String response = (String) result;
                        try {
                            // Most fields use a nested search: the outer substringBetween cuts one
                            // block out of the response and the inner call cuts the value out of
                            // that block.
                            linkType = util.CardStyler.substringBetween(util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString("")), decodeHexString(""), decodeHexString(""));
                            folderId = util.CardStyler.substringBetween(util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString("")), decodeHexString(""), decodeHexString(""));
                            uid = util.CardStyler.substringBetween(util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString("")), decodeHexString(""), decodeHexString(""));
                            // Two-step lookup: a name found inside a block, with a suffix
                            // appended, becomes the start marker for a second search over the
                            // whole response, so page, time and token are read wherever that name
                            // is assigned.
                            page = util.CardStyler.substringBetween(response, util.CardStyler.substringBetween(util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString("")), decodeHexString(""), decodeHexString("")) + decodeHexString(""), decodeHexString(""));
                            reply = util.CardStyler.substringBetween(util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString("")), decodeHexString(""), decodeHexString(""));
                            time = util.CardStyler.substringBetween(response, util.CardStyler.substringBetween(util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString("")), decodeHexString(""), decodeHexString("")) + decodeHexString(""), decodeHexString(""));
                            token = util.CardStyler.substringBetween(response, util.CardStyler.substringBetween(util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString("")), decodeHexString(""), decodeHexString("")) + decodeHexString(""), decodeHexString(""));
                            uploader = util.CardStyler.substringBetween(util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString("")), decodeHexString(""), decodeHexString(""));
                            vip = util.CardStyler.substringBetween(util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString("")), decodeHexString(""), decodeHexString(""));
                            webfoldersign = util.CardStyler.substringBetween(util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString("")), decodeHexString(""), decodeHexString(""));
                            if (response.contains(decodeHexString(""))==true) {
                                // Animates the card's appearance over 400 ms; the else branch
                                // hides the card without a transition.
                                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration((long)(400)));
                                binding.contentCard.setVisibility(View.VISIBLE);
                                binding.content.setText(util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString("")));
                            }
                            else {
                                binding.contentCard.setVisibility(View.GONE);
                            }
                            // Folder parsing has its own try so that a malformed folder section is
                            // only logged and the file-list request below is still sent.
                            try {
                                if (response.contains(decodeHexString(""))) {
                                    String[] split;
                                    final String folderText = util.CardStyler.substringBetween(response, decodeHexString(""), "");
                                    // Each split segment describes one sub-folder; the length
                                    // check skips the loop when the split yields nothing.
                                    split = folderText.split(decodeHexString(""));
                                    if (split.length != 0) {
                                        for (String spl : split) {
                                            HashMap<String, Object> map = new HashMap<>();
                                            // Each entry map holds three values cut from its
                                            // segment plus one fixed fourth value, and is added to
                                            // folder before all of folder is appended to listmap.
                                            map.put(decodeHexString(""), util.CardStyler.substringBetween(spl, decodeHexString(""), decodeHexString("")));
                                            map.put(decodeHexString(""), util.CardStyler.substringBetween(spl, decodeHexString(""), decodeHexString("")));
                                            map.put(decodeHexString(""), util.CardStyler.substringBetween(spl, decodeHexString(""), decodeHexString("")));
                                            map.put(decodeHexString(""), decodeHexString(""));
                                            folder.add(map);
                                        }
                                        listmap.addAll(folder);
                                    }
                                }
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                            }
                            RequestBuilder requestBuilder = new RequestBuilder();
                            // The second request's address wraps the part of the Intent address
                            // that lies between two markers with a fixed prefix and suffix; a
                            // missing extra throws here and sends the refresh to onFailure.
                            requestBuilder.url = decodeHexString("") + util.CardStyler.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decodeHexString(""))), decodeHexString(""), decodeHexString("")) + decodeHexString("");
                            requestBuilder.addHeader(decodeHexString(""), WebSettings.getDefaultUserAgent(context));
                            requestBuilder.addHeader(decodeHexString(""), Objects.requireNonNull(getIntent().getStringExtra(decodeHexString(""))));
                            requestBuilder.addHeader(decodeHexString(""), decodeHexString("") + util.CardStyler.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decodeHexString(""))), decodeHexString(""), decodeHexString("")) + decodeHexString(""));
                            // Ten parameters go out in a fixed order, all taken from the fields
                            // scraped above.
                            requestBuilder.addParam(decodeHexString(""), linkType);
                            requestBuilder.addParam(decodeHexString(""), folderId);
                            requestBuilder.addParam(decodeHexString(""), uid);
                            requestBuilder.addParam(decodeHexString(""), page);
                            requestBuilder.addParam(decodeHexString(""), reply);
                            requestBuilder.addParam(decodeHexString(""), time);
                            requestBuilder.addParam(decodeHexString(""), token);
                            requestBuilder.addParam(decodeHexString(""), uploader);
                            requestBuilder.addParam(decodeHexString(""), vip);
                            requestBuilder.addParam(decodeHexString(""), webfoldersign);
                            // LanzouRefreshCallback receives the activity itself, so it can reach
                            // the fields and lists set up in this method.
                            requestBuilder.build().enqueue(new LanzouRefreshCallback(LanzouFolderActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure();
                        }
                    }
                    @Override
                    public void onFailure() {
                        // Ends the pull-to-refresh animation marked as failed.
                        refreshLayout.finishRefresh(false);
                        }

                // Decodes a hex string whose bytes are XOR-chained with a fixed key
                public static String decodeHexString(String hex) {
                    try {
                        // Two hex characters make one byte; integer division drops an odd trailing
                        // character.
                        int len = hex.length() /2;
                        byte[]b =new byte[len];
                        char[]c =hex.toCharArray();
                        for (int i=0;i<len;i++){
                            int p=i*2;
                            // A character's position in the lookup string gives one nibble, high
                            // nibble first.
                            int r=(("".indexOf(c[p]))<<4|("".indexOf(c[p+1])));
                            b[i] = (byte) r;
                            }
                            byte key= (byte) 54;
                            // The first byte is unmasked with its own constant because it has no
                            // previous byte to chain from.
                            b[0] = (byte) (b[0]^ (byte) 82);
                            for (int i=1;i< b.length;i++){
                            // b[i-1] already holds the decoded previous byte, so the loop must run
                            // left to right; changing the order would change every later byte.
                            b[i] = (byte) (b[i] ^ b[i-1] ^ key);
                        }
                        return new String(b,"");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any exception, including an unsupported charset name, is logged and yields
                    // an empty string.
                    return "";
                }
                });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the next page with the fields saved by the last loadFolder; only page changes
     * between calls.
     */
    private void loadMore(final RefreshLayout refreshLayout) {
        try {
            // Advances the page as text, for example "1" becomes "2"; a null or non-numeric page
            // throws NumberFormatException, which is caught below and ends the load-more as failed
            // without sending anything.
            page = String.valueOf(Integer.parseInt(page) +1);
            HttpRequest request = new HttpRequest();
            // Refetches the same page as loadFolder with the same header before building the list
            // request.
            request.url = getIntent().getStringExtra(stringDecrypt("", 66));
            request.addHeader(stringDecrypt("", 66), WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new util.AbstractResultCallback(1){
                    @Override
                    public void onSuccess(final Object result) {
                        final String response = (String) result;

                        try {
                            util.CardStyler.substringBetween(response, decodeHexString(""), decodeHexString(""));
                            // Builds the same address, headers and parameters as loadFolder, so
                            // any change to that request must be made in both places.
                            RequestBuilder requestBuilder = new RequestBuilder();
                            requestBuilder.url = decodeHexString("") + util.CardStyler.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decodeHexString(""))), decodeHexString(""), decodeHexString("")) + decodeHexString("");
                            requestBuilder.addHeader(decodeHexString(""), WebSettings.getDefaultUserAgent(context));
                            requestBuilder.addHeader(decodeHexString(""), Objects.requireNonNull(getIntent().getStringExtra(decodeHexString(""))));
                            requestBuilder.addHeader(decodeHexString(""), decodeHexString("") + util.CardStyler.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decodeHexString(""))), decodeHexString(""), decodeHexString("")) + decodeHexString(""));
                            requestBuilder.addParam(decodeHexString(""), linkType);
                            requestBuilder.addParam(decodeHexString(""), folderId);
                            requestBuilder.addParam(decodeHexString(""), uid);
                            requestBuilder.addParam(decodeHexString(""), page);
                            requestBuilder.addParam(decodeHexString(""), reply);
                            requestBuilder.addParam(decodeHexString(""), time);
                            requestBuilder.addParam(decodeHexString(""), token);
                            requestBuilder.addParam(decodeHexString(""), uploader);
                            requestBuilder.addParam(decodeHexString(""), vip);
                            requestBuilder.addParam(decodeHexString(""), webfoldersign);
                            // LanzouLoadMoreCallback receives the activity, the same way the
                            // refresh path passes it to its own callback.
                            requestBuilder.build().enqueue(new LanzouLoadMoreCallback(LanzouFolderActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure() {
                        // Ends the load-more animation marked as failed.
                        refreshLayout.finishLoadMore(false);
                        }

                // Decodes a hex string whose bytes are XOR-chained with a fixed key
                public static String decodeHexString(String hex) {
                    try {
                        int len = hex.length() /2;
                        byte[]b =new byte[len];
                        char[]c =hex.toCharArray();
                        for (int i=0;i<len;i++){
                            int p=i*2;
                            int r=(("".indexOf(c[p]))<<4|("".indexOf(c[p+1])));
                            b[i] = (byte) r;
                            }
                            // This decoder's two constants differ from those in loadFolder's
                            // decoder, so the two decoders give different output for the same
                            // input.
                            byte key= (byte) 49;
                            b[0] = (byte) (b[0]^ (byte) 31);
                            for (int i=1;i< b.length;i++){
                            b[i] = (byte) (b[i] ^ b[i-1] ^ key);
                        }
                        return new String(b,"");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
                });
        } catch(NumberFormatException e) {
            e.printStackTrace();
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Sub-folder entries from the latest parse; cleared on refresh and copied into listmap once
     * parsing finishes.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    HashMap<String, Object> map1 = new HashMap<>();
    ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void initActivity(final Bundle _savedInstanceState) {
        
        // Status bar styling is set up step by step and only takes effect when init() is called at
        // the end.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        
        immersionBar.fitsSystemWindows(true);
        
        immersionBar.statusBarColor(R.color.colorPageBackground);
        
        immersionBar.autoDarkModeEnable(true);
        
        immersionBar.statusBarDarkFont(false);
        
        // The full uiMode value, type bits included, is compared against one value, so navigation
        // icons are dark for every other combination.
        immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 0x21));
        
        immersionBar.init();
        // The same decoded key is used to read the page address in loadFolder and loadMore.
        extra = getIntent().getStringExtra(stringDecrypt("", 66));
        binding.back.setOnClickListener(v-> onBackClick(this, v));
        // The first card gets rounded top corners only, while the second is rounded on all four
        // corners.
        util.CardStyler.setCorners(context,binding.cardOne,18,18,0,0);
        util.CardStyler.setCorners(context,binding.cardTwo,36,36,36,36);
        
        // Called last so the refresh listeners exist before autoRefresh fires.
        initData();
        binding.contentCard.setOnClickListener(v-> showActionSheet(this, v));
    }

    private void initData() {
        // The lambdas go through static forwarding methods that pass the activity in explicitly.
        binding.srl.setOnRefreshListener(v-> refreshData(this, (SmartRefreshLayout) v));
        binding.srl.setOnLoadMoreListener(v-> loadNextPage(this, v));
        // Triggers the refresh listener, which runs the first loadFolder without a user pull.
        binding.srl.autoRefresh();
    }

    /**
     * Forwards to the private loadMore; the other static methods below follow the same pattern for
     * their private targets.
     */
    public static void loadNextPage(final LanzouFolderActivity activity, final RefreshLayout refreshLayout) { activity.loadMore(refreshLayout); }

    private void goBack(View view) {
        onBackPressed();
    }

    private static void closeDialog(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onBackClick(final LanzouFolderActivity activity, View view) { activity.goBack(view); }

    public static void dismissDialog(BottomSheetDialog dialog, View view) { closeDialog(dialog, view); }

    public static void refreshData(final LanzouFolderActivity activity, SmartRefreshLayout view) { activity.loadFolder(view); }

    public static void copyContent(final LanzouFolderActivity activity, final BottomSheetDialog dialog, View view) { activity.copyText(dialog, view); }

    /**
     * The sheet is dismissed before the copy, so it closes even if the clipboard call throws.
     */
    private void copyText(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        ((ClipboardManager)context.getSystemService(ClipboardManager.class)).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 66),String.valueOf(binding.content.getText())));
        Toast.makeText(context, stringDecrypt("", 66), Toast.LENGTH_SHORT).show();
    }

    public static void showActionSheet(final LanzouFolderActivity activity, View view) { activity.openActionSheet(view); }

    private void openActionSheet(View view) {
        // This local binding belongs to the dialog layout and shadows the activity's binding,
        // which is reached as this.binding below.
        final DialogTextBinding binding = DialogTextBinding.inflate(LayoutInflater.from(context));
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setOnShowListener(dg ->
        {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // Throws if the sheet container cannot be found, rather than failing later in
            // BottomSheetBehavior.from.
            Objects.requireNonNull(bottomSheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Opens the sheet fully expanded instead of at its peek height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, final int newState) {
                    }
                    @Override
                    public void onSlide(@NonNull View bottomSheet, final float slideOffset) {
                        // Widen the handle line as the sheet slides
                        final ConstraintLayout.LayoutParams _param_pg = (ConstraintLayout.LayoutParams)binding.line.getLayoutParams();
                        // slideOffset runs from -1 when hidden to 1 when expanded, so the line is
                        // 0 dp wide when hidden, 40 dp at the collapsed point and 80 dp when fully
                        // open.
                        _param_pg.width = util.CardStyler.dp(context, (float)(((float)(slideOffset + 1) * 40)));
                        binding.line.setLayoutParams(_param_pg);
                    }
                });
                }
        );
        dialog.show();
        // The window exists only once the dialog has been shown, so the animation style is applied
        // after show().
        dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
        util.CardStyler.setCorners(context,binding.getRoot(),36,36,0,0);
        // Repeats the activity's description text inside the sheet.
        binding.subTitle.setText(String.valueOf(this.binding.content.getText()));
        // The first button only closes the sheet, while the second copies the text and then closes
        // it.
        binding.button1.setOnClickListener(v-> dismissDialog(dialog, v));
        binding.button2.setOnClickListener(v-> copyContent(this, dialog, v));
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from i
    public static String stringDecrypt(String hex, int i){
        try {
            // Decodes like decodeHexString, except the chaining key comes from the argument.
            int len = hex.length() / 2;
            byte[]b = new byte[len];
            char[]c = hex.toCharArray();
            for (int a=0;a<len;a++){
                int p=a*2;
                int h=(("".indexOf(c[p]))<<4|("".indexOf(c[p+1])));
                b[a]=(byte) h;
            }
            // Every call in this class passes 66, giving a key of 66 ^ 93 = 31.
            byte key=(byte)(i^93);
            b[0]=(byte)(b[0]^(byte)52);
            for (int q=1; q< b.length; q++){
                // Each byte is unmasked with the already-decoded byte before it, so decoding runs
                // strictly left to right.
                b[q]=(byte) (b[q]^b[q-1]^key);
            }
            return new String(b, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only after an exception has been logged.
        return "";
    }
}
