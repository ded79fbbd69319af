package dl;

/**
 * The name of the page now in front, set by each page as it resumes.
 */
public final class PageTracker {
    public static String currentPage;

    private PageTracker() {
    }
}
