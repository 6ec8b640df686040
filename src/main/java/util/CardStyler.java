/*
 * Static helpers whose only shared state is loadingDialog, which keeps at most one progress dialog
 * open at a time. Corner radii and padding are given in dp and turned into pixels through dp.
 * Marker-based text extraction reports a missing marker as HtmlParseException instead of returning
 * null.
 */
package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.TransitionManager;

import com.app.taoapps.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.transition.MaterialContainerTransform;

import java.text.DecimalFormat;
import java.util.HashMap;

import parser.HtmlParseException;

// View and text helpers: corner radii in dp (top corners first), the one loading dialog, text between markers.
public class CardStyler {

    /**
     * Holds the single open progress dialog; show closes any earlier one before opening a new one.
     */
    public static final class Loading {
        private AlertDialog dialog;

        void show(Context context) {
            // Without this, a second show would drop the reference to the earlier dialog, leaving
            // it on screen with nothing to dismiss it.
            dismiss();
            ProgressBar progress = new ProgressBar(context);
            int padding = dp(context, 24);
            progress.setPadding(padding, padding, padding, padding);
            // Because the dialog cannot be cancelled, Back and outside taps leave it open; only
            // dismiss closes it.
            dialog = new MaterialAlertDialogBuilder(context).setView(progress).setCancelable(false).show();
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            // The reference is cleared even if the dialog was already hidden, so further dismiss
            // calls do nothing.
            dialog = null;
        }
    }

    /**
     * This is static and shared by every caller, and it holds the last shown dialog, and with it
     * that dialog's Context, until dismiss clears it.
     */
    public static final Loading loadingDialog = new Loading();

    public static void showLoading(Context context) {
        loadingDialog.show(context);
    }

    public static void setCorners(Context context, View view, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        ShapeAppearanceModel shape = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, dp(context, topLeft))
                .setTopRightCorner(CornerFamily.ROUNDED, dp(context, topRight))
                .setBottomRightCorner(CornerFamily.ROUNDED, dp(context, bottomRight))
                .setBottomLeftCorner(CornerFamily.ROUNDED, dp(context, bottomLeft))
                .build();
        // A MaterialCardView takes the shape directly and keeps its own background colour.
        if (view instanceof MaterialCardView) {
            ((MaterialCardView) view).setShapeAppearanceModel(shape);
            return;
        }
        Drawable old = view.getBackground();
        MaterialShapeDrawable background = new MaterialShapeDrawable(shape);
        // Other views keep their fill. A plain colour background or an existing shape's fill is
        // carried over, so a red ColorDrawable becomes a red rounded shape. Anything else,
        // including no background, gets the theme's colorSurface, or white if that attribute is
        // not set.
        background.setFillColor(old instanceof ColorDrawable ? ColorStateList.valueOf(((ColorDrawable) old).getColor())
                : old instanceof MaterialShapeDrawable ? ((MaterialShapeDrawable) old).getFillColor()
                : ColorStateList.valueOf(MaterialColors.getColor(context, R.attr.colorSurface, Color.WHITE)));
        view.setBackground(background);
    }

    public static String substringBetween(String text, String start, String end) {
        int from = text.indexOf(start);
        // The missing marker itself is the exception message.
        if (from < 0) throw new HtmlParseException(start);
        from += start.length();
        // An empty end marker means "to the end of the text": text "a=1;b=2", start "b=" and end
        // "" give "2".
        if (end.isEmpty()) return text.substring(from);
        // The end marker is searched for only after the start marker, so ("x[1]y[2]", "[", "]")
        // gives "1".
        int to = text.indexOf(end, from);
        if (to < 0) throw new HtmlParseException(end);
        return text.substring(from, to);
    }

    public static int dp(Context context, float value) {
        // The result is rounded to the nearest pixel; at density 2.75, 16 dp gives 44 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    public static String formatSize(long size) {
        // Zero and negative sizes both print "0 B". This also keeps log10 away from zero and
        // negative numbers.
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The unit index is the floor of log base 1024, capped at TB. For example, 1,536,000 bytes
        // gives about 2.05, so unit 2, and 1536000 / 1048576 is 1.46, giving "1.46 MB".
        int unit = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, unit)) + " " + units[unit];
    }

    public static Bitmap getVideoThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // URLs starting with "http" use the overload that takes a header map, as network
            // sources need; any other string is treated as a local path.
            if (url.startsWith("http")) retriever.setDataSource(url, new HashMap<>());
            else retriever.setDataSource(url);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            // Any failure, such as an unreachable or unreadable source, returns null, so callers
            // must handle a null bitmap.
            return null;
        } finally {
            try {
                // Release runs on every path. Its own exceptions are swallowed so they cannot
                // replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static void transform(View root, View start, View end) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setStartView(start);
        transform.setEndView(end);
        transform.addTarget(end);
        transform.setScrimColor(Color.TRANSPARENT);
        // The transition has to begin before the visibility changes so it can capture the start
        // state and animate to the end state; root must be a ViewGroup or the cast throws.
        TransitionManager.beginDelayedTransition((ViewGroup) root, transform);
        // INVISIBLE rather than GONE, so the start view keeps its space in the layout.
        start.setVisibility(View.INVISIBLE);
        end.setVisibility(View.VISIBLE);
    }

    public static String decode(String data) {
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 31;
            byte prev = (byte) (bytes[0] ^ 0x7e);
            bytes[0] = prev;
            // Each output byte after the first is the previous output byte XOR the raw byte XOR
            // key, so every byte depends on all the bytes before it.
            for (int i = 1; i < length; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, including input under two characters where bytes[0] does not exist, is
            // logged and returns an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
