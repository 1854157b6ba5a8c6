// Stand-in for the CalendarProviderManager library (not served by any registry): events over CalendarContract.
package com.kyle.calendarprovider.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CalendarProviderManager {
    private static final String ACCOUNT = "huo_game_box";

    /** Id of the first calendar; a local one is created when there is none (-1 on failure). */
    public static long c(Context context) {
        ContentResolver cr = context.getContentResolver();
        try (Cursor c = cr.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues v = new ContentValues();
        v.put(Calendars.NAME, ACCOUNT);
        v.put(Calendars.CALENDAR_DISPLAY_NAME, "游戏提醒");
        v.put(Calendars.ACCOUNT_NAME, ACCOUNT);
        v.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        v.put(Calendars.OWNER_ACCOUNT, ACCOUNT);
        v.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        v.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        v.put(Calendars.VISIBLE, 1);
        v.put(Calendars.SYNC_EVENTS, 1);
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        Uri created = cr.insert(uri, v);
        return created == null ? -1 : ContentUris.parseId(created);
    }

    /** Events of the given calendar. */
    public static List<CalendarEvent> b(Context context, long calendarId) {
        List<CalendarEvent> list = new ArrayList<>();
        String[] cols = {Events._ID, Events.TITLE, Events.DESCRIPTION, Events.EVENT_LOCATION, Events.DTSTART, Events.DTEND};
        try (Cursor c = context.getContentResolver().query(Events.CONTENT_URI, cols,
                Events.CALENDAR_ID + "=?", new String[]{String.valueOf(calendarId)}, null)) {
            while (c != null && c.moveToNext()) {
                CalendarEvent e = new CalendarEvent(c.getString(1), c.getString(2), c.getString(3), c.getLong(4), c.getLong(5), 0, null);
                e.id = c.getLong(0);
                list.add(e);
            }
        }
        return list;
    }

    /** Inserts the event and its reminder: 0 on success, -1 when the event, -2 when the reminder fails. */
    public static int a(Context context, CalendarEvent event) {
        try {
            long calendarId = c(context);
            if (calendarId < 0) {
                return -1;
            }
            ContentResolver cr = context.getContentResolver();
            ContentValues v = new ContentValues();
            v.put(Events.CALENDAR_ID, calendarId);
            v.put(Events.TITLE, event.title);
            v.put(Events.DESCRIPTION, event.description);
            v.put(Events.EVENT_LOCATION, event.location);
            v.put(Events.DTSTART, event.start);
            v.put(Events.DTEND, event.end);
            v.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            v.put(Events.HAS_ALARM, 1);
            if (event.rRule != null) {
                v.put(Events.RRULE, event.rRule);
            }
            Uri created = cr.insert(Events.CONTENT_URI, v);
            if (created == null) {
                return -1;
            }
            event.id = ContentUris.parseId(created);
            ContentValues r = new ContentValues();
            r.put(Reminders.EVENT_ID, event.id);
            r.put(Reminders.MINUTES, event.remindMinutes);
            r.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            return cr.insert(Reminders.CONTENT_URI, r) == null ? -2 : 0;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Deletes the event: 0 on success, -2 when nothing was deleted or it failed. */
    public static int a(Context context, long eventId) {
        try {
            int rows = context.getContentResolver().delete(ContentUris.withAppendedId(Events.CONTENT_URI, eventId), null, null);
            return rows == 0 ? -2 : 0;
        } catch (RuntimeException e) {
            return -2;
        }
    }
}
