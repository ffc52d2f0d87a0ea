package com.android.validate;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class Validator {

    /**
     * Mainland mobile number: 11 digits, starting with 13 to 19.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9][0-9]{9}");

    public static boolean isValidPhone(String phone) {
        // The whole string must match, so "+86" prefixes or spaces fail. A null phone throws
        // NullPointerException.
        return PHONE.matcher(phone).matches();
    }
}
