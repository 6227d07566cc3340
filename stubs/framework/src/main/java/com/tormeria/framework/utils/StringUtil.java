package com.tormeria.framework.utils;

/**
 * Stand-in for the maker's framework: string checks.
 */
public class StringUtil {

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
