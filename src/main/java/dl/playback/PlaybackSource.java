package dl.playback;

/** A player that PlaybackTracker times: whether it is playing now. */
public interface PlaybackSource {
    boolean running();
}
