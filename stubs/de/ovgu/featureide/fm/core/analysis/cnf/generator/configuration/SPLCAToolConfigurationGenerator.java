// Stand-in for FeatureIDE's wrapper of the SPLCATool: t-wise covering by "Chvatal" (t at once) or "ICPL" (1, 2, ... t in turn).
package de.ovgu.featureide.fm.core.analysis.cnf.generator.configuration;

import de.ovgu.featureide.fm.core.analysis.cnf.CNF;
import de.ovgu.featureide.fm.core.analysis.cnf.LiteralSet;

import java.util.List;
import java.util.stream.IntStream;

public class SPLCAToolConfigurationGenerator extends PairWiseConfigurationGenerator {
    private final String algorithm;
    private final int t;

    public SPLCAToolConfigurationGenerator(CNF cnf, String algorithm, int t, int limit) {
        super(cnf, limit);
        this.algorithm = algorithm;
        this.t = t;
    }

    @Override
    public List<LiteralSet> execute() throws Exception {
        return cover(algorithm.equals("ICPL") ? IntStream.rangeClosed(1, t).toArray() : new int[] {t});
    }
}
