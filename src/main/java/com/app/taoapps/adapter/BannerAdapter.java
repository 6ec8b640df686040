/*
 * Feeds BannerItem entries into a carousel using the item_banner layout, binding each page's
 * image, title and click listener. Page taps go through ActivityClickListener, while the static
 * onBannerClick opens an item's link with an intent started from the tapped view's context.
 * stringDecrypt supplies that intent's action from hex-encoded text.
 */
package com.app.taoapps.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.taoapps.ActivityClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import banner.BannerItem;

/**
 * bannerViewAdapter
 * <p>
 * 轮播图adapter
 */
public class BannerAdapter extends BaseBannerAdapter<BannerItem> {


    /**
     * Only ActivityNotFoundException is caught: a link no app can handle is printed and ignored,
     * while other launch errors reach the caller.
     */
    private static void openBannerLink(BannerItem bannerItem, View v) {
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 114));
        intent.setData(Uri.parse(bannerItem.linkUrl));
        try {
            v.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Public entry for click code outside this class; it only delegates.
     */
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
        AppCompatTextView textView = holder.findViewById(com.app.taoapps.R.id.title);
        RequestManager requestManager;
        // Tie the request to the fragment or activity that hosts the image view
        requestManager = Glide.with(imageView);
        // Integer.MIN_VALUE asks Glide for the original size; the new image cross-fades over 300
        // ms.
        requestManager
                .load(data.imageUrl)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .transition(DrawableTransitionOptions.with((new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())))
                .into(imageView);
        textView.setText(data.title);
        // The listener gets the bound item along with 4, so each page's tap refers to its own
        // banner.
        cardView.setOnClickListener(new ActivityClickListener(4, data));

    }

    /**
     * Same decoding scheme as the list adapters, with first-byte constant 0x16 and bytes read as
     * UTF-8; key 114 (0x72) gives keyByte 0x72 ^ 0x38 = 0x4A.
     */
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
