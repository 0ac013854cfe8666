package org.example.app;

import com.google.gson.Gson;

import de.ovgu.featureide.fm.core.analysis.cnf.CNF;
import de.ovgu.featureide.fm.core.analysis.cnf.LiteralSet;
import de.ovgu.featureide.fm.core.analysis.cnf.Variables;
import de.ovgu.featureide.fm.core.analysis.cnf.generator.configuration.IConfigurationGenerator;
import de.ovgu.featureide.fm.core.analysis.cnf.generator.configuration.PairWiseConfigurationGenerator;
import de.ovgu.featureide.fm.core.analysis.cnf.generator.configuration.SPLCAToolConfigurationGenerator;
import de.ovgu.featureide.fm.core.init.FMCoreLibrary;
import de.ovgu.featureide.fm.core.init.LibraryManager;
import de.ovgu.featureide.fm.core.job.LongRunningWrapper;
import de.ovgu.featureide.fm.core.job.monitor.ConsoleMonitor;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class App {

    /**
     * Main method that runs the sampling pipeline.
     *
     * @param args Command-line arguments, where args[0] is the path to the CNF file,
     *             args[1] is the path where the result will be saved, args[2] is the sampling algorithm,
     *             and args[3] is the value of t for coverage-based sampling.
     */
    public static void main(String[] args) {
        // Fewer than four arguments throw ArrayIndexOutOfBoundsException, and a non-numeric t
        // throws NumberFormatException.
        String cnfPath = args[0]; // Path to the JSON file, e.g., "data/75_40_0.7_100.json"
        String resultsPath = args[1]; // Path to save results, e.g., "results/75_40_0.7_100/ISPL_2.json"
        String sampler = args[2]; // Sampling algorithm: "incling", "icpl", or "chvartal"
        int tValue = Integer.parseInt(args[3]); // Value of t for covering arrays

        runFeatureIDESamplingPipeline(cnfPath, resultsPath, sampler, tValue);
    }

    /**
     * Coordinates the entire sampling pipeline.
     *
     * @param cnfPath     Path to the CNF file (e.g., "data/75_40_0.7_100.json").
     * @param resultsPath Path to save the resulting sampling configurations.
     * @param sampler     Sampling algorithm to use ("incling", "icpl", "chvartal").
     * @param tValue      Value of t for covering array-based sampling.
     */
    public static void runFeatureIDESamplingPipeline(String cnfPath, String resultsPath, String sampler, int tValue) {
        // Initialize the FeatureIDE library
        initializeFeatureIDE();

        // Load data from the CNF JSON file
        DataContainer data = loadDataFromJson(cnfPath);
        // A null here means the file could not be read, so the pipeline stops before sampling.
        if (data == null) {
            throw new RuntimeException("Failed to load CNF data.");
        }

        // Convert assignments into a list of LiteralSet objects
        List<LiteralSet> literalList = convertAssignmentsToLiteralSets(data.getAssignments());
        // The order of var names fixes which variable each literal index refers to.
        CNF cnf = new CNF(new Variables(data.getVarNames()), literalList); // Create a CNF with a new Variables object

        // Generate sampling configurations using the chosen algorithm
        List<LiteralSet> result = generateConfigurations(cnf, sampler, tValue);

        // Printing happens before writing, so the configurations are still visible if the file
        // write fails.
        System.out.println(result); // Print results

        // Write the results to a JSON file
        writeResultToJson(result, resultsPath);
    }

    /**
     * Generates sampling configurations based on the selected algorithm.
     *
     * @param cnf     The CNF object containing Boolean clauses.
     * @param sampler The sampling algorithm to use ("incling", "icpl", "chvartal").
     * @param tValue  The value of t for covering array-based algorithms.
     * @return A List of LiteralSet objects representing the generated sampling configurations.
     */
    private static List<LiteralSet> generateConfigurations(CNF cnf, String sampler, int tValue) {
        IConfigurationGenerator generator;
        // This cap of 100 applies to every algorithm, so larger samples are cut off at 100
        // configurations even if t-wise coverage is not yet complete.
        int limit = 100; // Limit for the number of generated configurations

        // Select the sampling algorithm
        switch (sampler.toLowerCase()) {
            // The pairwise generator takes no t, so tValue has no effect for "incling".
            case "incling":
                // Use the pairwise algorithm (PairWiseConfigurationGenerator)
                generator = new PairWiseConfigurationGenerator(cnf, limit);
                break;
            case "icpl":
                // Use the ICPL algorithm via the SPLCA tool
                generator = new SPLCAToolConfigurationGenerator(cnf, "ICPL", tValue, limit);
                break;
            case "chvartal":
                // Use the Chvatal algorithm via the SPLCA tool
                generator = new SPLCAToolConfigurationGenerator(cnf, "Chvatal", tValue, limit);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported sampling algorithm: " + sampler);
        }

        // Generate configurations using LongRunningWrapper
        return LongRunningWrapper.runMethod(generator, new ConsoleMonitor());
    }

    /**
     * Loads data from a JSON file and deserializes it into a DataContainer object.
     *
     * @param filePath The path to the JSON file (e.g., "data/75_40_0.7_100.json").
     * @return A DataContainer object containing the Boolean clauses from the JSON file, or null if an error occurs.
     */
    public static DataContainer loadDataFromJson(String filePath) {
        // A missing file raises FileNotFoundException, which is an IOException, so it also ends in
        // a null return. Malformed JSON throws Gson's unchecked exception instead.
        try (FileReader reader = new FileReader(filePath)) {
            return new Gson().fromJson(reader, DataContainer.class); // Deserialize JSON into DataContainer
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the sampling results to a JSON file.
     *
     * @param result   The list of generated configurations to be saved.
     * @param filePath The path where the JSON file will be saved (e.g., "results/75_40_0.7_100/ISPL_2.json").
     */
    public static void writeResultToJson(List<LiteralSet> result, String filePath) {
        // A write failure is only printed, so the pipeline still ends normally and the result
        // exists only in the console output.
        try (FileWriter writer = new FileWriter(filePath)) {
            new Gson().toJson(result, writer); // Serialize LiteralSet list to JSON
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the FeatureIDE library system.
     */
    private static void initializeFeatureIDE() {
        // This must run before any CNF or generator is built, because those classes rely on the
        // registered core library.
        LibraryManager.registerLibrary(FMCoreLibrary.getInstance());
    }

    /**
     * Converts assignments to a list of LiteralSet objects that can be used in the CNF object.
     *
     * @param assignments A list of Boolean clauses represented as integer arrays.
     * @return A List of LiteralSet objects representing the same clauses.
     */
    private static List<LiteralSet> convertAssignmentsToLiteralSets(List<int[]> assignments) {
        List<LiteralSet> literalList = new ArrayList<>();
        for (int[] assignment : assignments) {
            literalList.add(LiteralSet.getClause(assignment));
        }
        return literalList;
    }
}
