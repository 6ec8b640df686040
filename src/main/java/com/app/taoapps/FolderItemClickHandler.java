package com.app.taoapps;

/**
 * The folder screen that ItemActionHandler opens a clicked row from, and the decoder of that
 * handler's strings.
 */
public final class FolderItemClickHandler {
    public final LanzouFolderActivity activity;

    public FolderItemClickHandler(LanzouFolderActivity activity) {
        this.activity = activity;
    }

    public static String stringDecrypt(String encoded) {
        return util.CardStyler.decode(encoded);
    }
}
