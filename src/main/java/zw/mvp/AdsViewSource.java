package zw.mvp;

/**
 * A presenter as its view sees it: the view attaches itself while it is shown.
 */
public interface AdsViewSource<V> {
    void attachView(V view);

    void detachView();
}
