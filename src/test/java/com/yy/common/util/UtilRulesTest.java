package com.yy.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class UtilRulesTest {

    @Test
    public void timePatternWordsBecomeZeroPaddedFieldsWithMonthsFromOne() {
        long time = TimeFormatter.getDayStartMillis(2018, 5, 3) + 9 * 3600_000L + 5 * 60_000L + 7_000L;
        assertEquals("2018-05-03 09:05:07", TimeFormatter.format(time, "year-mon-day hour:min:sec"));
        assertEquals("20180503", TimeFormatter.format(time, "yearmonday"));
        assertEquals(5, TimeFormatter.getMonth(time));
        assertEquals(29, TimeFormatter.getDaysInMonth(2020, 2));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(TimeFormatter.getMonthStartMillis(2018, 12));
        assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
        assertEquals(1L, TimeFormatter.daysBetween(time, TimeFormatter.getDayStartMillis(2018, 5, 4)));
    }

    @Test
    public void malformedNumbersGiveTheDefault() {
        assertEquals(0L, NumberParser.parseLong(null));
        assertEquals(7L, NumberParser.parseLong("x1", 7L));
        assertEquals(12L, NumberParser.parseLong(" 12 "));
        assertEquals(-1, NumberParser.parseInt("99999999999", -1));
        assertEquals(12L, NumberParser.parseNumber("12.9"));
        assertEquals(0.0, NumberParser.parseDouble("NaN"), 0.0);
    }

    @Test
    public void typedMoneyIsCutToTwoDecimalsWithoutRounding() {
        assertEquals("12.34", PriceUtils.formatMoneyText("12.349"));
        assertEquals("0.10", PriceUtils.formatMoneyText("0.1"));
        assertEquals("1.2.3", PriceUtils.formatMoneyText("1.2.3"));
    }

    @Test
    public void yuanPricesBecomeWholeCents() {
        assertEquals(29L, (long) PriceUtils.yuanToCents(0.29));
    }

    @Test
    public void negativeAmountsKeepOneLeadingMinus() {
        assertEquals("-1.50", MoneyFormatter.INSTANCE.formatAmount(-150));
    }
}
