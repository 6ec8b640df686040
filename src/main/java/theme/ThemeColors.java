package theme;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

// The colour of a theme attribute, else the fallback colour resource.
public class ThemeColors {
    public static int getColor(Context context, int attr, int fallbackColorRes) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) return ContextCompat.getColor(context, fallbackColorRes);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
