package PanesAlignedMegawatts

import java.util.concurrent.CopyOnWriteArrayList

/** Who wants to hear of changes to the caller's sign-in status. */
object LoginStatusNotifier {

    interface StatusListener {
        fun onStatusChanged(status: Int)
    }

    private val listeners = CopyOnWriteArrayList<StatusListener>()

    /** Adds a listener. */
    fun addListener(listener: StatusListener) {
        listeners.addIfAbsent(listener)
    }

    /** Tells each listener the caller's sign-in status: 0 signed in, any other the session ended. */
    fun notifyStatus(status: Int) = listeners.forEach { it.onStatusChanged(status) }
}
