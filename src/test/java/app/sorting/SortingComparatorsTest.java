/*
 * Checks the two singleton comparators. It sorts small string lists with each one and checks that
 * reversed returns the other singleton rather than a new comparator.
 */
package app.sorting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class SortingComparatorsTest {

    /**
     * A raw Comparator lets either singleton sort strings; the unchecked and raw warnings this
     * causes are suppressed. The sort runs on a fresh list, so the varargs array stays as given.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> sorted(Comparator comparator, String... values) {
        List<String> list = new ArrayList<>(Arrays.asList(values));
        Collections.sort(list, comparator);
        return list;
    }

    @Test
    public void ascendingAndDescendingOrderAndReverseIntoEachOther() {
        assertEquals(Arrays.asList("a", "b", "c"), sorted(AscendingComparator.INSTANCE, "b", "c", "a"));
        assertEquals(Arrays.asList("c", "b", "a"), sorted(DescendingComparator.INSTANCE, "b", "c", "a"));
        // assertSame rather than assertEquals: reversed must return the existing instance, so
        // reversing twice gives back the starting object.
        assertSame(DescendingComparator.INSTANCE, AscendingComparator.INSTANCE.reversed());
        assertSame(AscendingComparator.INSTANCE, DescendingComparator.INSTANCE.reversed());
        assertSame(AscendingComparator.INSTANCE, AscendingComparator.INSTANCE.reversed().reversed());
    }
}
