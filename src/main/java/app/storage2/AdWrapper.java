package app.storage2;

/** The other backend StoreRegistry can open for a scope; it keeps values as AdContract does. */
public final class AdWrapper extends AdContract {

    public AdWrapper(String scope) {
        super(scope);
    }
}
