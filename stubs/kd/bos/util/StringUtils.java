package kd.bos.util;

/**
 * Stand-in for the platform's StringUtils, with the one member the library calls.
 */
public class StringUtils {

    public static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }
}
