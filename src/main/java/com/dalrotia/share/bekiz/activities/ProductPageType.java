/*
 * Enumerates four product page kinds as plain constants without fields or behavior.
 */
package com.dalrotia.share.bekiz.activities;

enum ProductPageType {
    body_page, girl_page, accessories_page, md_page
}
