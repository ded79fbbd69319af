package app.transform;

/**
 * the operator between {@link Single} and {@link Publisher}
 */
public interface Operator<Upstream, Downstream> {
    Publisher<Downstream> apply(Single<Upstream> upstream);
}
