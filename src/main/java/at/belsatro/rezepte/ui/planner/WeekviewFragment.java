/*
 * Shows one week of the planner's week strip, shifted by a week offset from the planner's current
 * date. The offset is read in onCreate, and onActivityCreated passes it and the current weekday to
 * CustomWeekView. It also connects the view's day clicks to the listener supplied by MainActivity,
 * so the host activity must be a MainActivity. onDestroyView removes that listener again.
 * setDayOffset lets the owner move the highlighted weekday later.
 */
package at.belsatro.rezepte.ui.planner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.main.MainActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.joda.time.DateTime;

public class WeekviewFragment extends BaseFragment {
    private int mOffset;
    @BindView(R.id.custom_week_view)
    CustomWeekView mCustomWeekView;

    public static WeekviewFragment newInstance(int offset) {
        WeekviewFragment f = new WeekviewFragment();

        Bundle args = new Bundle();
        args.putInt("offset", offset);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOffset = getArguments().getInt("offset", 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Adding whole weeks keeps the weekday unchanged, so this shows the current day of the
        // week within the shifted week.
        DateTime week = PlannerFragment.getPlannerNow().plusWeeks(mOffset);
        mCustomWeekView.setWeekOfYearOffset(mOffset);
        // Joda's getDayOfWeek runs from 1 for Monday to 7 for Sunday.
        mCustomWeekView.setDayOfWeek(week.getDayOfWeek());
        mCustomWeekView.setOnDayClickedListener((
                (MainActivity) getActivity()).getOnDayClickedListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCustomWeekView.setOnDayClickedListener(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_weekview, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Recomputes the weekday from the planner's current date plus the given number of days.
     * Example: if that date is a Monday, an offset of 3 gives Thursday, which is 4.
     */
    public void setDayOffset(int mWeekDayOffset) {
        DateTime week = PlannerFragment.getPlannerNow().plusDays(mWeekDayOffset);
        // The view field is null until onCreateView binds it, so calls made before then are
        // ignored.
        if (mCustomWeekView != null) {
            mCustomWeekView.setDayOfWeek(week.getDayOfWeek());
        }
    }
}
