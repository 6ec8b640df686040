// Stand-in for androidx.viewbinding:viewbinding (not served by the registry): the one interface
// that the hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
