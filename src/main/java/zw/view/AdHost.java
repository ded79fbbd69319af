package zw.view;

/** The app manager list's presenter, as its screen holds it. */
public interface AdHost {
}
