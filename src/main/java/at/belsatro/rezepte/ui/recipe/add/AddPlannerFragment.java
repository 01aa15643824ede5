/*
 * Shows a screen that either adds a recipe to the planner or moves an existing planner entry to
 * another day and meal type. The arguments choose the mode: a recipe argument means add, and a
 * planner UUID means edit, in which case the entry is loaded from Datastore. onCreate reads the
 * arguments and onCreateView binds the views. onActivityCreated then sets the date and calls init
 * to fill the views. The save menu item writes through Datastore, posts a snackbar event on the
 * bus and pops the back stack. The selected date survives recreation through the saved state.
 */
package at.belsatro.rezepte.ui.recipe.add;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.Datastore;
import at.belsatro.rezepte.data.model.realm.RealmRecipePlanner;
import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.events.ActivityActivateCloseLayout;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarPlannerEvent;
import at.belsatro.rezepte.ui.events.ShowSnackbarPlannerMoveEvent;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.parceler.Parcels;

public class AddPlannerFragment extends BaseFragment {
    /**
     * Non-null only in add mode; every branch below treats a null recipe as edit mode.
     */
    Recipe recipe;
    RealmRecipePlanner mRealmRecipePlanner;
    String mRealmRecipePlannerUUID;

    DatePickerDialog mDatePickerDialog;
    /**
     * Chosen day for the entry; it must be set before init, because init builds the picker from
     * it, and the picker callback updates it.
     */
    DateTime mSelectedDate;

    /**
     * Two-digit day, full month name and four-digit year; used for the text in mDayTextView.
     */
    private static DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("dd. MMMM yyyy");

    /**
     * Kept only in memory, unlike the arguments, so it is gone after recreation; init shows it
     * once and then clears it.
     */
    Drawable mRecipeDrawable = null;
    String mImageTransitionName = null;

    @BindView(R.id.img) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.servings) TextView mServingsTextView;
    @BindView(R.id.day) TextView mDayTextView;
    @BindView(R.id.type) Spinner mTypeSpinner;

    /**
     * Add mode with a shared-element transition: the recipe and the transition name go into the
     * arguments, while the drawable is set directly on the instance.
     */
    public static AddPlannerFragment newInstance(Recipe recipe, Drawable icon, String imageTransitionName) {
        AddPlannerFragment f = new AddPlannerFragment();

        Bundle args = new Bundle();
        args.putParcelable("recipe", Parcels.wrap(recipe));
        args.putString("imageTransitionName", imageTransitionName);
        f.setArguments(args);

        f.mRecipeDrawable = icon;

        return f;
    }

    public static AddPlannerFragment newInstance(Recipe recipe) {
        AddPlannerFragment f = new AddPlannerFragment();

        Bundle args = new Bundle();
        args.putParcelable("recipe", Parcels.wrap(recipe));
        f.setArguments(args);

        return f;
    }

    /**
     * Edit mode passes only the entry UUID, so the recipe key is absent.
     */
    public static AddPlannerFragment newInstance(String realmRecipePlannerUUID) {
        AddPlannerFragment f = new AddPlannerFragment();

        Bundle args = new Bundle();
        args.putString("realmRecipePlannerUUID", realmRecipePlannerUUID);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        // The key is written only once a date exists; when it is absent, onActivityCreated falls
        // back to now or to the stored date.
        if (mSelectedDate != null) {
            state.putLong("selectedDate", mSelectedDate.getMillis());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recipe = Parcels.unwrap(getArguments().getParcelable("recipe"));
        // Each newInstance sets only some keys, and getString returns null for the missing ones;
        // that null is how the other methods tell add mode from edit mode.
        mRealmRecipePlannerUUID = getArguments().getString("realmRecipePlannerUUID");
        mImageTransitionName = getArguments().getString("imageTransitionName");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bus.post(new ActivityActivateCloseLayout());

        if (recipe != null) {
            bus.post(new SetToolbarTitleEvent(getString(R.string.add)));

            if (savedInstanceState != null) {
                // After recreation the saved millis are restored, and if none were saved the
                // current time is used.
                mSelectedDate = DateTime.now().withMillis(savedInstanceState.getLong("selectedDate", DateTime.now().getMillis())).toDateTime();
            } else {
                mSelectedDate = DateTime.now().toDateTime();
            }

            Image image = recipe.getImage();
            // Add mode starts at type position 0, the first entry of planner_types.
            init(image != null ? image.getStandardUrl() : null, recipe.getTitle(), recipe.getServings(), 0);
        } else {
            bus.post(new SetToolbarTitleEvent(getString(R.string.edit)));

            // The stored entry provides the starting date and type, and it is also the object that
            // save later moves.
            mRealmRecipePlanner = Datastore.Planner.getById(mRealmRecipePlannerUUID);

            if (savedInstanceState != null) {
                mSelectedDate = DateTime.now().withMillis(savedInstanceState.getLong("selectedDate", mRealmRecipePlanner.getDate())).toDateTime();
            } else {
                mSelectedDate = DateTime.now().withMillis(mRealmRecipePlanner.getDate()).toDateTime();
            }

            Image image = mRealmRecipePlanner.getRecipe().getImage();
            init(image != null ? image.getStandardUrl() : null, mRealmRecipePlanner.getRecipe().getTitle(), mRealmRecipePlanner.getRecipe().getServings(), mRealmRecipePlanner.getType());
        }
    }

    /**
     * Runs from onActivityCreated, after onCreateView has bound the views and after mSelectedDate
     * is set; both are needed here.
     */
    private void init(String imagePath, String recipeName, int recipeServings, int selectedType) {
        // The width is the height times 1.2916666, so a 240 px height gives round(309.99998) = 310
        // px.
        float height = Math.round(getResources().getDimension(R.dimen.recipe_default_height));
        mImageView.getLayoutParams().height = Math.round(height);
        mImageView.getLayoutParams().width = Math.round(height * 1.2916666f);

        if (mRecipeDrawable != null) {
            mImageView.setImageDrawable(mRecipeDrawable);
            mRecipeDrawable = null;
        } else {
            // Picasso shows the placeholder while loading and only shrinks images larger than the
            // card size; it never enlarges them.
            Picasso.with(getActivity())
                    .load(imagePath)
                    .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                    .resize(Utils.Dimension.getCardImageWidth(), Utils.Dimension.getBelsatroImageHeight())
                    .onlyScaleDown()
                    .into(mImageView);
        }

        mTitleTextView.setText(recipeName);
        mServingsTextView.setText(Integer.toString(recipeServings));

        // The picker counts months from 0 and Joda counts from 1, so the month gets +1 here and -1
        // wherever the picker is fed; picker month 0 becomes January (1).
        mDatePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, (view, year, monthOfYear, dayOfMonth) -> {
            DateTime selectedDate = mSelectedDate;

            // Only year, month and day are replaced, so the time of day of mSelectedDate stays as
            // it was.
            selectedDate = selectedDate.withYear(year);
            selectedDate = selectedDate.withMonthOfYear(monthOfYear + 1);
            selectedDate = selectedDate.withDayOfMonth(dayOfMonth);

            // Comparing against midnight accepts today itself, even though mSelectedDate carries a
            // time later in the day.
            DateTime nowDate = DateTime.now().withTimeAtStartOfDay();

            if (selectedDate.isBefore(nowDate)) { // a date in the past is rejected, the picker goes back to the previous date
                mDatePickerDialog.onDateChanged(mDatePickerDialog.getDatePicker(), mSelectedDate.getYear(), mSelectedDate.getMonthOfYear() - 1, mSelectedDate.getDayOfMonth());
                // Keeping the old value means the label below prints the previous date again.
                selectedDate = mSelectedDate;
            }

            mSelectedDate = selectedDate;
            mDayTextView.setText(DATE_TIME_FORMATTER.print(mSelectedDate));
        }, mSelectedDate.getYear(), mSelectedDate.getMonthOfYear() - 1, mSelectedDate.getDayOfMonth());

        // The picker's own lower bound is the current moment, while the callback compares against
        // midnight today.
        mDatePickerDialog.getDatePicker().setMinDate(DateTime.now().toDateTime().getMillis());

        mDayTextView.setText(DATE_TIME_FORMATTER.print(mSelectedDate));
        // Each tap reuses the same dialog, so it opens on the last date that was picked.
        mDayTextView.setOnClickListener(v -> mDatePickerDialog.show());

        // A spinner position is an index into planner_types, and that index is what gets stored as
        // the entry type.
        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.planner_types, R.layout.row_spinner_item);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTypeSpinner.setAdapter(typeAdapter);

        mTypeSpinner.setSelection(selectedType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_planner, null);
        ButterKnife.bind(this, v);

        if (mImageTransitionName != null) {
            // The image gets its transition name before the view is returned, while the
            // shared-element transition is being set up.
            ViewCompat.setTransitionName(mImageView, mImageTransitionName);
        }

        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Items already in the menu are removed so that only the items from menu_edit show.
        menu.clear();
        inflater.inflate(R.menu.menu_edit, menu);

        // In edit mode the save item shows a different icon.
        if (mRealmRecipePlannerUUID != null) {
            MenuItem item = menu.findItem(R.id.menu_save);
            item.setIcon(R.drawable.ic_action_new);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            if (recipe != null) {
                // Logged-in users also get a user action posted with the recipe id; the local save
                // happens in both cases.
                if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                    RequestParams params = new RequestParams();
                    params.put("user_action", "app_weekly_planner");
                    params.put("any_id", Integer.toString(recipe.getRecipeId()));
                    bus.post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_USER_ACTION, params));
                }

                // The planner stores the selected spinner position as the entry type.
                final RealmRecipePlanner recipePlanner = Datastore.Planner.addToPlanner(recipe, mSelectedDate, mTypeSpinner.getSelectedItemPosition());
                bus.post(new ShowSnackbarPlannerEvent(getString(R.string.recipe_added), 0, recipePlanner));

                getFragmentManager().popBackStack();
            } else {
                // These are read before the move so that the event carries the values the entry
                // had before it changed.
                final long oldDate = mRealmRecipePlanner.getDate();
                final int oldType = mRealmRecipePlanner.getType();

                Datastore.Planner.moveInPlanner(mRealmRecipePlanner, mSelectedDate, mTypeSpinner.getSelectedItemPosition());
                bus.post(new ShowSnackbarPlannerMoveEvent(getString(R.string.recipe_moved), 0, mRealmRecipePlanner, oldDate, oldType));

                getFragmentManager().popBackStack();
            }
        }

        // Every item, save included, also goes to the superclass, which decides the return value.
        return super.onOptionsItemSelected(item);
    }
}
