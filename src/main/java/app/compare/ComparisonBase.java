/*
 * Adds nothing to NullSafeComparator; subclasses inherit its static compare.
 */
package app.compare;

class ComparisonBase extends NullSafeComparator {

}
