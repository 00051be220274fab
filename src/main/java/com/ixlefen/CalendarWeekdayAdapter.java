/*
 * Supplies one TextView per weekday for a calendar header row, ordered so the row starts at the
 * calendar's first day of week. getItem and getView both turn a column index into a Calendar day
 * constant through getDayIndex. getView then sets the adapter's single shared Calendar to that day
 * to read its localized names, so each call changes that calendar's state.
 */
package com.ixlefen;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * An adapter for days of the week of a month.
 */
public class CalendarWeekdayAdapter
  extends BaseAdapter {

  // Narrow day names on API level 26+, short ones below.
  public static final int dayNameLength =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Calendar.NARROW_FORMAT : Calendar.SHORT;

  @NonNull
  public final Calendar calendar = CalendarUtils.newCalendar();

  /**
   * Column count, taken as the largest DAY_OF_WEEK value this calendar allows.
   */
  public final int daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
  public final int firstDayOfWeek = calendar.getFirstDayOfWeek();

  @Nullable
  @Override
  public Integer getItem(int i) {
    // Positions at or past the column count yield null instead of a day constant.
    if (i >= daysInWeek) {
      return null;
    }
    return getDayIndex(i);
  }

  /**
   * Maps a 0-based column to a 1-based DAY_OF_WEEK value, wrapping past the end; with
   * firstDayOfWeek 2 and 7 days, column 0 gives 2 and column 6 gives 8, which wraps to 1.
   */
  public final int getDayIndex(int i) {
    int index = i + firstDayOfWeek;
    return index > daysInWeek ? index - daysInWeek : index;
  }

  @Override
  public int getCount() {
    return daysInWeek;
  }

  @Override
  public long getItemId(int i) {
    // Every item reports id 0.
    return 0;
  }

  @SuppressLint("WrongConstant")
  @Nullable
  @Override
  public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
    // Reuses the recycled view when one is passed; otherwise inflates with attachToRoot false so
    // the adapter view can add it itself.
    TextView textView = (TextView) view;
    if (view == null) {
      textView =
        (TextView)
          LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
    }

    // The shared calendar must be set to this column's day before getDisplayName, since both names
    // below are read from it.
    calendar.set(Calendar.DAY_OF_WEEK, getDayIndex(i));
    Locale defaultLocale = textView.getResources().getConfiguration().locale;

    textView.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, dayNameLength, defaultLocale));
    // The spoken description uses the long day name in the default locale, while the visible text
    // uses dayNameLength and the resources' configured locale.
    textView.setContentDescription(
      String.format(
        viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header),
        calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));

    return textView;
  }
}
