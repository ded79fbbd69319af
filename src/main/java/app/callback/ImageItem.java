package app.callback;

/**
 * Answers a delete or restore run over compressed pictures.
 */
public interface ImageItem {
    void onComplete();

    void onError(Throwable e);
}
