/*
 * Declares an interface with no methods, so it imposes no contract on types that implement it.
 */
package com.dalrotia.share.bekiz.api;

public interface Item
{
}
