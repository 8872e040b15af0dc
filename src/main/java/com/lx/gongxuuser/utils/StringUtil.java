package com.lx.gongxuuser.utils;

import java.util.regex.Pattern;

/**
 * Checks on what the user typed.
 */
public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting with 13..19. */
    public static boolean isMobileNOCui(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
