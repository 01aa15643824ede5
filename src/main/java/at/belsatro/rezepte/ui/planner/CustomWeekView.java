/*
 * Shows one planner week as a row of seven day numbers, Monday to Sunday, together with a
 * calendar-week label and a formatted line for the selected day. setWeekOfYearOffset moves the
 * week relative to PlannerFragment.getPlannerNow() and fills in the day numbers. setDayOfWeek
 * highlights one day and prints its date using the stored week offset, so the offset should be set
 * before the day. Tapping a day selects it and reports the change to an OnDayClickedListener. The
 * week offset and the selected day survive state saving through a Bundle.
 */
package at.belsatro.rezepte.ui.planner;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CustomWeekView extends LinearLayout
{
    /**
     * The pattern is read from app resources once, when the class loads, so BelsatroApp resources
     * must be available before the first instance is created.
     */
    private static DateTimeFormatter DATE_TIME_FORMATTER =
            DateTimeFormat.forPattern(BelsatroApp.getRes().getString(R.string.format_weekday_day));

    private TextView mDay;
    private TextView mWeek;
    /**
     * Index 0 is Monday and index 6 is Sunday, so index + 1 matches the ISO day-of-week numbers
     * that Joda's withDayOfWeek expects.
     */
    TextView[] mDayNumbers = new TextView[7];
    /**
     * Holds the selected day from 1 (Monday) to 7 (Sunday), or 0 while no day has been selected.
     */
    int mDayOfWeek = 0;
    /**
     * Number of weeks away from the planner's current week, where 0 is the current week.
     */
    private int mWeekOfYearOffset = 0;

    OnDayClickedListener mListener = null;
    private OnClickListener mDayOnClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // While no listener is set, taps change nothing, not even the highlight.
            if (mListener != null)
            {
                for(int i = 0; i < 7; ++i)
                {
                    if (view.equals(mDayNumbers[i]))
                    {
                        // The offset is the new day minus the previously selected day. With
                        // Wednesday (3) selected, tapping Friday (i = 4) gives 4 - 3 + 1 = 2. With
                        // nothing selected, the offset is simply the tapped day number. The
                        // selection is updated before the listener runs.
                        int dayOffset = i - mDayOfWeek + 1;
                        setDayOfWeek(i + 1);
                        mListener.onDayClicked(dayOffset, i + 1);
                        break;
                    }
                }
            }
        }
    };

    public CustomWeekView(Context context)
    {
        super(context);
        initializeViews(context);
    }

    public CustomWeekView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initializeViews(context);
    }

    public CustomWeekView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onRestoreInstanceState.
        bundle.putInt("dayOfWeek", mDayOfWeek);
        bundle.putInt("weekOfYearOffset", mWeekOfYearOffset);
        bundle.putParcelable("superSavedInstanceState", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // Assumes the state is the Bundle built by onSaveInstanceState.
        Bundle bundle = (Bundle)state;
        super.onRestoreInstanceState(bundle.getParcelable("superSavedInstanceState"));
        mDayOfWeek = bundle.getInt("dayOfWeek", 0);
        mWeekOfYearOffset = bundle.getInt("weekOfYearOffset", 0);

        // The week is rebuilt first so that setDayOfWeek prints a date in the restored week. A
        // stored day of 0 becomes null, which clears the highlight instead of failing validation.
        setWeekOfYearOffset(mWeekOfYearOffset);
        setDayOfWeek(mDayOfWeek != 0 ? mDayOfWeek : null);
    }

    private void initializeViews(Context context)
    {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_week_view, this);

        mDay = (TextView)findViewById(R.id.custom_week_view_day);

        mWeek = (TextView)findViewById(R.id.custom_week_view_week_of_year);

        mDayNumbers[0] = (TextView)findViewById(R.id.weekday_mo);
        mDayNumbers[1] = (TextView)findViewById(R.id.weekday_tu);
        mDayNumbers[2] = (TextView)findViewById(R.id.weekday_we);
        mDayNumbers[3] = (TextView)findViewById(R.id.weekday_th);
        mDayNumbers[4] = (TextView)findViewById(R.id.weekday_fr);
        mDayNumbers[5] = (TextView)findViewById(R.id.weekday_sa);
        mDayNumbers[6] = (TextView)findViewById(R.id.weekday_su);

        for(int i = 0; i < 7; ++i)
        {
            mDayNumbers[i].setOnClickListener(mDayOnClickListener);
        }

        setOrientation(LinearLayout.VERTICAL);
    }

    public void setWeekOfYearOffset(Integer weekOfYearOffset)
    {
        Locale mLocale = Locale.getDefault();

        DateTime dayISO;
        // A null offset is treated as 0, the current week. Each week is anchored on its Monday.
        if(weekOfYearOffset != null)
            dayISO = PlannerFragment.getPlannerNow().plusWeeks(weekOfYearOffset).withDayOfWeek(
                            DateTimeConstants.MONDAY);
        else
            dayISO = PlannerFragment.getPlannerNow().withDayOfWeek(DateTimeConstants.MONDAY);

        // Label is "KW" followed by the ISO week-of-weekyear number of that Monday.
        mWeek.setText("KW " + dayISO.getWeekOfWeekyear());

        // Fills Monday to Sunday by stepping forward one day at a time, so month ends roll over.
        // For example, a Monday on the 30th of a 30-day month gives 30, 1, 2, 3, 4, 5, 6.
        for(int i = 0; i < 7; ++i)
        {
            mDayNumbers[i].setText(Integer.toString(dayISO.getDayOfMonth()));
            dayISO = dayISO.plusDays(1);
        }

        mWeekOfYearOffset = weekOfYearOffset != null ? weekOfYearOffset : 0;
    }

    public void setDayOfWeek(Integer day)
    {
        // Only 1 to 7 or null are accepted; any other value throws before any view changes.
        if (day != null && (day <= 0 || day > 7))
        {
            throw new IllegalArgumentException("day must be between 1 and 7");
        }

        for(int i = 0; i < 7; ++i)
        {
            mDayNumbers[i].setSelected(false);
        }

        // A null day only clears the highlight and leaves mDayOfWeek and the day text unchanged.
        if (day != null)
        {
            mDayNumbers[day - 1].setSelected(true);
            mDayOfWeek = day;
            // The printed date is the chosen weekday in the week that lies mWeekOfYearOffset weeks
            // from the planner's now.
            mDay.setText(DATE_TIME_FORMATTER.print(PlannerFragment.getPlannerNow()
                    .plusWeeks(mWeekOfYearOffset).withDayOfWeek(mDayOfWeek)));
        }
    }

    /**
     * Only one listener is kept, so a later call replaces it, and passing null turns tap handling
     * off.
     */
    public void setOnDayClickedListener(OnDayClickedListener listener)
    {
        this.mListener = listener;
    }

    public interface OnDayClickedListener
    {
        /**
         * dayOffset is the difference from the previously selected day, and dayOfWeek is the newly
         * selected day from 1 to 7.
         */
        void onDayClicked(int dayOffset, int dayOfWeek);
    }
}
