// Stand-in for FeatureIDE's PairWiseConfigurationGenerator: greedy t-wise covering, Sat4j doing the SAT work.
package de.ovgu.featureide.fm.core.analysis.cnf.generator.configuration;

import de.ovgu.featureide.fm.core.analysis.cnf.CNF;
import de.ovgu.featureide.fm.core.analysis.cnf.LiteralSet;
import org.sat4j.core.VecInt;
import org.sat4j.minisat.SolverFactory;
import org.sat4j.specs.ContradictionException;
import org.sat4j.specs.ISolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PairWiseConfigurationGenerator implements IConfigurationGenerator {
    protected final CNF cnf;
    protected final int limit;

    public PairWiseConfigurationGenerator(CNF cnf, int limit) {
        this.cnf = cnf;
        this.limit = limit;
    }

    @Override
    public List<LiteralSet> execute() throws Exception {
        return cover(2);
    }

    /** Covers every valid combination of t literals, for each t in turn, on the configurations found so far. */
    protected List<LiteralSet> cover(int... ts) throws Exception {
        List<LiteralSet> sample = new ArrayList<>();
        int n = cnf.getVariables().size();
        ISolver solver = SolverFactory.newDefault();
        solver.newVar(n);
        try {
            for (LiteralSet clause : cnf.getClauses()) {
                solver.addClause(new VecInt(clause.getLiterals()));
            }
        } catch (ContradictionException e) {
            return sample;
        }
        for (int t : ts) {
            List<int[]> open = new ArrayList<>();
            combinations(n, t, 1, new int[t], 0, open);
            sample.forEach(config -> open.removeIf(c -> covers(config.getLiterals(), c)));
            while (!open.isEmpty() && sample.size() < limit) {
                VecInt chosen = new VecInt();
                for (Iterator<int[]> it = open.iterator(); it.hasNext();) {
                    int[] c = it.next();
                    if (Arrays.stream(c).anyMatch(l -> chosen.contains(-l))) continue;
                    int size = chosen.size();
                    Arrays.stream(c).filter(l -> !chosen.contains(l)).forEach(chosen::push);
                    if (size < chosen.size() && !solver.isSatisfiable(chosen)) {
                        chosen.shrinkTo(size);
                        if (size == 0) it.remove(); // unsatisfiable alone: no configuration holds it
                    }
                }
                if (chosen.isEmpty()) break;
                solver.isSatisfiable(chosen);
                int[] config = solver.model();
                sample.add(new LiteralSet(config));
                open.removeIf(c -> covers(config, c));
            }
        }
        return sample;
    }

    private static boolean covers(int[] config, int[] combination) {
        return Arrays.stream(combination).allMatch(l -> config[Math.abs(l) - 1] == l);
    }

    private static void combinations(int n, int t, int from, int[] c, int k, List<int[]> out) {
        if (k == t) {
            out.add(c.clone());
            return;
        }
        for (int v = from; v <= n; v++) {
            for (int l : new int[] {v, -v}) {
                c[k] = l;
                combinations(n, t, v + 1, c, k + 1, out);
            }
        }
    }
}
