// Stand-in for FeatureIDE's FMCoreLibrary: the core library, one instance.
package de.ovgu.featureide.fm.core.init;

public class FMCoreLibrary {
    private static final FMCoreLibrary INSTANCE = new FMCoreLibrary();

    public static FMCoreLibrary getInstance() {
        return INSTANCE;
    }
}
