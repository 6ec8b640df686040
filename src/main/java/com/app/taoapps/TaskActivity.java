/*
 * Shows the task screen. Its title, text and image come from the static FirstActivity.config map,
 * and FirstActivity.task is listed in a RecyclerView. Three click listener classes call back
 * through the static entry points at the end: back, opening a URI taken from config, and a confirm
 * that checks the typed text against config. When the typed text matches a config value, it
 * creates or truncates a file under the app's files directory, then closes the screen.
 */
package com.app.taoapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.taoapps.adapter.TaskAdapter;
import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.databinding.ActivityTaskBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import util.CardStyler;
import util.PathUtils;

public class TaskActivity extends BaseActivity<ActivityTaskBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Configure the status and navigation bars.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.bg_2);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.statusBarDarkFont(false);
        // 33 is UI_MODE_TYPE_NORMAL plus UI_MODE_NIGHT_YES, so dark navigation icons are used
        // unless uiMode is exactly that combination.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.keyboardEnable(true, 32);
        immersionBar.init();
        binding.back.setOnClickListener(new MultiScreenClickListener(3, this));
        // The top card gets rounded top corners only, and the second card gets all four corners
        // rounded.
        CardStyler.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        CardStyler.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    private void initData() {
        // Config values pass through String.valueOf, so a missing key shows the text "null"
        // instead of failing.
        binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 41))));
        binding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 41))));
        // The image loads at its source size, with immediate priority and a 300 ms cross-fade.
        Glide.with(context)
                .load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 41))))
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding.img);
        binding.button.setOnClickListener(new ActionClickListener(2, this));
        SlideInUpAnimator itemAnimator = new SlideInUpAnimator();
        itemAnimator.setAddDuration(200L);
        binding.rv.setItemAnimator(itemAnimator);
        // A cache of 9999 keeps nearly every item view built, so scrolling back reuses views
        // instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        TaskAdapter taskAdapter = new TaskAdapter(FirstActivity.task);
        // The lambda reorders the arguments for onTaskItemClick, which ends in an empty method, so
        // tapping a task does nothing.
        taskAdapter.setOnItemClickListener((view, position, item) -> onTaskItemClick(view, (HashMap) item, position));
        binding.rv.setAdapter(taskAdapter);
        binding.button1.setOnClickListener(new NavigationClickListener2(4, this));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Builds an implicit Intent from a config URI and action. Any failure, such as no app handling
     * it, is printed instead of crashing.
     */
    private void openConfigUri(View view) {
        try {
            Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 41))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 41));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetConfigFile(View view) {
        // The file is reset only when the field is non-empty and equals the config value exactly.
        // Otherwise a message is shown and the screen stays open.
        if (!TextUtils.isEmpty(binding.searchEdit.getText()) && String.valueOf(binding.searchEdit.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 41))))) {
            String filePath = getFilesDir() + stringDecrypt("", 41) + FirstActivity.config.get(stringDecrypt("", 41));
            int filePathEnd = filePath.lastIndexOf(File.separator);
            // An index of 0 means the only separator is the leading one, so there is no parent to
            // create. For "/a/b.txt" the index is 2 and "/a" is created.
            if (filePathEnd > 0) {
                PathUtils.createDirectory(filePath.substring(0, filePathEnd));
            }
            File f = new File(filePath);
            try {
                // A failure here is only printed, and the FileWriter below still tries to create
                // the file.
                if (!f.exists()) f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileWriter fw = null;
            try {
                // Opening with append set to false truncates the file to zero length before the
                // write.
                fw = new FileWriter(new File(filePath), false);
                fw.write("");
                fw.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The writer is closed in finally, so the handle is released even when the write
                // fails.
                try {
                    if (fw != null) {
                        fw.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(context, stringDecrypt("", 41), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(context, stringDecrypt("", 41), Toast.LENGTH_SHORT).show();
        }
    }

    private static void onEmptyItemClick(View view, HashMap item, int position) {
    }

    // Decodes a hex string whose bytes are XOR-chained with a key.
    public static String stringDecrypt(String encryptedStr, int key){
        try {
            int length = encryptedStr.length() / 2;
            char[] hexChars = encryptedStr.toCharArray();
            byte[] encryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                encryptedBytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1])));
            }
            // Every call here passes 41, so keyByte is 0x29 ^ 0x42 = 0x6B. The first byte is XORed
            // with 0x31 instead, and each later byte is chained through the previous decoded byte.
            byte keyByte = (byte) (key ^ 0x42);
            byte previousByte = (byte) (encryptedBytes[0] ^ 0x31);
            encryptedBytes[0] = previousByte;
            for (int i = 1; i < length; i++) {
                previousByte = (byte) (previousByte ^ encryptedBytes[i] ^ keyByte);
                encryptedBytes[i] = previousByte;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Entry points used by the shared click listener classes.
    public static void onOpenClick(TaskActivity activity, View view) {
        activity.openConfigUri(view);
    }

    public static void onConfirmClick(TaskActivity activity, View view) {
        activity.resetConfigFile(view);
    }

    public static void onBackClick(TaskActivity activity, View view) {
        activity.goBack(view);
    }

    public static void onTaskItemClick(View view, HashMap item, int position) {
        // This forwards to an empty method, so task rows react to no tap.
        onEmptyItemClick(view, item, position);
    }

}
