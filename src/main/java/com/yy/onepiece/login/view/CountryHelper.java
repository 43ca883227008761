package com.yy.onepiece.login.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries a phone number can be entered for, with their dialing codes (the login SDK's table),
 * sorted by name with a header row before each initial, as {@link CountryListAdapter} shows them.
 */
public class CountryHelper {

    /** Marks a header row; the adapter shows the row's name without it. */
    static final String HEADER_MARK = "-----123---321-----";

    public static class CountryInfo implements Serializable {
        public String name;
        /** The dialing code with its plus, e.g. "+852". */
        public String number;

        CountryInfo(String name, String number) {
            this.name = name;
            this.number = number;
        }
    }

    /** Whether a section letter and an initial are the same letter, case aside. */
    public static boolean a(char section, char initial) {
        return Character.toUpperCase(section) == Character.toUpperCase(initial);
    }

    static List<CountryInfo> getCountries() {
        List<CountryInfo> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            String region = com.yy.platform.loginlite.utils.CountryHelper.getRegionCodeByCountryCode(code);
            if (!region.isEmpty()) {
                countries.add(new CountryInfo(new Locale("", code).getDisplayCountry(), "+" + region));
            }
        }
        Collections.sort(countries, (c1, c2) -> c1.name.compareToIgnoreCase(c2.name));
        List<CountryInfo> rows = new ArrayList<>();
        char last = 0;
        for (CountryInfo country : countries) {
            char initial = initialOf(country.name);
            if (initial != last) {
                rows.add(new CountryInfo(initial + HEADER_MARK, ""));
                last = initial;
            }
            rows.add(country);
        }
        return rows;
    }

    private static char initialOf(String name) {
        char c = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }
}
