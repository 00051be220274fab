/*
 * Reads the Material calendar's day and year styles and its range fill color from the theme. Each
 * style becomes a DayStyle, and the fill color becomes a Paint. All values are resolved once in
 * the constructor and exposed as final fields.
 */
package com.ixlefen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarStyles {
    @NonNull
    public final DayStyle dayInvalidStyle;
    @NonNull
    public final DayStyle dayStyle;
    @NonNull
    public final DayStyle daySelectedStyle;
    @NonNull
    public final DayStyle dayTodayStyle;
    @NonNull
    public final Paint rangeFillPaint;
    @NonNull
    public final DayStyle yearSelectedStyle;
    @NonNull
    public final DayStyle yearStyle;
    @NonNull
    public final DayStyle yearTodayStyle;

    public CalendarStyles(@NonNull Context context) {
        // The attributes are read from the data ThemeAttrs.getRequiredAttrData returns for
        // materialCalendarStyle, against the MaterialCalendar styleable.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ThemeAttrs.getRequiredAttrData(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), R.styleable.MaterialCalendar);
        // A missing style attribute yields resource id 0, and DayStyle.fromStyle receives it as is.
        this.dayStyle = DayStyle.fromStyle(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        this.dayInvalidStyle = DayStyle.fromStyle(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.daySelectedStyle = DayStyle.fromStyle(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        this.dayTodayStyle = DayStyle.fromStyle(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        // The fill color has to be read here, while the TypedArray is still open, because the
        // array must not be accessed after recycle.
        ColorStateList colorStateList = ColorStateListUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.MaterialCalendar_rangeFillColor);
        this.yearStyle = DayStyle.fromStyle(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        this.yearSelectedStyle = DayStyle.fromStyle(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.yearTodayStyle = DayStyle.fromStyle(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint paint = new Paint();
        this.rangeFillPaint = paint;
        // Only the default color of the state list is kept, so state-dependent fill colors never
        // reach the paint.
        paint.setColor(colorStateList.getDefaultColor());
        // Recycled last, after every read, which returns the array to the framework.
        obtainStyledAttributes.recycle();
    }
}
