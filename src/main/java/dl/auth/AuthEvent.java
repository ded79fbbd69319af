package dl.auth;

/**
 * The answer of a WeChat authorization, posted on the event bus: the code to hand to the coin
 * server, or null when the user declined.
 */
public final class AuthEvent {
    private final String result;

    public AuthEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "AuthEvent(" + (result != null) + ")";
    }
}
