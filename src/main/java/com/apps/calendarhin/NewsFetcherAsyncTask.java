/*
 * Fetches a news or film feed plus a film release-date feed in the background, then shows them as
 * clickable rows in a TableLayout. doInBackground calls getRssString for each feed, and
 * getRssString flattens items into one string. In it, "uuuu" separates text from link, "----"
 * separates a release title from its date, "###" ends each item, and "mmmm" separates the two
 * feeds. onPostExecute runs on the UI thread with that string: it clears the table, may build the
 * release-date block through populateReleaseDates, then adds one row per news item through
 * populateNewsOrCinema. The type given at construction picks the feeds, whether release dates
 * appear, and the text sizes, and tapping a row opens a dialog with a WebView on the item's link.
 */
package com.apps.calendarhin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.apps.calendarhin.fragment.HomeFragment;
import com.apps.calendarhin.utils.CinemaFragment;
import com.apps.calendarhin.utils.NewsFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsFetcherAsyncTask extends AsyncTask<String, String, String> {
    /**
     * Target table; onPostExecute clears it and every row built by this task is added to it.
     */
    TableLayout holidayView;
    /**
     * Compared against "News" and Devanagari labels to pick the feeds, whether release dates are
     * shown, and text sizes; a null type matches none of them.
     */
    String type;
    /**
     * Used to create every row, text view, WebView and dialog.
     */
    Context context;

    /**
     * Only stores references; nothing is fetched until the task is executed.
     */
    public NewsFetcherAsyncTask(TableLayout tableLayout, String type, Context ctx) {
        this.holidayView = tableLayout;
        this.type = type;
        this.context = ctx;
    }

    /**
     * Runs on the UI thread with the string returned by doInBackground.
     */
    @Override
    protected void onPostExecute(String holidays) {
        // The early return comes before removeAllViews, so a blank result leaves the table's
        // previous rows in place.
        if (StringUtil.isBlank(holidays)) {
            return;
        }

        // Removes the double-escaped apostrophe entity before splitting, so it does not appear as
        // raw text in any row.
        holidays = holidays.replaceAll(Pattern.quote("&amp;#039;"), "");
        // Clearing first makes each run replace the table instead of appending to it.
        holidayView.removeAllViews();
        // News items and release dates are separated by "mmmm"
        String[] holidaysP = holidays.split("mmmm")[0].split("###");
        String[] bollywoods = null;
        // Java's split drops trailing empty strings, so indexing [1] throws when the release-date
        // part is empty, and the catch leaves bollywoods null. The failure message from
        // doInBackground has no separator and takes this path too.
        try {
            if (!StringUtil.isBlank(holidays.split("mmmm")[1])) {
                bollywoods = holidays.split("mmmm")[1].split("###");
            }
        } catch (Exception e) {
            //Do nothing
        }

        // The ad is shown only when more than two news items arrived and the shared ad view
        // exists.
        if (holidaysP.length > 2 && null != HomeFragment.adView) {
            try {
                HomeFragment.adView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                //Do nothing
            }
        }

        // Release dates need at least two entries and appear only for types that doInBackground
        // does not treat as news.
        if (null != bollywoods && bollywoods.length > 1 && !"News".equals(type) && !"\u091F\u094D\u0930\u0947\u0902\u0921\u093F\u0902\u0917 \u0916\u092c\u0930\u0947\u0902".equals(type)) {
            try {
                populateReleaseDates(bollywoods);
            } catch (Exception e) {
                //no error on this
            }
        }

        // The counter starts at 1 for the first item and is passed to populateNewsOrCinema.
        int i = 0;
        for (String holiday : holidaysP) {
            ++i;
            populateNewsOrCinema(i, holiday);
        }

        // After the table is filled, the fragment matching the type is asked to refresh, and any
        // failure there is ignored.
        try {
            if ("News".equals(type) || "\u091F\u094D\u0930\u0947\u0902\u0921\u093F\u0902\u0917 \u0916\u092c\u0930\u0947\u0902".equals(type)) {
                NewsFragment.newInstance(3).refreshNews();
            } else {
                CinemaFragment.newInstance(2).refreshCinema();
            }
        } catch (Exception ex) {
            //do nothing
        }
    }

    /**
     * Adds a clickable header row, then at most two groups of upcoming release titles, each under
     * its own date row, with two titles per row. Entries are read from the end of the array
     * backwards and are expected as title----dd/MM/yyyy, optionally followed by uuuu and a link.
     */
    private void populateReleaseDates(String[] bollywoods) {
        TableRow tr2 = new TableRow(context);
        TextView tv2 = new TextView(context);
        tr2.addView(tv2, new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        tv2.setClickable(true);
        tv2.setPadding(3, 0, 0, 10);
        tv2.setTextSize(HomeFragment.fontSize + 1);
        if ("\u091f\u094d\u0930\u0947\u0902\u0921\u093f\u0902\u0917 \u0916\u092c\u0930\u0947\u0902".equals(type) || "\u092c\u0949\u0932\u0940\u0935\u0941\u0921 \u0916\u092c\u0930\u0947\u0902".equals(type)) {
            tv2.setTextSize(HomeFragment.fontSize + 2);
        }

        tv2.setTypeface(HomeFragment.typeface);
        if (HomeFragment.theme.equals(HomeFragment.THEME.Dark.name())) {
            tv2.setText(Html.fromHtml("<font color='#FFFFFF'><big>&sect; </font><font color='#FFFFFF'>  \u092c\u0949\u0932\u0940\u0935\u0941\u0921: \u092e\u0942\u0935\u0940 \u0930\u093f\u0932\u0940\u091c\u093c \u0921\u0947\u091f\u094d\u0938 \u0914\u0930 \u091f\u094d\u0930\u0947\u0902\u0921\u093f\u0902\u0917 \u0928\u094d\u092f\u0942\u091c\u093c (\u092f\u0939\u093e\u0901 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902)</font></big>"));
        } else {
            tv2.setText(Html.fromHtml("<font color='#000000'><big>&sect; </font><font color='#000000'>  \u092c\u0949\u0932\u0940\u0935\u0941\u0921: \u092e\u0942\u0935\u0940 \u0930\u093f\u0932\u0940\u091c\u093c \u0921\u0947\u091f\u094d\u0938 \u0914\u0930 \u091f\u094d\u0930\u0947\u0902\u0921\u093f\u0902\u0917 \u0928\u094d\u092f\u0942\u091c\u093c (\u092f\u0939\u093e\u0901 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902)</font></big>"));
        }

        // Tapping the header opens a dialog whose WebView loads the fixed release-date page.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder adb = new AlertDialog.Builder(context);
                adb.setMessage("\u092c\u0902\u0926 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f Back \u092c\u091f\u0928 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902 !");
                final WebView webView = new WebView(context);
                webView.loadUrl("http://www.bollywoodhungama.com/movie-release-dates/");
                // Loading each navigated URL in the same view and returning true keeps browsing
                // inside the dialog instead of handing it to another app.
                webView.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                adb.setView(webView);
                adb.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                adb.show();
            }
        });


        holidayView.addView(tr2, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

        // Dates must match dd/MM/yyyy, and the fixed locale keeps parsing independent of the
        // device locale.
        Date today = new Date();
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        TableRow tr3 = new TableRow(context);
        TableRow tr4 = new TableRow(context);
        LinearLayout lLayout = new LinearLayout(context);
        // prevDate detects a new date group, serNum counts groups, serNumR counts accepted titles
        // overall, and count counts titles within the current group.
        String prevDate = "";
        int serNum = 0;
        int serNumR = 0;
        int count = 0;
        // The loop stops once more than 35 titles are accepted, so at most 36 are shown.
        for (int i = bollywoods.length - 1; i >= 0; i--) {
            if (serNumR > 35) {
                break;
            }
            String bolly = bollywoods[i];
            String title = bolly.split("----")[0];
            // Entries without "----", such as a feed's own title with no description, are skipped,
            // as are titles containing the checked literal.
            if (title.contains("BollywoodHungama") || !bolly.contains("----")) {
                continue;
            }
            String date = bolly.split("----")[1].split("uuuu")[0];
            try {
                // Formatting today and parsing it back drops the time of day, so a film releasing
                // today is kept; a date that fails to parse is also kept.
                if (df.parse(date).before(df.parse(df.format(today)))) {
                    continue;
                }
            } catch (ParseException e) {
                //do nothing
            }
            ++serNumR;
            ++count;
            // The link is optional and falls back to the fixed release-date page.
            String link = bolly.split("----")[1].split("uuuu").length > 1 ? bolly.split("----")[1].split("uuuu")[1] : "http://www.bollywoodhungama.com/movie-release-dates/";
            // A date different from prevDate starts a new group, and the third distinct date ends
            // the loop. For example, dates 12/05, 12/05, 19/05, 26/05 give two groups holding
            // three titles, and the loop stops at 26/05.
            if (!date.equals(prevDate)) {
                if (++serNum > 2) {
                    break;
                }
                // Pending titles of the previous group are flushed before the new header so they
                // stay above it.
                if (lLayout.getChildCount() > 0) {
                    tr4 = new TableRow(context);
                    tr4.addView(lLayout);
                    holidayView.addView(tr4, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                    lLayout = new LinearLayout(context);
                }
                TextView tv3 = new TextView(context);
                tv3.setTextSize(HomeFragment.fontSize);
                if ("\u091F\u094d\u0930\u0947\u0902\u0921\u093F\u0902\u0917 \u0916\u092c\u0930\u0947\u0902".equals(type) || "\u092c\u0949\u0932\u0940\u0935\u0941\u0921 \u0916\u092c\u0930\u0947\u0902".equals(type)) {
                    tv3.setTextSize(HomeFragment.fontSize + 1);
                }

                if (HomeFragment.theme.equals(HomeFragment.THEME.Dark.name())) {
                    tv3.setText(Html.fromHtml("<b><u><font color='#FFFFFF'> \u0930\u093f\u0932\u0940\u091c\u093c \u0921\u0947\u091f  :  " + date + " </font></u></b>"));
                } else {
                    tv3.setText(Html.fromHtml("<b><u><font color='#000000'> \u0930\u093f\u0932\u0940\u091c\u093c \u0921\u0947\u091f  :  " + date + ": </font></u></b>"));
                }
                tr3.addView(tv3);
                holidayView.addView(tr3, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                // A fresh row is needed because a view can have only one parent, and tr3 has just
                // been added to the table.
                tr3 = new TableRow(context);
                prevDate = date;
                // count was already raised for this title, and resetting it gives the group's
                // first title count 0 and its second count 1, which triggers the flush below.
                count = 0;
            }

            TextView tv4 = new TextView(context);
            tv4.setPadding(10, 0, 0, 0);
            lLayout.addView(tv4);
            if (serNumR % 2 == 0) {
                if (HomeFragment.theme.equals(HomeFragment.THEME.Dark.name())) {
                    tv4.setText(Html.fromHtml("<u><font color='#FFFFFF'><b>" + title + " </b></font></u>"));
                } else {
                    tv4.setText(Html.fromHtml("<u><font color='#000000'><b>" + title + " </b></font></u>"));
                }
            } else {
                if (HomeFragment.theme.equals(HomeFragment.THEME.Dark.name())) {
                    tv4.setText(Html.fromHtml("<u><font color='#FFFFFF'><b>" + title + " </b></font></u>"));
                } else {
                    tv4.setText(Html.fromHtml("<u><font color='#000000'><b>" + title + " </b></font></u>"));
                }
            }

            tv4.setTextSize(HomeFragment.fontSize + 1);
            if ("\u091F\u094D\u0930\u0947\u0902\u0921\u093F\u0902\u0917 \u0916\u092c\u0930\u0947\u0902".equals(type) || "\u092c\u0949\u0932\u0940\u0935\u0941\u0921 \u0916\u092c\u0930\u0947\u0902".equals(type)) {
                tv4.setTextSize(HomeFragment.fontSize + 2);
            }
            // Each title's listener captures its own link.
            tv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder adb = new AlertDialog.Builder(context);
                    adb.setMessage("Loading. Please wait...");
                    final WebView webView = new WebView(context);
                    webView.loadUrl(link);
                    webView.setWebViewClient(new WebViewClient() {
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    adb.setView(webView);
                    adb.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    adb.show();
                }
            });
            //Add only two per row
            if (((count % 2) == 1 || serNumR == 35 || i==0) && lLayout.getChildCount() > 0) {
                // Flushes after every second title in a group, at the 35th accepted title, or at
                // the first array element, which is the last one read. A group of three flushes
                // after its second title and leaves the third pending.
                tr4 = new TableRow(context);
                tr4.addView(lLayout);
                holidayView.addView(tr4, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                lLayout = new LinearLayout(context);
            }
        }
        // The films still waiting for a partner
        tr4 = new TableRow(context);
        // Added even when the layout is empty, in which case the row shows nothing.
        tr4.addView(lLayout);
        holidayView.addView(tr4, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds one row for a news or film item: the text before "uuuu" is shown, and the part after it
     * is the link the dialog opens.
     */
    private void populateNewsOrCinema(int i, String holiday) {
        TableRow tr = new TableRow(context);
        TextView tv = new TextView(context);
        tr.addView(tv, new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        tv.setClickable(true);
        tv.setPadding(3, 0, 0, 13);
        tv.setTextSize(HomeFragment.fontSize);
        if ("\u091F\u094D\u0930\u0947\u0902\u0921\u093F\u0902\u0917 \u0916\u092c\u0930\u0947\u0902".equals(type) || "\u092c\u0949\u0932\u0940\u0935\u0941\u0921 \u0916\u092c\u0930\u0947\u0902".equals(type)) {
            tv.setTextSize(HomeFragment.fontSize + 3);
        }
        if (i % 2 == 0) {
            if (HomeFragment.theme.equals(HomeFragment.THEME.Dark.name())) {
                tv.setText(Html.fromHtml("<big><font color='#CCFF99'>&sect;  </font><font color='#FFFFFF'>" + holiday.split("uuuu")[0] + "</font></big>"));
            } else {
                tv.setText(Html.fromHtml("<big><font color='#037d50'>&sect;  </font>  <font color='#000000'>" + holiday.split("uuuu")[0] + "</font></big>"));
            }
        } else {
            if (HomeFragment.theme.equals(HomeFragment.THEME.Dark.name())) {
                tv.setText(Html.fromHtml("<big><font color='#CCFF99'>&sect;  </font><font color='#FFFFFF'>" + holiday.split("uuuu")[0] + "</font></big>"));
            } else {
                tv.setText(Html.fromHtml("<big><font color='#037d50'>&sect;  </font><font color='#000000'>" + holiday.split("uuuu")[0] + "</font></big>"));
            }
        }

        tv.setClickable(true);
        String temp = ("News".equals(this.type) ? "http:\\www.bhaskar.com" : "http:\\www.bollywoodhungama.com");
        // The default link depends only on an exact "News" type. It is used when the item has no
        // link part or has more than one "uuuu".
        final String url = (holiday.split("uuuu").length == 2) ? holiday.split("uuuu")[1] : temp;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder adb = new AlertDialog.Builder(context);
                adb.setMessage("\u092c\u0902\u0926 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f Back \u092c\u091f\u0928 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902 !");
                final WebView webView = new WebView(context);
                webView.loadUrl(url);
                webView.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                adb.setView(webView);
                adb.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                adb.show();
            }
        });
        holidayView.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Runs off the UI thread and returns the news part, "mmmm", then the release-date part.
     */
    @Override
    protected String doInBackground(String... params) {
        String result = "";
        String strNews = "";
        String strBolly = "";
        try {
            // News types use the first news feed and all other types use the film feed.
            String newsURL = (("News".equals(type) || "\u091F\u094D\u0930\u0947\u0902\u0921\u093F\u0902\u0917 \u0916\u092c\u0930\u0947\u0902".equals(type)) ? "http://feeds.feedburner.com/ndtvkhabar-latest" : "http://feeds.feedburner.com/ndtvkhabar-filmy");
            String defaultLink = "http://www.bollywoodhungama.com";
            defaultLink = ("News".equals(type) || "\u091F\u094D\u0930\u0947\u0902\u0921\u093F\u0902\u0917 \u0916\u092c\u0930\u0947\u0902".equals(type)) ? "http://feeds.feedburner.com/ndtvkhabar-pramukh-khabrein" : "http://www.bollywoodhungama.com";
            strNews = getRssString(newsURL, defaultLink, false);
            // One retry: news types switch to the alternate feed, while other types fetch the same
            // URL again.
            if (StringUtil.isBlank(strNews)) {
                newsURL = (("News".equals(type) || "\u091F\u094D\u0930\u0947\u0902\u0921\u093F\u0902\u0917 \u0916\u092c\u0930\u0947\u0902".equals(type)) ? "http://feeds.feedburner.com/ndtvkhabar-pramukh-khabrein" : newsURL);
                strNews = getRssString(newsURL, defaultLink, false);
            }
            // The release-date feed is fetched for every type, even though onPostExecute shows it
            // only for non-news types.
            strBolly = getRssString("http://www.bollywoodhungama.com/rss/movie-release-date.xml", defaultLink, true);
            // A blank news result returns a message with no "mmmm", which onPostExecute shows as a
            // single row.
            if (StringUtil.isBlank(strNews)) {
                return "\u0916\u092c\u0930 \u0932\u093e\u0928\u0947 \u092e\u0947\u0902 \u0905\u0938\u092e\u0930\u094d\u0925, \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u091a\u0947\u0915 \u0915\u0930\u0915\u0947 \u092a\u0941\u0928\u0903 \u092a\u094d\u0930\u092f\u093e\u0938 \u0915\u0930\u0947 !";
            }
            result = strNews + "mmmm" + strBolly;
        } catch (Exception e) {
            // On an exception, whatever parts were gathered are still joined with the separator.
            result = strNews + "mmmm" + strBolly;
        }
        return result;
    }

    /**
     * Fetches a feed and appends text, "uuuu", link and "###" for each kept item, stopping after
     * count kept items.
     */
    private String getRssString(String newsURL, String defaultLink, boolean isBolly) {
        String result = "";
        int maxContentLen = 30000;
        int count = 20;
        // The release-date feed allows a larger body and up to 50 items instead of 20.
        if (isBolly) {
            maxContentLen = 60000;
            count = 50;
        }
        try {
            // The body is truncated at maxContentLen bytes, the request times out after 4000 ms,
            // and redirects are not followed.
            Connection conn = Jsoup.connect(newsURL).maxBodySize(maxContentLen).timeout(4000);
            Document doc = conn.followRedirects(false).userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36").get();

            int lim = 0;
            Elements titles = doc.select("title");
            Elements links = doc.select("link");
            Elements des = doc.select("description");
            // Titles, links and descriptions are paired by position, so the n-th title takes the
            // n-th link or defaultLink when links run out. lim is incremented before the
            // description lookup, hence lim - 1.
            for (Element title : titles) {
                String link = (links != null && links.size() > lim) ? links.get(lim).text() : defaultLink;
                lim++;
                String newsElement = title.text();
                // Only the release-date feed appends a description, which populateReleaseDates
                // reads as the release date.
                if (isBolly && null != des && des.size() > lim-1) {
                    String desc = des.get(lim - 1).text();
                    if (desc != null && desc.length() > 1) {
                        newsElement += "----" + desc;
                    }
                }
                // Items of one character or less, or containing any listed word, are dropped and
                // do not use up count.
                if (newsElement.length() > 1 && !newsElement.contains("Watch") && !newsElement.contains("Listen") && !newsElement.contains("Logo") && !newsElement.contains("NDTV") && !newsElement.contains("News18")) {
                    result += newsElement + "uuuu" + link + "###";
                    count = count - 1;
                    if (count < 1) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            //Ignore
        }
        // Any failure returns what was built so far, which is empty if the fetch itself failed.
        return result;
    }
}
