// Shim: the scrambled name that the app uses for Room's entry point.
package androidx.room

typealias StateOveragePublishing_2 = Room
