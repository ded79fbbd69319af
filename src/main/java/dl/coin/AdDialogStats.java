package dl.coin;

/** Counts the coin dialogs shown with an ad in this run. */
public final class AdDialogStats {
    public static final AdDialogStats instance = new AdDialogStats();
    private int shown;

    private AdDialogStats() {
    }

    public synchronized void onDialogShown() {
        shown++;
    }
}
