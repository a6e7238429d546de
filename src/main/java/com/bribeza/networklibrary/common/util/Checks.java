/*
 * Argument check that throws IllegalArgumentException, formatting the message only when the
 * condition is false.
 */
package com.bribeza.networklibrary.common.util;

public class Checks {
    public static void check(boolean expectedCondition, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expectedCondition) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }
}
