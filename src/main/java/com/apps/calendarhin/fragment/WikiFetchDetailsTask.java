/*
 * Looks up descriptions for a list of holiday or festival names on a background thread and appends
 * them as HTML to a TextView. doInBackground first checks a local dictionary. Names with no local
 * entry are split into comma-separated parts, and each part yields up to three shorter candidate
 * titles, all fetched at once from the Hindi Wikipedia API on a thread pool. The futures are then
 * read in order, taking the first candidate whose text is longer than one character. onPostExecute
 * runs on the UI thread and formats the shared response map, either in the given query order or in
 * map order.
 */
package com.apps.calendarhin.fragment;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.apps.calendarhin.utils.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WikiFetchDetailsTask extends AsyncTask<String, Void, String> {
    /**
     * Pairs a candidate title with the pending fetch for it, so the title can be printed next to
     * the text that came back.
     */
    class QueryF{
        String query;
        Future<String> f;
        QueryF(String query,Future<String> f){
            this.query = query;
            this.f = f;
        }
    }
    /**
     * Filled only in doInBackground and read in onPostExecute, keyed by the translated query.
     */
    final Map<String, String> response = new HashMap<String, String>();
    private List<String> queries;
    private TextView tv;
    private int size;
    /**
     * Each Wikipedia lookup starts on its own thread as soon as it is submitted, so none waits in
     * a queue while the 4 second wait on its future runs. The pool is shut down once all are in.
     */
    ExecutorService thPool = Executors.newCachedThreadPool();
    private boolean fromVrat;

    public WikiFetchDetailsTask(List<String> queries, TextView tv, int size, boolean fromVrat){
        this.queries = queries;
        this.tv = tv;
        this.size = size;
        this.fromVrat = fromVrat;
    }

    /**
     * Returns the index just past " day", e.g. "mothers day special" gives 11 + 4 = 15, so the
     * caller keeps text up to and including "day"; -1 means no cut.
     */
    private int getIndexForQuery(String query){
        int index = -1;
        if(query.contains(" day") ) {
            index = query.indexOf(" day") + 4;
        }
        return index;
    }

    @Override
    protected String doInBackground(String... params) {
        Map<String, List<List<QueryF>>> uniqueQueries = new HashMap<String, List<List<QueryF>>>();
        for (String q : queries) {
            q = q.trim();
            String query = Constants.translateQuery(q);
            String details = Constants.getDetailsFromDictionary(query);
            // A dictionary hit longer than one character is used as is and starts no network work.
            if(details != null && details.length() > 1) {
                response.put(query, details);
            } else {
                List<List<String>> allPossibleQueries = getAllPossibleQueryTexts(query);
                List<List<QueryF>> allPossibleF = new ArrayList<>();
                for(List<String> _qry : allPossibleQueries) {
                    List<QueryF> fList = new ArrayList<QueryF>();
                    for(final String possibleQuery : _qry) {
                        Future<String> f = thPool.submit(new Callable<String>() {
                            public String call() {
                                String details = Constants.getDetailsFromDictionary(possibleQuery);
                                try {
                                    if(details == null || details.length() == 0) {
                                        // The MediaWiki API reports a missing page under the page
                                        // key "-1", in which case details stay as the empty or
                                        // null dictionary result.
                                        JSONObject json = readJsonFromUrl("https://hi.wikipedia.org/w/api.php?format=json&action=query&prop=extracts&exintro=&explaintext=&titles=" + URLEncoder.encode(possibleQuery));
                                        JSONObject page = json.getJSONObject("query").getJSONObject("pages");
                                        String key = page.keys().next();
                                        if (!key.equals("-1")) {
                                            JSONObject k = page.getJSONObject(key);
                                            details = k.getString("extract");
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                return details;
                            }
                        });
                        fList.add(new QueryF(possibleQuery, f));
                    }
                    allPossibleF.add(fList);
                }
                uniqueQueries.put(query, allPossibleF);
            }
        }
        // Shutdown stops new submissions but lets every already submitted fetch finish.
        thPool.shutdown();

        for(Map.Entry<String, List<List<QueryF>>> entry : uniqueQueries.entrySet()) {
            StringBuilder details = new StringBuilder();
            List<List<QueryF>> fList = entry.getValue();
            String query = entry.getKey();
            try {
                // Candidates are tried in the order built, longest title first. A timeout or
                // failure on any future ends all remaining parts of this query, but whatever was
                // gathered is still stored below.
                for(List<QueryF> _entry : fList) {
                    String q = "", d = "";
                    for(QueryF future : _entry) {
                        Future<String> f = future.f;
                        q = future.query;
                        d = f.get(4000, TimeUnit.MILLISECONDS);
                        if(d != null && d.length() > 1) {
                            break;
                        }
                    }
                    // If no candidate passed the length check, the last candidate's result is
                    // still appended when non-empty.
                    if(d != null && d.length() > 0){
                        details.append("<br/><b>").append(q).append(":</b>").append(d).append("<br/>");
                    }
                }
            } catch(Exception ex){
                ex.printStackTrace();
            }
            response.put(query, details.toString());
        }

        return null;
    }

    /**
     * Builds one candidate list per comma-separated part, dropping everything from the first
     * "केवल" onward. For "Guru Nanak Jayanti Parv" the candidates are the first three, two and one
     * words; a part of one or two words uses the whole part as its two-word candidate.
     */
    private List<List<String>> getAllPossibleQueryTexts(String q) {
        List<List<String>> probQuery = new ArrayList<List<String>>();
        q = q.trim();
        if(q.contains("केवल")){
            q = q.substring(0, q.indexOf("केवल"));
        }
        String[] parts = q.split(",");
        for(String _p : parts) {
            _p = _p.trim();
            // the whole part is used when it has fewer than three words
            String query = _p;
            int pos = getIndexForQuery(_p.toLowerCase());
            if(pos != -1){
                _p = _p.substring(0, pos);
            }
            List<String> _qry = new ArrayList<String>();
            parts = _p.split(" ");
            StringBuilder sb = new StringBuilder();
            int i = 0;
            String biQuery = "", oneWordQ="";
            for(String p : parts) {
                // Each prefix is captured before the next word is appended, so the three-word
                // prefix exists only when the part has four or more words.
                if(i == 1) {
                    oneWordQ = sb.toString();
                }
                if(i == 2) {
                    query = sb.toString();
                }
                if(i == 3) {
                    biQuery = sb.toString();
                }
                sb.append(p).append(" ");
                i++;
                if(i > 3) break;
            }
            String biQTrans = Constants.translateQuery(biQuery);
            String qryTrans = Constants.translateQuery(query);
            String ownTrans = Constants.translateQuery(oneWordQ);
            // Each translated candidate is kept only when longer than one character, which drops
            // the unset empty prefixes.
            if(biQTrans.length() > 1)
                _qry.add(biQTrans);
            if(qryTrans.length() > 1)
                _qry.add(qryTrans);
            if(ownTrans.length() > 1)
                _qry.add(ownTrans);
            probQuery.add(_qry);
        }
        return probQuery;
    }

    /**
     * Appends rather than replaces, so existing text in the view stays above the fetched details.
     */
    protected void onPostExecute(String result) {
        tv.setTextSize(size + 2);
        StringBuilder sb = new StringBuilder();
        boolean noData = true;
        if(fromVrat) {
            for(String q: queries){
                // In this mode only queries whose exact text is a response key are shown, in the
                // order they were given.
                if(response.containsKey(q)) {
                    String details = response.get(q);
                    noData = false;
                    sb.append("<b>" + q + " : </b><br/>").append(details).append("<br /><br />");
                }
            }
        } else {
            for (Map.Entry<String, String> entry : response.entrySet()) {
                String details = entry.getValue();
                if (details.length() > 0) {
                    noData = false;
                    sb.append("<b>" + entry.getKey() + " : </b><br/>").append(details).append("<br /><br />");
                }
            }
        }
        // The fixed message is shown when no entry was added in either mode.
        if(noData){
            sb.append("<b> विवरण उपलब्ध नहीं हैं <b>");
        }
        tv.append(Html.fromHtml(sb.toString()));
    }

    // Wiki functions

    private static String readAll(Reader rd) throws IOException {
        // Reads one character at a time until end of stream and returns the whole body.
        StringBuilder sb = new StringBuilder();
        int cp;
        while ((cp = rd.read()) != -1) {
            sb.append((char) cp);
        }
        return sb.toString();
    }

    /**
     * Waits up to 2 seconds to connect and 4 to read, decodes the body as UTF-8, and closes the
     * stream even when parsing fails.
     */
    public static JSONObject readJsonFromUrl(String url) throws Exception {
        URLConnection uc = new URL(url).openConnection();
        uc.setConnectTimeout(2000);
        uc.setReadTimeout(4000);
        InputStream is = uc.getInputStream();
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
            return new JSONObject(readAll(rd));
        } finally {
            is.close();
        }
    }

}
