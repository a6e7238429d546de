package CallRefusedStretchable;

/** The callback of a callback request, called on the main thread. */
public abstract class IxvoVel_2<T> {

    public abstract void IxvoVel(GramsTransitFeedback_2<T> response);
}
