/*
 * Lists the downloads Aria knows of and keeps their rows current as tasks change. initActivity
 * styles the bars and cards. initData then registers this activity with Aria, loads the task list
 * in reverse order into mData and DownAdapter, and wires a two-row option panel. Aria calls the
 * task methods through DownActivity$$DownloadListenerProxy; stage changes go to updateState and
 * running ticks go to setProgress. The option rows and the icon card remove tasks in Aria and
 * empty mData before refreshing the list.
 */
package com.app.taoapps;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.taoapps.adapter.DownAdapter;
import com.app.taoapps.adapter.SwitchListAdapter;
import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ActivityDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import util.CardStyler;

public class DownActivity extends BaseActivity<ActivityDownBinding> {

    private DownAdapter mAdapter;
    /**
     * Handed to DownAdapter in its constructor; the clearing paths empty it and then notify the
     * adapter.
     */
    private List<AbsEntity> mData = new ArrayList<>();


    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.black);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.statusBarDarkFont(false);
        // 33: night mode with the normal UI type
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        binding.back.setOnClickListener(this::onBackClick);

        CardStyler.setCorners(context,binding.cardOne,18,18,0,0);
        CardStyler.setCorners(context,binding.cardTwo,24,24,24,24);

        initData();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // Registering first lets Aria deliver task callbacks to this activity through the proxy.
        Aria.download(context).register();
        // Keeps up to 9999 off-screen row views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        List<AbsEntity> allTask = Aria.download(this).getTotalTaskList();
        // A null or empty list leaves mData empty, and the adapter is still built.
        if (allTask != null && !allTask.isEmpty()) {
            mData.addAll(allTask);
        }
        // Reverses the order the library returned.
        Collections.reverse(mData);
        mAdapter = new DownAdapter(mData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(mAdapter);
        // Two option rows built like the browser's switch list; the click handler matches the
        // tapped row against sArray to choose how tasks are removed.
        String[] sArray = {stringDecrypt("",52), stringDecrypt("",52)};
        String[] iArray = {stringDecrypt("",52), stringDecrypt("",52)};
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < 2; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(stringDecrypt("",52), sArray[i]);
            map.put(stringDecrypt("",52), iArray[i]);
            lstImageItem.add(map);
        }
        final BaseAdapter adapter = new SwitchListAdapter(lstImageItem);
        adapter.setOnItemClickListener((view, position, map) -> onSwitchItemClick(this, sArray, view, (HashMap) map, position));
        binding.switchRv.setAdapter(adapter);
        binding.switchLayout.setOnClickListener(this::hideSwitchPanel);
        // The icon card removes every task directly instead of opening the option panel.
        binding.iconCard.setOnClickListener(view -> clearAllTasks(this, view));
    }





    void onBackClick(View view) {
        onBackPressed();
    }


    private void hideSwitchPanel(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transform(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    /*
     * 任务状态回调函数，由 DownActivity$$DownloadListenerProxy 转发调用
     */

    /**
     * 等待任务
     *
     * @param task 任务实体
     */
    public void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * 预处理任务
     *
     * @param task 任务实体
     */
    public void onPre(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * 任务开始运行
     *
     * @param task 任务实体
     */
    public void taskStart(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * 任务恢复
     *
     * @param task 任务实体
     */
    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * 任务停止下载
     *
     * @param task 任务实体
     */
    public void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * 任务删除
     *
     * @param task 任务实体
     */
    public void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    /**
     * 任务失败
     *
     * @param task 任务实体
     */
    public void taskFail(DownloadTask task) {
        // A null task or entity returns here without touching the adapter.
        if (task == null || task.getEntity() == null) return;
        mAdapter.updateState(task.getEntity());
    }

    /**
     * 任务完成
     *
     * @param task 任务实体
     */
    public void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskRunning(DownloadTask task) {
        // Only running ticks go to setProgress; every other stage refreshes the row state.
        mAdapter.setProgress(task.getEntity());
    }

    /**
     * Same scheme as BrowserActivity.stringDecrypt, but with 105 for the first byte and key ^ 29
     * as the mask, which is 41 for key 52. Any exception prints and returns an empty string.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            byte[] inputs = new byte[input.length() / 2];
            char[] chars = input.toCharArray();

            for (int i = 0; i < inputs.length; i++) {
                inputs[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }

            byte k = (byte) (key ^29);
            byte buf = (byte) (105 ^ inputs[0]);
            inputs[0] = buf;
            for (int i = 1; i < inputs.length; i++) {
                byte c = (byte) (buf ^ inputs[i] ^ k);
                buf = c;
                inputs[i] = c;
            }

            return new String(inputs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Removes all Aria tasks with removeAllTask(true), then empties mData and refreshes the list
     * so it matches Aria, and shows a toast.
     */
    public static void clearAllTasks(DownActivity activity, View view) {
        Aria.download(activity).removeAllTask(true);
        activity.mData.clear();
        activity.binding.rv.getAdapter().notifyDataSetChanged();
        Toast.makeText(activity.context, stringDecrypt("",52), Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the option panel the same way hideSwitchPanel does, then acts on the tapped row. The
     * first sArray entry removes all tasks with false, and the second with true; each then empties
     * mData and refreshes the list. A row matching neither only closes the panel.
     */
    public static void onSwitchItemClick(DownActivity activity, String[] sArray, View view, HashMap atlas, int position) {
        activity.binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transform(activity.binding.getRoot(), activity.binding.switchCard, activity.binding.iconCard);
        if (sArray[0].equals(atlas.get(stringDecrypt("",52)))) {
            Aria.download(activity).removeAllTask(false);
            activity.mData.clear();
            activity.binding.rv.getAdapter().notifyDataSetChanged();
        }
        if (sArray[1].equals(atlas.get(stringDecrypt("",52)))) {
            Aria.download(activity).removeAllTask(true);
            activity.mData.clear();
            activity.binding.rv.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Static twin of the private hideSwitchPanel that takes the activity explicitly.
     */
    public static void hideSwitchPanel(DownActivity activity, View view) {
        activity.binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transform(activity.binding.getRoot(), activity.binding.switchCard, activity.binding.iconCard);
    }
}
