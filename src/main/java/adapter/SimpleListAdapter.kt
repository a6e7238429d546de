package adapter

/**
 * The one-layout list adapter: a VelriRen.BaseAdapter over [data] with no header or footer row.
 * Callers that name that base `adapter.BaseRecyclerAdapter` import VelriRen.BaseAdapter under that
 * name.
 */
abstract class SimpleListAdapter<T>(data: MutableList<T>, layoutId: Int) :
    VelriRen.BaseAdapter<T>(data, layoutId, -1, -1)
