// Stand-in for FeatureIDE's LibraryManager; the stand-in library needs no set-up.
package de.ovgu.featureide.fm.core.init;

public class LibraryManager {
    public static void registerLibrary(FMCoreLibrary library) {
    }
}
