package com.bribeza.networklibrary.common.util;

import java.util.Random;

public class RandomRange {

    private static final Random random;

    static {
        random = new Random();
    }

    /**
     * Return a random double from a given range
     *
     * @param start the start value of the range, inclusive.
     * @param end the end value of the range, exclusive.
     * @return A random number from the given range [start, end).
     * @throws IllegalArgumentException if start is greater than end or if start is negative.
     */
    public static double randomDouble(final double start, final double end) {
        // The order is end >= start first, then start >= 0. Both throw IllegalArgumentException.
        Checks.check(end >= start, "Start value must be smaller or equal to end value.");
        Checks.check(start >= 0, "Both range values must be non-negative.");
        if (start == end) {
            return start;
        }
        // nextDouble is in [0, 1). For example, start 2, end 5 and draw 0.5 give 3.5.
        return start + ((end - start) * random.nextDouble());
    }

    /**
     * Return a random long from a given range
     *
     * @param start the start value of the range, inclusive.
     * @param end the end value of the range, exclusive.
     * @return A random number from the given range [start, end).
     * @throws IllegalArgumentException if start is greater than end or if start is negative.
     */
    public static long randomLong(final long start, final long end) {
        Checks.check(end >= start, "Start value must be smaller or equal to end value.");
        Checks.check(start >= 0, "Both range values must be non-negative.");
        if (start == end) {
            return start;
        }
        // The cast truncates. For example, randomDouble(3, 7) = 6.96 gives 6.
        return (long) randomDouble(start, end);
    }

}
