/*
 * Fixed set of metric event identifiers; renaming or reordering constants changes their name() and
 * ordinal().
 */
package com.quasanex.app.huov7.constant;

/**
 * Analytics events the app reports.
 */
public enum MetricEventEnum {
    NEWGAME_REMIND_COUNT,
    GAME_DETAIL_PAGE_VIEW_INFO_KEY,
    GAME_DATA_SOURCE_INFO,
    NEW_USER_WELFARE_DIALOG_ENTERED_COUNT,
    NEW_USER_WELFARE_CLOSED_COUNT
}
