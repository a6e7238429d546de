// Shim: the scrambled names that the app uses for RecyclerView's helper classes.
package androidx.recyclerview.widget

typealias HeapStaticVisibility_2 = PagerSnapHelper
typealias ArrowProcessObstruction_2 = SimpleItemAnimator
