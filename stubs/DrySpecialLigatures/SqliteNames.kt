// Shim: the scrambled package and name that the app uses for androidx.sqlite.db.SupportSQLiteDatabase.
package DrySpecialLigatures

typealias UnionUnknownSubstitute_2 = androidx.sqlite.db.SupportSQLiteDatabase
