/*
 * Checks Validator.isValidPhone: eleven-digit mobile numbers pass, and wrong lengths, non-digits,
 * padding or a wrong prefix fail.
 */
package com.android.validate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

    @Test
    public void acceptsElevenDigitMobileNumbersOnly() {
        assertTrue(Validator.isValidPhone("13812345678"));
        assertTrue(Validator.isValidPhone("19912345678"));
        // 12812345678 shows that a leading 1 is not enough on its own, because the second digit is
        // checked too.
        for (String phone : new String[] { "", "1381234567", "138123456789", "12812345678", "23812345678", "1381234567a", " 13812345678" }) {
            assertFalse(phone, Validator.isValidPhone(phone));
        }
    }
}
