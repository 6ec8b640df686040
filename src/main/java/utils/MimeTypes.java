package utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MimeTypes {
    // The MIME type of a file from its extension, "*/*" when unknown.
    public static String getMimeType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
