/*
 * Holds the fixed data of a Hindi calendar and the lookups built on it: parallel English and Hindi
 * month and weekday lists, lunar day and Hindu month names, a table of fixed-date events, and long
 * description texts. addCommonHolidays parses the event table into a caller-supplied map keyed
 * like "Jan 24", leaving out keys listed in a value stored in the database.
 * getDetailsFromDictionary turns an event title, or a weekday name from getHindiDay, into its
 * description text. convertEnglishDateToHindu maps a Gregorian date of 2021 or 2022 to a HinduDay
 * whose fields index hinduDayList and hinduMonthList. Nothing keeps per-call state, and most
 * helpers return a fixed fallback for unknown input rather than failing.
 */
package com.apps.calendarhin.utils;

import android.text.Html;

import com.apps.calendarhin.database.DatabaseHandler;
import com.apps.calendarhin.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Static-only holder; several lookups compare against exact literals kept here, so renaming a text
 * in one list without changing the matching switch case or literal breaks that lookup.
 */
public class Constants {

    private static final String January = "Jan";
    private static final String JanuaryH = "जनवरी";
    private static final String February = "Feb";
    private static final String FebruaryH = "फ़रवरी";
    private static final String March = "Mar";
    private static final String MarchH = "मार्च";
    private static final String April = "Apr";
    private static final String AprilH = "अप्रैल";
    private static final String May = "May";
    private static final String MayH = "मई";
    private static final String June = "Jun";
    private static final String JuneH = "जून";
    private static final String July = "Jul";
    private static final String JulyH = "जुलाई";
    private static final String August = "Aug";
    private static final String AugustH = "अगस्त";
    private static final String September = "Sep";
    private static final String SeptemberH = "सितम्बर";
    private static final String October = "Oct";
    private static final String OctoberH= "अक्टूबर";
    private static final String November = "Nov";
    private static final String NovemberH = "नवम्बर";
    private static final String December = "Dec";
    private static final String DecemberH = "दिसम्बर";

    /**
     * Full English month names with January at index 0; MonthsH holds the Hindi names at the same
     * indexes.
     */
    public static final List<String> Months = Arrays.asList(
            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"
    );

    /**
     * Hindi month names in Gregorian order, parallel to Months; generateMonthsArray builds its
     * labels from these in this order.
     */
    public static final List<String> MonthsH = Arrays.asList(
            "जनवरी",
            "फ़रवरी",
            "मार्च",
            "अप्रैल",
            "मई",
            "जून",
            "जुलाई",
            "अगस्त",
            "सितम्बर",
            "अक्टूबर",
            "नवम्बर",
            "दिसम्बर"
    );

    /**
     * Lowercase English weekday names starting with Sunday; index i matches DAYSH index i, the
     * same order getHindiDay follows.
     */
    public static final List<String> DAYS = Arrays.asList(
            "sunday",
            "monday",
            "tuesday",
            "wednesday",
            "thursday",
            "friday",
            "saturday"
    );

    /**
     * Hindi weekday names, index 0 Sunday to 6 Saturday; getHindiDay returns these entries, and
     * the same texts are the weekday cases in getDetailsFromDictionary.
     */
    public static final List<String> DAYSH = Arrays.asList(
            "रविवार",
            "सोमवार",
            "मंगलवार",
            "बुधवार",
            "गुरुवार",
            "शुक्रवार",
            "शनिवार"
    );


    /**
     * Lunar day names used only through hinduDayList, whose order fixes what each computed day
     * number displays.
     */
    private static final String prathama = "प्रथमा";
    private static final String dwithiya = "द्वितीया";
    private static final String tritiya = "तृतीया";
    private static final String chaturthi = "चतुर्थी";
    private static final String panchami = "पंचमी";
    private static final String sashti = "षष्ठी";
    private static final String saptmai = "सप्तमी";
    private static final String asthmi = "अष्टमी";
    private static final String navami = "नवमी";
    private static final String dasami = "दशमी";
    private static final String akadasi = "एकादशी";
    private static final String dwadasi = "द्वादशी  ";
    private static final String tryodashi = "त्रयोदशी";
    private static final String chaturdashi = "चतुर्दशी";
    private static final String purnima = "पूर्णिमा";
    private static final String amavashya = "अमावस्या";

    /**
     * Hindu month names used only through hinduMonthList; their order there fixes what month
     * numbers 1 to 12 display.
     */
    private static final String vaisakh = "वैसाख";
    private static final String jyesth = "ज्येष्ठ";
    private static final String asaad = "आसाढ़";
    private static final String sravan = "श्रावण";
    private static final String bhadrapad = "भाद्रपद";
    private static final String asvin= "अश्विन";
    private static final String karthik = "कार्तिक";
    private static final String margshish= "मार्गशीर्";
    private static final String paush= "पौस";
    private static final String magh= "माघ";
    private static final String falgun = "फाल्गुन";
    private static final String chaitra = "चैत्रर";

    /**
     * Sixteen entries read as hinduDayList[day - 1], so a HinduDay day must be 1..16; the
     * conversion's wrap yields 1..15 and its 101 marker yields 16, the last entry.
     */
    public static final String[] hinduDayList = new String[]{
            prathama,
            dwithiya,
            tritiya,
            chaturthi,
            panchami,
            sashti,
            saptmai,
            asthmi,
            navami,
            dasami,
            akadasi,
            dwadasi,
            tryodashi,
            chaturdashi,
            purnima,
            amavashya
    };

    /**
     * Twelve entries read as hinduMonthList[month - 1]; the conversion counts months from vaisakh
     * as 1, so after 12 (chaitra) its month number restarts at 1.
     */
    public static final String[] hinduMonthList = new String[]{
            vaisakh,
            jyesth,
            asaad,
            sravan,
            bhadrapad,
            asvin,
            karthik,
            margshish,
            paush,
            magh,
            falgun,
            chaitra
    };



    /**
     * Fixed-date events written as "Mon DD::title". addCommonHolidays keeps only the first three
     * characters of the month part, so "June 16" and "Jun 16" give the same key. Some dates, such
     * as Jan 24, appear twice and are merged there with a "#". Entries need not be sorted. A
     * malformed entry throws during parsing and stops the merge. Arrays.asList makes the list
     * fixed-size, so adding or removing entries at run time throws.
     */
    public static List<String> ALL_YEAR = Arrays.asList(
            "Jan 01::नव वर्ष दिवस",
            "Jan 02::मन्नम जयंती",
            "Jan 12::स्वामी विवेकानन्द जन्मदिन",
            "Jan 18::विश्व धर्म दिवस",
            "Jan 23::सुभाष_चन्द्र बोस जयंती",
            "Jan 24::सर छोटू राम जयंती",
            "Jan 24::स्थापना दिवस (हिमाचल प्रदेश)",
            "Jan 26::गणतंत्र दिवस",
            "Feb 13::विश्व रेडियो दिवस",
            "Feb 14::वैलेंटाइन दिवस",
            "Feb 19::शिवाजी महाराज जयंती",
            "Mar 22::बिहार दिवस (बिहार)",
            "Mar 23::भगत सिंह राजगुरु व सुखदेव शहीदी दिवस",
            "Mar 20::नौरोज़ परसियन न्यू ईयर",
            "Mar 08::अन्तरराष्ट्रीय_महिला_दिवस",
            "Apr 01::ओडिशा डे उत्कल दिवस",
            "Apr 14::आंबेडकर जयंती",
            "Apr 14::अशोक जयंती",
            "Apr 15::हिमाचल प्रदेश दिवस",
            "Apr 01::अप्रैल फूल दिवस",
            "Apr 07::विश्व हेल्थ दिवस",
            "Apr 22::पृथ्वी दिवस",
            "May 07::परशुराम जयंती",
            "May 07::बसव जयंती (कर्नाटक)",
            "May 06::विश्व_हास्य दिवस (वर्ल्ड लॉफ्टर डे)",
            "May 01::महाराष्ट्र दिवस",
            "May 01::मई दिवस",
            "May 07::रबीन्द्रनाथ ठाकुर जयंती",
            "May 16::राज्य डे (सिक्किम)",
            "May 24::काज़ी नज़रुल इस्लाम",
            "Jun 21::अंतर्राष्ट्रीय_योग_दिवस",
            "Jun 05::विश्व पर्यावरण दिवस",
            "June 16::गुरु अर्जुन देव शहीदी दिवस पंजाब",
            "June 06::महाराणा प्रताप जयंती",
            "June 28::संत गुरु कबीर जयंती",
            "July 27::ए॰_पी॰_जे॰_अब्दुल_कलाम जयंती",
            "July 31::उधम सिंह (शहीद) दिवस",
            "August 15::स्वतंत्रता दिवस (भारत)",
            "August 29::राष्ट्रीय खेल दिवस",
            "September 07::बाबा श्री चंद जी जयंती पंजाब",
            "September 20::श्री नारायण गुरु समाधि केरल",
            "September 23::शहीदी दिवस हरियाणा",
            "September 28::भगत सिंह जयंती",
            "October 02::गांधी जयंती",
            "Oct 05::विश्व शिक्षक दिवस",
            "October 10::अग्रसेन जयंती",
            "October 24::वाल्मीकि जन्मदिन",
            "November 01::हरियाणा दिवस",
            "November 14::बाल दिवस",
            "November 01::कन्नड़ राज्योतसव कर्नाटक स्थापना दिवस",
            "December 16::गुरु तेग़_बहादुर शहीदी दिवस पंजाब",
            "December 24::क्रिसमस की पूर्व संध्या",
            "December 25::क्रिसमस",
            "December 26::उधम सिंह (शहीद) जन्मदिन",
            "December 31::साल का आखिरी दिन",
            "December 26::बॉक्सिंग डे"
    );

    /**
     * Returned by getDetailsFromDictionary for the title that ALL_YEAR lists at Apr 07.
     */
    public static String WorldHealth = "1948 में वर्ल्ड हेल्थ ऑर्गेनाइजेशन द्वारा 7 अप्रैल को विश्व स्वास्थ्य दिवस के रूप में मनाने की जो बात कही गई वह इसलिए आवश्यक थी ताकि भविष्य को रोग मुक्त बनाया जा सके। आइए जानते हैं कुछ रोगों के निदान और उसके प्रति जागरूकता।";


    /**
     * Result of convertEnglishDateToHindu: day and month are 1-based indexes into hinduDayList and
     * hinduMonthList, or -1 for a year the conversion does not cover.
     */
    public static class HinduDay {
        /**
         * 1..12 for a covered year and a valid month; -1 otherwise.
         */
        public int month;
        /**
         * Normally 1..16; stays -1 for an uncovered year.
         */
        public int day;

        @Override
        public String toString() {
            // Subtracts one to index the 0-based arrays. With the -1 values of an uncovered year,
            // or a day of 0, the index is negative and the access throws
            // ArrayIndexOutOfBoundsException, so callers must check the fields before printing.
            return hinduDayList[day - 1] + " " + hinduMonthList[month - 1];
        }
    }

    public static void main(String[] ss) {
        // Prints one sample conversion. For 27 Dec 2021 the raw value is 27 + 10 = 37, with no
        // correction for that day, which wraps to 37 % 15 + 1 = 8; day 27 > 19 gives month 9.
        System.out.println(convertEnglishDateToHindu(27, 12, 2021));
    }

    /**
     * Converts a Gregorian date to a Hindu day and month using hand-tuned
     * offsets. Only the years 2021 and 2022 are covered; other years give -1
     * for both day and month.
     */
    public static HinduDay convertEnglishDateToHindu(int day, int month, int year) {
        HinduDay result = new HinduDay();
        // Both values start at -1 and stay so unless one of the year blocks below runs.
        int hinduDay = -1, hindiMonth = -1;

        // In the 2022 block each month adds a base offset to the Gregorian day, then applies
        // day-range +1 or -1 corrections, then replaces special days with 101; the month number
        // switches at a fixed cut-off day. Example, 5 Jan: 5 + 11 = 16, plus 1 for day >= 3 gives
        // 17, which wraps to 17 % 15 + 1 = 3; day <= 17 gives month 9.
        if (year == 2022) {

            if (month == 1) {
                hinduDay = day + 11;
                // The three tests stack: days 3..19 get +1, days 20..25 net 0 and days from 26 net
                // +1 over the base.
                if (day >= 3) hinduDay = hinduDay + 1;
                if (day >= 20) hinduDay = hinduDay - 1;
                if (day >= 26) hinduDay = hinduDay + 1;
                // Set after the corrections so they cannot shift the marker; 2 Jan therefore ends
                // as day 16.
                if (day == 2) hinduDay = 101;
                if (day <= 17) hindiMonth = 9;
                else hindiMonth = 10;
            }

            if (month == 2) {
                // day - 2 is 0 or less for the first days: day 1 is replaced by 101 below, and day
                // 2 stays 0, which wraps to 1.
                hinduDay = day - 2;
                // Days 3..8 get +1, days 9..27 net 0 and day 28 net +1.
                if (day >= 3) hinduDay = hinduDay + 1;
                if (day >= 9) hinduDay = hinduDay - 1;
                if (day >= 28) hinduDay = hinduDay + 1;
                if (day == 1) hinduDay = 101;
                if (day <= 16) hindiMonth = 10;
                else hindiMonth = 11;
            }

            if (month == 3) {
                hinduDay = day + 12;
                // The nested ifs take one off only for days 12..21.
                if (day >= 12) if (day < 22) hinduDay = hinduDay - 1;
                if (day == 2) hinduDay = 101;
                if (day <= 18) hindiMonth = 11;
                else hindiMonth = 12;
            }

            if (month == 4) {
                hinduDay = day + 13;
                if (day >= 24) hinduDay = hinduDay + 1;
                // Two days of this month are markers, one at each end of the month.
                if (day == 1 || day == 30) hinduDay = 101;
                // The month number wraps within April: up to the 16th it is 12, and from the 17th
                // it restarts at 1.
                if (day <= 16) hindiMonth = 12;
                else hindiMonth = 1;
            }

            if (month == 5) {
                hinduDay = day + 14;
                // Without braces the inner if alone is the body of the outer one, so only days
                // 4..17 lose one.
                if (day >= 4)
                    if (day <= 17) hinduDay = hinduDay - 1;
                if (day == 30) hinduDay = 101;
                if (day <= 16) hindiMonth = 1;
                else hindiMonth = 2;
            }

            if (month == 6) {
                // The first else pairs with the inner if and the second with the outer one: days
                // 6..11 use day - 1, and all other days use the day itself.
                if (day >= 6)
                    if (day < 12) hinduDay = day - 1;
                    else hinduDay = day;
                else hinduDay = day;
                // Days 18..27 then gain one on top of that.
                if (day >= 18)
                    if (day < 28) hinduDay = hinduDay + 1;
                if (day == 29) hinduDay = 101;
                if (day <= 14) hindiMonth = 2;
                else hindiMonth = 3;
            }

            if (month == 7) {
                // From the 13th on, one is added to the day.
                if (day >= 13) hinduDay = day + 1;
                else hinduDay = day;
                if (day == 28) hinduDay = 101;
                if (day <= 13) hindiMonth = 3;
                else hindiMonth = 4;
            }

            if (month == 8) {
                // A single offset for the whole month; 27 Aug is the marker, and the month number
                // changes after the 12th.
                hinduDay = day + 1;
                if (day == 27) hinduDay = 101;
                if (day <= 12) hindiMonth = 4;
                else hindiMonth = 5;
            }

            if (month == 9) {
                // Example, 10 Sep: 10 + 3 + 1 = 14, which wraps to 15; 25 Sep becomes 16 through
                // the marker.
                hinduDay = day + 3;
                if (day >= 6) {
                    hinduDay = hinduDay + 1;
                }
                if (day == 25) {
                    hinduDay = 101;
                }
                if (day <= 10) {
                    hindiMonth = 5;
                } else {
                    hindiMonth = 6;
                }
            }

            if (month == 10) {
                hinduDay = day + 4;
                // Days 8..15 gain one, and days after the 25th gain another; the 25th itself is
                // the marker, and the strict > test leaves it out of the increment.
                if (day >= 8 && day < 16) {
                    hinduDay = hinduDay + 1;
                }
                if (day > 25) {
                    hinduDay = hinduDay + 1;
                }
                if (day == 25) {
                    hinduDay = 101;
                }
                if (day <= 9) {
                    hindiMonth = 6;
                } else {
                    hindiMonth = 7;
                }
            }


            if (month == 11) {
                // No marker day this month, so every November date ends in 1..15; days 17..23 lose
                // one.
                hinduDay = day + 6;
                if (day >= 17) {
                    if (day < 24) {
                        hinduDay = hinduDay - 1;
                    }
                }
                if (day <= 8) {
                    hindiMonth = 7;
                } else {
                    hindiMonth = 8;
                }
            }

            if (month == 12) {
                hinduDay = day + 6;
                // Days 2..6 and days from the 26th each gain one; 23 Dec is the marker.
                if (day >= 2) { if (day < 7) {hinduDay = hinduDay + 1;}}
                if (day >= 26) { hinduDay = hinduDay + 1;}
                if (day == 23) { hinduDay = 101;}
                if (day <= 8) {
                    hindiMonth = 8;
                } else {
                    hindiMonth = 9;
                }
            }



            // 101 marks the day mapped to 16; other values wrap into 1..15
            if (hinduDay == 101) {
                hinduDay = 16;
            } else {
                // Raw 14 gives 15, raw 15 gives 1 and raw 29 gives 15 again. A raw -1, left when
                // the month is outside 1..12, gives 0.
                hinduDay = (hinduDay % 15) + 1;
            }
        }



        // The 2021 block follows the same scheme with its own offsets and cut-offs. It is a
        // separate if, so only one block runs for a given year.
        if (year == 2021) {

            if (month == 1) {
                // Days 1..3 map to themselves and one is added from the 4th on; 13 Jan is the
                // marker.
                if (day >= 4) {
                    hinduDay = day + 1;
                } else {
                    hinduDay = day;
                }

                if (day == 13) {

                    hinduDay = 101;
                }



                // Month 9 runs to 28 Jan; the 29th starts month 10.
                if (day <= 28) hindiMonth = 9;
                else hindiMonth = 10;


            }

            if (month == 2) {

                // 101 is set after the 7..17 increment, which would otherwise turn it into 102.
                hinduDay = day + 2;

                // Days 7..17 gain one.
                if (day >= 7) {
                    if (day < 18) {
                        hinduDay = hinduDay + 1;
                    }
                }

                if (day == 11) {

                    hinduDay = 101;
                }

                if (day <= 27) hindiMonth = 10;
                else hindiMonth = 11;


            }
            if (month == 3) {
                hinduDay = day + 1;
                // The marker is set before the 21..26 decrement; 13 is outside that range, so the
                // order does not matter here.
                if (day == 13) hinduDay = 101;
                if (day >= 21) {
                    if (day < 27) {
                        hinduDay = hinduDay - 1;
                    }
                }
                if (day <= 28) hindiMonth = 11;
                else hindiMonth = 12;
            }
            if (month == 4) {
                hinduDay = day + 2;
                // Days 3..12 gain one, and days from the 28th gain one further down; the 11th and
                // 12th are both markers, so two consecutive dates show day 16.
                if (day >= 3) {
                    if (day < 13) {
                        hinduDay = hinduDay + 1;
                    }
                }

                if (day == 11 || day == 12) {
                    hinduDay = 101;
                }
                if (day >= 28) {
                    hinduDay = hinduDay + 1;
                }

                // Month 12 runs to 27 Apr; the 28th restarts at month 1.
                if (day <= 27) hindiMonth = 12;
                else hindiMonth = 1;
            }

            if (month == 5) {
                // Days from the 24th gain one and days from the 30th gain another. Example, 30
                // May: 30 + 3 + 2 = 35, which wraps to 35 % 15 + 1 = 6.
                hinduDay = day + 3;
                if (day == 11) {
                    hinduDay = 101;
                }
                if (day >= 24) {
                    hinduDay = hinduDay + 1;
                }
                if (day >= 30) {
                    hinduDay = hinduDay + 1;
                }
                if (day <= 26) hindiMonth = 1;
                else hindiMonth = 2;
            }
            if (month == 6) {
                // Days 6..23 lose one; 10 Jun lies inside that range but is set to 101 after the
                // decrement, so the decrement does not shift it.
                hinduDay = day + 5;

                if (day >= 6) {
                    if (day < 24) {
                        hinduDay = hinduDay - 1;
                    }
                }
                if (day == 10) {
                    hinduDay = 101;
                }
                if (day <= 24) hindiMonth = 2;
                else hindiMonth = 3;

            }
            if (month == 7) {
                hinduDay = day + 5;
                // The 9th and 10th are both markers, set before the 11..16 decrement and the
                // increment from the 25th; neither correction covers those days.
                if (day == 9 || day == 10) {
                    hinduDay = 101;
                }
                if (day >= 11) {
                    if (day < 17) {
                        hinduDay = hinduDay - 1;
                    }
                }
                if (day >= 25) {
                    hinduDay = hinduDay + 1;
                }

                if (day <= 24) hindiMonth = 3;
                else hindiMonth = 4;
            }
            if (month == 8) {
                // Days 17..26 gain one; 8 Aug is the marker.
                hinduDay = day + 6;
                if (day >= 17) {
                    if (day < 27) {
                        hinduDay = hinduDay + 1;
                    }
                }
                if (day == 8) {
                    hinduDay = 101;
                }
                if (day <= 22) hindiMonth = 4;
                else hindiMonth = 5;

            }
            if (month == 9) {
                // No marker in September 2021. Days 2..6 lose one and days from the 19th gain one.
                // Example, 19 Sep: 19 + 8 + 1 = 28, which wraps to 14.
                hinduDay = day + 8;

                if (day >= 2) {
                    if (day < 7) {
                        hinduDay = hinduDay - 1;
                    }
                }
                if (day >= 19) {
                    hinduDay = hinduDay + 1;
                }

                if (day <= 20) hindiMonth = 5;
                else hindiMonth = 6;


            }
            if (month == 10) {

                // One is added from the 10th on; 6 Oct is the marker.
                hinduDay = day + 8;
                if (day >= 10) {
                    hinduDay = hinduDay + 1;
                }
                if (day == 6) {
                    hinduDay = 101;
                }

                if (day <= 20) hindiMonth = 6;
                else hindiMonth = 7;
            }
            if (month == 11) {
                // Days 5..11 gain one and days from the 12th gain two; 4 Nov is the marker.
                // Example, 12 Nov: 12 + 9 + 2 = 23, which wraps to 9.
                hinduDay = day + 9;

                if (day >= 5) {
                    hinduDay = hinduDay + 1;
                }
                if (day >= 12) {
                    hinduDay = hinduDay + 1;
                }

                if (day == 4) {
                    hinduDay = 101;
                }
                if (day <= 19) hindiMonth = 7;
                else hindiMonth = 8;
            }
            if (month == 12) {
                // Days 6..17 gain one; 4 Dec is the marker.
                hinduDay = day + 10;
                if (day >= 6) {
                    if (day < 18) {
                        hinduDay = hinduDay + 1;
                    }
                }
                if (day == 4) {
                    hinduDay = 101;
                }
                if (day == 26) {
                    // 16 here is not the 101 marker: the shared wrap below turns it into 16 % 15 +
                    // 1 = 2, so 26 Dec ends as day 2.
                    hinduDay = 16;
                }

                if (day <= 19) hindiMonth = 8;
                else hindiMonth = 9;

            }
            // Same marker rule and wrap as in the 2022 block.
            if (hinduDay == 101) {
                hinduDay = 16;
            } else {
                hinduDay = (hinduDay % 15) + 1;
            }
        }
        // For an uncovered year both values are still -1 here.
        result.month = hindiMonth;
        result.day = hinduDay;

        if (hinduDay == 0) {
            System.out.println("hahahahahahah");
        }
        return result;
    }

    /**
     * Returned for the Saturday weekday name. Unlike the other weekday texts it mixes HTML break
     * and bold tags with newline characters, so it needs HTML parsing to show as formatted text.
     */
    public static String ShaniVaar = "शनिवार सप्ताह का आखिरी या सातवां दिन है। यह शुक्रवार के बाद और रविवार के पहले आता है। यह नाम शनि से आया है जो एक हिन्दू देवता को इंगित करता है। इसी नाम से एक ग्रह भी है। कई कार्यालयों में इस दिन पूर्ण या अर्ध अवकाश रहता है।\n" +
            "<br />हिन्दू धर्म में इसे संकट के दिन से जाना जाता है, कहा जाता है कि इस दिन शनि का प्रकोप रहता है। शनि व्रत अग्नि पुराणके अनुसार शनि ग्रह की से मुक्ति के लिए \"मूल\" नक्षत्र युक्त शनिवार से आरंभ करके सात शनिवार शनिदेव की व्रत एवं पूजा की जाती है।\n" +
            "<br /><b>शनि : </b>शनि ग्रह के प्रति अनेक आखयान पुराणों में प्राप्त होते हैं।शनिदेव को सूर्य पुत्र एवं कर्मफल दाता माना जाता है। लेकिन साथ ही पितृ शत्रु भी.शनि ग्रह के सम्बन्ध मे अनेक भ्रान्तियां और इस लिये उसे मारक, अशुभ और दुख कारक माना जाता है। पाश्चात्य ज्योतिषी भी उसे दुख देने वाला मानते हैं। लेकिन शनि उतना अशुभ और मारक नही है, जितना उसे माना जाता है। इसलिये वह शत्रु नही मित्र है।मोक्ष को देने वाला एक मात्र शनि ग्रह ही है। सत्य तो यह ही है कि शनि प्रकृति में संतुलन पैदा करता है, और हर प्राणी के साथ उचित न्याय करता है। जो लोग अनुचित विषमता और अस्वाभाविक समता को आश्रय देते हैं, शनि केवल उन्ही को दण्डिंत (प्रताडित) करते हैं।";

    /**
     * Returned by getDetailsFromDictionary for the escaped title in its switch; the text begins
     * with that same escaped title.
     */
    public static String mesadiBaisakhadi = "\u092e\u0947\u0938\u093e\u0921\u093c\u0940 - \u0935\u0948\u0938\u093e\u0916\u0921\u093c\u0940 फसल के मौसम का त्योहार है। यह 14 या 15 अप्रैल को प्रतिवर्ष मनाया जाता है। उत्सव \\ _ अवलोकन यह हिंदू अवकाश आनन्द और फसल के लिए एक रंगीन त्योहार है। सरकार और व्यवसाय खुले हैं क्योंकि यह एक प्रतिबंधित अवकाश है। इतिहास फसल के अपने श्रम के लिए किसानों को धन्यवाद के रूप में छुट्टी शुरू हुई। परंपरागत रूप से, यह एक नए साल के रूप में एक नई शुरुआत करता है।";

    /**
     * Like the texts that follow, this one is returned only through getDetailsFromDictionary,
     * keyed there by a title string that need not resemble the field name.
     */
    public static String LAST_DAY_OF_YEAR = "31 दिसंबर ग्रेगोरियन कैलेंडर के अनुसार वर्ष का आखिरी दिन है। इस शाम को नववर्ष की पूर्व संध्या के रूप में मनाया जाता है और आधी रात को लोग बीते साल को विदा करके नए साल का स्वागत करते हैं।";
    public static String MANNAM_JAYANTI = "मन्नम जयंती केरल के प्रसिद्ध समाज सुधारक मन्नथु पद्मनाभन की जयंती है, जो हर वर्ष 2 जनवरी को मनाई जाती है। उन्होंने नायर सर्विस सोसाइटी की स्थापना की और जीवन भर शिक्षा और सामाजिक सुधार के लिए काम किया।";
    public static String BHOGI = "भोगी आंध्र प्रदेश में मनाए जाने वाले संक्रांति या पोंगल उत्सव का पहला दिन है। इस दिन सुबह-सुबह अलाव जलाया जाता है और उसमें पुरानी व बेकार चीज़ें जलाकर नई शुरुआत का स्वागत किया जाता है।";
    public static String UJHWAR = "उझवर तिरुनाल तमिलनाडु और पुडुचेरी में पोंगल उत्सव के दौरान मनाया जाने वाला किसानों का दिन है। इस दिन खेती करने वाले किसानों के परिश्रम का सम्मान किया जाता है और अच्छी फसल के लिए आभार प्रकट किया जाता है।";
    public static String WorldReligion = "विश्व धर्म दिवस हर वर्ष जनवरी के तीसरे रविवार को मनाया जाता है। इसकी शुरुआत बहाई समुदाय ने 1950 में की थी और इसका उद्देश्य विभिन्न धर्मों के बीच आपसी समझ, सम्मान और सद्भाव को बढ़ावा देना है।";
    public static String MeDam = "मे-डाम-मे-फी असम के अहोम समुदाय का पूर्वजों की पूजा का पर्व है, जो हर वर्ष 31 जनवरी को मनाया जाता है। इस दिन लोग अपने दिवंगत पूर्वजों को याद करते हैं और उन्हें श्रद्धापूर्वक भोग अर्पित करते हैं।";
    public static String Radio = "विश्व रेडियो दिवस हर वर्ष 13 फरवरी को मनाया जाता है। यूनेस्को ने 2011 में इस दिवस की घोषणा की थी। इसका उद्देश्य सूचना, शिक्षा और मनोरंजन के माध्यम के रूप में रेडियो के महत्व के प्रति जागरूकता फैलाना है।";
    public static String FuleraDooj = "फुलेरा दूज फाल्गुन मास के शुक्ल पक्ष की द्वितीया को मनाई जाती है। इस दिन भगवान श्रीकृष्ण और राधा जी की फूलों से पूजा की जाती है और फूलों की होली खेली जाती है। यह पर्व विशेष रूप से ब्रज क्षेत्र में लोकप्रिय है।";
    public static String ChotiHoli = "छोटी होली रंगों वाली होली से एक दिन पहले मनाई जाती है और इसी शाम होलिका दहन किया जाता है। यह पर्व भक्त प्रह्लाद की कथा से जुड़ा है, जिसमें होलिका जल गई और प्रह्लाद सुरक्षित बच गए। यह बुराई पर अच्छाई की जीत का प्रतीक है।";
    public static String AkshayTritiya = "अक्षय तृतीया वैशाख मास के शुक्ल पक्ष की तृतीया को मनाई जाती है। इस दिन को नए कार्यों की शुरुआत के लिए बहुत शुभ माना जाता है। इस दिन सोना खरीदने की परंपरा भी प्रचलित है।";
    public static String RajaSakranti = "राजा संक्रांति या रज पर्व ओडिशा में जून के मध्य में मनाया जाने वाला तीन दिन का उत्सव है। यह पर्व नारीत्व और धरती माता का सम्मान करता है। इन दिनों लड़कियां झूला झूलती हैं, नए कपड़े पहनती हैं और तरह-तरह के पकवान बनाए जाते हैं।";
    public static String MajorDhyanchand = "29 अगस्त को भारत में राष्ट्रीय खेल दिवस मनाया जाता है। यह दिन महान हॉकी खिलाड़ी मेजर ध्यानचंद की जयंती है, जिन्होंने भारत को ओलंपिक में तीन स्वर्ण पदक दिलाने में अहम भूमिका निभाई। इस दिन खेलों और खिलाड़ियों को प्रोत्साहित किया जाता है।";
    public static String NauKhai = "नुआखाई पश्चिमी ओडिशा का प्रमुख फसल उत्सव है, जो गणेश चतुर्थी के अगले दिन मनाया जाता है। नुआखाई का अर्थ है नया अन्न खाना। इस दिन नए धान से बना भोजन पहले देवी को अर्पित किया जाता है और फिर परिवार के सभी लोग मिलकर उसे ग्रहण करते हैं।";
    public static String BabaSrichand = "इस दिन बाबा श्रीचंद की जयंती मनाई जाती है। बाबा श्रीचंद गुरु नानक देव जी के बड़े पुत्र थे और उन्होंने उदासी संप्रदाय की स्थापना की थी। वे एक महान तपस्वी और संत के रूप में पूजे जाते हैं।";
    public static String Mahalaya = "महालया पितृ पक्ष की अंतिम तिथि यानी अमावस्या को मनाया जाता है। इस दिन लोग अपने पूर्वजों का श्राद्ध और तर्पण करते हैं। महालया के साथ पितृ पक्ष समाप्त होता है और देवी पक्ष आरंभ होता है, जिससे दुर्गा पूजा के उत्सव की शुरुआत मानी जाती है।";
    public static String Mahasaptami = "महासप्तमी नवरात्रि और दुर्गा पूजा का सातवां दिन है। इस दिन सुबह नवपत्रिका को स्नान कराकर पूजा के लिए स्थापित किया जाता है। इसी दिन से दुर्गा पूजा की मुख्य पूजा आरंभ होती है।";
    public static String NavratraBegin = "नवरात्रि नौ रातों का पर्व है, जिसमें मां दुर्गा के नौ रूपों की पूजा की जाती है। इसकी शुरुआत घटस्थापना या कलश स्थापना से होती है। इन दिनों भक्त उपवास रखते हैं और श्रद्धा से देवी की आराधना करते हैं।";
    public static String AyudhPooja = "आयुध पूजा महानवमी के दिन कर्नाटक और दक्षिण भारत के अन्य राज्यों में मनाई जाती है। इस दिन लोग अपने औज़ारों, हथियारों, मशीनों और वाहनों की पूजा करते हैं और अपने काम में सफलता के लिए आभार प्रकट करते हैं।";
    /**
     * This and the weekday texts after it are keyed in getDetailsFromDictionary by the DAYSH
     * names.
     */
    public static String RaviVaar = "रविवार सप्ताह का पहला दिन है। यह शनिवार के बाद और सोमवार के पहले आता है। इसका नाम सूर्य देव के नाम पर रखा गया है और इस दिन सूर्य देव की उपासना के लिए रविवार का व्रत रखा जाता है।";
    public static String SomVaar = "सोमवार सप्ताह का दूसरा दिन है। यह रविवार के बाद और मंगलवार के पहले आता है। इसका नाम चंद्रमा यानी सोम के नाम पर रखा गया है। यह दिन भगवान शिव को समर्पित है और इस दिन सोमवार का व्रत रखा जाता है।";
    public static String MangalVaar = "मंगलवार सप्ताह का तीसरा दिन है। यह सोमवार के बाद और बुधवार के पहले आता है। इसका नाम मंगल ग्रह के नाम पर रखा गया है। यह दिन हनुमान जी को समर्पित है और इस दिन मंगलवार का व्रत रखा जाता है।";
    public static String BudhVaar = "बुधवार सप्ताह का चौथा दिन है। यह मंगलवार के बाद और गुरुवार के पहले आता है। इसका नाम बुध ग्रह के नाम पर रखा गया है। यह दिन भगवान गणेश को समर्पित है और इस दिन बुधवार का व्रत रखा जाता है।";
    public static String BrahspatiVaar = "बृहस्पतिवार या गुरुवार सप्ताह का पांचवां दिन है। यह बुधवार के बाद और शुक्रवार के पहले आता है। इसका नाम देवगुरु बृहस्पति के नाम पर रखा गया है। इस दिन भगवान विष्णु की पूजा की जाती है और बृहस्पतिवार का व्रत रखा जाता है।";
    public static String SukraVaar = "शुक्रवार सप्ताह का छठा दिन है। यह गुरुवार के बाद और शनिवार के पहले आता है। इसका नाम शुक्र ग्रह के नाम पर रखा गया है। यह दिन देवी लक्ष्मी और संतोषी माता को समर्पित है और इस दिन संतोषी माता का व्रत रखा जाता है।";


    /**
     * Builds 48 labels, the twelve Hindi month names for each year from 2020 to 2023 in turn,
     * joined as name~year. The first label is MonthsH.get(0) + "~2020", so position i stands for
     * year 2020 + i / 12 and month i % 12 + 1.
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
     * Case-insensitive match on three-letter abbreviations, the same form getMonthName returns.
     * Any unmatched text, not only "Dec", falls through to "12". A null argument throws
     * NullPointerException at the first comparison.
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
     * Exact, case-sensitive match on Hindi month names, giving the same two-digit result as
     * getMonthInt. Unmatched text also yields "12", so an argument must equal a month name
     * character for character.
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
     * Case-insensitive English weekday name to its DAYSH entry. Anything unmatched, including
     * "saturday", returns the Saturday text, which equals DAYSH.get(6).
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
     * Theme name to list position, following the order of getListOfThemes: Wood 0, Green 1, Dark
     * 2. A name matching neither enum constant falls back to 0.
     */
    public static int getIndex(String themeStr) {
        if (HomeFragment.THEME.Dark.name().equalsIgnoreCase(themeStr))
            return 2;
        else if (HomeFragment.THEME.Green.name().equalsIgnoreCase(themeStr))
            return 1;
        return 0;
    }

    /**
     * Maps selected event titles to alternative search strings. The switch tests the original
     * query, so only an exact title matches; anything else is returned trimmed.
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
     * Returns the description text for an event title or a Hindi weekday name. For anything else
     * it returns an empty string rather than null. Titles must match exactly: some ALL_YEAR
     * titles, such as those at Feb 13 and Aug 29, have a case here, while most do not.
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
            // The titles for the first and the last day share one text.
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
     * Builds three labels in the order Wood, Green, Dark, each underlined and coloured through an
     * HTML font tag. The position of each label is what getIndex returns for that theme.
     * themeColor goes unescaped into the color attribute.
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

    public static List<CharSequence> getListOfFonts(String themeColor) {
        List<CharSequence> list = new ArrayList<>();
        // Font sizes 8 through 20 give 13 labels; position i stands for size i + 8.
        for (int c = 8; c < 21; c++) {
            CharSequence fontItem = Html.fromHtml("<u><font color='" + themeColor + "'>" + c + "</font></u>");
            list.add(fontItem);
        }
        return list;
    }


    /**
     * Merges the ALL_YEAR events into holidayMap under keys such as "Jan 24", skipping the keys
     * listed in the stored "DEL" value.
     */
    public static void addCommonHolidays(Map<String, String> holidayMap, DatabaseHandler dbHandler, int mon) {

        List<String> holidays = new ArrayList<>();
        // The stored value is a "~~~"-separated list of keys in the same "Mon DD" form; a null or
        // empty value leaves the exclusion list empty.
        String holidayS = dbHandler.getMetaValue("DEL");
        if (holidayS != null && holidayS.length() > 0)
            holidays = Arrays.asList(holidayS.split("~~~"));

        // Any exception ends the whole loop; entries merged so far stay in the map, and the
        // remaining ones are not added.
        try {
            for (String value : ALL_YEAR) {
                // The key is the first three characters of the month part plus the day part. For
                // example, "September 07::..." gives "Sep 07".
                String key = value.split("::")[0].substring(0, 3) + " " + value.split("::")[0].split(" ")[1];
                String val = value.split("::")[1];
                if (!holidays.contains(key)) {
                    if (holidayMap.containsKey(key)) {
                        String prevVal = holidayMap.get(key);
                        // Skips the title if either text contains the other, so a repeated call
                        // does not append the same title twice. After two calls, "Jan 24" still
                        // holds its two titles joined by a single "#".
                        if (!prevVal.contains(val) && !val.contains(prevVal)) {
                            holidayMap.put(key, prevVal + "#" + val);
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
     * Inverse of getMonthInt for 1..12, giving the abbreviations used as holiday keys; any other
     * number yields "Jan".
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
}
