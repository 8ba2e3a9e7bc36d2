/*
 * Opens the Vrat Katha screen and checks its heading and that its single text lists every weekday
 * from `Constants.DAYSH` in order. Each weekday must be followed by the start of its text from
 * `getDetailsFromDictionary`. A second test checks how `translateQuery` maps festival names and
 * that unknown names get empty text.
 */
package com.apps.calendarhin;

import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.apps.calendarhin.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.apps.calendarhin.AppTestSupport.openScreen;
import static com.apps.calendarhin.AppTestSupport.startApp;
import static com.apps.calendarhin.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VratKathaTest {

    @Test
    public void showsTheSevenWeekdayTextsInOrder() throws Exception {
        MainActivity activity = startApp();
        openScreen(activity, MainActivity.VRAT_KATHA);
        TextView heading = activity.findViewById(R.id.vrat_katha_top);
        assertEquals("वार एवं व्रत कथायें", heading.getText().toString().trim());
        TableLayout body = activity.findViewById(R.id.vrat_katha_detail);
        // All the weekday texts are held in the first child of the first `TableRow`.
        final TextView texts = (TextView) ((TableRow) body.getChildAt(0)).getChildAt(0);
        // The text fills in after the screen opens, so the test waits until it is non-empty before
        // reading it.
        waitFor(() -> texts.getText().length() > 0);
        String text = texts.getText().toString();
        int at = -1;
        for (String day : Constants.DAYSH) {
            String detail = Constants.getDetailsFromDictionary(day);
            assertTrue(day, detail.length() > 0);
            // Matches `day : ` plus a newline and the first 40 characters of that day's text; each
            // match must come after the previous day's match.
            int next = text.indexOf(day + " : \n" + detail.substring(0, 40));
            assertTrue(day, next > at);
            at = next;
        }
    }

    @Test
    public void dictionaryGivesAFestivalsTextByItsListedNameAndNothingForAnUnknownOne() {
        // A listed name maps to its dictionary key, and an unlisted name comes back trimmed but
        // otherwise unchanged.
        assertEquals("नवरात्रि", Constants.translateQuery("नवरात्र प्रारम्भ"));
        assertEquals("अज्ञात पर्व", Constants.translateQuery(" अज्ञात पर्व "));
        // The first and last day names of Navratri both give the same text.
        assertEquals(Constants.NavratraBegin, Constants.getDetailsFromDictionary("नवरात्रि (पहला दिन)"));
        assertEquals(Constants.NavratraBegin, Constants.getDetailsFromDictionary("नवरात्रि (आखिरी दिन)"));
        assertEquals(Constants.mesadiBaisakhadi, Constants.getDetailsFromDictionary("मेसाड़ी - वैसाखड़ी"));
        assertEquals("", Constants.getDetailsFromDictionary("अज्ञात पर्व"));
    }
}
