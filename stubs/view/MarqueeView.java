// Stand-in for the notice marquee view (library unknown, not served by the registry): one line of text scrolling like a marquee.
package view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeView extends AppCompatTextView {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true); // a marquee runs only while its view is selected or focused
    }

    public void setContent(String content) {
        setText(content);
    }
}
