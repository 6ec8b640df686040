/*
 * Holds a single compile-time int constant, FLAG, with the value 0.
 */
package utils;

public class DownloadConstants {
    public static final int FLAG = 0;
}
