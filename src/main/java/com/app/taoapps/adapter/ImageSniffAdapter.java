/*
 * Binds each row map to an image card with a name, a fixed caption and a size label. Glide loads
 * the image at source size with a cross-fade. The stored size is turned into a rounded number
 * before CardStyler.formatSize renders it. Keys and text come from stringDecrypt, where k=83
 * (0x53) gives key 0x53^0x14=0x47.
 */
package com.app.taoapps.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemImageSniffBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.HashMap;

import util.CardStyler;

public class ImageSniffAdapter extends BaseAdapter<HashMap<String,Object>>{

    /**
     * 创建Adapter,同时传入数据
     */
    public ImageSniffAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * 每个ItemView的type，可用于列表多itemView处理，默认返回position
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {

        // Returns the row index, so every row has its own type value, while onCreateView ignores
        // it.
        return position;

    }

    /**
     * 创建ViewHolder
     * @param parent 父容器
     * @param viewType ViewHolder类型
     */
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {

        return ItemImageSniffBinding.class;

    }

    /**
     * 绑定ViewHolder
     * @param v 绑定对象
     * @param item 数据
     * @param position 位置
     * @param viewType 类型
     * @param data 数据集合
     */
    @Override
    @SuppressLint("CheckResult")
    public void onBindView(ViewBinding v, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {

        ItemImageSniffBinding viewHolder = (ItemImageSniffBinding) v;
        // Integer.MIN_VALUE 表示按原始尺寸加载
        Glide.with(context).load(String.valueOf(item.get(ImageSniffAdapter.stringDecrypt("", 83)))).centerCrop().override(
        Integer.MIN_VALUE,
        Integer.MIN_VALUE
        ).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(viewHolder.image);
        viewHolder.name.setText(String.valueOf(item.get(ImageSniffAdapter.stringDecrypt("", 83))));
        // The content label gets a decoded constant rather than a map value, so the same caption
        // appears on every row.
        viewHolder.content.setText(ImageSniffAdapter.stringDecrypt("", 83));
        // The size value becomes text, and every occurrence of one decoded substring is replaced
        // by another. The rest is parsed as a double and rounded to a long; for example "2048.5"
        // gives 2049. Text that is still non-numeric after the replacement throws
        // NumberFormatException, and a missing key's "null" is one such case.
        viewHolder.size.setText(CardStyler.formatSize(Math.round(Double.parseDouble(String.valueOf(item.get(ImageSniffAdapter.stringDecrypt("", 83))).replace(ImageSniffAdapter.stringDecrypt("", 83), ImageSniffAdapter.stringDecrypt("", 83))))));

    }

    public static  String stringDecrypt(String en, int k) {
        try {
            char[] in = en.toCharArray();
            int len = in.length / 2;

            byte[] out = new byte[len];
            byte key = (byte) (k ^ 0x14);

            String hexits = "";
            for (int i = 0; i < len; i++) {
                byte tmp = (byte) (hexits.indexOf(in[i * 2]) << 4);
                tmp |= hexits.indexOf(in[i * 2 + 1]);
                out[i] = tmp;
            }

            // The first byte is unmasked with 0x22. The loop below must run left to right, because
            // each byte uses the one decoded before it.
            out[0] ^= 0x22;
            for (int j = 1; j < len; j++) {
                out[j] ^= out[j - 1] ^ key;
            }
            return new String(out, "");
        } catch (Exception e) {
            // Decoding failures are only printed, and the caller gets the empty string instead.
            e.printStackTrace();
        }
        return "";
    }
}
