package com.app.taoapps.fragment;

import com.app.taoapps.SniffResultRunnable2;

import util.AbstractResultCallback;

/**
 * The type and size of one sniffed resource (mode 0), handed on the main thread to
 * SniffResultRunnable2, which sorts the resource into its list.
 */
public final class SniffWebFragment$1$1 extends AbstractResultCallback {
    public final SniffWebFragment$1 parent;
    public final String url;

    public SniffWebFragment$1$1(SniffWebFragment$1 parent, String url) {
        super(0);
        this.parent = parent;
        this.url = url;
    }

    @Override
    public final void onSuccess(Object obj) {
        new SniffResultRunnable2(this, (String[]) obj, url).run();
    }

    public static String decodeString(String encoded) {
        return util.CardStyler.decode(encoded);
    }
}
