/*
 * Fills a list screen with the 2021 and 2022 holiday entries held by the shared HomeFragment
 * instance, and with spinners for font size and theme. addTodayDateDetails flattens both year maps
 * through getAllHolidays into "day-month-year:::value" strings. It parses them into a date-sorted
 * map and adds one row per holiday to the list. A swipe on a row goes through
 * deleteHolidayFromList, which asks for confirmation, edits the matching map entry and database
 * row, then refreshes the calendar. Changing the font size writes it to the database and rebuilds
 * the whole screen by calling addTodayDateDetails again.
 */
package com.apps.calendarhin.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.apps.calendarhin.R;
import com.apps.calendarhin.custom_views.SwipeViewDetector;
import com.apps.calendarhin.utils.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class TodayDate extends Fragment implements ScreenShotable {

    private View favoriteView;
    /**
     * Captured once when the fragment is constructed; font size, theme-independent holiday maps,
     * country, year and database handler are all read and written through it, so it must be set
     * before this fragment is created.
     */
    final HomeFragment inst = HomeFragment.activity;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        favoriteView = inflater.inflate(R.layout.activity_notification, container, false);
	      // Any exception while filling the screen is swallowed, so the inflated layout is still
	      // returned, partly filled or empty.
	      try{
              addTodayDateDetails();
	      }catch(Exception ex){
	      }
        return favoriteView;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Rebuilds everything from scratch each call, with new adapters, listeners and list contents,
	 * which is why the font listener can simply call it again to apply a new size.
	 */
	public void addTodayDateDetails() {
		// Picks one of three background colors by theme name; any value other than Dark or Green
		// gets the third.
		if(HomeFragment.THEME.Dark.name().equals(HomeFragment.theme))
			favoriteView.setBackgroundColor(Color.parseColor("#3E2723"));
		else if(HomeFragment.THEME.Green.name().equals(HomeFragment.theme))
			favoriteView.setBackgroundColor(Color.parseColor("#4c0000"));
		else
			favoriteView.setBackgroundColor(Color.parseColor("#37474F"));

		ArrayList<String> arrLst = getAllHolidays(false);
		// A TreeMap keyed by Date keeps rows in chronological order across both years.
		Map<Date, String> sortedMap = new TreeMap<Date, String>();

		Spinner spinner = favoriteView.findViewById(R.id.planets_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.planets_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new MyFontSelectedListener(this));
        // Assumes spinner position n holds font size n+8, e.g. size 14 selects position 6. The
        // listener ignores a selection equal to the current size, so a callback fired by this call
        // changes nothing.
        spinner.setSelection(inst.fontSize - 8, false);

        spinner = favoriteView.findViewById(R.id.theme_spinner);
        adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.theme_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new MyThemeSelectedListener(false, null, inst));
        // The theme listener is created without this fragment, so a theme change does not rebuild
        // this screen here.
        spinner.setSelection(getIndex(HomeFragment.theme), false);

		final ListView lv = favoriteView.findViewById(R.id.holiday_content);
		ArrayList<String> holidayLst = new ArrayList<String>();
		final SwipeViewDetector swipeD = new SwipeViewDetector();
		lv.setOnTouchListener(swipeD); // swipe listener on the list
        // Rows are stored as "date<:>holiday"; getView splits on that marker, shows the date in
        // black with a line break, then the holiday in white, sized two points above the chosen
        // font.
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.simplerow, holidayLst)  {
			public View getView(int position,
								View convertView, ViewGroup parent) {
				View view = super.getView(position,
						convertView, parent);
				TextView textView = view
						.findViewById(R.id.rowTextView);
				String text = textView.getText().toString();				
				textView.setText(Html.fromHtml("<font color='#000000'>"+text.split("<:>")[0]+"<br/></font>"+"<font color='#FFFFFF'>"+text.split("<:>")[1]+"</font>"));
				textView.setTextSize(inst.fontSize + 2);
				return view;
			}
		};

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    // Plain taps do nothing; only a gesture that the swipe detector flagged starts the
		    // delete dialog.
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		        //true is a swipe, false is a tap
		        if (swipeD.swipeDetected()) {
		    		String text = ((TextView)view).getText().toString();
		    		deleteHolidayFromList(listAdapter, position, text);
		        }
		    }
		});


        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (swipeD.swipeDetected()) {
                    String text = ((TextView)view).getText().toString();
                    deleteHolidayFromList(listAdapter, position, text);
                }
                // Returning true consumes every long press, so no further click is delivered for
                // it.
                return true;
            }
        });
				
		
		// Month numbers from getAllHolidays may be one digit, e.g. "05-3-2022", which this parse
		// still accepts.
		SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");	
		for(String dIStr : arrLst) {
			String[] parts = dIStr.split(":::");
			// Strings without exactly one ":::" separator, such as an empty trailing piece, are
			// skipped, and unparseable dates are logged and skipped.
			if (parts.length==2)
			{
				try {
					sortedMap.put(format1.parse(parts[0]), parts[1]);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

		for(Map.Entry<Date, String> entry : sortedMap.entrySet())
		{
			try {
				// Markers "^!" are stripped for display, then the value is split on "#", e.g.
				// "^!Holi#Dhulandi" gives rows "Holi" and "Dhulandi"; empty pieces from doubled
				// "#" are dropped.
				String holi = entry.getValue().replace("^!", "");
				Calendar gc = Calendar.getInstance();
				gc.setTime(entry.getKey());
				int yy = gc.get(Calendar.YEAR);
				String month = Constants.getMonthName(gc.get(Calendar.MONTH) + 1);
				int date = gc.get(Calendar.DATE);
				for (String _holi : holi.split("#"))
				{
					if(_holi.length() > 0)
						listAdapter.add(date + " " + month + " " + yy + "<:>" + _holi);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The adapter is attached only after all rows are added, so the list is drawn once with
		// its full contents.
		lv.setAdapter(listAdapter);
  }


    /**
     * Map keys are "Month day", so dS[1] is the day and dS[0] the month name; the year is fixed by
     * which map the entry came from. With onlyMarked true only values containing "^!" are kept.
     */
    private ArrayList<String> getAllHolidays(boolean onlyMarked) {
		StringBuilder sb = new StringBuilder();
		for(Map.Entry<String, String> entry : inst.holidayMap2022.entrySet()) {
			String[] dS = entry.getKey().split(" ");
			if (onlyMarked) {
				if (entry.getValue().contains("^!")) {
					sb.append(dS[1])
							.append("-")
							.append(Constants.getMonthInt(dS[0]))
							.append("-2022:::")
							.append(entry.getValue())
							.append("###");
				}
			} else {
				sb.append(dS[1])
						.append("-")
						.append(Constants.getMonthInt(dS[0]))
						.append("-2022:::")
						.append(entry.getValue())
						.append("###");
			}
		}
		for(Map.Entry<String, String> entry : inst.holidayMap2021.entrySet()) {
			String[] dS = entry.getKey().split(" ");
			if (onlyMarked) {
				if (entry.getValue().contains("^!")) {
					sb.append(dS[1])
							.append("-")
							.append(Constants.getMonthInt(dS[0]))
							.append("-2021:::")
							.append(entry.getValue())
							.append("###");
				}
			} else {
				sb.append(dS[1])
						.append("-")
						.append(Constants.getMonthInt(dS[0]))
						.append("-2021:::")
						.append(entry.getValue())
						.append("###");
			}
		}
        // Entries are joined with "###" and split back apart, so a value that itself contains
        // "###" would be cut into extra pieces.
        String[] dates = sb.toString().split("###");
        return new ArrayList<String>(Arrays.asList(dates));
    }

    /**
     * Rebuilds the map key from the rendered row text, which after Html.fromHtml reads "date month
     * year", a newline, then the holiday.
     */
    private void deleteHolidayFromList( final ArrayAdapter<String> listAdapter, final int position, String text) {
    	// Pads the day to two digits and puts the month first, e.g. "5 March 2022" gives key
    	// "March 05".
    	String day = text.split(" ")[0];
    	day = day.length()==1? ("0" + day): day;
    	final String d = text.split(" ")[1] + " " + day;
    	final String holiday = text.split("\\r?\\n")[1];
    	// The year is the third word of the first line, e.g. "2022"; if it is not four characters
    	// the app's current year is used instead.
    	final String year = text.split("\\r?\\n")[0].split(" ")[2].trim();
    	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
    	    @Override
    	    public void onClick(DialogInterface dialog, int which) {
    	        switch (which){
    	        case DialogInterface.BUTTON_POSITIVE:
            		try{
            		 	String cntry = inst._country;
            			String content = listAdapter.getItem(position);
            			// The row is removed from the adapter before the stored data is touched,
            			// so it disappears even if the edit below throws.
            			listAdapter.remove(content);
            			String appYear = inst._year;
            			if(year != null && year.length() == 4)
            				appYear = year;
            			if(appYear.equals("2021")) {
            				// Removes only this holiday's text from the stored value. For
            				// "Holi#Diwali", deleting "Holi" leaves "#Diwali", which is longer
            				// than three characters, so the leading "#" is trimmed and "Diwali" is
            				// stored.
            				String newhValue = inst.holidayMap2021.get(d).replace(holiday,"");
							if (newhValue.contains("^!") || newhValue.contains("^~") || newhValue.contains("#")) {
								// What is left of three characters or fewer, such as a lone "^!"
								// or "#", is treated as empty, so the whole date is removed from
								// the map and database.
								if(newhValue.length() <= 3){
									inst.holidayMap2021.remove(d);
									inst.dbHandler.deleteDbEntry(cntry, d,"holiday2021");
								}else{
									// Collapses separators and markers left behind by the removal
									// so the value does not start, end or repeat with "#".
									newhValue  = newhValue.replace("# ^!", "").replace("#^!", "");
									newhValue  = newhValue.replace("##", "#").replace("# #", "#");
									newhValue  = newhValue.replace("^!^!", "^!");
									if(newhValue.startsWith("#")){
										newhValue = newhValue.replaceFirst("#", "");
									}
									if(newhValue.endsWith("#")){
										newhValue = newhValue.substring(0, newhValue.length() -1);
									}
									// When the delete reports zero, it is tried once more and the
									// "^!" and "^~" markers are stripped from the value kept in
									// memory.
									int chk = inst.dbHandler.deleteDbEntry(cntry, d,"holiday2021");
									if(chk == 0){
							        	 inst.dbHandler.deleteDbEntry(cntry, d,"holiday2021");
							        	 newhValue = newhValue.replace("^!","").replace("^~", "");
									}

									inst.holidayMap2021.put(d, newhValue);
								}
							} else {
                                // With no marker or separator left, the entry had only this
                                // holiday, so the date is removed entirely.
                                inst.holidayMap2021.remove(d);
                                inst.dbHandler.deleteDbEntry(cntry, d,"holiday2021");
                            }
            			}else if(appYear.equals("2022")) {
            				String newhValue = inst.holidayMap2022.get(d).replace(holiday,"");
							if (newhValue.contains("^!") || newhValue.contains("^~") || newhValue.contains("#")) {
								if(newhValue.length() <= 3){
									inst.holidayMap2022.remove(d);
									inst.dbHandler.deleteDbEntry(cntry, d,"holiday2022");
								}else{
                                    newhValue  = newhValue.replace("# ^!", "").replace("#^!", "");
									newhValue  = newhValue.replace("##", "#").replace("# #", "#");
									newhValue  = newhValue.replace("^!^!", "^!");
									if(newhValue.startsWith("#")){
										newhValue = newhValue.replaceFirst("#", "");
									}
									if(newhValue.endsWith("#")){
										newhValue = newhValue.substring(0, newhValue.length() -1);
									}
									int chk = inst.dbHandler.deleteDbEntry(cntry, d,"holiday2022");
									if(chk == 0){
										inst.dbHandler.deleteDbEntry(cntry, d,"holiday2022");
										newhValue = newhValue.replace("^!","").replace("^~", "");
									}

                                    inst.holidayMap2022.put(d, newhValue);
                                }
                            } else {
                                inst.holidayMap2022.remove(d);
                                inst.dbHandler.deleteDbEntry(cntry, d,"holiday2022");
                            }
            			}
    			       // Runs after either year branch so the calendar redraws from the edited
    			       // maps.
    			       inst.refreshCalendar();
            		}catch(Exception ex){
            		}
    	            break;

    	        case DialogInterface.BUTTON_NEGATIVE:
    	            //No button clicked
    	            break;
    	        }
    	    }
    	};

    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    	builder.setMessage("Are you sure to delete entry on " + d + "?").setPositiveButton("Yes", dialogClickListener)
    	    .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Persists the chosen size under the "font" meta key before updating memory, then rebuilds the
     * screen so rows pick up the new size.
     */
    class MyFontSelectedListener implements AdapterView.OnItemSelectedListener {
    	TodayDate instance;
    	 public MyFontSelectedListener(TodayDate instance) {
			 this.instance = instance;
		}
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        	String sel = parent.getItemAtPosition(pos).toString().trim();
        	int fontSize = Integer.parseInt(sel);
        	try{
			  // Skips work when the selection matches the current size, which also covers the
			  // initial programmatic selection.
			  if(inst.fontSize != fontSize)
			  {	
        		inst.dbHandler.updateMetaValue("font", sel);
        		inst.fontSize = fontSize;
        		addTodayDateDetails();
			  }
        	}catch(Exception ex){
        		ex.printStackTrace();
        	}
        }

        public void onNothingSelected(AdapterView parent) {
          // Do nothing.
        }
    }

    /**
     * Case-insensitive mapping from theme name to spinner position: Dark is 2, Green is 1,
     * anything else, including null, is 0.
     */
    public int getIndex(String theme){
        if(HomeFragment.THEME.Dark.name().equalsIgnoreCase(theme))
            return 2;
        else if(HomeFragment.THEME.Green.name().equalsIgnoreCase(theme))
            return 1;
        return 0;
    }

    @Override
    public void takeScreenShot() {
    }

    @Override
    public Bitmap getBitmap() {
        // No bitmap is captured; callers of the side menu interface receive null.
        return null;
    }
}
