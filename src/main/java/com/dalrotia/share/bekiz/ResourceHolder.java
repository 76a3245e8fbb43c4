/*
 * Declares an empty final class that holds no data and defines no behavior.
 */
package com.dalrotia.share.bekiz;

public final class ResourceHolder
{
}
