package com.yy.yylivekit.audience;

import static org.junit.Assert.assertEquals;

import com.yy.yylivekit.utils.Triple;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DifferencesTest {

    /** Old and new stream sets split into gone, kept and added; a null set counts as empty. */
    @Test
    public void splitsOldAndNewSets() {
        Triple<Set<Integer>, Set<Integer>, Set<Integer>> d =
                Differences.eval(new HashSet<>(Arrays.asList(1, 2)), new HashSet<>(Arrays.asList(2, 3)));
        assertEquals(Collections.singleton(1), d.a);
        assertEquals(Collections.singleton(2), d.b);
        assertEquals(Collections.singleton(3), d.c);

        d = Differences.eval(null, new HashSet<>(Arrays.asList(4)));
        assertEquals(Collections.emptySet(), d.a);
        assertEquals(Collections.singleton(4), d.c);
    }
}
