package util;

import android.content.Context;
import android.view.View;

// Second name of two CardStyler helpers: the same loading dialog and the corner radii.
public class UiUtils {
    public static final CardStyler.Loading loadingDialog = CardStyler.loadingDialog;

    public static void setMargins(Context context, View view, int a, int b, int c, int d) {
        CardStyler.setCorners(context, view, a, b, c, d);
    }
}
