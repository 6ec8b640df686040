/*
 * URL-encodes and decodes text as UTF-8, and pulls the first http or https address out of an HTML
 * fragment.
 */
package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// URL encoding of text, and the first address in an HTML fragment ("" when none).
public class StringCodec {
    private static final Pattern URL = Pattern.compile("https?://[^\\s\"'<>]+");

    public static String encode(String text) {
        try {
            // Form encoding: a space becomes "+", and decode turns it back.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String extractPrefix(String html) {
        Matcher matcher = URL.matcher(html);
        return matcher.find() ? matcher.group() : "";
    }
}
