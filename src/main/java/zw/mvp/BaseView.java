package zw.mvp;

/**
 * A screen part that a presenter draws into.
 */
public interface BaseView {
}
