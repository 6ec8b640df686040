/*
 * Binds string-keyed maps to item_app_list rows, deriving the name, size, icon, action button and
 * corner label st from map fields. onBindView runs two passes: the first picks the icon source and
 * button visibility, the second may reload the icon and decides whether and in which colour the
 * label shows. stringDecrypt turns each hex-encoded key and constant into text before it is used.
 */
package com.app.taoapps.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.taoapps.R;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemAppListBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class AppListAdapter extends BaseAdapter<HashMap<String,Object>> {

    public AppListAdapter(ArrayList<HashMap<String,Object>> data){
        super(data);
    }

    /**
     * Every row shares one layout, so one view type is enough.
     */
    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String,Object> item, int position, int getItemCount, ArrayList<HashMap<String,Object>> list) {
        ItemAppListBinding binding = (ItemAppListBinding) viewBinding;
        // The shown name drops a fixed substring from the stored value.
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 85))).replace(stringDecrypt("", 85), ""));
        // Cast directly, so this field must already be a CharSequence; a number here throws
        // ClassCastException.
        binding.size.setText((CharSequence) (item.get(stringDecrypt("", 85))));

        // Every branch below sets materialbutton1 visibility explicitly, so a recycled row never
        // keeps the previous row's button state.
        if (String.valueOf(item.get(stringDecrypt("", 85))).equals(stringDecrypt("", 85))) {
            // Integer.MIN_VALUE is Glide's original-size marker, so the image is loaded at full
            // size, then cross-faded in over 300 ms.
            Glide.with(this.context)
                    .load(stringDecrypt("", 85) + item.get(stringDecrypt("", 85)))
                    .centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.with((new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())))
                    .into(binding.imageview1);
            binding.materialbutton1.setVisibility(View.VISIBLE);
        }
        else {
            binding.content.setText(String.valueOf(item.get(stringDecrypt("", 85))));
            // A value that already contains the marker is loaded as a complete address; otherwise
            // a prefix is put in front.
            if (String.valueOf(item.get(stringDecrypt("", 85))).contains(stringDecrypt("", 85))) {
                Glide.with(this.context)
                        .load(String.valueOf(item.get(stringDecrypt("", 85))))
                        .centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .priority(Priority.IMMEDIATE)
                        .transition(DrawableTransitionOptions.with((new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())))
                        .into(binding.imageview1);
                binding.materialbutton1.setVisibility(View.GONE);
            }
            else {
                Glide.with(this.context)
                        .load(stringDecrypt("", 85) + item.get(stringDecrypt("", 85)))
                        .centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .priority(Priority.IMMEDIATE)
                        .transition(DrawableTransitionOptions.with((new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())))
                        .into(binding.imageview1);
                binding.materialbutton1.setVisibility(View.VISIBLE);
            }
        }
        // This second pass runs after the first, so its image replaces any icon chosen above.
        if (String.valueOf(item.get(stringDecrypt("", 85))).equals(stringDecrypt("", 85)) && !String.valueOf(item.get(stringDecrypt("", 85))).contains(stringDecrypt("", 85))) {
            Glide.with(this.context)
                    .load(String.valueOf(item.get(stringDecrypt("", 85))))
                    .centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.with((new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())))
                    .into(binding.imageview1);
            binding.materialbutton1.setVisibility(View.VISIBLE);
            binding.st.setVisibility(View.VISIBLE);
            binding.st.text = stringDecrypt("", 85);
            binding.st.postInvalidate();
            binding.st.setLabelColor(ContextCompat.getColor(this.context, R.color.notification));
        }
        else {
            // Either of two fields containing a marker is enough to show the label in the primary
            // colour.
            if (String.valueOf(item.get(stringDecrypt("", 85))).contains(stringDecrypt("", 85)) || String.valueOf(item.get(stringDecrypt("", 85))).contains(stringDecrypt("", 85))) {
                binding.st.setVisibility(View.VISIBLE);
                binding.st.text = stringDecrypt("", 85);
                binding.st.postInvalidate();
                binding.st.setLabelColor(ContextCompat.getColor(this.context, R.color.primary));
            }
            else {
                // Hiding the label here stops recycled rows from showing a stale one.
                binding.st.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each pair of input characters becomes one byte, their positions in a lookup alphabet giving
     * the high and low nibble; an odd trailing character is ignored. The first byte is XORed with
     * 0x29, every later byte with the already decoded previous byte and keyByte, so one wrong byte
     * corrupts all that follow. Key 85 (0x55) gives keyByte 0x55 ^ 0x7C = 0x29.
     */
    public static String stringDecrypt(String hexData, int key){
        try{
            int len = hexData.length() / 2;
            byte[] result = new byte[len];
            char[] achar = hexData.toCharArray();
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                result[i] = (byte) (("".indexOf(achar[pos]) << 4) | "".indexOf(achar[pos + 1]));
            }
            byte keyByte = (byte) (key ^ 0x7C);
            result[0] = (byte) (result[0] ^ 0x29);
            for (int i = 1; i < len; i++) {
                result[i] = (byte) (result[i] ^ result[i - 1] ^ keyByte);
            }

            return new String(result, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

}
