// Stand-in for the CalendarProviderManager library (not served by any registry): one calendar event.
package com.kyle.calendarprovider.calendar;

public class CalendarEvent {
    final String title, description, location, rRule;
    final long start, end;
    final int remindMinutes;
    long id;

    public CalendarEvent(String title, String description, String location, long start, long end,
                         int remindMinutes, String rRule) {
        this.title = title;
        this.description = description;
        this.location = location;
        this.start = start;
        this.end = end;
        this.remindMinutes = remindMinutes;
        this.rRule = rRule;
    }

    /** The description. */
    public String b() {
        return description;
    }

    /** The event id (set when read from or written to the calendar). */
    public long e() {
        return id;
    }
}
