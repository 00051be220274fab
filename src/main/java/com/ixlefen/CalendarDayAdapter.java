package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.google.android.material.datepicker.Month;

import java.util.Calendar;
import java.util.Collection;

/**
 * Grid adapter for one month: leading blank cells up to getDayOffset(), then one cell per day.
 * Cells outside the day range are hidden.
 */
public class CalendarDayAdapter extends BaseAdapter {

    public static final int MAXIMUM_WEEKS =
            CalendarUtils.getUtcCalendar().getMaximum(Calendar.WEEK_OF_MONTH);

    /** The {@link Month} from which individual dates are generated. */
    public final Month month;

    /** The {@link DateSelector}, used to set/get selected days. */
    public final DateSelector<?> selector;
    public final CalendarConstraints constraints;

    public CalendarStyles cellStyles;

    public Collection<Long> selectedDays;

    public CalendarDayAdapter(Month month, DateSelector<?> dateSelector,
                       CalendarConstraints constraints) {
        this.month = month;
        this.selector = dateSelector;
        this.constraints = constraints;
        selectedDays = selector.n();
    }

    /**
     * Day 1 lands at the offset: with offset 3, day 1 is at position 3 and day 10 at position 12.
     */
    public int getPositionForDay(int day) {
        return getDayOffset() + (day - 1);
    }

    public int getDayOffset() {
        return month.r();
    }

    @Override
    public boolean hasStableIds() {
        // Ids depend only on the position, so they stay stable.
        return true;
    }

    @Nullable
    @Override
    public Long getItem(int position) {
        // Blank cells before and after the month's days have no date and give null.
        if (position < month.r() || position > getLastDayPosition()) {
            return null;
        }
        return month.s(getDayOfMonth(position));
    }

    @Override
    public long getItemId(int position) {
        // Positions in the same run of month.v cells share an id; isFirstInRow and isLastInRow use
        // the same run length.
        return position / month.v;
    }

    @Override
    public int getCount() {
        // The leading offset cells plus month.w cells. getLastDayPosition is this minus one.
        return month.r() + month.w;
    }

    public int getLastDayPosition() {
        return month.r() + month.w - 1;
    }

    public boolean isFirstInRow(int position) {
        return position % month.v == 0;
    }

    public boolean isLastInRow(int position) {
        return (position + 1) % month.v == 0;
    }

    public boolean isWithinMonth(int position) {
        return position >= getDayOffset() && position <= getLastDayPosition();
    }

    /**
     * Inverse of getPositionForDay: a position equal to the offset gives day 1.
     */
    public int getDayOfMonth(int position) {
        return position - month.r() + 1;
    }

    /**
     * Due to re-usable views, we must check that if there is a selected day under each day box and
     * mark it selected if required
     */
    @NonNull
    @Override
    public TextView getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Set up the cell styles if they have not been setup yet
        ensureCellStyles(parent.getContext());

        // Recycled views keep their old state, so both branches below set visibility and enabled
        // explicitly.
        TextView dayTextView = (TextView) convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            dayTextView = (TextView) inflater.inflate(R.layout.mtrl_calendar_day, parent, false);
        }

        // Work out what we should show and how if the tag is out of the adapters range
        int offsetPosition = position - getDayOffset();
        if (offsetPosition < 0 || offsetPosition >= month.w) {
            dayTextView.setVisibility(View.GONE);
            dayTextView.setEnabled(false);
        } else {
            int day = offsetPosition + 1;
            dayTextView.setTag(month);
            dayTextView.setText(String.format(
                    dayTextView.getResources().getConfiguration().locale,
                    "%d",
                    day));
            long dateInMillis = month.s(day);
            if (month.u == Month.q().u) {
                dayTextView.setContentDescription(
                        DateFormatUtils2.formatTime(dateInMillis));
            } else {
                dayTextView.setContentDescription(
                        DateFormatUtils2.formatWeekday(dateInMillis));
            }

            dayTextView.setVisibility(View.VISIBLE);
            dayTextView.setEnabled(true);
        }

        // Hidden cells have no date and get no day style.
        Long day = getItem(position);
        if (day == null) {
            return dayTextView;
        }

        applyDayStyle(dayTextView, day);

        return dayTextView;
    }

    public final void ensureCellStyles(Context context) {
        if (cellStyles == null) {
            cellStyles = new CalendarStyles(context);
        }
    }

    /**
     * Compares canonical year-month-day values, so different times on the same day still match.
     */
    public final boolean isDaySelected(long dayInMillis) {
        for (long date : selector.n()) {
            if (CalendarUtils.canonicalYearMonthDay(dayInMillis) == CalendarUtils.canonicalYearMonthDay(date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing for dates outside this month or for cells scrolled off screen, where getChildAt
     * returns null.
     */
    public final void updateDayView(MaterialCalendarGridView gridView, long date) {
        if (Month.f(date).equals(month)) {
            int day = month.t(date);
            int firstPos = ((CalendarDayAdapter) gridView.getAdapter()).getPositionForDay(day);

            // GridView#getChildAt uses visible index, children views automatically are positioned from
            // the 1st one to fill the view port (without skipping them due to it being invisible)
            // so getFirstVisiblePosition (which gets the data position of the first visible view) must
            // be subtracted to get the visible index (unless the tableview is already completely
            // scrolled to the top).
            View dayTextView = gridView.getChildAt(firstPos - gridView.getFirstVisiblePosition());
            if (dayTextView != null) {
                applyDayStyle((TextView) dayTextView, date);
            }
        }
    }

    /**
     * Needs cellStyles set, which ensureCellStyles does in getView. Dates outside the constraint
     * are disabled. Inside it, the selected style beats the today style, and today is matched by
     * exact millis.
     */
    public final void applyDayStyle(@Nullable TextView dayTextView, long dateInMillis) {
        if (dayTextView == null) {
            return;
        }
        DayStyle daySelectableDayStyle;

        // P.S. The tag of the TextView is the day's Month
        if (constraints.q().d(dateInMillis)) {
            dayTextView.setEnabled(true);
            daySelectableDayStyle = isDaySelected(dateInMillis) ? cellStyles.daySelectedStyle
                    : (CalendarUtils.getTodayCalendar().getTimeInMillis() == dateInMillis
                    ? cellStyles.dayTodayStyle : cellStyles.dayStyle);
        } else {
            dayTextView.setEnabled(false);
            daySelectableDayStyle = cellStyles.dayInvalidStyle;
        }

        daySelectableDayStyle.applyTo(dayTextView);
    }

    /**
     * Restyles the previously recorded selection first so deselected days lose their highlight,
     * then the current selection, then records it for next time.
     */
    public void refreshSelectedDays(MaterialCalendarGridView gridView) {
        for (long dayToAdd : selectedDays) {
            updateDayView(gridView, dayToAdd);
        }
        if (selector != null) {
            for (long dayToAdd : selector.n()) {
                updateDayView(gridView, dayToAdd);
            }
            selectedDays = selector.n();
        }
    }
}
