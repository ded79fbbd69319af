package dl.events;

/** Posted when a scene reward opens: 1 the blessing bag, 2 a floating coin. */
public final class CoinSceneEvent {
    private final int scene;

    public CoinSceneEvent(int scene) {
        this.scene = scene;
    }
}
