/*
 * Builds and draws a month grid for an AbsListView. refreshDays fills the shared dayString list
 * with one yyyy-MM-dd string per cell: five or six weeks, starting with the previous month's days
 * so each date falls in its Sunday-first column. It also pulls day numbers from the month's
 * holiday entries. getView reads a cell's string to size the tile and set the theme background. It
 * then greys neighbouring-month days, colours weekends and holidays, adds a holiday or Hindu
 * calendar label from Constants, and marks favourites. The cell for the constructor's date is
 * highlighted through setSelected, which remembers the last highlighted view so its normal
 * background can be restored.
 */
package com.apps.calendarhin;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.apps.calendarhin.fragment.HomeFragment;
import com.apps.calendarhin.utils.Constants;
import com.apps.calendarhin.utils.Utility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CalendarAdapter extends BaseAdapter {

    /**
     * The last view highlighted by setSelected and its position; both are needed to restore that
     * tile's normal background before another is highlighted.
     */
    private View previousView;
    private Integer previousPos = null;
    private Context mContext;

    /**
     * Holds the caller's calendar by reference, moved to day 1 in the constructor; refreshDays and
     * getMaxP read it and change only clones.
     */
    private Calendar month;
    public GregorianCalendar pmonth; // calendar instance for previous month
    /**
     * calendar instance for previous month for getting complete view
     */
    public GregorianCalendar pmonthmaxset;
    /**
     * Copied before the month is moved to day 1, so it keeps the day the caller passed.
     */
    private GregorianCalendar selectedDate;
    /**
     * DAY_OF_WEEK of the 1st (Sunday 1 to Saturday 7); the 1st sits at grid index firstDay - 1.
     */
    public int firstDay;
    int maxWeeknumber;
    int maxP;
    int calMaxP;
    int lastWeekDay;
    int leftDays;
    /**
     * Total cells, maxWeeknumber * 7, so 35 or 42.
     */
    int mnthlength;
    String itemvalue;
    private ArrayList<String> items;

    /**
     * Static, so every adapter instance reads and writes one list; each constructor replaces it
     * and each refreshDays refills it.
     */
    public static List<String> dayString;
    /**
     * Map from grid position to the last view returned for that position.
     */
    public Map<Integer, View> positionToViewMap = new HashMap<Integer, View>();
    /**
     * The constructor's date as yyyy-MM-dd; getView highlights the cell whose string equals it.
     */
    String curentDateString;
    DateFormat df;
    /**
     * Day numbers without leading zeros, in the same order as holidayOfTheMonth, so an index found
     * here selects the matching holiday entry.
     */
    ArrayList<String> holidayNumbers;
    ArrayList<String> holidayOfTheMonth;
    Set<String> favOfTheMonth;
    public int width, height;
    /**
     * Base text size in sp; labels are drawn 1, 4 or 8 units smaller.
     */
    public int txtSize;
    /**
     * Compared with HomeFragment.THEME names; any value other than Dark or Wood gets two flat
     * alternating colours.
     */
    String theme;

    public CalendarAdapter(Context c, GregorianCalendar monthCalendar, ArrayList<String> holidayOfTheMonth, Set<String> favOfTheMonth,
                           int scrnWidth, int scrnHeight, String theme, int selTextSize) {
        // Replacing the static list means every adapter instance now reads this new one.
        CalendarAdapter.dayString = new ArrayList<>();
        month = monthCalendar;
        selectedDate = (GregorianCalendar) monthCalendar.clone();
        mContext = c;
        // refreshDays needs day 1: firstDay is read from this date, and getMaxP steps a copy back
        // one month without day overflow.
        month.set(GregorianCalendar.DAY_OF_MONTH, 1);
        this.items = new ArrayList<>();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        curentDateString = df.format(selectedDate.getTime());
        this.holidayOfTheMonth = holidayOfTheMonth;
        this.favOfTheMonth = favOfTheMonth;
        this.width = scrnWidth;
        this.height = scrnHeight;
        this.theme = theme;
        this.txtSize = selTextSize;
        // getView relies on the dayString and holidayNumbers built here.
        refreshDays();
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * Pads single-character entries in place with a leading zero, so "5" becomes "05".
     */
    public void setItems(ArrayList<String> items) {
        for (int i = 0; i != items.size(); i++) {
            if (items.get(i).length() == 1) {
                items.set(i, "0" + items.get(i));
            }
        }
        this.items = items;
    }

    /**
     * Only replaces the list; holidayNumbers, which getView uses to find entries, is rebuilt from
     * it only in refreshDays.
     */
    public void setHolidayOfTheMonth(ArrayList<String> holidayOfTheMonth) {
        this.holidayOfTheMonth = holidayOfTheMonth;
    }

    public int getCount() {
        return dayString.size();
    }

    public Object getItem(int position) {
        return dayString.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view still carries its previous cell's state, so the holiday text,
        // backgrounds and favourite drawable below are reset on every call.
        View view = convertView;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.calendar_item, null);
        }
        LinearLayout llayout = view.findViewById(R.id.itemx);
        // Seven columns across; height is split into 14 rows, or 16 when above 650. Example: 1080
        // by 2000 gives 154 by 125 tiles.
        int newWidth = width/7;
        int newHeight = height/14;
        if(height > 650) {
            newWidth = width/7;
            newHeight = height/16;
        }

        AbsListView.LayoutParams lparams = new AbsListView.LayoutParams(newWidth, newHeight);
        llayout.setLayoutParams(lparams);
        TextView dayView = view.findViewById(R.id.date);
        TextView dayHView = view.findViewById(R.id.date_hin);
        TextView dayHolidayView = view.findViewById(R.id.holi);
        dayHolidayView.setText("");

        // Dark and Wood take a Utility tile drawable whose flag alternates with even and odd
        // position.
        if(this.theme.equals(HomeFragment.THEME.Dark.name())) {
            dayHolidayView.setTextColor(Color.parseColor("#FFFFFF"));
            if (position % 2 == 0) { //even row
                view.setBackground(Utility.getTileBackground(mContext.getResources(), true, R.drawable.try3));
            } else {
                view.setBackground(Utility.getTileBackground(mContext.getResources(), false, R.drawable.try3));
            }
        }else if(this.theme.equals(HomeFragment.THEME.Wood.name())){
            dayHolidayView.setTextColor(Color.parseColor("#000000"));
            if (position % 2 == 0) { //even row
                view.setBackground(Utility.getTileBackground(mContext.getResources(), true, R.drawable.try2));
            } else {
                view.setBackground(Utility.getTileBackground(mContext.getResources(), false, R.drawable.try2));
            }
        }else{
            dayHolidayView.setTextColor(Color.parseColor("#000000"));
            if(position%2 == 0){   //even row
                view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else{
                view.setBackgroundColor(Color.parseColor("#CCFF99"));
            }
        }
        // grey out days of the previous and next month, colour the current month's days
        boolean bHoliday = false;
        // Index 2 is the day; the stripped form, such as "5" from "05", is what holidayNumbers
        // holds.
        String[] scurr = dayString.get(position).split("-");
        String strTileDay = scurr[2].replaceFirst("^0*", "");
        // A day above 1 before index firstDay belongs to the previous month: with firstDay 4,
        // indexes 0 to 2 hold 29, 30, 31 and index 3 holds the 1st.
        if (Integer.parseInt(strTileDay) > 1 && position < firstDay) {
            dayView.setTextColor(Color.GRAY);
            dayHolidayView.setTextColor(Color.GRAY);
            dayHView.setTextColor(Color.GRAY);
            dayView.setClickable(false);
            dayView.setFocusable(false);
        } else if (Integer.parseInt(strTileDay) <= 7 && position >= 28) {
            dayView.setTextColor(Color.GRAY);
            dayHolidayView.setTextColor(Color.GRAY);
            dayHView.setTextColor(Color.GRAY);
            dayView.setClickable(false);
            dayView.setFocusable(false);
        } else {
            // Sundays and holidays
            if (position % 7 == 0 || holidayNumbers.contains(strTileDay)) {
                bHoliday = true;
                if(this.theme.equals(HomeFragment.THEME.Dark.name())) {
                    dayView.setTextColor(Color.parseColor("#00FF7F"));
                }else if(this.theme.equals(HomeFragment.THEME.Wood.name())) {
                    dayView.setTextColor(Color.parseColor("#037d50"));
                }else {
                    dayView.setTextColor(Color.parseColor("#FF0000"));
                }
            } else {
                // Column 6 is Saturday: same colour as Sunday, but bHoliday stays false.
                if (position % 7 == 6) {
                    if(this.theme.equals(HomeFragment.THEME.Dark.name())) {
                        dayView.setTextColor(Color.parseColor("#00FF7F"));
                    }else if(this.theme.equals(HomeFragment.THEME.Wood.name())) {
                        dayView.setTextColor(Color.parseColor("#037d50"));
                    }else {
                        dayView.setTextColor(Color.parseColor("#FF0000"));
                    }
                } else {
                    if(this.theme.equals(HomeFragment.THEME.Dark.name())) {
                        dayView.setTextColor(Color.parseColor("#FFFFFF"));
                    }else if(this.theme.equals(HomeFragment.THEME.Green.name())) {
                        dayView.setTextColor(Color.parseColor("#6B02E3"));
                    }else {
                        dayView.setTextColor(Color.parseColor("#000000"));
                    }
                }

            }
        }

        //Set date selected
        String mon = dayString.get(position);
        // Only the constructor's date is highlighted; other cells keep the background set above.
        if (mon.equals(curentDateString)) {
            setSelected(view, position);
        }

        dayView.setText(strTileDay);
        dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize-1);
        dayHolidayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize-4);
        dayHView.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize-4);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dayView, 1, 18, 1, TypedValue.COMPLEX_UNIT_DIP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dayHolidayView, 1, 18, 1, TypedValue.COMPLEX_UNIT_DIP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dayHView, 1, 18, 1, TypedValue.COMPLEX_UNIT_DIP);
        String selYear = scurr[0];
        String selMonth = scurr[1];
        String selDay = scurr[2];

        //set holiday name
        int idx = holidayNumbers.indexOf(strTileDay);
        // indexOf gives -1 for non-holidays, and the contains check keeps that from reaching get.
        // bHoliday limits labels to this month's cells, because greyed cells skip the branch that
        // sets it.
        if(holidayNumbers.contains(strTileDay)) {
            //find holiday for this day and fix the name
            if(bHoliday) {
                // Takes the second colon-separated field, trims it, keeps at most 6 characters and
                // removes any "^!" pair.
                String hday = holidayOfTheMonth.get(idx).trim().split(":")[1].trim();
                if (hday.length() > 6) {
                    hday = hday.substring(0, 6);
                }
                hday = hday.replace("^!","");
                dayHolidayView.setText(hday);
            }
        }
        // For a Hindu month in 1 to 12, the month and day names replace any holiday label set
        // above. dayHView takes the label's colour, so greyed cells stay grey; otherwise only
        // dayHView is cleared.
        Constants.HinduDay hDay = Constants.convertEnglishDateToHindu(Integer.parseInt(selDay), Integer.parseInt(selMonth), Integer.parseInt(selYear));
        if (hDay.month <= 0 || hDay.month > 12) {
            dayHView.setText("");
        } else {
            String hindMonth = Constants.hinduMonthList[hDay.month - 1];
            dayHView.setText(hindMonth);
            dayHView.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize-8);
            String hholiday = Constants.hinduDayList[hDay.day - 1];
            dayHolidayView.setText(hholiday);
            dayHView.setTextColor(dayHolidayView.getCurrentTextColor());
        }

        //Favorites
        String dateString = dayString.get(position);
        scurr = dateString.split("-");
        // The favourite key is the month name plus a space and the day with its leading zero, for
        // example getMonthName(5) + " 07" for a cell ending "05-07".
        String mDay = Constants.getMonthName(Integer.parseInt(scurr[1]))+" "+scurr[2];
        if(favOfTheMonth.contains(mDay)) {
            dayHView.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.sstt, 0, 0);
            dayHView.setCompoundDrawablePadding(1);
        }else{
            // Cleared explicitly so a recycled view does not keep the icon from another cell.
            dayHView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
        }

        positionToViewMap.put(position, view);
        return view;
    }


    /**
     * Gives the previous view the theme's normal background for its position parity, then gives
     * this view the selected drawable (one for Dark, another for other themes). It records both
     * for the next call and returns the view.
     */
    public View setSelected(View view, int pos) {
        if ((previousPos != null) && (previousView != null)) {
            if(this.theme.equals(HomeFragment.THEME.Dark.name())) {
                if (previousPos % 2 == 0) { //even row
                    previousView.setBackground(Utility.getTileBackground(mContext.getResources(), true, R.drawable.try3));
                } else {
                    previousView.setBackground(Utility.getTileBackground(mContext.getResources(), false, R.drawable.try3));
                }
            }else if(this.theme.equals(HomeFragment.THEME.Wood.name())){
                if (previousPos % 2 == 0) { //even row
                    previousView.setBackground(Utility.getTileBackground(mContext.getResources(), true, R.drawable.try2));
                } else {
                    previousView.setBackground(Utility.getTileBackground(mContext.getResources(), false, R.drawable.try2));
                }
            }else{
                if(previousPos%2 == 0){   //even row
                    previousView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }else{
                    previousView.setBackgroundColor(Color.parseColor("#CCFF99"));
                }
            }
        }
        if(this.theme.equals(HomeFragment.THEME.Dark.name())) {
            view.setBackgroundResource(R.drawable.calendar_cel_selectl);
        }else{
            view.setBackgroundResource(R.drawable.border1);
        }
        previousView = view;
        previousPos = pos;
        return view;
    }

    /**
     * Takes each entry's second space-separated token and strips leading zeros, keeping list
     * order; an entry without a space throws ArrayIndexOutOfBoundsException.
     */
    private void setHolidayNumbers() {
        holidayNumbers = new ArrayList<String>();
        for(String holiday:holidayOfTheMonth) {
            String[] hday = holiday.split(" ");
            holidayNumbers.add(hday[1].replaceFirst("^0*", ""));
        }
    }

    public void refreshDays() {
        // clear items
        items.clear();
        // getCount and getView of every adapter read this refill.
        dayString.clear();
        pmonth = (GregorianCalendar) month.clone();
        // month start day. ie; sun, mon, etc
        firstDay = month.get(GregorianCalendar.DAY_OF_WEEK);
        // finding number of weeks in current month.
        int curYear = month.get(Calendar.YEAR);
        int curMonth = month.get(Calendar.MONTH);
        // These listed months get a fixed row count that overrides the rule below.
        if(curMonth == 0 && curYear == 2021){
            maxWeeknumber = 6;
        }else if(curMonth == 4 && curYear == 2021){
            maxWeeknumber = 6;
        }else if(curMonth == 9 && curYear == 2021){
            maxWeeknumber = 6;
        }else if(curMonth == 0 && curYear == 2022){
            maxWeeknumber = 6;
        }else if(curMonth == 3 && curYear == 2022){
            maxWeeknumber = 5;
        }else if(curMonth == 6 && curYear == 2022){
            maxWeeknumber = 6;
        }else if(curMonth == 9 && curYear == 2022){
            maxWeeknumber = 6;
        }else {
            // A 1st falling Sunday through Wednesday fits 31 days in 5 rows; later starts use the
            // calendar's week count, e.g. 6 for a 31-day month starting Friday with Sunday-first
            // weeks.
            if (firstDay < 5)
                maxWeeknumber = 5;
            else
                maxWeeknumber = month.getActualMaximum(GregorianCalendar.WEEK_OF_MONTH);
        }
        mnthlength = maxWeeknumber * 7;
        // Must run before pmonthmaxset is cloned, because it moves pmonth to the 1st of the
        // previous month.
        maxP = getMaxP(); // previous month maximum day 31,30....
        calMaxP = maxP - (firstDay - 1);// calendar offday starting 24/25/26..
        /**
         * calendar instance for previous month for getting complete view
         */
        pmonthmaxset = (GregorianCalendar) pmonth.clone();
        // The calendar is lenient: with firstDay 1, calMaxP + 1 passes the previous month's end
        // and rolls to this month's 1st, so no previous-month cells appear. With firstDay 4 and a
        // 31-day previous month it lands on the 29th.
        pmonthmaxset.set(GregorianCalendar.DAY_OF_MONTH, calMaxP + 1);

        // Formats, then advances one day per cell, so the cells cross month ends.
        for (int n = 0; n < mnthlength; n++) {
            itemvalue = df.format(pmonthmaxset.getTime());
            pmonthmaxset.add(GregorianCalendar.DATE, 1);
            CalendarAdapter.dayString.add(itemvalue);
        }
        // Uses holidayOfTheMonth as last set by the constructor or setHolidayOfTheMonth.
        setHolidayNumbers();
    }

    /**
     * January wraps to December of the prior year; other months step back one. pmonth starts on
     * day 1, so the step cannot overflow into a later month. Example: for March it returns
     * February's length, 28 or 29.
     */
    private int getMaxP() {
        if (month.get(GregorianCalendar.MONTH) == month
                .getActualMinimum(GregorianCalendar.MONTH)) {
            pmonth.set((month.get(GregorianCalendar.YEAR) - 1),
                    month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            pmonth.set(GregorianCalendar.MONTH,
                    month.get(GregorianCalendar.MONTH) - 1);
        }
        return pmonth.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
    }

}
