// Stand-in for FeatureIDE's CNF: the variables and the clauses.
package de.ovgu.featureide.fm.core.analysis.cnf;

import java.util.List;

public class CNF {
    private final Variables variables;
    private final List<LiteralSet> clauses;

    public CNF(Variables variables, List<LiteralSet> clauses) {
        this.variables = variables;
        this.clauses = clauses;
    }

    public Variables getVariables() {
        return variables;
    }

    public List<LiteralSet> getClauses() {
        return clauses;
    }
}
