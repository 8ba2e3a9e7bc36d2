/*
 * Fills a screen whose content depends on the static MainActivity.viewType. onCreateView inflates
 * the layout, then initializeFav picks a header, image and body for that type and applies the
 * HomeFragment theme, font size and typeface. The body is filled asynchronously: for one type, a
 * placeholder TextView and the day names from Constants.DAYSH go to WikiFetchDetailsTask; for the
 * other two, NewsFetcherAsyncTask receives the TableLayout itself. A banner ad is requested last,
 * and its listener shows or hides the AdView as loading succeeds or fails.
 */
package com.apps.calendarhin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.apps.calendarhin.fragment.HomeFragment;
import com.apps.calendarhin.fragment.WikiFetchDetailsTask;
import com.apps.calendarhin.utils.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class VratKathaFragment extends Fragment implements ScreenShotable {
    /**
     * Root of the inflated layout, set in onCreateView before initializeFav runs. Every
     * findViewById, and the context for the rows built in setBody, comes from it, so neither
     * method works before inflation.
     */
    private View favoriteView;
    /**
     * Copied from MainActivity.viewType on each initialization and matched against the escaped
     * string constants in setImage, getTopViewString and setBody. A value that matches none of
     * them gives the default header, no image change and an empty body.
     */
    private String viewType;
    public AdView adView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        favoriteView = inflater.inflate(R.layout.var_vrat_katha, container, false);
        // Any failure while filling the view is printed and swallowed, so the fragment still shows
        // the inflated layout, possibly half filled. A null viewType, for example, makes the
        // string switch in setImage throw NullPointerException, and initialization stops there.
        try {
            initializeFav(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return favoriteView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }

    @Override
    public void takeScreenShot() {

    }

    public void initializeFav(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewType = MainActivity.viewType;
        String topView = getTopViewString(viewType);
        LinearLayout linearLayout = favoriteView.findViewById(R.id.news_fragment);

        TextView textView = favoriteView.findViewById(R.id.vrat_katha_top);

        ImageView imageView = favoriteView.findViewById(R.id.vrat_katha_image);
        setImage(viewType, imageView);

        // The header is four points larger than the body text, which setBody sizes at
        // HomeFragment.fontSize.
        textView.setTextSize(HomeFragment.fontSize + 4);
        // Html.fromHtml turns the <b> and <br/> tags from getTopViewString into bold text and line
        // breaks.
        textView.setText(Html.fromHtml(topView));
        textView.setTypeface(HomeFragment.typeface);
        TableLayout body = favoriteView.findViewById(R.id.vrat_katha_detail);
        setBody(body, viewType);
        // Putting the constant first in equals keeps a null theme from throwing; any value other
        // than "Dark", null included, takes the light background and black text.
        if ("Dark".equals(HomeFragment.theme)) {
            linearLayout.setBackgroundResource(R.drawable.try3);
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            linearLayout.setBackgroundResource(R.drawable.try2);
            textView.setTextColor(Color.parseColor("#000000"));
        }
        // The ad block has its own try, so a missing AdView or a failed request leaves the rest of
        // the screen already set up.
        try {
            adView = favoriteView.findViewById(R.id.adView3);
            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            // Load ads into Banner Ads
            adView.loadAd(adRequest);
            // The banner stays visible on load or open and is set to GONE on failure, so a failed
            // ad takes no space in the layout.
            adView.setAdListener(
                    new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            adView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setImage(String viewType, ImageView imageView) {
        // Only three strings are handled, and the first two share the news drawable; any other
        // type leaves the ImageView as inflated.
        switch (viewType) {

            case "\u091f\u094d\u0930\u0947\u0902\u0921\u093f\u0902\u0917 \u0916\u092c\u0930\u0947\u0902":
                imageView.setBackgroundResource(R.drawable.news);
                break;

            case "\u092c\u0949\u0932\u0940\u0935\u0941\u0921 \u0916\u092c\u0930\u0947\u0902":
                imageView.setBackgroundResource(R.drawable.news);
                break;
            case "\u0935\u093e\u0930, \u0935\u094d\u0930\u0924 \u0915\u0925\u093e\u090f\u0901":
                imageView.setBackgroundResource(R.drawable.katha);
                break;
        }
    }

    private String getTopViewString(String viewType) {
        // Default header, kept for every type except the two strings tested below, each of which
        // replaces it with its own header.
        String topView = "<b><br/>\u0935\u093e\u0930 \u090f\u0935\u0902 \u0935\u094d\u0930\u0924 \u0915\u0925\u093e\u092f\u0947\u0902 </b><br/>";

        if ("\u091f\u094d\u0930\u0947\u0902\u0921\u093f\u0902\u0917 \u0916\u092c\u0930\u0947\u0902".equals(viewType)) {
            topView = "<b><br/>\u092c\u094d\u0930\u0947\u0915\u093f\u0902\u0917 \u0928\u094d\u092f\u0942\u095b </b><br/>-\u0921\u093f\u091f\u0947\u0932 \u0915\u0947 \u0932\u093f\u090f \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902<br/>";
        }

        if ("\u092c\u0949\u0932\u0940\u0935\u0941\u0921 \u0916\u092c\u0930\u0947\u0902".equals(viewType)) {
            topView = "<b><br/>\u092c\u0949\u0932\u0940\u0935\u0941\u0921 \u0914\u0930 \u0938\u093f\u0928\u0947\u092e\u093e </b><br/>-\u0921\u093f\u091f\u0947\u0932 \u0915\u0947 \u0932\u093f\u090f \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902<br/>";
        }

        return topView;
    }

    private void setBody(TableLayout body, String viewType) {
        // Clears rows from any earlier fill so that rebuilding the screen does not stack content;
        // an unmatched type leaves the table empty.
        body.removeAllViews();

        switch (viewType) {


            case "\u0935\u093e\u0930, \u0935\u094d\u0930\u0924 \u0915\u0925\u093e\u090f\u0901":
                // Day names are copied in Constants.DAYSH order into the list the fetch task
                // consumes.
                LinkedList<String> linkedList = new LinkedList<String>();
                TableRow row = new TableRow(favoriteView.getContext());
                TextView textView = new TextView(favoriteView.getContext());
                if ("Dark".equals(HomeFragment.theme)) {
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    textView.setTextColor(Color.parseColor("#000000"));
                }
                // The hint shows until the fetch task sets text on this view; if the task never
                // starts, the hint stays.
                textView.setHint("Loading . . . ");
                textView.setTextSize(HomeFragment.fontSize);
                textView.setTypeface(HomeFragment.typeface);
                // LinkMovementMethod makes links in the text the task sets clickable.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                row.addView(textView, new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                body.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                for (String day : Constants.DAYSH) {
                    linkedList.add(day);

                }

                try {
                    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
                    // of queuing on the default serial executor. A failure to start is swallowed,
                    // leaving the hint visible.
                    new WikiFetchDetailsTask(linkedList, textView, HomeFragment.fontSize, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                }
                break;

            case "\u092c\u0949\u0932\u0940\u0935\u0941\u0921 \u0916\u092c\u0930\u0947\u0902":
                // The news task receives the cleared table, the same view type string and the
                // hosting activity; no placeholder row is added for it here.
                new NewsFetcherAsyncTask(body, "\u092c\u0949\u0932\u0940\u0935\u0941\u0921 \u0916\u092c\u0930\u0947\u0902", getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;


            case "\u091f\u094d\u0930\u0947\u0902\u0921\u093f\u0902\u0917 \u0916\u092c\u0930\u0947\u0902":
                new NewsFetcherAsyncTask(body, "\u091f\u094d\u0930\u0947\u0902\u0921\u093f\u0902\u0917 \u0916\u092c\u0930\u0947\u0902", getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;

        }
    }

}
