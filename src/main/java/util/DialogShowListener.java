/*
 * After the dialog is shown, its positive button is given a new click handler that copies the text
 * to the clipboard as plain text and then dismisses the dialog.
 */
package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

// Once the dialog shows, its positive button copies the text and closes the dialog.
public class DialogShowListener implements DialogInterface.OnShowListener {
    private final AlertDialog dialog;
    private final Context context;
    private final String text;

    public DialogShowListener(AlertDialog dialog, Context context, String text) {
        this.dialog = dialog;
        this.context = context;
        this.text = text;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // An AlertDialog's buttons exist only once it is shown, which is why this is done in
        // onShow. The new listener replaces the default one, so the dialog closes only through the
        // dismiss below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("", text));
            dialog.dismiss();
        });
    }
}
