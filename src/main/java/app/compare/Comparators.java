package app.compare;

public final class Comparators extends ComparisonRoot {

    /**
     * Compares two nullable {@link Comparable} values; {@code null} sorts before any non-null value.
     *
     * @param current The first value, which may be null.
     * @param other The second value, which may be null.
     * @return {@code 0} if both are the same instance or both are null; otherwise a negative, zero or
     * positive value, with {@code null} ordered before any non-null value.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<?>> int compare(final T current, final T other) {
        return NullSafeComparator.compare(current, other);
    }
}
