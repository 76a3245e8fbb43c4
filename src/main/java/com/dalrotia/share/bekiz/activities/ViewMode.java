package com.dalrotia.share.bekiz.activities;

/**
 * The Enum ViewMode.
 */
public enum ViewMode {
	
	/** The logs view. */
	LogsView, 
 /** The users view. */
 UsersView, 
 /** The apps view. */
 AppsView
}
