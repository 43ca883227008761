/*
 * Looks up country names and region codes in a fixed, newline-separated table held as a string and
 * keyed by two-letter country code. The static initializer parses that table once into
 * mCountryList. The three public lookups then scan the list in order, match the code ignoring
 * case, and return the first match or an empty string when nothing matches. Two lookups take the
 * code from LocaleUtils.getSystemCountry(); the third takes it from the caller.
 */
package com.yy.platform.loginlite.utils;

import android.text.TextUtils;

import com.yy.platform.loginlite.event.MetricReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CountryHelper {

    /**
     * Field separator within one table row; being two characters, it leaves single hyphens inside
     * names such as "Burkina-faso" or "Hong Kong-China" intact.
     */
    private static final String SEPERATE = "--";
    /**
     * Starts as an empty list so lookups return "" if load() fails; load() replaces this reference
     * with a newly built list rather than appending to it.
     */
    private static List<CountryInfo> mCountryList = new ArrayList();

    /**
     * One parsed row holding the display name, the two-letter code and the text of the third
     * field, all kept as strings.
     */
    private static class CountryInfo implements Serializable {
        public String countryCode;
        public String countryName;
        public String regionCode;

        /**
         * Fields start as empty strings, but parse() overwrites all three with split results, so a
         * parsed entry never holds null fields.
         */
        private CountryInfo() {
            this.countryName = "";
            this.countryCode = "";
            this.regionCode = "";
        }

        /**
         * Returns null for null or empty input and for rows with fewer than three fields; fields
         * after the third are ignored. For example, "Angola--AO--244" yields name "Angola", code
         * "AO" and region code "244".
         */
        public static CountryInfo parse(String data) {
            if (data == null || data.length() <= 0) {
                return null;
            }

            CountryInfo ret = null;
            String[] p = data.split(SEPERATE);
            // Three fields are required, so a row such as "AO--244" splits into two parts and is
            // dropped.
            if (p != null && p.length > 2) {
                ret = new CountryInfo();
                ret.countryName = p[0];
                ret.countryCode = p[1];
                ret.regionCode = p[2];
            }

            return ret;
        }
    }

    /**
     * Returns the name of the first entry whose code equals the system country, ignoring case.
     * Returns "" when the system country is empty, the list is empty or no entry matches.
     */
    public static String getCurrentCountryName() {
        String curCode1 = LocaleUtils.getSystemCountry();

        String ret = "";
        if (TextUtils.isEmpty(curCode1) || mCountryList == null || mCountryList.size() == 0) {
            return ret;
        }

        for (CountryInfo i : mCountryList) {

            // The search stops at the first code match even when that entry's name is null, so a
            // later row with the same code is never consulted.
            if (i != null && i.countryCode != null && i.countryCode.equalsIgnoreCase(curCode1)) {

                if (i.countryName != null) {
                    ret = i.countryName;
                }
                break;
            }
        }

        return ret;
    }

    /**
     * Uses the same lookup as getCurrentCountryName but returns the matching row's third field; a
     * system country of "us" gives "1".
     */
    public static String getCurrentRegionCode() {
        String curCode1 = LocaleUtils.getSystemCountry();

        String ret = "";
        if (TextUtils.isEmpty(curCode1) || mCountryList == null || mCountryList.size()  == 0) {
            return ret;
        }

        for (CountryInfo i : mCountryList) {

            if (i != null && i.countryCode != null && i.countryCode.equalsIgnoreCase(curCode1)) {
                // Reported once per call, and only when a match is found; a miss falls through to
                // "" without reporting.
                MetricReporter.reportCount("getCurrentRegionCode", "getCurrentRegionCode", "getCurrentRegionCode", 1);
                return i.regionCode;
            }
        }
        return ret;
    }

    /**
     * Same matching as getCurrentRegionCode, but for a caller-supplied code and without metric
     * reporting. Duplicate codes resolve to the first row, so "LC" uses the "Saint Lueia" row.
     */
    public static String getRegionCodeByCountryCode(
        String code) {

        String ret = "";
        if (TextUtils.isEmpty(code) || mCountryList == null || mCountryList.size()  == 0) {
            return ret;
        }

        for (CountryInfo i : mCountryList) {
            if (i != null && i.countryCode != null && i.countryCode.equalsIgnoreCase(code)) {
                return i.regionCode;
            }
        }

        return ret;
    }

    /**
     * Parses the embedded country table into mCountryList.
     */
    private static boolean load() {
        // Any exception during parsing leaves mCountryList as it was and makes load() return
        // false, and the static initializer ignores that return value.
        try {
            // The table has no trailing newline, so its last row is still a complete three-field
            // row; rows that parse() rejects are skipped.
            String[] p = country.split("\n");

            if (p.length > 0) {
                List<CountryInfo> data = new ArrayList<CountryInfo>();
                for (String i : p) {
                    CountryInfo a = CountryInfo.parse(i);
                    if (a != null) {
                        data.add(a);
                    }
                }

                // The list is assigned only after every row is processed, so a failure part-way
                // through keeps the earlier empty list.
                mCountryList = data;
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    static {
        // Runs after mCountryList's initializer, which comes earlier in the source. country is
        // declared further down, but as a constant string expression it already holds its value
        // when load() reads it.
        load();
    }

    /**
     * Rows have the form name--code--regionCode, one per line. Some codes appear twice (LC, VC),
     * and some third fields repeat across codes, for example "262" for both RE and YT.
     */
    private static final String country = "Angola--AO--244\n"
            + "Afghanistan--AF--93\n"
            + "Albania--AL--355\n"
            + "Algeria--DZ--213\n"
            + "American Samoa--AS--684\n"
            + "Andorra--AD--376\n"
            + "Anguilla--AI--1264\n"
            + "Antigua and Barbuda--AG--1268\n"
            + "Argentina--AR--54\n"
            + "Armenia--AM--374\n"
            + "Ascension--SH--247\n"
            + "Australia--AU--61\n"
            + "Austria--AT--43\n"
            + "Azerbaijan--AZ--994\n"
            + "Bahamas--BS--1242\n"
            + "Bahrain--BH--973\n"
            + "Bangladesh--BD--880\n"
            + "Barbados--BB--1246\n"
            + "Belarus--BY--375\n"
            + "Belgium--BE--32\n"
            + "Belize--BZ--501\n"
            + "Benin--BJ--229\n"
            + "Bermuda--BM--1441\n"
            + "Bolivia--BO--591\n"
            + "Botswana--BW--267\n"
            + "Brazil--BR--55\n"
            + "Brunei--BN--673\n"
            + "Bulgaria--BG--359\n"
            + "Burkina-faso--BF--226\n"
            + "Burma--MM--95\n"
            + "Burundi--BI--257\n"
            + "Cameroon--CM--237\n"
            + "Canada--CA--1\n"
            + "Cayman Islands--KY--1345\n"
            + "Central African Republic--CF--236\n"
            + "Chad--TD--235\n"
            + "Chile--CL--56\n"
            + "China Mainland--CN--86\n"
            + "Colombia--CO--57\n"
            + "Congo--CG--242\n"
            + "Cook Islands--CK--682\n"
            + "Costa Rica--CR--506\n"
            + "Cuba--CU--53\n"
            + "Cyprus--CY--357\n"
            + "Czech Republic--CZ--420\n"
            + "Denmark--DK--45\n"
            + "Djibouti--DJ--253\n"
            + "Dominica Republic--DO--1809\n"
            + "Ecuador--EC--593\n"
            + "Egypt--EG--20\n"
            + "EI Salvador--SV--503\n"
            + "Estonia--EE--372\n"
            + "Ethiopia--ET--251\n"
            + "Fiji--FJ--679\n"
            + "Finland--FI--358\n"
            + "France--FR--33\n"
            + "French Guiana--GF--594\n"
            + "French Polynesia--PF--689\n"
            + "Gabon--GA--241\n"
            + "Gambia--GM--220\n"
            + "Georgia--GE--995\n"
            + "Germany--DE--49\n"
            + "Ghana--GH--233\n"
            + "Gibraltar--GI--350\n"
            + "Greece--GR--30\n"
            + "Grenada--GD--1809\n"
            + "Guam--GU--1671\n"
            + "Guatemala--GT--502\n"
            + "Guinea--GN--224\n"
            + "Guyana--GY--592\n"
            + "Haiti--HT--509\n"
            + "Honduras--HN--504\n"
            + "Hong Kong-China--HK--852\n"
            + "Hungary--HU--36\n"
            + "Iceland--IS--354\n"
            + "India--IN--91\n"
            + "Indonesia--ID--62\n"
            + "Iran--IR--98\n"
            + "Iraq--IQ--964\n"
            + "Ireland--IE--353\n"
            + "Israel--IL--972\n"
            + "Italy--IT--39\n"
            + "Ivory Coast--CI--225\n"
            + "Jamaica--JM--1876\n"
            + "Japan--JP--81\n"
            + "Jordan--JO--962\n"
            + "Kampuchea (Cambodia )--KH--855\n"
            + "Kazakstan--KZ--7\n"
            + "Kenya--KE--254\n"
            + "Korea--KR--82\n"
            + "Kuwait--KW--965\n"
            + "Kyrgyzstan--KG--996\n"
            + "Laos--LA--856\n"
            + "Latvia--LV--371\n"
            + "Lebanon--LB--961\n"
            + "Lesotho--LS--266\n"
            + "Liberia--LR--231\n"
            + "Libya--LY--218\n"
            + "Liechtenstein--LI--423\n"
            + "Lithuania--LT--370\n"
            + "Luxembourg--LU--352\n"
            + "Macao-China--MO--853\n"
            + "Madagascar--MG--261\n"
            + "Malawi--MW--265\n"
            + "Malaysia--MY--60\n"
            + "Maldives--MV--960\n"
            + "Mali--ML--223\n"
            + "Malta--MT--356\n"
            + "Martinique--MQ--596\n"
            + "Mauritius--MU--230\n"
            + "Mexico--MX--52\n"
            + "Moldova, Republic of--MD--373\n"
            + "Monaco--MC--377\n"
            + "Mongolia--MN--976\n"
            + "Montserrat Is--MS--1664\n"
            + "Morocco--MA--212\n"
            + "Mozambique--MZ--258\n"
            + "Namibia--NA--264\n"
            + "Nauru--NR--674\n"
            + "Nepal--NP--977\n"
            + "Netherlands Antilles--AN--599\n"
            + "Netherlands--NL--31\n"
            + "New Zealand--NZ--64\n"
            + "Nicaragua--NI--505\n"
            + "Niger--NE--227\n"
            + "Nigeria--NG--234\n"
            + "North Korea--KP--850\n"
            + "Northern Mariana Islands--MP--1670\n"
            + "Norway--NO--47\n"
            + "Oman--OM--968\n"
            + "Pakistan--PK--92\n"
            + "Panama--PA--507\n"
            + "Papua New Cuinea--PG--675\n"
            + "Paraguay--PY--595\n"
            + "Peru--PE--51\n"
            + "Philippines--PH--63\n"
            + "Poland--PL--48\n"
            + "Portugal--PT--351\n"
            + "Puerto Rico--PR--1787\n"
            + "Qatar--QA--974\n"
            + "Reunion Island--RE--262\n"
            + "Mayotte--YT--262\n"
            + "Romania--RO--40\n"
            + "Russia--RU--7\n"
            + "Saint Lueia--LC--1758\n"
            + "Saint Vincent--VC--1784\n"
            + "Samoa Western--WS--685\n"
            + "San Marino--SM--378\n"
            + "Sao Tome and Principe--ST--239\n"
            + "Saudi Arabia--SA--966\n"
            + "Senegal--SN--221\n"
            + "Seychelles--SC--248\n"
            + "Sierra Leone--SL--232\n"
            + "Singapore--SG--65\n"
            + "Slovakia--SK--421\n"
            + "Slovenia--SI--386\n"
            + "Solomon Is--SB--677\n"
            + "Somali--SO--252\n"
            + "South Africa--ZA--27\n"
            + "Spain--ES--34\n"
            + "Sri Lanka--LK--94\n"
            + "St.Lucia--LC--1758\n"
            + "St.Vincent--VC--1784\n"
            + "Sudan--SD--249\n"
            + "Suriname--SR--597\n"
            + "Swaziland--SZ--268\n"
            + "Sweden--SE--46\n"
            + "Switzerland--CH--41\n"
            + "Syria--SY--963\n"
            + "Taiwan-China--TW--886\n"
            + "Tajikstan--TJ--992\n"
            + "Tanzania--TZ--255\n"
            + "Timor-Leste--TL--670\n"
            + "Thailand--TH--66\n"
            + "Togo--TG--228\n"
            + "Tonga--TO--676\n"
            + "Trinidad and Tobago--TT--1809\n"
            + "Tunisia--TN--216\n"
            + "Turkey--TR--90\n"
            + "Turkmenistan--TM--993\n"
            + "Uganda--UG--256\n"
            + "Ukraine--UA--380\n"
            + "United Arab Emirates--AE--971\n"
            + "United Kiongdom--GB--44\n"
            + "United States of America--US--1\n"
            + "Uruguay--UY--598\n"
            + "Uzbekistan--UZ--998\n"
            + "Venezuela--VE--58\n"
            + "Vietnam--VN--84\n"
            + "Yemen--YE--967\n"
            + "Yugoslavia--YU--381\n"
            + "Zimbabwe--ZW--263\n"
            + "Zaire--ZR--243\n"
            + "Zambia--ZM--260";
}
