/*
 * Keeps holidays for two years in two tables and app settings in a key/value meta table, on an
 * SQLite database managed through SQLiteOpenHelper. Creation makes the meta table and the second
 * year's table and seeds default settings, then runs the upgrade routine, which creates both
 * holiday tables and fills them from asset text files. onUpgrade reruns only that routine, whose
 * CREATE statements throw (and are caught) on tables that already exist. Settings go through a
 * lookup-then-insert-or-update upsert, with defaults on read. The public entry methods list,
 * select upcoming, update, add and delete holidays, and gather favourites marked with "^!" into
 * the "FAV" setting.
 */
package com.apps.calendarhin.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.apps.calendarhin.utils.Constants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jsoup.internal.StringUtil;

/**
 * Version 8 of the holidaysManager SQLite database, with one holiday table per year.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Held to open the asset files read in populateDBWithFile.
     */
    private Context context;
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases created with a lower
     * version.
     */
    private static final int DATABASE_VERSION = 8;
    private static final String DATABASE_NAME = "holidaysManager";
    /**
     * Public so callers can pass them back as the table argument; methods concatenate that
     * argument into SQL, so it must be one of these names.
     */
    public static final String TABLE_HOLIDAYS21 = "holiday2021";
    public static final String TABLE_HOLIDAYS22 = "holiday2022";
    private static final String COUNTRY = "country";
    private static final String CODE = "code";
    private static final String DAY = "day";
    private static final String HOLIDAY = "holiday";
    /**
     * Meta columns. The table's UNIQUE constraint covers the (metakey, metavalue) pair, not the
     * key alone, so one row per key is kept only because updateMetaValue looks the key up before
     * inserting.
     */
    private static final String KEY = "metakey";
    private static final String VALUE = "metavalue";
    private static final String META_TABLE = "meta_table";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Creating Tables
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreateTask must come first: it creates the meta and 2022 tables and seeds the
        // settings. onUpgradeTask then creates and fills 2021; its CREATE for 2022 throws because
        // that table exists, but the 2022 fill sits in a separate try and still runs.
        try {

            onCreateTask(db);
            onUpgradeTask(db);
        } catch (Exception e) {
        }
    }

    /**
     * True only when Integer.parseInt accepts the string; null, empty text and values beyond int
     * range all give false.
     */
    private boolean isInteger(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reads an asset line by line. A line starting with "###" sets the country, taken up to the
     * first colon, for all following lines. Other lines are split on single spaces: the first
     * three letters of token 0, a space and token 1 padded to two digits form the day. Token 2 is
     * the code only if it contains "holidays" and is otherwise dropped; tokens 3 onward form the
     * holiday name. Example: "March 7 public-holidays Some Day" gives day "Mar 07", code
     * "public-holidays" and holiday "Some Day".
     */
    private void populateDBWithFile(String string, SQLiteDatabase db, String table) {
        try {
            BufferedReader bReader = new BufferedReader(new InputStreamReader(context.getAssets().open(string)));
            String line = bReader.readLine();

            String country = "";
            while (line != null) {
                // Per-line try: an empty line, a line with fewer than three tokens, or a first
                // token shorter than three characters throws and is skipped while reading
                // continues.
                try {
                    if (line.startsWith("###")) {
                        country = line.substring(3).split(":")[0];
                    } else {

                        String[] temp = line.split(" ");
                        String day = temp[0].substring(0, 3) + " " +
                                (temp[1].trim().length() == 1 ? "0" + temp[1].trim() : temp[1].trim());
                        String code = temp[2].contains("holidays") ? temp[2] : "";
                        String holiday = "";
                        // Each token gets a leading space and the result is trimmed later. Empty
                        // tokens from doubled spaces survive inside the name: tokens "A", "", "B"
                        // give "A  B".
                        for (int i = 3; i < temp.length; i++) {
                            holiday += " " + temp[i];
                        }
                        DbEntry dbEntry = new DbEntry();
                        dbEntry.setCountry(country);
                        dbEntry.setCode(code);
                        dbEntry.setDay(day);
                        dbEntry.setHoliday(holiday.trim());
                        addEntry(db, dbEntry, table);
                    }

                } catch (Exception e) {
                }
                line = bReader.readLine();
            }
            bReader.close();
        } catch (Exception e) {
        }
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Create tables again
        onUpgradeTask(db);
    }

    /**
     * Each step catches its own exception so that later steps still run.
     */
    private void onUpgradeTask(SQLiteDatabase db) {
        try {

            String CREATE_DbEntrysTABLE = "CREATE TABLE " + TABLE_HOLIDAYS21 + "("
                    + COUNTRY + " TEXT," + CODE + " TEXT,"
                    + DAY + " TEXT," + HOLIDAY + " TEXT"
                    + ", " + "CONSTRAINT uc_country_day UNIQUE (country,day,holiday)" + ")";
            // If holiday2021 already exists, this throws and the 2021 fill in the same try is
            // skipped, so an upgrade does not reload it.
            db.execSQL(CREATE_DbEntrysTABLE);
            populateDBWithFile("h2021.txt", db, TABLE_HOLIDAYS21);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String CREATE_DbEntrysTABLE = "CREATE TABLE " + DatabaseHandler.TABLE_HOLIDAYS22 + "("
                    + DatabaseHandler.COUNTRY + " TEXT," + DatabaseHandler.CODE + " TEXT,"
                    + DatabaseHandler.DAY + " TEXT," + DatabaseHandler.HOLIDAY + " TEXT"
                    + ", " + "CONSTRAINT uc_country_day UNIQUE (country,day,holiday)" + ")";
            db.execSQL(CREATE_DbEntrysTABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the CREATE above succeeded. On an existing table, a row equal in
        // country, day and holiday breaks the UNIQUE constraint; SQLiteDatabase.insert reports
        // that by returning -1 rather than throwing, so repeats are not added.
        try {
            populateDBWithFile("h2022.txt", db, DatabaseHandler.TABLE_HOLIDAYS22);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts each entry through the handle-based addEntry, with the same constraint and error
     * handling.
     */
    private void populateDBWithFavorite(SQLiteDatabase db, List<DbEntry> favDbEntry, String table) {
        for (DbEntry dbEntry : favDbEntry) {
            addEntry(db, dbEntry, table);
        }
    }

    /**
     * Every statement has its own swallowed try, so a table that already exists does not stop the
     * default settings from being written.
     */
    private void onCreateTask(SQLiteDatabase db) {
        try {
            String CREATE_METATABLE = "CREATE TABLE " + META_TABLE + "("
                    + KEY + " TEXT," + VALUE + " TEXT"
                    + ", " + "CONSTRAINT uc_metadata_key UNIQUE (metakey,metavalue)" + ")";
            db.execSQL(CREATE_METATABLE);
        } catch (Exception e) {
        }
        try {
            String CREATE_DbEntrysTABLE = "CREATE TABLE " + DatabaseHandler.TABLE_HOLIDAYS22 + "("
                    + DatabaseHandler.COUNTRY + " TEXT," + DatabaseHandler.CODE + " TEXT,"
                    + DatabaseHandler.DAY + " TEXT," + DatabaseHandler.HOLIDAY + " TEXT"
                    + ", " + "CONSTRAINT uc_country_day UNIQUE (country,day,holiday)" + ")";
            db.execSQL(CREATE_DbEntrysTABLE);
        } catch (Exception e) {
        }

        try {// inserting default values
            insertMetaValues(db);
        } catch (Exception e) {
        }

    }

    // Written through onCreate's own handle: getWritableDatabase() may not be called while it runs.
    private void insertMetaValues(SQLiteDatabase db) {

        updateMetaValue(db, "country", "India");
        updateMetaValue(db, "theme", "Green");
        updateMetaValue(db, "font", "15");
        // DEL starts empty; deleteDbEntry appends deleted days to it.
        updateMetaValue(db, "DEL", "");
        updateMetaValue(db, "OPEN", "0");
    }

    /**
     * Upsert by key: updates when the key exists, otherwise inserts a new row. Errors are
     * swallowed, so a failed write is silent.
     */
    public void updateMetaValue(String key, String value) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (!db.isOpen())
                SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            updateMetaValue(db, key, value);
        } catch (Exception e) {
        }
    }

    /**
     * Looks the key up and reads column 0 (metakey). A found, non-blank key updates metavalue on
     * every row with that key; otherwise a new row is inserted. A blank key such as "" never
     * counts as found, so writes with it always insert, limited only by the (metakey, metavalue)
     * constraint.
     */
    private void updateMetaValue(SQLiteDatabase db, String key, String value) {
        try {
            ContentValues values = new ContentValues();
            values.put(VALUE, value);

            String metaKey = null;
            try {
                Cursor cursor = db.rawQuery("SELECT  * FROM " + META_TABLE + " where metakey = ?;", new String[]{key});
                if (cursor.moveToFirst()) {
                    metaKey = cursor.getString(0);

                }
                cursor.close();
            } catch (Exception e) {
            }
            if (StringUtil.isBlank(metaKey)) {
                ContentValues values2 = new ContentValues();
                values2.put(KEY, key);
                values2.put(VALUE, value);
                db.insert(META_TABLE, null, values2);
            } else
                db.update(META_TABLE, values, KEY + " = ?",
                        new String[]{key});

        } catch (Exception e) {
        }
    }


    /**
     * Reads column 1 (metavalue) of the first row with the key. When there is no row or the read
     * fails, country, theme, font and OPEN fall back to defaults, while other keys such as DEL and
     * FAV return null. Theme values are then mapped: "light" in any case becomes "Green", and a
     * stored "Red" returns "Wood".
     */
    public String getMetaValue(String key) {
        String metavalue = null;
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            if (!db.isOpen())
                SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);

            Cursor cursor = db.rawQuery("SELECT  * FROM " + META_TABLE + " where metakey = ?;", new String[]{key});
            if (cursor.moveToFirst()) {
                metavalue = cursor.getString(1);
            } else {
                metavalue = null;
            }
            cursor.close();
            db.close();

        } catch (Exception e) {

            e.printStackTrace();
        }
        if (metavalue == null) {

            if (key.equals("country")) {
                metavalue = "India";
            } else if (key.equals("theme")) {
                metavalue = "Green";
            } else if (key.equals("font")) {
                metavalue = "16";
            } else if (key.equals("OPEN")) {
                metavalue = "0";
            }
        }
        if ("theme".equals(key)) {
            if ("LIGHT".equalsIgnoreCase(metavalue)) {
                return "Green";
            } else if ("Red".equalsIgnoreCase(metavalue)) {
                return "Wood";
            }
        }
        return metavalue;
    }

    // code to add the new DbEntry
    void addEntry(SQLiteDatabase db, DbEntry dbEntry, String table) {
        try {

            ContentValues values = new ContentValues();
            values.put(COUNTRY, dbEntry.getCountry()); // DbEntry country
            values.put(CODE, dbEntry.getCode()); // DbEntry code
            values.put(DAY, dbEntry.getDay()); // DbEntry day
            values.put(HOLIDAY, dbEntry.getHoliday()); // DbEntry holiday
            // Inserting Row
            db.insert(table, null, values);
        } catch (Exception e) {
        }
    }

    /**
     * Reads columns by position, so it relies on the created order country, code, day, holiday; an
     * empty table gives an empty list.
     */
    public List<DbEntry> getAllDbEntrys(String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (!db.isOpen())
            SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);

        List<DbEntry> dbEntries = new ArrayList<DbEntry>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + table;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                DbEntry dbEntry = new DbEntry();
                dbEntry.setCountry(cursor.getString(0));
                dbEntry.setCode(cursor.getString(1));
                dbEntry.setDay(cursor.getString(2));
                dbEntry.setHoliday(cursor.getString(3));
                // Adding DbEntry to list
                dbEntries.add(dbEntry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dbEntries;
    }

    // Upcoming holidays of a country, at most 50, topped up from the next year's table
    public List<DbEntry> selectDbEntries(String country) throws ParseException {

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_HOLIDAYS21 + " where TRIM(country) = ?";
        GregorianCalendar gCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // Calendar.MONTH is zero-based (January is 0). A row is kept when the value
        // Constants.getMonthInt gives for the row's month prefix is greater than it.
        int currentMonth = gCalendar.get(Calendar.MONTH);
        if (!db.isOpen())
            SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        int count = 0;

        Cursor cursor = db.rawQuery(selectQuery, new String[]{country.trim()});

        List<DbEntry> dbEntries = new ArrayList<DbEntry>();
        if (cursor.moveToFirst()) {
            // The month test reads column 2, stored as "Mmm dd", so the text before the first
            // space is the month abbreviation. The loop ends as soon as 50 rows have been added.
            do {
                String monthInt = Constants.getMonthInt(cursor.getString(2).split(" ")[0]);
                if (Integer.parseInt(monthInt) > currentMonth) {
                    count++;

                    DbEntry dbEntry = new DbEntry();
                    dbEntry.setCountry(cursor.getString(0));
                    dbEntry.setCode(cursor.getString(1));
                    dbEntry.setDay(cursor.getString(2));
                    dbEntry.setHoliday(cursor.getString(3));

                    dbEntries.add(dbEntry);


                }
            } while (cursor.moveToNext() && count < 50);
        }
        // If this year's table holds the country, all of next year's rows qualify regardless of
        // month, even when none of this year's is still to come; otherwise only months after the
        // current one do.
        boolean nextMonth = cursor.getCount() != 0;
        cursor.close();

        // The second table is read only when fewer than 30 rows came from the first, and count
        // carries over, so the total stays at most 50. Example: 20 rows from 2021 allow up to 30
        // more from 2022.
        if (count < 30) {
            selectQuery = "SELECT  * FROM " + TABLE_HOLIDAYS22 + " where TRIM(country) = ?";
            cursor = db.rawQuery(selectQuery, new String[]{country.trim()});

            if (cursor.moveToFirst()) {
                do {
                    String monthInt = Constants.getMonthInt(cursor.getString(2).split(" ")[0]);
                    if (Integer.parseInt(monthInt) > currentMonth || nextMonth) {
                        count++;
                        DbEntry dbEntry = new DbEntry();
                        dbEntry.setCountry(cursor.getString(0));
                        dbEntry.setCode(cursor.getString(1));
                        dbEntry.setDay(cursor.getString(2));
                        dbEntry.setHoliday(cursor.getString(3));

                        // Adding DbEntry to list
                        dbEntries.add(dbEntry);


                    }
                } while (cursor.moveToNext() && count < 50);
            }
        }

        cursor.close();
        db.close();
        return dbEntries;
    }

    // Updating single DbEntry

    public int updateDbEntry(DbEntry dbEntry, String holiday, String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (!db.isOpen())
            SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);

        ContentValues values = new ContentValues();
        values.put(COUNTRY, dbEntry.getCountry()); // DbEntry country
        values.put(CODE, dbEntry.getCode()); // DbEntry code
        values.put(DAY, dbEntry.getDay()); // DbEntry day
        values.put(HOLIDAY, dbEntry.getHoliday()); // DbEntry holiday
        // updating row
        return db.update(table, values, COUNTRY + " = ? and " + CODE + " = ? and " + DAY + " = ? and " + HOLIDAY + " = ?",
                new String[]{dbEntry.getCountry(), dbEntry.getCode(), dbEntry.getDay(), holiday});
    }

    // Get all the favFestivals with ^!
    public Set<String> getFavDbEntrysYear() {
        Set<String> favDbEntries = new HashSet<String>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (!db.isOpen())
                SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);

            // Select All Query
            try {

                // LIKE '%^!%' matches holiday names containing "^!" anywhere. Each table has its
                // own try, so a missing table only prints a message.
                String selectQuery = "SELECT  * FROM " + TABLE_HOLIDAYS21 + " where holiday like '%^!%'";
                Cursor cursor = db.rawQuery(selectQuery, null);
                // populateFavList adds column 2, the day, not the holiday name, so the set holds
                // days and favourites on the same day collapse into one entry.
                populateFavList(cursor, favDbEntries);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            try {

                String selectQuery = "SELECT  * FROM " + TABLE_HOLIDAYS22 + " where holiday like '%^!%'";
                Cursor cursor = db.rawQuery(selectQuery, null);
                populateFavList(cursor, favDbEntries);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

            // created only if FAV is not present
            try {

                // Writes FAV only while it is absent or empty, so later calls leave an existing
                // value unchanged even when favourites change.
                insertFavInMetaIfNot(favDbEntries);
            } catch (Exception e) {
            }

            db.close();
        } catch (Exception e) {
        }

        return favDbEntries;
    }

    /**
     * Joins the days with "##", skipping a day already contained in the string built so far.
     * Example: {"Jan 26", "Aug 15"} gives "Jan 26##Aug 15" or the reverse, since HashSet order is
     * not fixed.
     */
    private void insertFavInMetaIfNot(Set<String> favDbEntries) {
        String fav = getMetaValue("FAV");
        if (fav == null || fav.isEmpty()) {
            String favs = "";
            for (String s : favDbEntries) {
                if (!favs.contains(s)) {
                    if (favs.equals("")) {
                        favs = s;
                    } else {
                        favs += "##" + s;
                    }
                }
            }

            updateMetaValue("FAV", favs);
        }
    }

    /**
     * Closes the cursor it is given; a null cursor is ignored.
     */
    private void populateFavList(Cursor cursor, Set<String> favDbEntries) {
        if (cursor == null)
            return;
        if (cursor.moveToFirst()) {
            do {
                favDbEntries.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    // Deleting single DbEntry
    public int deleteDbEntry(String country, String day, String table) {
        int delete = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (!db.isOpen())
                SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            // delete will delete on local device
            delete = db.delete(table, COUNTRY + " = ? and " + DAY + " = ?",
                    new String[]{country, day});

            // adding in DEL meta field
            try {

                String value = getMetaValue("DEL");
                if (value == null || value.length() == 0) {
                    value = day;
                } else {
                    value += "~~~" + day;
                }
                updateMetaValue("DEL", value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            db.close();
        } catch (Exception e) {
        }
        return delete;
    }

    /**
     * Opens its own writable handle and closes it after inserting; unlike the handle-based
     * overload, exceptions from opening propagate to the caller. A repeat of an existing country,
     * day and holiday breaks the UNIQUE constraint, so insert returns -1 and no row is added.
     */
    public void addEntry(DbEntry dbEntry, String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (!db.isOpen())
            SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);

        ContentValues values = new ContentValues();
        values.put(COUNTRY, dbEntry.getCountry()); // DbEntry country
        values.put(CODE, dbEntry.getCode()); // DbEntry code
        values.put(DAY, dbEntry.getDay()); // DbEntry day
        values.put(HOLIDAY, dbEntry.getHoliday()); // DbEntry holiday
        // Inserting Row
        db.insert(table, null, values);
        db.close(); // Closing database connection
    }
}
