/*
 * Binds the download list to item cards and turns card taps into download-engine commands. Each
 * bind reads the entity's state and progress, fills the row, and gives the button and the card
 * their own click handlers. Button taps start, resume or stop the task, or open the finished file,
 * depending on state. A long press asks whether to remove the entry, then deletes the row and
 * cancels the task. mPositions maps each entity key to its row and must be rebuilt whenever the
 * list shrinks, because the update methods look rows up through it.
 */
package com.app.taoapps.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.app.taoapps.R;
import com.app.taoapps.base.BaseAdapter;
import com.app.taoapps.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.download.target.FtpBuilderTarget;
import com.arialyy.aria.core.download.target.FtpDirNormalTarget;
import com.arialyy.aria.core.download.target.FtpNormalTarget;
import com.arialyy.aria.core.download.target.GroupBuilderTarget;
import com.arialyy.aria.core.download.target.GroupNormalTarget;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import theme.ThemeColors;
import util.CardStyler;
import utils.DownloadConstants;
import utils.MimeTypes;

public class DownAdapter extends BaseAdapter<AbsEntity> {
    /**
     * Maps an entity key (URL for a single download, group hash for a group, otherwise an empty
     * string) to its row index. It stays correct only while it is rebuilt after every removal,
     * because removing a row shifts all later rows down by one.
     */
    private final Map<String, Integer> mPositions = new ConcurrentHashMap<>();
    @Override
    public void onBindView(ViewBinding _binding, AbsEntity _item, int _position, int viewType, ArrayList<AbsEntity> _data) {
        // The whole row is rebuilt from the entity on every bind, so a recycled view keeps nothing
        // from its previous item.
        handleProgress(_binding, _item);
    }
    @Override
    public int getItemViewType(int position, AbsEntity item) {
        // Only one view type exists, so every row is inflated from the same binding.
        return 0;
    }
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownBinding.class;
    }
    /**
     * Captures the entity that was bound when the listener was created; a later rebind installs a
     * new listener rather than changing this one.
     */
    public final class ActionClickListener implements View.OnClickListener {
        public final AbsEntity entity;

        public ActionClickListener(AbsEntity entity) {
            this.entity = entity;
        }

        @Override
        public final void onClick(View v) {
            AbsEntity task = entity;
            // States 3, -1, 0, 2, 5 and 6 all (re)launch the task, state 4 stops it, and state 1
            // opens the result. Any other state does nothing.
            switch (task.getState()) {
                case 3:
                case -1:
                case 0:
                case 2:
                case 5:
                case 6:
                    // A negative id means the engine has no stored task record, so a new task is
                    // built from the entity's key; otherwise the existing record is resumed by id.
                    if (task.getId() < 0) {
                        start(task);
                    } else {
                        resume(task);
                    }
                    break;
                case 4:
                    stop(task);
                    break;
                case 1:
                    Context context = DownAdapter.this.context;
                    // A single download opens its file path, while a group opens its directory
                    // path.
                    String mPath = isSimpleDownload(task) ? ((DownloadEntity) task).getFilePath() : ((DownloadGroupEntity) task).getDirPath();
                    try {
                        File file = new File(mPath);
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(context, context.getPackageName() + CardStyler.decode(""), file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        // Grants read access on the URI to this app's own package before the
                        // viewer intent also carries FLAG_GRANT_READ_URI_PERMISSION.
                        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent intent = new Intent(CardStyler.decode(""));
                        intent.addCategory(CardStyler.decode(""));
                        // NEW_TASK lets the intent start even when the stored context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String mime = MimeTypes.getMimeType(mPath);
                        intent.setDataAndType(uri, mime);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Any failure, such as a missing file, an unmapped provider path or no app
                        // to handle the type, is only logged, so the tap does nothing visible.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or construction throws
     * ClassCastException. Keys are indexed in list order, so row i maps to index i.
     */
    public DownAdapter(List<AbsEntity> data) {
        super((ArrayList<AbsEntity>) data);
        int i = 0;
        for (AbsEntity datum : data) {
            mPositions.put(getKey(datum), i++);
        }
    }

    /**
     * A negative byte count gets a fixed placeholder label instead of a formatted size.
     */
    private String covertCurrentSize(long size) {
        if (size < 0) {
            return stringDecrypt("", 32);
        }
        return CommonUtil.formatFileSize(size);
    }

    /**
     * Entities that are neither single nor group downloads all share the empty-string key, so they
     * overwrite each other in mPositions.
     */
    private String getKey(AbsEntity entity) {
        if (entity instanceof DownloadEntity) {
            DownloadEntity temp = (DownloadEntity) entity;
            return temp.getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            DownloadGroupEntity temp = (DownloadGroupEntity) entity;
            return temp.getGroupHash();
        }
        return "";
    }

    @SuppressLint({"", "NotifyDataSetChanged", "ResourceAsColor"})
    private void handleProgress(ViewBinding _binding, AbsEntity entity) {
        ItemDownBinding binding =  (ItemDownBinding) _binding;
        String btText = "";

        // Visibility is reset on each bind because state 1 hides the bar, and a recycled view
        // would otherwise keep it hidden.
        binding.progressBar.setVisibility(View.VISIBLE);
        switch (entity.getState()) {
            case 3:
                btText = stringDecrypt("", 32);
                break;
            case -1:
            case 0:
                btText = stringDecrypt("", 32);
                break;
            case 2:
                btText = stringDecrypt("", 32);
                break;
            case 5:
            case 6:
            case 4:
                btText = stringDecrypt("", 32);
                break;
            case 1:
                btText = stringDecrypt("", 32);
                // This 100 is overwritten further down by the computed percentage; the bar is
                // hidden in this state anyway.
                binding.progressBar.setProgress(100);
                binding.progressBar.setVisibility(View.INVISIBLE);
                String mPath = isSimpleDownload(entity) ? ((DownloadEntity) entity).getFilePath() : ((DownloadGroupEntity) entity).getDirPath();
                // Asks the media scanner to index the finished path, and once it is scanned sends
                // a broadcast carrying the returned URI. This repeats on every bind of a state-1
                // row.
                MediaScannerConnection.scanFile((Activity) context, new String[]{mPath}, null, (path, u) -> {
                    Intent mediaImage = new Intent(stringDecrypt("", 32));
                    mediaImage.setData(u);
                    context.sendBroadcast(mediaImage);
                });
                break;
        }

        long size = entity.getFileSize();
        long current = entity.getCurrentProgress();
        // Percentage is computed in long arithmetic before the int cast. For example, 50 of 200
        // bytes gives 50*100/200 = 25. A zero size gives 0, which avoids division by zero.
        int p = (size == 0) ? 0 : (int) (current * 100 / size);
        binding.button.setText(btText);
        binding.progressBar.setProgress(p);
        try {
            // getStr() is compared against two decoded labels: the first match shows an audio
            // icon, the second a video icon, each padded 14dp and tinted on the brand colour.
            // Anything else is treated as an image source and loaded directly.
            if (stringDecrypt("", 32).equals(entity.getStr())) {
                binding.imageview1.setPadding(
                        CardStyler.dp(context, 14),
                        CardStyler.dp(context, 14),
                        CardStyler.dp(context, 14),
                        CardStyler.dp(context, 14)
                );
                binding.iconCard.setCardBackgroundColor(
                        ThemeColors.getColor(context, R.attr.colorPrimary, R.color.brand_start)
                );
                binding.imageview1.setImageTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.icon_on_brand)));
                Glide.with(context)
                        .load(com.app.taoapps.R.drawable.round_audiotrack_24)
                        .into(binding.imageview1);
            }
            else if (stringDecrypt("", 32).equals(entity.getStr())) {
                binding.imageview1.setPadding(
                        CardStyler.dp(context, 14),
                        CardStyler.dp(context, 14),
                        CardStyler.dp(context, 14),
                        CardStyler.dp(context, 14)
                );
                binding.iconCard.setCardBackgroundColor(
                        ThemeColors.getColor(context, R.attr.colorPrimary, R.color.brand_start)
                );
                binding.imageview1.setImageTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.icon_on_brand)));

                Glide.with(context)
                        .load(com.app.taoapps.R.drawable.round_video_file_24)
                        .into(binding.imageview1);
            }
            else {
                // Padding, card colour and tint are reset here because a recycled row may still
                // carry the padded, tinted audio or video styling.
                binding.imageview1.setPadding(
                        CardStyler.dp(context, 0),
                        CardStyler.dp(context, 0),
                        CardStyler.dp(context, 0),
                        CardStyler.dp(context, 0)
                );
                binding.iconCard.setCardBackgroundColor(
                        ContextCompat.getColor(context, R.color.icon_on_brand));
                binding.imageview1.setImageTintList(null);
                Glide.with(context)
                        .load(entity.getStr())
                        .into(binding.imageview1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listerner Action
        ActionClickListener myActionClickLis = new ActionClickListener(entity);
        // A fresh listener is set on every bind so the button always acts on the entity now shown
        // in this row.
        binding.button.setOnClickListener(myActionClickLis);

        // Single downloads show the file name, groups show their alias.
        String mName = isSimpleDownload(entity) ? ((DownloadEntity) entity).getFileName() : ((DownloadGroupEntity) entity).getAlias();
        binding.name.setText(mName);

        // The completion time is always formatted into the speed view, but that view is visible
        // only on the branch below.
        Date date = new Date(entity.getCompleteTime());
        DateFormat format = new SimpleDateFormat(stringDecrypt("", 32));
        binding.speed.setText(format.format(date));
        // When the button label matches this decoded label, the row shows the total size and the
        // time view. Otherwise it shows current/total, for example a formatted current size, a
        // separator and the formatted total, and hides the time view.
        if (btText.equals(stringDecrypt("", 32))) {
            binding.fileSize.setText(CommonUtil.formatFileSize(entity.getFileSize()));
            binding.speed.setVisibility(View.VISIBLE);
        } else {
            binding.fileSize.setText(covertCurrentSize(current) + stringDecrypt("", 32) + CommonUtil.formatFileSize(size));
            binding.speed.setVisibility(View.INVISIBLE);
        }
        // A long press opens a confirm dialog. The positive button removes the row and cancels the
        // task while keeping the file; the negative button does the same but also deletes the
        // file.
        binding.cardview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
        final AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 32), null)
                .setNegativeButton(stringDecrypt("", 32), null);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setTitle(stringDecrypt("", 32));
        alertDialog.setMessage(stringDecrypt("", 32));
        // The button listeners are attached in onShow because AlertDialog creates its buttons only
        // when shown. Replacing them here also means neither button dismisses the dialog unless
        // its handler does.
        alertDialog.setOnShowListener(dialogInterface -> {
            Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(new ConfirmClickListener(DownAdapter.this, alertDialog, entity));
            Button c = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            // Order matters: the row is removed and mPositions rebuilt before notifying, so later
            // lookups see the new indices. The engine cancel runs last with removeFile true.
            c.setOnClickListener(v -> {
                alertDialog.dismiss();
                data.remove(entity);
                mPositions.clear();
                for (int i = 0; i < data.size(); i++) mPositions.put(getKey(data.get(i)), i);
                DownAdapter.this.notifyDataSetChanged();
                cancel(entity, true);
            });
        });
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        // Returning false leaves the long press unconsumed, so other handlers of the event can
        // still run.
        return false;
            }
        });
    }

    private boolean isSimpleDownload(AbsEntity entity) {
        return entity instanceof DownloadEntity;
    }

    // Task types: 1 and 7 load over HTTP, 3 over FTP, 4 as an FTP directory, 2 as a group
    private void resume(AbsEntity task) {
        switch (task.getTaskType()) {
            case 1:
            case 7:
                HttpNormalTarget httpNormalTarget = Aria.download(context)
                        .load(task.getId())
                        .ignoreCheckPermissions();
                httpNormalTarget.resume(true);
                break;
            case 3:
                FtpNormalTarget ftpNormalTarget = Aria.download(context)
                        .loadFtp(task.getId())
                        .ignoreCheckPermissions();
                ftpNormalTarget.resume(true);
                break;
            case 4:
                FtpDirNormalTarget ftpDirNormalTarget = Aria.download(context)
                        .loadFtpDir(task.getId())
                        .ignoreCheckPermissions();
                ftpDirNormalTarget.resume(true);
                break;
            case 2:
                GroupNormalTarget groupNormalTarget = Aria.download(context)
                        .loadGroup(task.getId())
                        .ignoreCheckPermissions();
                groupNormalTarget.resume(true);
                break;
        }
    }

    /**
     * Unlike resume, which looks tasks up by id, this creates a new task from the entity's key
     * (the URL for HTTP and FTP) or from the group's URL list.
     */
    private void start(AbsEntity task) {
        switch (task.getTaskType()) {
            case 1:
            case 7:
                HttpBuilderTarget httpBuilderTarget = Aria.download(context).load(task.getKey()).ignoreCheckPermissions();
                httpBuilderTarget.create();
                break;
            case 3:
                FtpBuilderTarget ftpBuilderTarget = Aria.download(context).loadFtp(task.getKey()).ignoreCheckPermissions();
                ftpBuilderTarget.create();
                break;
            case 4:
                break;
            case 2:
                DownloadGroupEntity entity = (DownloadGroupEntity) task;
                GroupBuilderTarget builderTarget = Aria.download(context)
                        .loadGroup(entity.getUrls())
                        .ignoreCheckPermissions();
                builderTarget.create();
                break;
        }
    }

    private void stop(AbsEntity task) {
        int flag = DownloadConstants.FLAG;
        // Nothing is sent for a null entity or for id -1. Other negative ids still pass this
        // check.
        if (task == null || task.getId() == -1) return;
        switch (task.getTaskType()) {
            case 1:
            case 7:
                HttpNormalTarget httpTarget = Aria.download(context)
                        .load(task.getId())
                        .ignoreCheckPermissions();
                httpTarget.stop();
                break;
            case 3:
                FtpNormalTarget ftpTarget = Aria.download(context)
                        .loadFtp(task.getId())
                        .ignoreCheckPermissions();
                ftpTarget.stop();
                break;
            case 4:
                FtpDirNormalTarget ftpDirTarget = Aria.download(context)
                        .loadFtpDir(task.getId())
                        .ignoreCheckPermissions();
                ftpDirTarget.stop();
                break;
            case 2:
                GroupNormalTarget groupTarget = Aria.download(context)
                        .loadGroup(task.getId())
                        .ignoreCheckPermissions();
                groupTarget.stop();
                break;
        }
    }

    /**
     * Looks the row up by the entity's own getKey(), not by the adapter's getKey() used to fill
     * mPositions, so the update applies only when the two keys match. Unknown or stale indices are
     * ignored.
     */
    public synchronized void setProgress(AbsEntity newData) {
        int index = indexItem(newData.getKey());
        if (index == -1 || index >= data.size()) return;
        data.set(index, newData);
        // Passing the entity as a payload marks this as a partial change for RecyclerView.
        notifyItemChanged(index, newData);
    }

    @SuppressLint("NotifyDataSetChanged")
    public synchronized void updateState(AbsEntity newEntity) {
        // State 7 drops the entity and re-indexes all rows with a full refresh. Any other state
        // replaces the row in place by key.
        if (newEntity.getState() == 7) {
            data.remove(newEntity);
            mPositions.clear();
            int i=0;
            for (AbsEntity datum : data) {
                mPositions.put(getKey(datum), i++);
            }
            this.notifyDataSetChanged();
        } else {
            int index = indexItem(getKey(newEntity));
            if (index == -1 || index >= data.size()) return;
            data.set(index, newEntity);
            notifyItemChanged(index);
        }
    }
    /**
     * Mirrors stop() but calls cancel, passing removeFile through so the caller decides whether
     * the downloaded file is deleted.
     */
    private void cancel(AbsEntity task, boolean removeFile) {
        int flag = DownloadConstants.FLAG;
        if (task == null || task.getId() == -1) return;
        switch (task.getTaskType()) {
            case 1:
            case 7:
                HttpNormalTarget httpTarget = Aria.download(context)
                        .load(task.getId())
                        .ignoreCheckPermissions();
                httpTarget.cancel(removeFile);
                break;
            case 3:
                FtpNormalTarget ftpTarget = Aria.download(context)
                        .loadFtp(task.getId())
                        .ignoreCheckPermissions();
                ftpTarget.cancel(removeFile);
                break;
            case 4:
                FtpDirNormalTarget ftpDirTarget = Aria.download(context)
                        .loadFtpDir(task.getId())
                        .ignoreCheckPermissions();
                ftpDirTarget.cancel(removeFile);
                break;
            case 2:
                GroupNormalTarget groupTarget = Aria.download(context)
                        .loadGroup(task.getId())
                        .ignoreCheckPermissions();
                groupTarget.cancel(removeFile);
                break;
        }
    }

    /**
     * Scans mPositions linearly by key equality and returns its row, or -1 when the key is absent.
     */
    private synchronized int indexItem(String key) {
        for (String k : mPositions.keySet()) {
            if (k.equals(key)) {
                return mPositions.get(k);
            }
        }
        return -1;
    }

    // Decodes a hex-encoded, XOR-chained string
    public static String stringDecrypt(String encoded, int seed) {
        try {
            // Each pair of characters becomes one byte: the first character's index in the lookup
            // string gives the high nibble and the second gives the low nibble. An odd trailing
            // character is ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For seed 32 the chain key is 32 ^ 0x14 = 0x34. Byte 0 is XORed with 0x15, and each
            // later byte is XORed with the previous decoded byte and the key.
            byte key = (byte) (seed ^ 0x14);
            byte current = (byte) (bytes[0] ^ 0x15);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as an unknown charset or index errors, is logged and yields an
            // empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shared by the positive button. It removes the row, rebuilds mPositions so later updates land
     * on the right rows, refreshes the list, then cancels the task without deleting its file.
     */
    private static void confirmRemove(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, View v) {
        dialog.dismiss();
        adapter.data.remove(entity);
        adapter.mPositions.clear();
        for (int i = 0; i < adapter.data.size(); i++) adapter.mPositions.put(adapter.getKey(adapter.data.get(i)), i);
        adapter.notifyDataSetChanged();
        adapter.cancel(entity, false);
    }
    /**
     * Holds the adapter, dialog and entity so the positive-button click can run confirmRemove
     * after the dialog has been built.
     */
    private static final class ConfirmClickListener implements View.OnClickListener {
        final DownAdapter adapter;
        final AlertDialog dialog;
        final AbsEntity entity;

        ConfirmClickListener(DownAdapter adapter, AlertDialog dialog, AbsEntity entity) {
            this.adapter = adapter;
            this.dialog = dialog;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            confirmRemove(adapter, dialog, entity, v);
        }
    }
}
