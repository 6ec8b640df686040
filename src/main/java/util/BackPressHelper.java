package util;

import androidx.fragment.app.FragmentManager;

public class BackPressHelper {
    // Pops the manager's back stack; false when it is empty.
    public static boolean popBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() == 0) return false;
        fragmentManager.popBackStack();
        return true;
    }
}
