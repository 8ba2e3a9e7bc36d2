package com.apps.calendarhin.utils;

import android.text.Html;

import com.apps.calendarhin.database.DatabaseHandler;
import com.apps.calendarhin.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Constants {

    /**
     * The year is the outer loop, so all months of 2020 come before 2021. Each entry reads
     * "month~year".
     */
    public static List<CharSequence> generateMonthsArray() {

        List<CharSequence> list = new ArrayList<>();
        for (int y = 2020; y <= 2023; y++) {
            for (String month : MonthsH)
                list.add(month + "~" + y);
        }
        return list;
    }

    /**
     * Case-insensitive three-letter match. Anything unmatched, including "Dec", returns "12". A
     * null name throws.
     */
    public static String getMonthInt(String nMonth) {
        if (nMonth.equalsIgnoreCase("Jan"))
            return "01";
        else if (nMonth.equalsIgnoreCase("Feb")) {
            return "02";
        } else if (nMonth.equalsIgnoreCase("Mar")) {
            return "03";
        } else if (nMonth.equalsIgnoreCase("Apr")) {
            return "04";
        } else if (nMonth.equalsIgnoreCase("May")) {
            return "05";
        } else if (nMonth.equalsIgnoreCase("Jun")) {
            return "06";
        } else if (nMonth.equalsIgnoreCase("Jul")) {
            return "07";
        } else if (nMonth.equalsIgnoreCase("Aug")) {
            return "08";
        } else if (nMonth.equalsIgnoreCase("Sep")) {
            return "09";
        } else if (nMonth.equalsIgnoreCase("Oct")) {
            return "10";
        } else if (nMonth.equalsIgnoreCase("Nov")) {
            return "11";
        }
        return "12";
    }

    /**
     * Exact, case-sensitive match on the Hindi month name. Any other input returns "12".
     */
    public static String getMonthIntH(String nMonth) {
        if (nMonth.equals("जनवरी"))
            return "01";
        else if (nMonth.equals("\u092b\u093c\u0930\u0935\u0930\u0940")) {
            return "02";
        } else if (nMonth.equals("मार्च")) {
            return "03";
        } else if (nMonth.equals("अप्रैल")) {
            return "04";
        } else if (nMonth.equals("मई")) {
            return "05";
        } else if (nMonth.equals("जून")) {
            return "06";
        } else if (nMonth.equals("जुलाई")) {
            return "07";
        } else if (nMonth.equals("अगस्त")) {
            return "08";
        } else if (nMonth.equals("सितम्बर")) {
            return "09";
        } else if (nMonth.equals("अक्टूबर")) {
            return "10";
        } else if (nMonth.equals("नवम्बर")) {
            return "11";
        }
        return "12";
    }

    /**
     * Positions in DAYSH run from Sunday at 0 to Friday at 5. Any other input gets the literal
     * Saturday name, not DAYSH.get(6).
     */
    public static String getHindiDay(String engDay) {
        if (engDay.equalsIgnoreCase("sunday"))
            return DAYSH.get(0);
        else if (engDay.equalsIgnoreCase("monday")) {
            return DAYSH.get(1);
        } else if (engDay.equalsIgnoreCase("tuesday")) {
            return DAYSH.get(2);
        } else if (engDay.equalsIgnoreCase("wednesday")) {
            return DAYSH.get(3);
        } else if (engDay.equalsIgnoreCase("thursday")) {
            return DAYSH.get(4);
        } else if (engDay.equalsIgnoreCase("friday")) {
            return DAYSH.get(5);
        }
        return "शनिवार";
    }

    /**
     * These indexes follow the order of getListOfThemes: Wood 0, Green 1, Dark 2. Any unknown or
     * null name falls back to 0.
     */
    public static int getIndex(String themeStr) {
        if (HomeFragment.THEME.Dark.name().equalsIgnoreCase(themeStr))
            return 2;
        else if (HomeFragment.THEME.Green.name().equalsIgnoreCase(themeStr))
            return 1;
        return 0;
    }

    /**
     * Case labels match the raw query, but unmatched input comes back trimmed. A null query throws
     * on the switch.
     */
    public static String translateQuery(String query) {
        String querytext = query.trim();
        switch (query) {

            case "सर छोटू राम जयंती":
                querytext = "छोटूराम";
                break;
            case "स्थापना दिवस (हिमाचल प्रदेश)":
                querytext = "हिमाचल प्रदेश का इतिहास";
                break;
            case "मकर संक्रांति":
                querytext = "मकर संक्रान्ति";
                break;
            case "महा शिवरात्रि कृष्ण पक्ष में 13 वीं रात / 14 वें दिन":
                querytext = "महाशिवरात्रि";
                break;
            case "भाई दूज":
                querytext = "यम द्वितीया";
                break;
            case "नवरात्र प्रारम्भ":
                querytext = "नवरात्रि";
                break;
            case "गौरी पूजा":
                querytext = "पार्वती";
                break;
            case "शीतलाष्टमी":
                querytext = "शीतला अष्टमी";
                break;
            case "गुड फ्राइडे":
                querytext = "\u0917\u0941\u0921 \u092b\u093c\u094d\u0930\u093e\u0907\u0921\u0947";
                break;
            case "विशु केरल केवल। तुलु कैलेंडर का पहला दिन":
                querytext = "विषु";
                break;
            case "वैसाखी हरियाणा ही":
                querytext = "बैसाखी";
                break;
            case "युगादी":
                querytext = "\u0917\u0941\u0921\u093c\u0940 \u092a\u0921\u093c\u0935\u093e";
                break;
            case "हजरत आलीस जन्मदिन उत्तर प्रदेश ही।":
                querytext = "\u0905\u0932\u0940 \u0907\u092c\u094d\u0928 \u0905\u092c\u0940 \u0924\u093e\u0932\u093f\u092c, \u0939\u091c\u093c\u0930\u0924 \u0905\u0932\u0940";
                break;
            case "जमात-उल-विदा अंतिम रमादान के शुक्रवार":
                querytext = "जुमातुल विदा";
                break;

            case "ईदुल फितर":
                querytext = "\u0908\u0926 \u0909\u0932-\u092b\u093c\u093f\u0924\u094d\u0930";
                break;
            case "संत गुरु कबीर जयंती":
                querytext = "कबीर";
                break;
            case "हरियाली तीज":
                querytext = "\u0939\u0930\u200c\u093f\u092f\u093e\u0932\u0940 \u0924\u0940\u091c";
                break;
            case "ईदुल जुहा":
                querytext = "\u0908\u0926-\u0909\u0932-\u0905\u091c\u093c\u0939\u093e";
                break;
            case "थिरुवोणम केरल":
                querytext = "ओणम";
                break;
            case "दुर्गापूजा":
                querytext = "दुर्गा पूजा";
                break;
            case "\u0915\u0928\u094d\u0928\u0921\u093c \u0930\u093e\u091c\u094d\u092f\u094b\u0924\u0938\u0935 \u0915\u0930\u094d\u0928\u093e\u091f\u0915 \u0938\u094d\u0925\u093e\u092a\u0928\u093e \u0926\u093f\u0935\u0938":
                querytext = "कर्नाटक";
                break;
            case "मिलाद-उन-नबी":
                querytext = "मीलाद उन-नबी";
                break;
            case "Deewali दीपावली":
                querytext = "दीपावली";
                break;
            case "थैंक्सगिविंग (आभार दिवस)":
                querytext = "थैंक्सगिविंग डे";
                break;
            default:
                break;
        }
        return querytext;
    }

    /**
     * Returns "" for any name not listed. Both Navratri labels share one text. The weekday labels
     * must match the strings getHindiDay produces.
     */
    public static String getDetailsFromDictionary(String name) {
        String detail = "";
        switch (name) {
            case "साल का आखिरी दिन":
                detail = LAST_DAY_OF_YEAR;
                break;
            case "मन्नम जयंती":
                detail = MANNAM_JAYANTI;
                break;
            case "भोगी आंध्र प्रदेश":
                detail = BHOGI;
                break;
            case "उजहवार तिरुनल पुडुचेरी, तमिलनाडु केवल":
                detail = UJHWAR;
                break;
            case "विश्व धर्म दिवस":
                detail = WorldReligion;
                break;
            case "Me-dam-me-phi असम। पूर्वज त्योहार":
                detail = MeDam;
                break;
            case "विश्व रेडियो दिवस":
                detail = Radio;
                break;
            case "फुलेरा दूज":
                detail = FuleraDooj;
                break;
            case "छोटी होली":
                detail = ChotiHoli;
                break;
            case "विश्व हेल्थ दिवस":
                detail = WorldHealth;
                break;
            case "अक्षया तृतीया":
                detail = AkshayTritiya;
                break;
            case "राजा संक्रांति (ओडिशा)":
                detail = RajaSakranti;
                break;
            case "राष्ट्रीय खेल दिवस":
                detail = MajorDhyanchand;
                break;
            case "नौखई ओडिशा (गणेश चतुर्थी के बाद )":
                detail = NauKhai;
                break;
            case "बाबा श्री चंद जी जयंती पंजाब":
                detail = BabaSrichand;
                break;
            case "महालया":
                detail = Mahalaya;
                break;
            case "महस्तामि":
                detail = Mahasaptami;
                break;
            case "\u092e\u0947\u0938\u093e\u0921\u093c\u0940 - \u0935\u0948\u0938\u093e\u0916\u0921\u093c\u0940":
                detail = mesadiBaisakhadi;
                break;
            case "नवरात्रि (पहला दिन)":
            case "नवरात्रि (आखिरी दिन)":
                detail = NavratraBegin;
                break;
            case "आयुध पूजा कर्नाटक केवल":
                detail = AyudhPooja;
                break;


            /***
             * Week Section
             */
            case "रविवार":
                detail = RaviVaar;
                break;
            case "सोमवार":
                detail = SomVaar;
                break;
            case "मंगलवार":
                detail = MangalVaar;
                break;
            case "बुधवार":
                detail = BudhVaar;
                break;
            case "गुरुवार":
                detail = BrahspatiVaar;
                break;
            case "शुक्रवार":
                detail = SukraVaar;
                break;
            case "शनिवार":
                detail = ShaniVaar;
                break;
            default:
                detail = "";

        }
        return detail;
    }

    /**
     * The list order must stay in step with getIndex, which maps theme names to these positions.
     */
    public static List<CharSequence> getListOfThemes(String themeColor) {
        List<CharSequence> list = new ArrayList<>();
        CharSequence woodTheme = Html.fromHtml("<u><font color='" + themeColor + "'>Wood</font></u>");
        list.add(woodTheme);
        CharSequence greenTheme = Html.fromHtml("<u><font color='" + themeColor + "'>Green</font></u>");
        list.add(greenTheme);
        CharSequence darkTheme = Html.fromHtml("<u><font color='" + themeColor + "'>Dark</font></u>");
        list.add(darkTheme);
        return list;
    }

    /**
     * Builds 13 items for sizes 8 through 20, so item i stands for size i + 8.
     */
    public static List<CharSequence> getListOfFonts(String themeColor) {
        List<CharSequence> list = new ArrayList<>();
        for (int c = 8; c < 21; c++) {
            CharSequence fontItem = Html.fromHtml("<u><font color='" + themeColor + "'>" + c + "</font></u>");
            list.add(fontItem);
        }
        return list;
    }


    /**
     * Merges the fixed yearly holidays into holidayMap, keyed like "Jan 26": the first three
     * letters of the date's first word, a space, then its second word. For example, "January
     * 26::X" gives the key "Jan 26" with the value "X". Keys listed in the "DEL" meta value,
     * separated by "~~~", are skipped.
     */
    public static void addCommonHolidays(Map<String, String> holidayMap, DatabaseHandler dbHandler, int mon) {

        List<String> holidays = new ArrayList<>();
        String holidayS = dbHandler.getMetaValue("DEL");
        if (holidayS != null && holidayS.length() > 0)
            holidays = Arrays.asList(holidayS.split("~~~"));

        // One try wraps the whole loop, so the first malformed entry stops it. Entries merged
        // before that stay in the map.
        try {
            for (String value : ALL_YEAR) {
                String key = value.split("::")[0].substring(0, 3) + " " + value.split("::")[0].split(" ")[1];
                String val = value.split("::")[1];
                if (!holidays.contains(key)) {
                    if (holidayMap.containsKey(key)) {
                        String prevVal = holidayMap.get(key);
                        // A new value is appended after a "#" only when neither text contains the
                        // other, so repeat calls don't stack duplicates.
                        if (!prevVal.contains(val) && !val.contains(prevVal)) {
                            holidayS = holidayMap.get(key);
                            holidayS = holidayS + "#" + val;
                            holidayMap.put(key, holidayS);
                        }
                    } else {
                        holidayMap.put(key, val);
                    }
                }
            }

        } catch (Exception ignore) {

        }
    }

    /**
     * Expects 1 to 12. Any other number returns "Jan".
     */
    public static String getMonthName(int monReq) {
        if (monReq == 1) return "Jan";
        else if (monReq == 2) return "Feb";
        else if (monReq == 3) return "Mar";
        else if (monReq == 4) return "Apr";
        else if (monReq == 5) return "May";
        else if (monReq == 6) return "Jun";
        else if (monReq == 7) return "Jul";
        else if (monReq == 8) return "Aug";
        else if (monReq == 9) return "Sep";
        else if (monReq == 10) return "Oct";
        else if (monReq == 11) return "Nov";
        else if (monReq == 12) return "Dec";
        return "Jan";
    }

    public static class HinduDay {
        public int day;
        public int month;

        @Override
        public String toString() {
            // day and month are 1-based. A value of 0, or one past the end of its list, throws
            // ArrayIndexOutOfBoundsException.
            return hinduDayList[day - 1] + " " + hinduMonthList[month - 1];
        }
    }
}
