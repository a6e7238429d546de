/*
 * Callback taking results as varargs; AdIdFetcher passes a one-element array.
 */
package com.bribeza.networklibrary.common.util;

public interface ResultCallback<TResult> {
    void onResult(TResult... t);
}
