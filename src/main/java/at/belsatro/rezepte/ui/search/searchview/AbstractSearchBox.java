/*
 * Implements the shared behaviour of an overlay search box that opens and closes as a card with a
 * circular animation anchored at a menu item or another view. While open, it attaches a text
 * watcher that debounces typing and posts autosuggest requests on the app event bus. It also keeps
 * a list of suggestion results shown through an adapter. revealFrom shows the card and calls the
 * abstract toggleSearch once the animation ends, and closeSearch undoes openSearch's bus
 * registration before shrinking the card back to the stored point. The view fields, adapter and
 * result list are never assigned in this class, so they must be set before any method that uses
 * them runs.
 */
package at.belsatro.rezepte.ui.search.searchview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.CardView;
import android.support.v7.widget.AppCompatDrawableManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.ui.main.MainActivity;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import io.codetail.animation.ReverseInterpolator;
import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;

public abstract class AbstractSearchBox extends RelativeLayout {

    /**
     * Centre point of the last reveal, reused by hideFromMenuItem so the close animation shrinks
     * back to where the open one started; both stay 0 until a reveal from a menu item or view has
     * run.
     */
    protected int menuItemX = 0;
    protected int menuItemY = 0;

    /**
     * The pending debounced suggestion task, kept so later keystrokes, a search or closing can
     * remove it from the EditText's message queue before it fires.
     */
    protected Runnable autosuggestRunnable = null;

    /**
     * The watcher currently attached to the field, kept so openSearch can detach it first;
     * otherwise each open would stack another watcher and one keystroke would schedule several
     * requests.
     */
    private TextWatcher textWatcher = null;

    protected MainActivity activity;
    protected Context context;

    protected ImageView mic, materialMenu;
    protected EditText search;
    protected CircleProgressBar progressBar;
    protected SearchResultAdapter adapter;
    protected FrameLayout rootLayout;
    protected ListView results;
    protected View divider;

    protected ArrayList<SearchResultData> resultList;

    protected SearchListener listener;
    protected MenuListener menuListener;

    /**
     * isMic is true while the field is empty, meaning the icon shows the microphone rather than
     * the close symbol; isFromMic is reset to false by every text edit.
     */
    protected boolean isMic;
    protected boolean isFromMic = false;
    protected boolean searchOpen;

    public AbstractSearchBox(Context context) {
        super(context);
        // Each constructor casts the context to MainActivity, so inflating this view with any
        // other context throws ClassCastException.
        activity = (MainActivity) context;
    }

    public AbstractSearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (MainActivity) context;
    }

    public AbstractSearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (MainActivity) context;
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void setMenuVisibility(int visibility) {
        materialMenu.setVisibility(visibility);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every filter already on the field with a single length filter.
     */
    public void setMaxLength(int length) {
        search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public String getSearchText() {
        return search.getText().toString();
    }

    /**
     * The caret is moved to the end of the new text, so text must not be null.
     */
    public void setSearchString(String text) {
        search.setText(text);
        search.setSelection(text.length());
    }

    /**
     * Both addResult overloads do nothing while resultList is null; otherwise the adapter is
     * notified so the list redraws.
     */
    protected void addResult(SearchResultData result) {
        if (resultList != null) {
            resultList.add(result);
            adapter.notifyDataSetChanged();
        }
    }

    protected void addResult(ArrayList<SearchResultData> results) {
        if (resultList != null) {
            resultList.addAll(results);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A full clear also hides the list and its divider, while a plain clear only empties them; the
     * listener is called without a null check, so it must be set before this runs.
     */
    public void clearResults(boolean fullClear) {
        if (resultList != null) {
            resultList.clear();
            adapter.notifyDataSetChanged();
            if (fullClear) {
                results.setVisibility(GONE);
                divider.setVisibility(GONE);
            }
        }
        listener.onSearchCleared();
    }

    public void clearResults() {
        clearResults(false);
    }

    public int getNumberOfResults() {
        if (resultList != null)
            return resultList.size();
        else
            return 0;
    }

    /**
     * Swaps the mic button for the spinner while loading and back again afterwards.
     */
    public void setInProgress(boolean loading) {
        if (loading) {
            mic.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        } else {
            mic.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        }
    }

    protected TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                isFromMic = false;
                mic.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, (s.length() > 0 ? R.drawable.ic_close_grey600_24dp : R.drawable.ic_microphone_grey600_24dp)));
                isMic = s.length() == 0;
                // Removing the previous task means only the last edit within the delay triggers
                // work; typing "pas" quickly posts three tasks, but the first two are removed, so
                // one request for "pas" is sent.
                if (autosuggestRunnable != null) {
                    search.removeCallbacks(autosuggestRunnable);
                }
                // Debounced: request suggestions only once typing pauses
                autosuggestRunnable = () -> {
                    // s is the live Editable, so the task reads the text as it is when the task
                    // runs; "ab" (length 2) clears results and hides the spinner, while "abc"
                    // posts a GET_AUTOSUGGEST event with query "abc" and shows the spinner.
                    if (s.length() > 2) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("query", s.toString());
                        BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent(BelsatroLoadDataEnum.GET_AUTOSUGGEST, requestParams));
                        setInProgress(true);
                    } else {
                        clearResults();
                        setInProgress(false);
                    }
                };
                search.postDelayed(autosuggestRunnable, getResources().getInteger(R.integer.delay_autosuggest));

                if (listener != null) {
                    listener.onSearchTermChanged();
                }
            }
        };
    }

    /**
     * Wraps plain text in a result so both overloads share one path.
     */
    protected void search(String text) {
        SearchResultData result = new SearchResultData(text);
        search(result);
    }

    protected void search(SearchResultData result) {
        // The title is written and the listener told only when the field is non-empty and a
        // listener is set. A pending suggestion is always cancelled and toggleSearch is always
        // called, even for empty text.
        boolean cache = isFromMic;
        if (!TextUtils.isEmpty(getSearchText())) {
            if (listener != null) {
                isFromMic = cache;
                setSearchString(result.getTitle());
                listener.onSearch(result.getTitle());
            }
        }

        if (autosuggestRunnable != null) {
            search.removeCallbacks(autosuggestRunnable);
        }
        toggleSearch();
    }

    protected abstract AdapterView.OnItemClickListener getOnResultItemClickListener();

    protected abstract void updateResults();

    public abstract void toggleSearch();

    /**
     * The default frame click handler does nothing; because it is protected, a subclass can
     * override it.
     */
    protected OnClickListener getOnFrameLayoutClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    protected void openSearch(Boolean focusAndShowKeyboard) {
        // Registering here lets bus events reach this box while it is open; closeSearch
        // unregisters, so the two calls must stay paired.
        BelsatroApp.getTracker().Gestures().add("Suchen").sendTouch();

        BelsatroApp.getBus().register(this);
        search.setVisibility(VISIBLE);
        search.requestFocus();
        results.setAdapter(adapter);
        // Detach the previous watcher so each open leaves exactly one attached.
        if (textWatcher != null) {
            search.removeTextChangedListener(textWatcher);
        }
        textWatcher = getTextWatcher();
        search.addTextChangedListener(textWatcher);
        results.setOnItemClickListener(getOnResultItemClickListener());
        updateResults();

        if (listener != null) {
            listener.onSearchOpened();
        }

        // The watcher only reacts to later edits, so text already in the field needs the close
        // icon set here.
        if (getSearchText().length() > 0) {
            isMic = false;
            mic.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_close_grey600_24dp));
        }

        // The parameter is a Boolean object, so passing null throws on unboxing; the keyboard is
        // requested 100 ms later via the root layout's queue.
        if (focusAndShowKeyboard) {
            rootLayout.postDelayed(() -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(search, 0), 100);
        }
    }

    protected void closeSearch() {
        BelsatroApp.getBus().unregister(this);

        // resultList must be non-null here since isEmpty is called directly; non-empty results are
        // left visible.
        if (resultList.isEmpty()) {
            results.setVisibility(GONE);
            divider.setVisibility(GONE);
        }

        if (listener != null) {
            listener.onSearchClosed();
        }

        if (autosuggestRunnable != null) {
            search.removeCallbacks(autosuggestRunnable);
        }
        setInProgress(false);
        hideFromMenuItem(activity);
    }

    public void hideFromMenuItem(Activity activity) {
        hideCircularly(menuItemX, menuItemY, activity);
    }

    /**
     * Uses a radius of 1.5 times the larger side of the content view, so a 1080x1920 view gives
     * 2880; the reverse interpolator plays the reveal backwards, shrinking the card to (cx, cy).
     */
    public void hideCircularly(int cx, int cy, Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        CardView searchLayout = (CardView) findViewById(R.id.search_card);
        display.getSize(size);
        int finalRadius = (int) Math.max(rootView.getWidth() * 1.5, rootView.getHeight() * 1.5);

        SupportAnimator anim =
                ViewAnimationUtils.createCircularReveal(searchLayout, cx, cy, 0, finalRadius);
        anim.setInterpolator(new ReverseInterpolator());
        anim.setDuration(getResources().getInteger(R.integer.duration_pop_around_menu_item_animation_close));
        anim.addListener(new SupportAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                setVisibility(View.GONE);
                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(AbstractSearchBox.this.getWindowToken(), 0);
            }

            @Override
            public void onAnimationCancel() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        anim.start();
    }

    /**
     * Does nothing when the id is not found or a view tagged "searchBox" already exists in the
     * content frame. The anchor is the horizontal centre of the item's top edge: location (900,
     * 40) with width 96 gives (948, 40).
     */
    public void revealFromMenuItem(int menuItemId, Activity activity) {
        final View view = activity.findViewById(menuItemId);
        if (view != null) {
            final FrameLayout rootView =
                    (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            boolean alreadyExists = rootView.findViewWithTag("searchBox") != null;
            if (!alreadyExists) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int x = location[0];

                menuItemX = x + (view.getWidth() / 2);
                menuItemY = location[1];

                revealFrom(menuItemX, menuItemY, activity);
            }
        }
    }

    /**
     * Same guard as revealFromMenuItem, but the anchor's y is the top minus half the height:
     * location (100, 200) with an 80x80 view gives (140, 160).
     */
    public void revealFromView(View view, Activity activity) {
        if (view != null) {
            final FrameLayout rootView =
                    (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            boolean alreadyExists = rootView.findViewWithTag("searchBox") != null;
            if (!alreadyExists) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int x = location[0];

                menuItemX = x + (view.getWidth() / 2);
                menuItemY = location[1] - (view.getHeight() / 2);

                revealFrom(menuItemX, menuItemY, activity);
            }
        }
    }

    /**
     * The list and divider are shown only when resultList is non-empty, and the radius is the
     * larger side of the content view, so 1080x1920 gives 1920. toggleSearch runs only when the
     * animation ends, so the opened state switches after the card is fully revealed.
     */
    public void revealFrom(int cx, int cy, Activity activity) {

        setVisibility(VISIBLE);
        if (resultList.isEmpty()) {
            results.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else {
            results.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
        }
        updateResults();

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        CardView searchLayout = (CardView) findViewById(R.id.search_card);
        display.getSize(size);
        int finalRadius = Math.max(rootView
                .getWidth(), rootView.getHeight());

        SupportAnimator anim =
                ViewAnimationUtils.createCircularReveal(searchLayout, cx, cy, 0, finalRadius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(getResources().getInteger(R.integer.duration_pop_around_menu_item_animation));
        anim.addListener(new SupportAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                toggleSearch();
            }

            @Override
            public void onAnimationCancel() {
            }

            @Override
            public void onAnimationRepeat() {
            }
        });
        anim.start();
    }

    /**
     * Reports whether the current text came from voice input; any later edit of the field resets
     * this to false.
     */
    public boolean isFromMic() {
        return isFromMic;
    }
}
