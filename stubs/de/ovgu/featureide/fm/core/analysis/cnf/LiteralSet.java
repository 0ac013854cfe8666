// Stand-in for FeatureIDE's LiteralSet: signed variable indices, a clause or a configuration.
package de.ovgu.featureide.fm.core.analysis.cnf;

import java.util.Arrays;

public class LiteralSet {
    private final int[] literals;

    public LiteralSet(int... literals) {
        this.literals = literals;
    }

    public static LiteralSet getClause(int... literals) {
        return new LiteralSet(literals);
    }

    public int[] getLiterals() {
        return literals;
    }

    @Override
    public String toString() {
        return Arrays.toString(literals);
    }
}
