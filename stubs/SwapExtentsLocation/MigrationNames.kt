// Shim: the scrambled package and name that the app uses for androidx.room.migration.Migration.
package SwapExtentsLocation

typealias IxvoVel_2 = androidx.room.migration.Migration
