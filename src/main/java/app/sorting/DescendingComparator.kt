/*
 * Orders comparables in reverse natural order; reversed() returns AscendingComparator, completing
 * the pair.
 */
package app.sorting

internal object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed() = AscendingComparator
}
