// Shim: `adapter.SimpleListAdapter`, the one-layout list adapter the code names, handed on to the
// list-adapter base the build already has (VelriRen.BaseAdapter; callers that name that base
// `adapter.BaseRecyclerAdapter` import VelriRen.BaseAdapter under that name).
package adapter

/** A VelriRen.BaseAdapter over [data] with one item layout and no header or footer row. */
abstract class SimpleListAdapter<T>(data: MutableList<T>, layoutId: Int) :
    VelriRen.BaseAdapter<T>(data, layoutId, -1, -1)
