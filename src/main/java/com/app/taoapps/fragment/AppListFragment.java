/*
 * Runs a pull-to-refresh list that loads in two network stages. A refresh clears the lists,
 * fetches the page at str, cuts session values and optional folder entries out of its text, then
 * sends those values to a second endpoint whose callback receives the binding and this fragment.
 * Loading more reuses the values kept in the fields from the last refresh, raising page by one
 * before the second request. The load-more path therefore depends on a refresh having set page to
 * an integer string. A failed refresh shows an error layout whose click handler hides it and
 * refreshes again.
 */
package com.app.taoapps.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.app.taoapps.ActivityClickListener;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.FragmentAppListBinding;
import util.AbstractResultCallback;
import util.CardStyler;
import http.HttpRequest;
import http.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    public String str;
    public int position;

    /**
     * map1 and listmap1 below are unused here; inside the refresh callback a local map1 shadows
     * the field.
     */
    HashMap<String,Object> map = new HashMap<>();
    public ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> folder = new ArrayList<>();
    public ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    /**
     * Session values cut from the fetched page on refresh and sent unchanged on each later
     * load-more, except page, which load-more increments.
     */
    private String ticket,folderId,uid,page,reply,timestamp,token,upstream;
    /**
     * Entries placed at the head of listmap on every refresh, ahead of any folder entries; set
     * only by the three-argument constructor.
     */
    private ArrayList<HashMap<String,Object>> app_top;

    HashMap<String,Object> map1 = new HashMap<>();
    ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    public AppListFragment() {
    }

    /**
     * @param str：链接地址
     * @param position：当前fragment位置
     */
    public AppListFragment(String str, int position, ArrayList<HashMap<String,Object>> app_top) {
        this.str = str;
        this.position = position;
        this.app_top = app_top;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        // A cache this large keeps almost every row view instead of recycling it.
        binding.rv.setItemViewCacheSize(9999);
        // 下拉刷新
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // All three lists are emptied first so a repeated refresh does not append duplicates
            // of earlier results.
            listmap.clear();
            list.clear();
            folder.clear();
            // app_top goes in before the fetch, so its entries always lead the list.
            listmap.addAll(app_top);
            try {
                HttpRequest httpRequest = new HttpRequest();
                httpRequest.url = str;
                // The header value is the device WebView's default user agent; its name comes from
                // stringDecrypt with key 65.
                httpRequest.header(stringDecrypt("", 65), WebSettings.getDefaultUserAgent(requireContext()));
                httpRequest.build().enqueue(new AbstractResultCallback(1) {

                            @Override
                            public final void onSuccess(Object o) {
                                String dat = (String) o;
                                try {
                                    // 未附加到宿主时 requireContext() 会抛出异常
                                    requireContext();
                                    // data is the slice of the page between two markers; most
                                    // session values below are cut from this slice rather than
                                    // from the whole page.
                                    String data = CardStyler.substringBetween(dat, decrypt(""), decrypt(""));
                                    requireContext();
                                    ticket = CardStyler.substringBetween(data, decrypt(""), decrypt(""));
                                    requireContext();
                                    folderId = CardStyler.substringBetween(data, decrypt(""), decrypt(""));
                                    requireContext();
                                    uid = CardStyler.substringBetween(data, decrypt(""), decrypt(""));
                                    requireContext();
                                    requireContext();
                                    // Two-step lookup: a name is cut from data, a marker is
                                    // appended, and the value is then cut from the full page dat
                                    // after that combined text; timestamp and token use the same
                                    // pattern.
                                    page = CardStyler.substringBetween(dat, CardStyler.substringBetween(data, decrypt(""), decrypt("")) + decrypt(""), decrypt(""));
                                    requireContext();
                                    reply = CardStyler.substringBetween(data, decrypt(""), decrypt(""));
                                    requireContext();
                                    requireContext();
                                    timestamp = CardStyler.substringBetween(dat, CardStyler.substringBetween(data, decrypt(""), decrypt("")) + decrypt(""), decrypt(""));
                                    requireContext();
                                    requireContext();
                                    token = CardStyler.substringBetween(dat, CardStyler.substringBetween(data, decrypt(""), decrypt("")) + decrypt(""), decrypt(""));
                                    requireContext();
                                    upstream = CardStyler.substringBetween(data, decrypt(""), decrypt(""));
                                    // Folder parsing has its own try so a malformed section only
                                    // drops those entries; the second request below still runs.
                                    try {
                                        if (dat.contains(decrypt(""))) {
                                            // An empty end marker is passed, so proxyData is
                                            // everything after the start marker as
                                            // CardStyler.substringBetween handles it.
                                            String proxyData = CardStyler.substringBetween(dat, decrypt(""), "");
                                            String[] proxyArray = proxyData.split(decrypt(""));
                                            if (proxyArray.length!= 0) {
                                                for(String item : proxyArray){
                                                    // A fresh map per item keeps each folder entry a
                                                    // separate object in the list.
                                                    HashMap<String, Object> map1 = new HashMap<>();
                                                    map1.put(decrypt(""), CardStyler.substringBetween(item, decrypt(""), decrypt("")));
                                                    map1.put(decrypt(""), CardStyler.substringBetween(item, decrypt(""), decrypt("")));
                                                    map1.put(decrypt(""), CardStyler.substringBetween(item, decrypt(""), decrypt("")));
                                                    // Every folder entry gets the same constant value
                                                    // under a fourth key.
                                                    map1.put(decrypt(""),decrypt(""));
                                                    folder.add(map1);
                                                }
                                                // Folder entries are appended after app_top, so the
                                                // final order is app_top entries, then folders.
                                                listmap.addAll(folder);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    RequestBuilder request = new RequestBuilder();
                                    // The endpoint URL is a constant prefix, the part of str
                                    // between two markers, and a constant suffix.
                                    request.url = decrypt("") + CardStyler.substringBetween(str, decrypt(""), decrypt(""))+ decrypt("");
                                    // Uses the context field, not requireContext(), for the user
                                    // agent.
                                    request.header(decrypt(""),WebSettings.getDefaultUserAgent(context));
                                    request.param(decrypt(""),ticket);
                                    request.param(decrypt(""),folderId);
                                    request.param(decrypt(""),uid);
                                    request.param(decrypt(""),page);
                                    request.param(decrypt(""),reply);
                                    request.param(decrypt(""),timestamp);
                                    request.param(decrypt(""),token);
                                    request.param(decrypt(""),upstream);
                                    // The response goes to AppListLoadCallback together with the
                                    // binding and this fragment, so it can reach the public list
                                    // fields.
                                    request.build().enqueue(new AppListLoadCallback(binding, AppListFragment.this));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception while cutting values, including a detached
                                    // fragment, takes the same path as a network failure.
                                    onFailure();
                                }
                            }

                            // Each pair of characters becomes one byte from their positions in the
                            // hex alphabet string (high nibble, then low). The first byte is XORed
                            // with 0x36, and each later byte becomes previous result ^ byte ^ 50.
                            // For example, bytes 0x40, 0x10 give 0x40^0x36 = 0x76, then
                            // 0x76^0x10^0x32 = 0x54.
                            public static String decrypt(String params) {
                                try {
                                    int l = params.length() / 2;
                                    char[] chars = params.toCharArray();
                                    byte[] bytes = new byte[l];
                                    String hex = "";
                                    for (int k = 0; k < l; ++k) {
                                        int high = hex.indexOf(chars[k * 2]);
                                        int low = hex.indexOf(chars[k * 2 + 1]);
                                        bytes[k] = (byte) (high << 4 | low);
                                    }
                                    byte k = (byte) 50;
                                    byte pre = (byte) (bytes[0] ^ 0x36);
                                    bytes[0] = pre;
                                    // Chained: each output depends on all earlier ones, so the
                                    // bytes must be decoded in order from index 0.
                                    for (int inner = 1; inner < l; ++inner) {
                                        pre ^= bytes[inner] ^ k;
                                        bytes[inner] = pre;
                                    }
                                    // The charset is given by name; an unsupported name throws and
                                    // falls through to the empty-string return.
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Any exception, such as an empty input leaving no bytes[0],
                                // yields an empty string rather than propagating.
                                return "";
                            }

                            @Override
                            public final void onFailure() {
                                // finishRefresh(false) stops the spinner and marks the refresh
                                // failed; the error layout replaces the list until its button is
                                // used.
                                binding.srl.finishRefresh(false);
                                binding.layout.setVisibility(View.VISIBLE);
                                binding.rv.setVisibility(View.GONE);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // 上拉加载
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            try {
                // page holds the value from the last refresh or load-more; if it is null or not
                // numeric, parseInt throws and the catch at the end ends load-more as failed.
                int page1 = Integer.parseInt(page);
                page1++;
                // The incremented page is stored before the request, so it stays advanced even if
                // the request later fails.
                this.page = String.valueOf(page1);
                HttpRequest httpRequest = new HttpRequest();
                httpRequest.url = str;
                httpRequest.header(stringDecrypt("", 65), WebSettings.getDefaultUserAgent(requireContext()));
                httpRequest.build().enqueue(new AbstractResultCallback(1) {
                            @SuppressLint("NewApi")
                            @Override
                            public final void onSuccess(Object o) {
                                String dat = (String) o;
                                try {
                                    requireContext();
                                    // The result is not kept; the request below sends the session
                                    // values from the refresh, with only page changed.
                                    CardStyler.substringBetween(dat, decrypt(""), decrypt(""));
                                    RequestBuilder request = new RequestBuilder();
                                    request.url = decrypt("") + CardStyler.substringBetween(str, decrypt(""), decrypt(""))+ decrypt("");
                                    request.header(decrypt(""),WebSettings.getDefaultUserAgent(context));
                                    request.param(decrypt(""),ticket);
                                    request.param(decrypt(""),folderId);
                                    request.param(decrypt(""),uid);
                                    request.param(decrypt(""),page);
                                    request.param(decrypt(""),reply);
                                    request.param(decrypt(""),timestamp);
                                    request.param(decrypt(""),token);
                                    request.param(decrypt(""),upstream);
                                    // AppListLoadMoreCallback receives the response, the binding
                                    // and this fragment, as on refresh.
                                    request.build().enqueue(new AppListLoadMoreCallback(binding, AppListFragment.this));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onFailure();
                                }
                            }

                            // Same scheme as the refresh callback's decrypt, but the first byte is
                            // XORed with 0x47 and the chain key is 48.
                            public static String decrypt(String params) {
                                try {
                                    int l = params.length() / 2;
                                    char[] chars = params.toCharArray();
                                    byte[] bytes = new byte[l];
                                    String hex = "";
                                    for (int k = 0; k < l; ++k) {
                                        int high = hex.indexOf(chars[k * 2]);
                                        int low = hex.indexOf(chars[k * 2 + 1]);
                                        bytes[k] = (byte) (high << 4 | low);
                                    }
                                    byte k = (byte) 48;
                                    byte pre = (byte) (bytes[0] ^ 0x47);
                                    bytes[0] = pre;
                                    for (int inner = 1; inner < l; ++inner) {
                                        pre ^= bytes[inner] ^ k;
                                        bytes[inner] = pre;
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return "";
                            }

                            @Override
                            public final void onFailure() {
                                // finishLoadMore(false) only stops the load-more indicator; the
                                // list and the error layout are left as they are.
                                binding.srl.finishLoadMore(false);
                            }
                        });
            } catch (NumberFormatException e) {
                e.printStackTrace();
                binding.srl.finishLoadMore(false);
            }
        });
        // Starts the first load by triggering the refresh listener as soon as the view is set up.
        binding.srl.autoRefresh();
        // Clicks on sx go to ActivityClickListener with code 5 and this binding.
        binding.sx.setOnClickListener(new ActivityClickListener(5,binding));
    }
    /**
     * The error layout is hidden before refreshing, so a new failure can show it again.
     */
    private static void hideLayoutAndRefresh(FragmentAppListBinding binding, View view) {
        binding.layout.setVisibility(View.GONE);
        binding.srl.autoRefresh();
    }
    /**
     * Public static entry that lets listener classes reach the private helper; view is passed
     * along but not read.
     */
    public static void onRefreshClick(FragmentAppListBinding binding, View view) {
        AppListFragment.hideLayoutAndRefresh(binding, view);
    }

    /**
     * Same hex and chained-XOR scheme as decrypt, with the chain key derived from i: i ^ 0x22, so
     * i = 65 (0x41) gives 0x63, which is 99. The first byte is XORed with 0x74.
     */
    public static String stringDecrypt(String params, int i) {
        try {
            int l = params.length();
            l /= 2;
            char[] chars = params.toCharArray();
            byte[] bytes = new byte[l];
            String hex = "";
            for (int k = 0; k < l; ++k) {
                int high = hex.indexOf(chars[k * 2]);
                int low = hex.indexOf(chars[k * 2 + 1]);
                int result = (high << 4 | low);
                bytes[k] = (byte) result;
            }
            byte k = (byte)(i ^ 0x22);
            byte pre = (byte) (bytes[0] ^ 0x74); // 解密第一个字节
            bytes[0] = pre; // 赋值给字节数组的第一个元素

            for (int inner = 1; inner < l; ++inner) {
                pre ^= bytes[inner] ^ k;
                bytes[inner] = pre; // 在原地修改字节数组的每个元素
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
