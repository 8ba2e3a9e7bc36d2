package com.apps.calendarhin.utils;
import java.util.Arrays;
import java.util.List;

/**
 * Static month, weekday, Hindu calendar and holiday tables, with English and Hindi lists kept in
 * parallel order.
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
     * Index 0 is January. MonthsH uses the same order, so one index selects the matching English
     * and Hindi names. Arrays.asList gives a fixed-size list: set works, but add and remove throw
     * UnsupportedOperationException.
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
     * Index 0 is sunday and the names are lower case. DAYSH follows the same order, so both lists
     * share one index.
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

    public static final List<String> DAYSH = Arrays.asList(
            "रविवार",
            "सोमवार",
            "मंगलवार",
            "बुधवार",
            "गुरुवार",
            "शुक्रवार",
            "शनिवार"
    );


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
     * Sixteen entries: the fourteen numbered days at indexes 0 to 13, then purnima at 14 and
     * amavashya at 15. An index computed for a day count must stay within 0 to 15.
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
     * Twelve months starting from vaisakh at index 0 and ending with chaitra at index 11. A
     * January-based month index cannot be used here directly.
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
     * Each entry is "<month> <day>::<name>", so split on "::" first and then on the space. The
     * month part is either the three-letter form ("Jan", "Oct") or the full English name ("June",
     * "September"), so matching code must accept both. The day is always two digits, e.g. "08".
     * Entries are not in date order, and one date can hold several entries ("Apr 14", "December
     * 26"), so a lookup must collect every match rather than stop at the first.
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
     * Hindi text shown for World Health Day, which is the "Apr 07" entry in ALL_YEAR.
     */
    public static String WorldHealth = "1948 में वर्ल्ड हेल्थ ऑर्गेनाइजेशन द्वारा 7 अप्रैल को विश्व स्वास्थ्य दिवस के रूप में मनाने की जो बात कही गई वह इसलिए आवश्यक थी ताकि भविष्य को रोग मुक्त बनाया जा सके। आइए जानते हैं कुछ रोगों के निदान और उसके प्रति जागरूकता।";
}
