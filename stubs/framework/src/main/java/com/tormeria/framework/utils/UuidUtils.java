package com.tormeria.framework.utils;

import java.util.UUID;

/**
 * Stand-in for the maker's framework: random ids without dashes.
 */
public class UuidUtils {

    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
