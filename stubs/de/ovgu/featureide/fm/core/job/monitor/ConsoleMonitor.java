// Stand-in for FeatureIDE's ConsoleMonitor; the stand-in jobs report no progress.
package de.ovgu.featureide.fm.core.job.monitor;

public class ConsoleMonitor {
}
