package org.example.app;

import java.util.List;

/** The CNF input file as Gson reads it: variable names, and clauses of signed variable indices (1-based). */
public class DataContainer {
    private List<String> varNames;
    private List<int[]> assignments;

    /**
     * Null when the JSON has no varNames field, since Gson leaves missing fields unset.
     */
    public List<String> getVarNames() {
        return varNames;
    }

    public List<int[]> getAssignments() {
        return assignments;
    }
}
