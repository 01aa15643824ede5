/*
 * Builds a recipe search bar from a layout. It wires the mic button, the menu button, the result
 * list and the keyboard actions, and fills the list with suggestions that arrive as Otto bus
 * events. The searchOpen flag records whether the bar is open, and toggleSearch flips it after
 * opening or closing. The isMic flag decides whether the mic button starts voice input or clears
 * the text. An autosuggest response replaces the results, then updateResults shows or hides the
 * list and divider, and the progress indicator is turned off. An error event only stops progress.
 */
package at.belsatro.rezepte.ui.search.searchview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.response.AutosuggestResponseEvent;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BelsatroSearchBox extends AbstractSearchBox {

    /**
     * Chains into the three-argument constructor with no attributes and default style 0.
     */
    public BelsatroSearchBox(Context context) {
        this(context, null);
    }

    public BelsatroSearchBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BelsatroSearchBox(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout's views to this view, so it must run before the findViewById lookups
        // below.
        inflate(context, R.layout.view_searchbox, this);

        // Starts closed, with the mic button in voice-input mode.
        searchOpen = false;
        isMic = true;

        rootLayout = (FrameLayout) findViewById(R.id.skoutSearchRootLayout);
        this.divider = findViewById(R.id.divider);
        progressBar = (CircleProgressBar) findViewById(R.id.searchbox_progress);
        materialMenu = (ImageView) findViewById(R.id.material_menu_button);
        search = (EditText) findViewById(R.id.search_edit_text);
        this.results = (ListView) findViewById(R.id.search_results_list);

        this.context = context;

        mic = (ImageView) findViewById(R.id.mic);
        // Asks the package manager for activities that handle speech recognition; with none, the
        // mic is hidden and voice input can't be started from it.
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() > 0) {
            this.mic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When not in mic mode, the button acts as a clear button: it empties the
                    // text, clears the results and restores the mic icon and mode.
                    if (!isMic) {
                        setSearchString("");
                        clearResults(true);
                        isMic = true;
                        mic.setImageResource(R.drawable.ic_action_mic);
                    } else {
                        // startVoiceRecognitionActivity does nothing when activity is null.
                        startVoiceRecognitionActivity(activity);
                    }
                }
            });
        } else {
            this.mic.setVisibility(View.GONE);
        }

        // tapping the root view closes an open search
        findViewById(R.id.skoutSearchRootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a closed bar is ignored, so only an open search closes here.
                if (searchOpen) {
                    toggleSearch();
                }
            }
        });

        findViewById(R.id.frame_layout_search_box).setOnClickListener(getOnFrameLayoutClickListener());

        this.materialMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While searching, the menu button closes the search; otherwise the click goes to
                // menuListener, if one is set.
                if (searchOpen) {
                    toggleSearch();
                } else if (menuListener != null) {
                    menuListener.onMenuClick();
                }

            }
        });

        // The adapter keeps this same list, so what is added to or cleared from resultList is what
        // the list view shows.
        resultList = new ArrayList<>();
        this.adapter = new SearchResultAdapter(context, resultList, BelsatroSearchBox.this);
        this.results.setAdapter(adapter);

        this.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Only the IME search action is consumed; other actions return false and fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(getSearchText());
                    return true;
                }
                return false;
            }
        });
        this.search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                // Acts only on Enter key-down, so the matching key-up returns false. Empty text
                // toggles the bar (closing it when open); otherwise it searches.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (TextUtils.isEmpty(getSearchText())) {
                        toggleSearch();
                    } else {
                        search(getSearchText());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Toggle the current state of the search box
     */
    @Override
    public void toggleSearch() {
        if (searchOpen) {
            closeSearch();
        } else {
            openSearch(true);
        }
        // The flag flips after the call, so closeSearch and openSearch still see the old state
        // while they run.
        searchOpen = !searchOpen;
    }
    // / VOICE

    /**
     * Starts the voice recognition activity
     */
    public void startVoiceRecognitionActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, context.getString(R.string.voice_search_prompt));
            // The recognizer's result comes back to the activity's onActivityResult with request
            // code 1234, so the caller must match that code there.
            activity.startActivityForResult(intent, 1234);
        }
    }

    /**
     * Populate the search box to continue searching manually
     *
     * @param matches list to populate the search box
     */
    public void populateEditText(ArrayList<String> matches) {
        // Opens the search first if needed, so the spoken text lands in an open box.
        if (!searchOpen) {
            toggleSearch();
        }
        // Only the first match is used; an empty matches list throws IndexOutOfBoundsException.
        setSearchString(matches.get(0));
        isFromMic = true;
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(search, 0);
    }

    @Override
    public void updateResults() {
        // An empty list hides both the results and the divider above them.
        if (resultList.size() == 0) {
            results.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else {
            results.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
        }
    }

    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent event) {
        setInProgress(false);
    }

    @Subscribe
    public void onAutosuggestResponseEvent(AutosuggestResponseEvent event) {
        // Clears first, so stale suggestions disappear even when the new response adds nothing.
        clearResults();
        // Suggestions are shown only for more than 2 typed characters: "ap" gives none, "app"
        // gives some. Only the first data entry's recipes are used.
        if (search.getText().length() > 2 && !event.getResponse().getData().isEmpty()) {
            List<String> items = event.getResponse().getData().get(0).getRecipes();
            for (String item : items) {
                addResult(new SearchResultData(item));
            }
        }
        updateResults();
        setInProgress(false);

    }

    @Override
    protected AdapterView.OnItemClickListener getOnResultItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The click position indexes resultList directly; this matches the row order
                // because the adapter draws from the same list.
                search(resultList.get(position));
            }
        };
    }

}
