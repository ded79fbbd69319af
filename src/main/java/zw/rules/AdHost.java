package zw.rules;

/** A junk rule naming a folder of Android/data. */
public class AdHost {
    private String name;

    public String getName() {
        return name;
    }
}
