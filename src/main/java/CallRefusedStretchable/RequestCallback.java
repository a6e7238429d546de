package CallRefusedStretchable;

/** The callback of a callback request, called on the main thread. */
public abstract class RequestCallback<T> {

    public abstract void onResponse(CallbackResponse<T> response);
}
