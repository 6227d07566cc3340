package com.tormeria.framework.utils;

import java.security.SecureRandom;

/**
 * Stand-in for the maker's framework: six-digit SMS check codes.
 */
public class RandomUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandom() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
