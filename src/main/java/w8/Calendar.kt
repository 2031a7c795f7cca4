package w8

/** The calendar's collaborators under the renamed package the flexible dates import them from. */
typealias CalendarArgsParser = calendar.CalendarArgsParser
typealias CalendarRequestParams = calendar.CalendarRequestParams
typealias CalendarTracker = calendar.CalendarTracker
typealias SearchParamsWithCalendarUpdater = calendar.SearchParamsWithCalendarUpdater
