/*
 * Names the five tab screens as enum constants, with ordinals 0 to 4.
 */
package com.dalrotia.share.bekiz.activities;

public enum ActivityTabType {
	WelcomeActivity, ExploreActivity, SquareActivity, CartActivity, MoreActivity
}
