/*
 * Enum with a single constant, LogsView.
 */
package com.dalrotia.share.bekiz.activities;

public enum LogsViewType {

    LogsView
}
