/*
 * Orders comparables naturally; reversed() returns the DescendingComparator singleton, not a
 * wrapper.
 */
package app.sorting

internal object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed() = DescendingComparator
}
