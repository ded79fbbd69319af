package zw.rules;

import java.util.List;

/** A junk rule naming files that a package leaves in its Android/data folder. */
public class JunkEntry {
    private String name;
    private List<String> fileNames;

    public String getName() {
        return name;
    }

    public List<String> getFileNames() {
        return fileNames;
    }
}
