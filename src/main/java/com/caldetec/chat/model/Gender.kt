/*
 * Maps each gender to an integer code: male 1, female 2, nonbinary 0.
 */
package com.caldetec.chat.model

enum class Gender(val value: Int) {
    FEMALE(2),
    MALE(1),
    NONBINARY(0),
}
