/*
 * Empty link through which Comparators reaches NullSafeComparator.compare.
 */
package app.compare;

class ComparisonRoot extends ComparisonBase {

}
