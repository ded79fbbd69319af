/*
 * Orders nullable Comparables with null first; identical references, including two nulls, compare
 * equal.
 */
package app.compare;

class NullSafeComparator {
    public static <T extends Comparable<?>> int compare(T lhs, T rhs) {
        if (lhs == rhs) return 0;
        if (lhs == null) return -1;
        if (rhs == null) return 1;
        return ((Comparable) (Object) lhs).compareTo(rhs);
    }
}
