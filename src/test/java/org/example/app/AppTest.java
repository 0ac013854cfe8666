/*
 * The test writes a five-variable CNF as JSON to a temp file with cnf(), runs App.main on it with
 * a sampler name and t, and reads the result file back as LiteralSet[]. Each returned
 * configuration must list variables 1 to 5 in order and satisfy CLAUSES. Its t-literal
 * combinations must equal those of all 32 brute-forced valid assignments. Two further tests expect
 * App.main to throw on an unknown sampler and on a missing input file.
 */
package org.example.app;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import de.ovgu.featureide.fm.core.analysis.cnf.LiteralSet;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;

// Runs each sampler through App.main and checks the result file against a brute-force list of valid combinations.
public class AppTest {
    /**
     * Literals here must stay within variables 1 to 5, because check hard-codes 5 variables and 32
     * assignments.
     */
    static final int[][] CLAUSES = {{1, 2}, {-1, -3}, {3, 4, -5}, {-2, 5, -4}};

    static String cnf() throws Exception {
        File f = File.createTempFile("cnf", ".json");
        Files.writeString(f.toPath(), "{\"varNames\":[\"a\",\"b\",\"c\",\"d\",\"e\"],\"assignments\":" + new Gson().toJson(CLAUSES) + "}");
        return f.getPath();
    }

    static boolean valid(int[] config) {
        // This requires a full assignment with literal i+1 or -(i+1) at index i, so config[|l|-1]
        // == l means literal l holds.
        return Arrays.stream(CLAUSES).allMatch(c -> Arrays.stream(c).anyMatch(l -> config[Math.abs(l) - 1] == l));
    }

    static Set<List<Integer>> combinations(List<int[]> configs, int t) {
        Set<List<Integer>> out = new HashSet<>();
        // Each bitmask m with t set bits picks t positions of a configuration in index order; for
        // five literals and t = 2 that gives 10 lists.
        for (int[] c : configs) for (int m = 0; m < 1 << c.length; m++) if (Integer.bitCount(m) == t) {
            List<Integer> k = new ArrayList<>();
            for (int i = 0; i < c.length; i++) if ((m >> i & 1) == 1) k.add(c[i]);
            out.add(k);
        }
        return out;
    }

    static void check(String sampler, int t) throws Exception {
        String out = File.createTempFile("result", ".json").getPath();
        App.main(new String[] {cnf(), out, sampler, "" + t});
        List<int[]> sample = new ArrayList<>(), all = new ArrayList<>();
        for (LiteralSet s : new Gson().fromJson(Files.readString(new File(out).toPath()), LiteralSet[].class)) {
            int[] c = s.getLiterals();
            // The check fixes variable i+1 at position i, which valid and combinations depend on.
            for (int i = 0; i < 5; i++) assertEquals(i + 1, Math.abs(c[i]));
            assertTrue(valid(c));
            sample.add(c);
        }
        for (int m = 0; m < 32; m++) {
            int[] c = new int[5];
            // Bit i of m decides the sign of variable i+1; for example, m = 5 gives {1, -2, 3, -4,
            // -5}.
            for (int i = 0; i < 5; i++) c[i] = (m >> i & 1) == 1 ? i + 1 : -i - 1;
            if (valid(c)) all.add(c);
        }
        // Every sample configuration is already valid, so this equality means the sample covers
        // every valid t-combination.
        assertEquals(combinations(all, t), combinations(sample, t));
    }

    @Test
    public void inclingCoversValidPairs() throws Exception {
        check("incling", 2);
    }

    @Test
    public void icplCoversValidTriples() throws Exception {
        check("icpl", 3);
    }

    @Test
    public void chvartalCoversValidTriples() throws Exception {
        check("chvartal", 3);
    }

    @Test(expected = UnsupportedOperationException.class)
    public void unknownSamplerIsRefused() throws Exception {
        App.main(new String[] {cnf(), "unused.json", "random", "2"});
    }

    @Test
    public void missingCnfFileFails() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> App.main(new String[] {"no-such.json", "unused.json", "incling", "2"}));
        assertEquals("Failed to load CNF data.", e.getMessage());
    }
}
