/*
 * Runs `DatabaseHandler` on the Robolectric application's SQLite database. The tests check that
 * the two yearly holiday tables are loaded from asset files, and that meta values have stored
 * defaults, fallbacks and theme renames. They also cover how `selectDbEntries` caps and fills
 * results across the two years, how favourite days are seeded, and how deletions are logged in
 * `DEL`. Rows are compared as `country|code|day|holiday` strings, so an empty code shows as `||`.
 */
package com.apps.calendarhin.database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.apps.calendarhin.database.DatabaseHandler.TABLE_HOLIDAYS22;
import static com.apps.calendarhin.database.DatabaseHandler.TABLE_HOLIDAYS21;
import static com.apps.calendarhin.utils.Constants.getMonthName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * A new handler is made for each test method, and the first test shows that each such handler
     * starts from freshly loaded assets.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    private static DbEntry entry(String country, String code, String day, String holiday) {
        DbEntry entry = new DbEntry();
        entry.setCountry(country);
        entry.setCode(code);
        entry.setDay(day);
        entry.setHoliday(holiday);
        return entry;
    }

    private static List<String> rows(List<DbEntry> entries) {
        List<String> rows = new ArrayList<>();
        for (DbEntry e : entries) {
            rows.add(e.getCountry() + "|" + e.getCode() + "|" + e.getDay() + "|" + e.getHoliday());
        }
        return rows;
    }

    private List<String> table(String table) {
        return rows(db.getAllDbEntrys(table));
    }

    /**
     * Counts the lines the loader should turn into rows: every line that is not blank and does not
     * start with `###`.
     */
    private static int dataLines(String asset) throws Exception {
        int count = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open(asset)))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.trim().isEmpty() && !line.startsWith("###")) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Adds `n` rows for `country` on `day`, named `prefix0` to `prefix(n-1)`, with an empty code.
     */
    private void add(String country, String day, String prefix, int n, String table) {
        for (int i = 0; i < n; i++) {
            db.addEntry(entry(country, "", day, prefix + i), table);
        }
    }

    @Test
    public void firstOpenLoadsBothAssetFiles() throws Exception {
        List<String> rows21 = table(TABLE_HOLIDAYS21);
        List<String> rows22 = table(TABLE_HOLIDAYS22);
        assertEquals(dataLines("h2021.txt"), rows21.size());
        assertEquals(dataLines("h2022.txt"), rows22.size());
        for (DbEntry e : db.getAllDbEntrys(TABLE_HOLIDAYS21)) {
            assertEquals("India", e.getCountry());
        }
        assertTrue(rows21.contains("India|holidays.in|Jan 13|लोहड़ी"));
        assertTrue(rows21.contains("India||Mar 15|फुलेरा दूज"));
        assertTrue(rows22.contains("India|holidays.in|Jan 09|गुरु गोबिंद सिंह जयंती"));
        assertTrue(rows22.contains("India||Mar 04|फुलेरा दूज"));
    }

    @Test
    public void metaValuesHaveStoredDefaultsFallbacksAndLegacyThemes() {
        assertEquals("India", db.getMetaValue("country"));
        assertEquals("Green", db.getMetaValue("theme"));
        assertEquals("15", db.getMetaValue("font"));
        // `DEL` starts empty, `OPEN` starts at "0", and `FAV` has no row at all until favourite
        // days are read.
        assertEquals("", db.getMetaValue("DEL"));
        assertEquals("0", db.getMetaValue("OPEN"));
        assertNull(db.getMetaValue("FAV"));

        // After the stored row is deleted, `font` falls back to "16", which differs from the
        // stored default of "15".
        db.getWritableDatabase().delete("meta_table", "metakey = ?", new String[]{"font"});
        assertEquals("16", db.getMetaValue("font"));

        db.updateMetaValue("DEL", "Jan 26");
        assertEquals("Jan 26", db.getMetaValue("DEL"));
        // Updating a key that has no row inserts it; the second update overwrites the value.
        db.updateMetaValue("NEW", "a");
        db.updateMetaValue("NEW", "b");
        assertEquals("b", db.getMetaValue("NEW"));

        // "LIGHT" is read back as "Green" and "red" as "Wood", while "Dark" is kept as given.
        db.updateMetaValue("theme", "LIGHT");
        assertEquals("Green", db.getMetaValue("theme"));
        db.updateMetaValue("theme", "red");
        assertEquals("Wood", db.getMetaValue("theme"));
        db.updateMetaValue("theme", "Dark");
        assertEquals("Dark", db.getMetaValue("theme"));
    }

    @Test
    public void selectDbEntriesCapsAtFiftyAndTopsUpBelowThirty() throws Exception {
        // December rows are always coming; next year's rows count in any month once this
        // year's table gave some.
        add("Many", "Dec 25", "a", 55, TABLE_HOLIDAYS21);
        // 55 coming December rows are cut to 50.
        assertEquals(50, db.selectDbEntries("Many").size());

        // 30 this-year rows are enough, so the one next-year row ("b0") is not added.
        add("Thirty", "Dec 25", "a", 30, TABLE_HOLIDAYS21);
        add("Thirty", "Dec 25", "b", 1, TABLE_HOLIDAYS22);
        List<DbEntry> thirty = db.selectDbEntries("Thirty");
        assertEquals(30, thirty.size());
        for (DbEntry e : thirty) {
            assertTrue(e.getHoliday().startsWith("a"));
        }

        // Only 2 this-year rows, so 48 of the 60 next-year rows fill the list to 50. This year's
        // rows come first, and the last row is dated Jan 01.
        add("Few", "Dec 25", "a", 2, TABLE_HOLIDAYS21);
        add("Few", "Jan 01", "b", 60, TABLE_HOLIDAYS22);
        // The padded name still matches "Few", so the country is trimmed before the lookup.
        List<DbEntry> few = db.selectDbEntries(" Few ");
        assertEquals(50, few.size());
        assertEquals("a0", few.get(0).getHoliday());
        assertEquals("b0", few.get(2).getHoliday());
        assertEquals("Jan 01", few.get(49).getDay());

        List<DbEntry> india = db.selectDbEntries("India");
        assertTrue(india.size() <= 50);
        for (DbEntry e : india) {
            assertEquals("India", e.getCountry());
        }
    }

    @Test
    public void selectDbEntriesTakesNextYearByWhetherThisYearHoldsTheCountry() throws Exception {
        // Testland has one row on the 15th of every month, but only in next year's table.
        for (int m = 1; m <= 12; m++) {
            db.addEntry(entry("Testland", "", getMonthName(m) + " 15", "m" + m), TABLE_HOLIDAYS22);
        }
        int month;
        List<DbEntry> found;
        // Re-reads the month until it matches before and after the query, so a month change
        // mid-call cannot break the expectation.
        do {
            month = Calendar.getInstance().get(Calendar.MONTH);
            found = db.selectDbEntries("Testland");
        } while (month != Calendar.getInstance().get(Calendar.MONTH));

        // The current month (0-based) and the months after it, never the months before.
        Set<String> expected = new HashSet<>();
        // In March, `month` is 2, so "m3" to "m12" are expected.
        for (int m = month + 1; m <= 12; m++) {
            expected.add("m" + m);
        }
        Set<String> names = new HashSet<>();
        for (DbEntry e : found) {
            names.add(e.getHoliday());
        }
        assertEquals(expected, names);

        // Once this year's table holds the country, all of next year comes, even when none of
        // this year's days is still ahead.
        db.addEntry(entry("Lateland", "", "Jan 01", "this"), TABLE_HOLIDAYS21);
        for (int m = 1; m <= 12; m++) {
            db.addEntry(entry("Lateland", "", getMonthName(m) + " 15", "m" + m), TABLE_HOLIDAYS22);
        }
        names.clear();
        for (DbEntry e : db.selectDbEntries("Lateland")) {
            names.add(e.getHoliday());
        }
        names.remove("this");
        assertEquals(12, names.size());
    }

    @Test
    public void favouriteDaysAreSeededIntoFavOnce() {
        // Thirteen seeded days; they become the `##`-joined `FAV` value with no repeats.
        Set<String> expected = new HashSet<>(Arrays.asList("Jan 14", "Mar 29", "Apr 21", "Aug 22", "Aug 30",
                "Oct 15", "Nov 04", "Mar 18", "Apr 10", "Aug 11", "Aug 19", "Oct 05", "Oct 24"));
        assertEquals(expected, db.getFavDbEntrysYear());
        String fav = db.getMetaValue("FAV");
        assertEquals(expected, new HashSet<>(Arrays.asList(fav.split("##"))));
        assertEquals(expected.size(), fav.split("##").length);

        // A next-year holiday whose name starts with "^!" adds its day to the favourite set, yet
        // `FAV` keeps its first seeded value.
        db.addEntry(entry("India", "", "Dec 31", "^!New"), TABLE_HOLIDAYS22);
        assertTrue(db.getFavDbEntrysYear().contains("Dec 31"));
        assertEquals(fav, db.getMetaValue("FAV"));
    }

    @Test
    public void deleteDbEntryRemovesTheCountrysDayAndRecordsItInDel() {
        // Another country's row on the same day must survive the India delete.
        db.addEntry(entry("Testland", "", "Jan 14", "x"), TABLE_HOLIDAYS21);
        int before = table(TABLE_HOLIDAYS21).size();

        // Two India rows on Jan 14 are removed from the 2021 table only, and that day is logged in
        // `DEL`.
        assertEquals(2, db.deleteDbEntry("India", "Jan 14", TABLE_HOLIDAYS21));
        List<String> rows = table(TABLE_HOLIDAYS21);
        assertEquals(before - 2, rows.size());
        assertFalse(rows.contains("India|holidays.in|Jan 14|पोंगल"));
        assertTrue(rows.contains("Testland||Jan 14|x"));
        assertTrue(table(TABLE_HOLIDAYS22).contains("India|holidays.in|Jan 14|पोंगल"));
        assertEquals("Jan 14", db.getMetaValue("DEL"));

        // A second delete appends to `DEL` with a `~~~` separator.
        assertEquals(2, db.deleteDbEntry("India", "Jan 13", TABLE_HOLIDAYS22));
        assertEquals("Jan 14~~~Jan 13", db.getMetaValue("DEL"));
    }

    @Test
    public void addEntryStoresARowOnceAndUpdateDbEntryRenamesIt() {
        int before = table(TABLE_HOLIDAYS22).size();
        db.addEntry(entry("India", "holidays.in", "Dec 31", "Old"), TABLE_HOLIDAYS22);
        // Adding an identical row again leaves the count at one extra.
        db.addEntry(entry("India", "holidays.in", "Dec 31", "Old"), TABLE_HOLIDAYS22);
        assertEquals(before + 1, table(TABLE_HOLIDAYS22).size());
        assertTrue(table(TABLE_HOLIDAYS22).contains("India|holidays.in|Dec 31|Old"));

        DbEntry renamed = entry("India", "holidays.in", "Dec 31", "New");
        // Rows are matched by their old holiday name: no match gives 0, and a match renames one
        // row without changing the count.
        assertEquals(0, db.updateDbEntry(renamed, "Other", TABLE_HOLIDAYS22));
        assertEquals(1, db.updateDbEntry(renamed, "Old", TABLE_HOLIDAYS22));
        List<String> rows = table(TABLE_HOLIDAYS22);
        assertTrue(rows.contains("India|holidays.in|Dec 31|New"));
        assertFalse(rows.contains("India|holidays.in|Dec 31|Old"));
        assertEquals(before + 1, rows.size());
    }
}
