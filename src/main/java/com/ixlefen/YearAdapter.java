/*
 * RecyclerView adapter that shows one year per row for a MaterialCalendar. A position maps to a
 * year by adding it to the base read from calendar.O0().u().u, and yearToPosition undoes that.
 * Binding sets the text, a content description and a style. A click hands the calendar a Month
 * built from that year and switches it to the DAY selector.
 */
package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class YearAdapter
  extends RecyclerView.Adapter<YearAdapter.YearViewHolder>
{
  public final MaterialCalendar<?> calendar;
  
  public YearAdapter(MaterialCalendar<?> calendar)
  {
    this.calendar = calendar;
  }
  
  @NonNull
  public final View.OnClickListener createClickListener(final int year)
  {
    return new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Pairs year with the t value from calendar.R0(); the result passes through
        // calendar.O0().h before g1 receives it.
        Month month = Month.b(year, calendar.R0().t);
        Month clampedMonth = calendar.O0().h(month);
        calendar.g1(clampedMonth);
        calendar.h1(MaterialCalendar.CalendarSelector.DAY);
      }
    };
  }
  
  @Override
  public int getItemCount()
  {
    // The row count comes from calendar.O0().v().
    return calendar.O0().v();
  }
  
  public int positionToYear(int position)
  {
    return calendar.O0().u().u + position;
  }
  
  @Override
  public void onBindViewHolder(@NonNull YearViewHolder holder, int position)
  {
    int year = positionToYear(position);
    String description = holder.yearText.getContext().getString(R.string.mtrl_picker_navigate_to_year_description);
    holder.yearText.setText(String.format(Locale.getDefault(), "%d", new Object[] { Integer.valueOf(year) }));
    holder.yearText.setContentDescription(String.format(description, new Object[] { Integer.valueOf(year) }));
    CalendarStyles styles = new CalendarStyles(holder.yearText.getContext());
    Calendar dayCalendar = CalendarUtils.getTodayCalendar();
    // Style priority: a match with any value from calendar.T0().n() wins over a match with today,
    // which wins over the plain style. dayCalendar starts as today and is then reused for each
    // value, and both checks compare get(1) with year.
    DayStyle style;
    if (dayCalendar.get(1) == year) {
      style = styles.yearTodayStyle;
    } else {
      style = styles.yearStyle;
    }
    Iterator iterator = calendar.T0().n().iterator();
    while (iterator.hasNext())
    {
      long millis = ((Long)iterator.next()).longValue();
      dayCalendar.setTimeInMillis(millis);
      if (dayCalendar.get(1) == year) {
        style = styles.yearSelectedStyle;
      }
    }
    style
      .applyTo(holder.yearText);
    holder.yearText.setOnClickListener(createClickListener(year));
  }
  
  @Override
  @NonNull
  public YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
  {
    // The inflated layout's root must be a TextView, or the cast throws.
    return new YearViewHolder((TextView)LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_year, parent, false));
  }
  
  public int yearToPosition(int year)
  {
    // Example: with base B, year B+3 maps to position 3.
    return year - calendar.O0().u().u;
  }
  
  public static class YearViewHolder
    extends RecyclerView.ViewHolder
  {
    public final TextView yearText;
    
    public YearViewHolder(TextView textView)
    {
      super(textView);
      yearText = textView;
    }
  }
}
