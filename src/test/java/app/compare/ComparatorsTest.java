package app.compare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComparatorsTest {

    @Test
    public void nullSortsFirstAndValuesByNaturalOrder() {
        assertEquals(0, Comparators.compare(null, null));
        assertTrue(Comparators.compare(null, 5L) < 0);
        assertTrue(Comparators.compare(5L, null) > 0);
        assertTrue(Comparators.compare(3L, 7L) < 0);
    }
}
