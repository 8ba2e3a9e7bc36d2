package com.apps.calendarhin.utils;

public class Constants {

    /**
     * Holds one converted date. Month is 1..12 and day is 1..16 after a covered year, or -1 for
     * both otherwise.
     */
    public static class HinduDay {
        public int month;
        public int day;

        @Override
        public String toString() {
            // Both fields are 1-based, so toString needs day and month of at least 1. The -1
            // values left for years other than 2021 and 2022 give negative indexes into the
            // arrays.
            return hinduDayList[day - 1] + " " + hinduMonthList[month - 1];
        }
    }

    public static void main(String[] ss) {
        System.out.println(convertEnglishDateToHindu(27, 12, 2019));
    }

    /**
     * Converts a Gregorian date to a Hindu day and month using hand-tuned
     * offsets. Only the years 2021 and 2022 are covered; other years give -1
     * for both day and month.
     */
    public static HinduDay convertEnglishDateToHindu(int day, int month, int year) {
        // Day is not checked against the month's length. Values past the month's end still go
        // through the same offsets and wrap.
        HinduDay result = new HinduDay();
        // Both stay -1 when the year is neither 2021 nor 2022. For a covered year with a month
        // outside 1..12, only the day gets changed, by the wrap step.
        int hinduDay = -1, hindiMonth = -1;

        if (year == 2022) {

            if (month == 1) {
                // Each month block adds a base offset, shifts it by one over day ranges, then
                // gives one or two days the marker 101. For example, 2022-01-10 gives 10 + 11 + 1
                // = 22, which wraps to 22 % 15 + 1 = 8 in month 9.
                hinduDay = day + 11;
                if (day >= 3) hinduDay = hinduDay + 1;
                if (day >= 20) hinduDay = hinduDay - 1;
                if (day >= 26) hinduDay = hinduDay + 1;
                // 101 is set after the range adjustments so nothing moves it off the marker. Any
                // later increment or decrement on the same day would turn it into an ordinary
                // value.
                if (day == 2) hinduDay = 101;
                // Days up to the threshold keep the earlier Hindu month, and later days take the
                // next one. Month numbering wraps from 12 back to 1 in April.
                if (day <= 17) hindiMonth = 9;
                else hindiMonth = 10;
            }

            if (month == 2) {
                hinduDay = day - 2;
                if (day >= 3) hinduDay = hinduDay + 1;
                if (day >= 9) hinduDay = hinduDay - 1;
                if (day >= 28) hinduDay = hinduDay + 1;
                if (day == 1) hinduDay = 101;
                if (day <= 16) hindiMonth = 10;
                else hindiMonth = 11;
            }

            if (month == 3) {
                hinduDay = day + 12;
                if (day >= 12) if (day < 22) hinduDay = hinduDay - 1;
                if (day == 2) hinduDay = 101;
                if (day <= 18) hindiMonth = 11;
                else hindiMonth = 12;
            }

            if (month == 4) {
                hinduDay = day + 13;
                if (day >= 24) hinduDay = hinduDay + 1;
                if (day == 1 || day == 30) hinduDay = 101;
                if (day <= 16) hindiMonth = 12;
                else hindiMonth = 1;
            }

            if (month == 5) {
                hinduDay = day + 14;
                if (day >= 4)
                    if (day <= 17) hinduDay = hinduDay - 1;
                if (day == 30) hinduDay = 101;
                if (day <= 16) hindiMonth = 1;
                else hindiMonth = 2;
            }

            if (month == 6) {
                // Each else binds to the nearest unmatched if. Days 6..11 get day - 1, and every
                // other day gets day.
                if (day >= 6)
                    if (day < 12) hinduDay = day - 1;
                    else hinduDay = day;
                else hinduDay = day;
                if (day >= 18)
                    if (day < 28) hinduDay = hinduDay + 1;
                if (day == 29) hinduDay = 101;
                if (day <= 14) hindiMonth = 2;
                else hindiMonth = 3;
            }

            if (month == 7) {
                if (day >= 13) hinduDay = day + 1;
                else hinduDay = day;
                if (day == 28) hinduDay = 101;
                if (day <= 13) hindiMonth = 3;
                else hindiMonth = 4;
            }

            if (month == 8) {
                hinduDay = day + 1;
                if (day == 27) hinduDay = 101;
                if (day <= 12) hindiMonth = 4;
                else hindiMonth = 5;
            }

            if (month == 9) {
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


            // Has no 101 day, so no November date maps to 16.
            if (month == 11) {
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
                hinduDay = (hinduDay % 15) + 1;
            }
        }



        if (year == 2021) {

            if (month == 1) {
                if (day >= 4) {
                    hinduDay = day + 1;
                } else {
                    hinduDay = day;
                }

                if (day == 13) {

                    hinduDay = 101;
                }



                if (day <= 28) hindiMonth = 9;
                else hindiMonth = 10;


            }

            if (month == 2) {

                // Here 101 is set before the 7..17 increment. Day 11 falls inside that range, so
                // the later step sees 102, not the marker.
                hinduDay = day + 2;

                if (day == 11) {

                    hinduDay = 101;
                }

                if (day >= 7) {
                    if (day < 18) {
                        hinduDay = hinduDay + 1;
                    }
                }

                if (day <= 27) hindiMonth = 10;
                else hindiMonth = 11;


            }
            if (month == 3) {
                hinduDay = day + 1;
                // 101 is set before the later ranges, and day 13 lies outside 21..26, so the
                // marker survives.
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

                if (day <= 27) hindiMonth = 12;
                else hindiMonth = 1;
            }

            if (month == 5) {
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
                    // 16 is not the marker. It goes through the wrap below, giving 16 % 15 + 1 =
                    // 2.
                    hinduDay = 16;
                }

                if (day <= 19) hindiMonth = 8;
                else hindiMonth = 9;

            }
            if (hinduDay == 101) {
                hinduDay = 16;
            } else {
                hinduDay = (hinduDay % 15) + 1;
            }
        }
        result.month = hindiMonth;
        result.day = hinduDay;

        // This is reached when the year is 2021 or 2022 but the month is outside 1..12. Java's
        // remainder keeps the sign of the dividend, so -1 % 15 + 1 = 0.
        if (hinduDay == 0) {
            System.out.println("hahahahahahah");
        }
        return result;
    }

    public static String ShaniVaar = "शनिवार सप्ताह का आखिरी या सातवां दिन है। यह शुक्रवार के बाद और रविवार के पहले आता है। यह नाम शनि से आया है जो एक हिन्दू देवता को इंगित करता है। इसी नाम से एक ग्रह भी है। कई कार्यालयों में इस दिन पूर्ण या अर्ध अवकाश रहता है।\n" +
            "<br />हिन्दू धर्म में इसे संकट के दिन से जाना जाता है, कहा जाता है कि इस दिन शनि का प्रकोप रहता है। शनि व्रत अग्नि पुराणके अनुसार शनि ग्रह की से मुक्ति के लिए \"मूल\" नक्षत्र युक्त शनिवार से आरंभ करके सात शनिवार शनिदेव की व्रत एवं पूजा की जाती है।\n" +
            "<br /><b>शनि : </b>शनि ग्रह के प्रति अनेक आखयान पुराणों में प्राप्त होते हैं।शनिदेव को सूर्य पुत्र एवं कर्मफल दाता माना जाता है। लेकिन साथ ही पितृ शत्रु भी.शनि ग्रह के सम्बन्ध मे अनेक भ्रान्तियां और इस लिये उसे मारक, अशुभ और दुख कारक माना जाता है। पाश्चात्य ज्योतिषी भी उसे दुख देने वाला मानते हैं। लेकिन शनि उतना अशुभ और मारक नही है, जितना उसे माना जाता है। इसलिये वह शत्रु नही मित्र है।मोक्ष को देने वाला एक मात्र शनि ग्रह ही है। सत्य तो यह ही है कि शनि प्रकृति में संतुलन पैदा करता है, और हर प्राणी के साथ उचित न्याय करता है। जो लोग अनुचित विषमता और अस्वाभाविक समता को आश्रय देते हैं, शनि केवल उन्ही को दण्डिंत (प्रताडित) करते हैं।";

    public static String mesadiBaisakhadi = "\u092e\u0947\u0938\u093e\u0921\u093c\u0940 - \u0935\u0948\u0938\u093e\u0916\u0921\u093c\u0940 फसल के मौसम का त्योहार है। यह 14 या 15 अप्रैल को प्रतिवर्ष मनाया जाता है। उत्सव \\ _ अवलोकन यह हिंदू अवकाश आनन्द और फसल के लिए एक रंगीन त्योहार है। सरकार और व्यवसाय खुले हैं क्योंकि यह एक प्रतिबंधित अवकाश है। इतिहास फसल के अपने श्रम के लिए किसानों को धन्यवाद के रूप में छुट्टी शुरू हुई। परंपरागत रूप से, यह एक नए साल के रूप में एक नई शुरुआत करता है।";
}
