package com.app.taoapps.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.R;

import com.app.taoapps.ActivityClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import fade.FadeAnimationFactory;
import model.BannerItem;
import retriever.RequestManagerProvider;
import threading.ThreadChecks;
import transition.CrossFadeOptions;

/**
 * bannerViewAdapter
 * <p>
 * 轮播图adapter
 */
public class BannerAdapter extends BaseBannerAdapter<BannerItem> {


    private static void openBannerLink(BannerItem bannerItem, View v) {
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 114));
        intent.setData(Uri.parse(bannerItem.linkUrl));
        v.getContext().startActivity(intent);


    }

    public static void onBannerClick(BannerItem bannerItem, View v) {
        openBannerLink(bannerItem, v);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return com.app.taoapps.R.layout.item_banner;
    }

    @Override
    public void bindData(BaseViewHolder<BannerItem> holder, final BannerItem data, int position, int pageStyle) {
        MaterialCardView cardView = holder.findViewById(com.app.taoapps.R.id.card_view);
        AppCompatImageView imageView = holder.findViewById(com.app.taoapps.R.id.image);
        AppCompatTextView textView = holder.findViewById(R.id.title);
        RequestManagerProvider provider = Glide.getRetriever(imageView.getContext());
        RequestManager requestManager;
        // Tie the request to the fragment or activity that hosts the image view
        if (!ThreadChecks.isOnBackgroundThread()) {
            if (imageView.getContext() == null) {
                throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
            }
            Activity activity = RequestManagerProvider.findActivity(imageView.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    ArrayMap<View, Fragment> supportFragments = provider.supportFragmentsByView;
                    supportFragments.clear();
                    RequestManagerProvider.collectSupportFragmentViews(supportFragments, fragmentActivity.getSupportFragmentManager().getFragments());
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    for (View current = imageView; !current.equals(content); current = (View) current.getParent()) {
                        fragment = supportFragments.get(current);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    supportFragments.clear();
                    requestManager = fragment != null ? provider.forSupportFragment(fragment)
                            : provider.forFragmentActivity(fragmentActivity);
                } else {
                    ArrayMap<View, android.app.Fragment> fragments = provider.fragmentsByView;
                    fragments.clear();
                    provider.collectFragmentViews(activity.getFragmentManager(), fragments);
                    View content = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (View current = imageView; !current.equals(content); current = (View) current.getParent()) {
                        fragment = fragments.get(current);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    fragments.clear();
                    requestManager = fragment == null ? provider.forActivity(activity)
                            : provider.forFragment(fragment);
                }
            } else {
                requestManager = provider.forContext(imageView.getContext().getApplicationContext());
            }
        } else {
            requestManager = provider.forContext(imageView.getContext().getApplicationContext());
        }
        requestManager
                .load(data.imageUrl)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .transition(CrossFadeOptions.with((new FadeAnimationFactory(300, true))))
                .into(imageView);
        textView.setText(data.title);
        cardView.setOnClickListener(new ActivityClickListener(4, data));

    }

    public static String stringDecrypt(String hexData, int key) {
        try {
            int len = hexData.length() / 2;
            byte[] result = new byte[len];
            char[] achar = hexData.toCharArray();
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                result[i] = (byte) (("".indexOf(achar[pos]) << 4) | "".indexOf(achar[pos + 1]));
            }
            byte keyByte = (byte) (key ^ 0x38);
            result[0] = (byte) (result[0] ^ 0x16);
            for (int i = 1; i < len; i++) {
                result[i] = (byte) (result[i] ^ result[i - 1] ^ keyByte);
            }

            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
