package util;

// A fragment that handles Back itself; true when it did.
public interface BackPressable {
    boolean onBackPressed();
}
