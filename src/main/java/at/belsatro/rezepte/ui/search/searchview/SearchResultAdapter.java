/*
 * Renders suggestion rows for the search box, bolding every occurrence of the current search text
 * in each title. The search text and the title are both lowercased and have ä, ö, ü and ß spelled
 * out as ae, oe, ue and ss. Matching runs on these forms, so "aepfel" finds "Äpfel". A position
 * map built during spelling turns each match back into title indices for the bold span. Rows reuse
 * views through a ViewHolder kept in the view tag.
 */
package at.belsatro.rezepte.ui.search.searchview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<SearchResultData> mSearchResultDataList;
    private LayoutInflater mLayoutInflater;
    private BelsatroSearchBox mSearchBox;


    public SearchResultAdapter(Context context, ArrayList<SearchResultData> searchResultDataList, BelsatroSearchBox searchBox) {
        mContext = context;
        mSearchResultDataList = searchResultDataList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSearchBox = searchBox;
    }

    @Override
    public int getCount() {
        return mSearchResultDataList.size();
    }

    @Override
    public SearchResultData getItem(int position) {
        return mSearchResultDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SearchResultData searchResultData = mSearchResultDataList.get(position);
        // Inflates only when there is no recycled row; otherwise the holder stored in the tag is
        // reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.view_searchbox_result_item, parent, false);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.favesearch_item_title_text_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The search text gets its own throwaway position list, since only the title's positions
        // are needed for spans.
        String searchText = spellOut(mSearchBox.getSearchText().trim().toLowerCase(), new ArrayList<>());
        // The title is spelled out the same way; starts maps each spelled-out char to its title index.
        ArrayList<Integer> starts = new ArrayList<>();
        String originalSearchResult = spellOut(searchResultData.getTitle().toLowerCase(), starts);
        // an empty search term would match at every position without advancing
        int lastIndex = searchText.isEmpty() ? -1 : originalSearchResult.indexOf(searchText);
        SpannableStringBuilder ssb = new SpannableStringBuilder(searchResultData.getTitle());
        while (lastIndex >= 0) {
            // The span ends one past the title index of the last matched spelled-out char. For
            // title "Äpfel" and search "aep": spelled "aepfel", starts [0,0,1,2,3,4], match at 0,
            // end starts[2]+1=2, so "Äp" is bolded.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), starts.get(lastIndex),
                    starts.get(lastIndex + searchText.length() - 1) + 1, 0/* flags*/);
            // Searching resumes after the end of the match, so overlapping hits are skipped: "aa"
            // in "aaa" bolds only the first two characters.
            lastIndex = originalSearchResult.indexOf(searchText, lastIndex + searchText.length());
        }
        holder.titleTextView.setText(ssb);
        return convertView;
    }

    class ViewHolder {
        TextView titleTextView;
    }

    /**
     * Adds one entry to starts per output char, holding the source index, so "ä" adds its index
     * twice. Only lowercase umlauts are mapped, which is why callers lowercase first.
     */
    private static String spellOut(String text, ArrayList<Integer> starts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String s = c == 'ä' ? "ae" : c == 'ö' ? "oe" : c == 'ü' ? "ue" : c == 'ß' ? "ss" : String.valueOf(c);
            for (int j = 0; j < s.length(); j++) {
                starts.add(i);
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
