// Stand-in: the host's workbench.
package org.eclipse.ui;

public final class PlatformUI {
	public static volatile boolean workbenchRunning;

	public static boolean isWorkbenchRunning() { return workbenchRunning; }
}
