/*
 * Creates, checks and removes daily reminder events in the device calendar through the calendar
 * content provider. addReminderEvent first gets a calendar id from ensureCalendarId, which reuses
 * the first existing calendar. If there is none, it creates a local one with createCalendarAccount
 * and queries again. It then inserts a recurring event and attaches a reminder to the new event's
 * id. hasEventWithTitle and deleteEventsByTitle scan every event row and match titles exactly, so
 * the title is the only link between an added reminder and a later check or removal.
 */
package com.ixlefen

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.text.TextUtils
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone

object CalendarReminderHelper {

    private const val CALENDAR_URL = "content://com.android.calendar/calendars"
    private const val CALENDAR_EVENT_URL = "content://com.android.calendar/events"
    private const val CALENDAR_REMINDER_URL = "content://com.android.calendar/reminders"

    /**
     * Inserts a new local calendar and returns its row id from the result URI, or -1 when the
     * provider returns no URI.
     */
    fun createCalendarAccount(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(Calendars.NAME, "zssq")
        value.put(Calendars.ACCOUNT_NAME, "calendar@mail.example")
        value.put(Calendars.ACCOUNT_TYPE, "com.sollalix.zhuishushenqi")
        value.put(Calendars.CALENDAR_DISPLAY_NAME, "zssq")
        value.put(Calendars.VISIBLE, 1)
        value.put(Calendars.CALENDAR_COLOR, -16776961)
        value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
        value.put(Calendars.SYNC_EVENTS, 1)
        value.put(Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(Calendars.OWNER_ACCOUNT, "calendar@mail.example")
        value.put(Calendars.CAN_ORGANIZER_RESPOND, 0)

        var accountUri = Uri.parse(CALENDAR_URL)
        // The provider accepts inserts into the calendars table only from a sync adapter. The URI
        // therefore carries the sync-adapter flag plus the same account name and type that are put
        // in the values.
        accountUri = accountUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, "calendar@mail.example")
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, "com.sollalix.zhuishushenqi")
                .build()
        val result = context.contentResolver.insert(accountUri, value)
        return if (result == null) -1 else ContentUris.parseId(result)
    }

    fun addReminderEvent(context: Context, title: String, description: String, hourOfDay: Int, minute: Int) {
        val calId = ensureCalendarId(context)
        if (calId < 0) {
            return
        }
        //获取当前日期
        val startTime = Calendar.getInstance()
        startTime.timeZone = TimeZone.getDefault()
        // This five-argument set keeps the current seconds and milliseconds. Called at 14:30:42
        // with 9 and 0, it gives 09:00:42 today, so the first occurrence can already be in the
        // past.
        startTime.set(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH),
                startTime.get(Calendar.DAY_OF_MONTH), hourOfDay, minute)
        val beginTime = startTime.time.time

        val event = ContentValues()
        event.put(Events.TITLE, title)
        event.put(Events.DESCRIPTION, description)
        // 插入账户的id
        event.put(Events.CALENDAR_ID, calId)
        event.put(Events.DTSTART, beginTime)
        event.put(Events.HAS_ALARM, 1)
        //设置时区
        val timeZone = TimeZone.getDefault()
        event.put(Events.EVENT_TIMEZONE, timeZone.id)
        //设置重复规则
         event.put(Events.RRULE, "FREQ=DAILY;COUNT=365")
        event.put(Events.DURATION, "P15M")
        val newEvent = context.contentResolver.insert(Uri.parse(CALENDAR_EVENT_URL), event)
        // The reminder is inserted only when the event insert returned a URI. MINUTES 0 fires the
        // alert at the start time of each occurrence.
        if (newEvent != null) {
            //不能忘记添加
            val eventId = ContentUris.parseId(newEvent)
            val values = ContentValues()
            values.put(CalendarContract.Reminders.EVENT_ID, eventId)
            values.put(CalendarContract.Reminders.MINUTES, 0)
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            context.contentResolver.insert(Uri.parse(CALENDAR_REMINDER_URL), values)
        }
    }

    /**
     * Returns -1 when no calendar exists and creating one fails. After a successful create it
     * re-queries instead of using the returned id, so it yields whatever calendar row comes first.
     */
    fun ensureCalendarId(context: Context): Int {
        var calId = queryCalendarId(context)
        if (calId < 0) {
            val accountId = createCalendarAccount(context)
            if (accountId >= 0) {
                calId = queryCalendarId(context)
            }
        }
        return calId
    }

    /**
     * Queries all calendars with no filter and returns the _ID of the first row. That row can
     * belong to any account on the device. It returns -1 when the cursor is null or empty.
     */
    @SuppressLint("Range")
    fun queryCalendarId(context: Context): Int {
        val accountUri = Uri.parse(CALENDAR_URL)
        val cursor = context.contentResolver.query(accountUri, null,
                null, null, null) ?: return -1
        cursor.use {
            return if (it.count > 0) {
                it.moveToFirst()
                it.getInt(it.getColumnIndex(Calendars._ID))
            } else {
                -1
            }
        }
    }

    /**
     * 检测之前是否设置过日历提醒事件
     */
    @SuppressLint("Range")
    fun hasEventWithTitle(context: Context?, title: String?): Boolean {
        // Returns false for a null context or when READ_CALENDAR is not granted. In those cases no
        // query runs.
        var exist = false
        context ?: return exist
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            val cursor = context.contentResolver.query(Uri.parse(CALENDAR_EVENT_URL), null,
                    null, null, null) ?: return exist
            cursor.use {
                if (it.count > 0) {
                    // The cursor starts before the first row, so moveToNext visits every event. A
                    // null title never matches, and the scan stops at the first hit.
                    while (it.moveToNext()) {
                        val eventTitle = it.getString(it.getColumnIndex(Events.TITLE))
                        if (title != null && title == eventTitle) {
                            exist = true
                            break
                        }
                    }
                }
            }
        }
        return exist
    }

    /**
     * 删除设置的日历提醒事件
     */
    @SuppressLint("Range")
    fun deleteEventsByTitle(context: Context, title: String) {
        // Unlike hasEventWithTitle, this makes no permission check before querying. Every event
        // whose title equals the argument is deleted one by one by its id.
        val cursor = context.contentResolver.query(Uri.parse(CALENDAR_EVENT_URL), null,
                null, null, null) ?: return
        cursor.use {
            if (it.count > 0) {
                it.moveToFirst()
                while (!it.isAfterLast) {
                    val eventTitle = it.getString(it.getColumnIndex(Events.TITLE))
                    // An empty title matches nothing, so no events are deleted for it.
                    if (!TextUtils.isEmpty(title) && title == eventTitle) {
                        val id = it.getInt(it.getColumnIndex(Events._ID))
                        val deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDAR_EVENT_URL), id.toLong())
                        // delete returns the number of rows removed. Only -1 stops the scan; a
                        // result of 0 moves on to the next row.
                        if (-1 == context.contentResolver.delete(deleteUri, null, null)) {
                            break
                        }
                    }
                    it.moveToNext()
                }
            }
        }
    }

}
