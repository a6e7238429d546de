package CallRefusedStretchable;

/**
 * The answer a callback request delivers: the server's code (0 for success), its payload and its
 * message; a request that failed on the way has code -1 and no payload.
 */
public class CallbackResponse<T> {

    private final int code;

    private final T data;

    private final String message;

    public CallbackResponse(int code, T data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    /** The code. */
    public int getCode() {
        return code;
    }

    /** The payload. */
    public T getData() {
        return data;
    }

    /** Whether the call succeeded with a payload. */
    public boolean isSuccess() {
        return code == 0 && data != null;
    }

    public String getMessage() {
        return message;
    }
}
