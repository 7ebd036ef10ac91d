/*
 * Pins the input rules of NameValidator, StringUtils, ZodiacUtil and DateUtil with fixed examples,
 * including zodiac boundary days and malformed input.
 */
package com.brarano.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

    @Test
    public void userNamesAreLettersDigitsAndUnderscores() {
        assertTrue(NameValidator.isValid("mary_22"));
        assertFalse(NameValidator.isValid("mary 22"));
        assertFalse(NameValidator.isValid("mary@"));
        assertFalse(NameValidator.isValid(""));
    }

    @Test
    public void withdrawAccountIsAnEmailOrAPhoneNumber() {
        assertTrue(StringUtils.isValidAccount("pay@example.com"));
        assertTrue(StringUtils.isValidAccount("5551234567"));
        assertFalse(StringUtils.isValidAccount("nobody"));
        assertFalse(StringUtils.isEmail("pay@"));
    }

    @Test
    public void zodiacChangesOnItsStartDayAndAgeOnTheBirthday() {
        // Capricorn lasts through 19 January and Aquarius starts on the 20th; the December pair
        // puts Capricorn's start on the 22nd.
        assertEquals("Capricorn", ZodiacUtil.getZodiac("2000-01-19"));
        assertEquals("Aquarius", ZodiacUtil.getZodiac("2000-01-20"));
        assertEquals("Sagittarius", ZodiacUtil.getZodiac("2000-12-21"));
        assertEquals("Capricorn", ZodiacUtil.getZodiac("2000-12-22"));
        // A date without dashes gives an empty sign.
        assertEquals("", ZodiacUtil.getZodiac("20001222"));
        // Round trip: the birthday computed for age 20 must read back as exactly 20.
        assertEquals(20, DateUtil.getAgeFromDate(DateUtil.getBirthdayByAge(20), "yyyy-MM-dd"));
        assertEquals(0, DateUtil.getAgeFromDate("not a date", "yyyy-MM-dd"));
    }
}
