// Stand-in for FeatureIDE's LongRunningWrapper: runs a generator and hands back its result.
package de.ovgu.featureide.fm.core.job;

import de.ovgu.featureide.fm.core.analysis.cnf.LiteralSet;
import de.ovgu.featureide.fm.core.analysis.cnf.generator.configuration.IConfigurationGenerator;
import de.ovgu.featureide.fm.core.job.monitor.ConsoleMonitor;

import java.util.List;

public class LongRunningWrapper {
    /**
     * The monitor is ignored here; FeatureIDE passes it on to the job.
     */
    public static List<LiteralSet> runMethod(IConfigurationGenerator generator, ConsoleMonitor monitor) {
        try {
            return generator.execute();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
