package zw.rules;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The junk rule set the engine matches Android/data against. The first commit ships no rule data,
 * so it holds no rules.
 */
public class AdContract {
    private final List<AdHost> hosts = new ArrayList<AdHost>();

    public AdContract(Context context) {
    }

    public List<AdHost> loadAll() {
        return hosts;
    }

    public List<JunkEntry> findEntries(String name) {
        return null;
    }
}
