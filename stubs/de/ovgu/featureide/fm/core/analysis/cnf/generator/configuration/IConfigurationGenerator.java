// Stand-in for FeatureIDE's IConfigurationGenerator: a job that samples configurations of a CNF.
package de.ovgu.featureide.fm.core.analysis.cnf.generator.configuration;

import de.ovgu.featureide.fm.core.analysis.cnf.LiteralSet;

import java.util.List;

public interface IConfigurationGenerator {
    List<LiteralSet> execute() throws Exception;
}
