/*
 * OSGi activator that registers the ndi ogscript object factory, element factory, tag editor and
 * insert handler once the Eclipse workbench is running, and tears NDI down on stop. start stores
 * the instance in the static plugin field and schedules a Job. The Job reschedules itself until
 * the workbench runs, then hands registration to the Swing event thread. stop sets plugin to null,
 * which makes both the Job and runRegistrations return without registering.
 */
package com.tallarix.ndi.rice;

import com.tallarix.common.graphnav.ui.editor.StandardInsertHandlerRegistry;
import com.tallarix.common.graphnav.ui.editor.tags.DefaultTagEditorRegistry;
import com.tallarix.common.oglml.elementfactories.swing.DefaultElementFactory;
import com.tallarix.common.oglml.ogscript.OGScriptObjectFactoryRegistry;
import com.tallarix.ndi.NDI;
import com.tallarix.ndi.rice.ogscript.NDIOGScriptObjectFactory;

import javax.swing.SwingUtilities;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class NDIPlugin implements BundleActivator {

	private static NDIPlugin plugin ;
	
	
	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		plugin = this ;
		Job installStuff = new Job("Register Tags/Editors") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				
				if (plugin == null)
					return Status.OK_STATUS ;
				
				if (!PlatformUI.isWorkbenchRunning()) { 
					// Rescheduling with no delay makes the job poll repeatedly until the workbench
					// is up.
					schedule() ;
				}
				else {
					// Workbench is running; register on the Swing event thread
					SwingUtilities.invokeLater(() -> runRegistrations()) ;
				}
				
				return Status.OK_STATUS ;
			}
		} ;
		
		installStuff.schedule() ;
	}

	public void runRegistrations() {
		
		// Covers a stop that happens between invokeLater and this call running.
		if (plugin == null)
			return ;
		
		// The same handler instance provides both the registered tag editor and the insert
		// handler, so both share one GeneralTagEditor.
		NDIInsertHandler ndiInsert = new NDIInsertHandler() ;
		
		// Register the ogscript object factory
		OGScriptObjectFactoryRegistry.getDefault().registerFactory("ndi", new NDIOGScriptObjectFactory());
		
		// Register the element factory for the ndi tag
		DefaultElementFactory.getDefault().setElementFactory("ndi", new NDIElementFactory());
		
		DefaultTagEditorRegistry.getDefault().registerEditorProvider(ndiInsert.getNDIGeneralTagEditor()) ;	
		
		StandardInsertHandlerRegistry.getDefault().addInsertHandler(ndiInsert) ;
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		DefaultElementFactory.getDefault().unsetElementFactory("ndi", new NDIElementFactory());
		// NDI is destroyed only after the element factory has been unset; clearing plugin then
		// stops any pending registration job.
		NDI.destroyNDI() ;
		plugin = null ;
	}

}
