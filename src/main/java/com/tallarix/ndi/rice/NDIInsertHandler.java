/*
 * Describes the ndi tag to the editor. A GeneralTagEditor lists thirteen attributes with their
 * labels, value classes and descriptions. A list provider fills the srcname choices with
 * discovered NDI source names. The handler also supplies the icon, display name and base element
 * used when inserting a monitor. Choices come either from a zero-timeout lookup on the caller's
 * thread or from a 1000-timeout lookup on a SwingWorker that reports back through a callback.
 * createBaseTag uses the same tag name that NDIElementFactory declares.
 */
package com.tallarix.ndi.rice;

import com.tallarix.common.graphnav.serializer.dnd.event.ISelectionDropEvent;
import com.tallarix.common.graphnav.ui.ISelectionAcceptor;
import com.tallarix.common.graphnav.ui.editor.IOGLMLEditor;
import com.tallarix.common.graphnav.ui.editor.tags.GeneralTagEditor;
import com.tallarix.common.oglml.IAttributeDescriptor;
import com.tallarix.common.oglml.IListProvider;
import com.tallarix.common.oglml.IListProvider2;
import com.tallarix.ndi.NDI;
import com.tallarix.ndi.NDISource;
import com.tallarix.rice.graphnav.videofeededitors.VideoFeedInsertHandler;

import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import org.w3c.dom.Element;

/**
 * Insert handler for NDI video monitors.
 */
public class NDIInsertHandler extends VideoFeedInsertHandler {
	
	private GeneralTagEditor ndiGeneralTagEditor;
	private Icon typeIcon;
	private String typeName;

	public NDIInsertHandler() {
		// Class.toString() yields the name prefixed with "class ", not the bare class name.
		final String factoryClassName = NDIElementFactory.class.toString();
		
		// The four arrays are parallel: index i in each describes the same attribute, so all of
		// them must be reordered together. Each has 13 entries.
		String[] attributeLabels = { "Source Name",  "URL (optional):", "Receive NDI Audio", "Quality", "Tally State", "Show Name", "Show Source", "Show Timecode", "Show Image Size", "Fill", "Sub Window (x,y,w,h)", "Sub Window Normalization (w, h)", "Draw Heavyweight" };
		String[] attributeNames = { "srcname", "src", "audio", "quality", "tallystate", "showname", "showsrc", "showtimecode", "showimagesize",  "fill", "window", "normalization", "canvas" };
		// The option lists hold the values the element factory compares against, such as "high"
		// for quality. srcname has no list because its choices come from the provider registered
		// below.
		String[] attributeClasses = { "com.tallarix.misc.options", IAttributeDescriptor.CLASS_STRING, IAttributeDescriptor.CLASS_BOOLEAN, "com.tallarix.misc.options:low;high", "com.tallarix.misc.options:Off;Preview;Program;Both", IAttributeDescriptor.CLASS_BOOLEAN, IAttributeDescriptor.CLASS_BOOLEAN, IAttributeDescriptor.CLASS_BOOLEAN, IAttributeDescriptor.CLASS_BOOLEAN,  "com.tallarix.misc.options:fit;crop;both", IAttributeDescriptor.CLASS_STRING, IAttributeDescriptor.CLASS_STRING, IAttributeDescriptor.CLASS_BOOLEAN };
		// Only indices 0, 1, 11 and 12 get text; the other entries stay null.
		String[] attributeDescriptions = new String[13];
		attributeDescriptions[0] = "HOSTNAME (NDI NAME)";
		attributeDescriptions[1] = "It is recommended to only specify the Source Name and allow the internal NDI finder to locate the correct source.";
		attributeDescriptions[11] = "Normalize all frames to this size when calculating region for sub window." ;
		attributeDescriptions[12] = "Use heavyweight component for most efficient frame painting (works best when NDI feed is not in a scrollable region and does not have components layered on top)" ;
		
		ndiGeneralTagEditor = new GeneralTagEditor("NDI Tag Attributes", NDIElementFactory.TAG_NAME, factoryClassName, attributeLabels, attributeNames, attributeClasses, attributeDescriptions, GeneralTagEditor.TextContentType.None) ;

		IListProvider finderProvider = new IListProvider2() {
			SwingWorker sw;
			String[] found = new String[0];

			public String[] getChoices(IAttributeDescriptor desc) {
				// Each request runs a zero-timeout lookup synchronously and replaces the cached
				// names.
				setFound(NDI.getNDI().findNDISources(0)) ;
				return found;	
			}
			
			// A null result becomes an empty array. Source names are sorted in natural string
			// order.
			private void setFound(NDISource[] sources) {
				if (sources != null) {
					// This local array shadows the field; the field is assigned only through
					// setFound(String[]).
					String[] found = new String[sources.length] ;
					for (int i = 0; i < found.length; i++) {
						found[i]  = sources[i].getName() ;
					}
					Arrays.sort(found) ;
					setFound(found) ;
				}
				else
					setFound(new String[0]) ;
			}
			
			private void setFound(String[] found) {
				this.found = found ;
			}

			public void reloadOptions(ListCallback cb) {
				// A local snapshot is taken because the worker clears sw from its background
				// thread. A reload is ignored while the previous worker is still running, and the
				// ignored call's callback is never invoked.
				SwingWorker check = sw;
				if (check != null && !check.isDone())
					return;
				sw = new SwingWorker() {
					@Override
					protected Object doInBackground() throws Exception {
						setFound(NDI.getNDI().findNDISources(1000)) ;
						// Clearing sw lets the next reloadOptions start a new worker.
						sw = null;
						return found;
					}

					@Override
					protected void done() {
						// SwingWorker runs done on the event dispatch thread and passes the names
						// stored by doInBackground.
						cb.listRefreshed(found);
					}
				};

				sw.execute();
			}
		};

		// Only srcname gets discovered choices.
		ndiGeneralTagEditor.addListProvider("srcname", finderProvider);

		typeName = "Insert NDI Video Monitor";
		// The image is resolved relative to this class's package.
		typeIcon = new ImageIcon(NDIInsertHandler.class.getResource("insert-ndi.png"));
	}
	
	public GeneralTagEditor getNDIGeneralTagEditor() {
		return ndiGeneralTagEditor ;
	}

	public boolean addAttributesToEditor(IOGLMLEditor editor, ISelectionAcceptor target, ISelectionDropEvent event) {
		return ndiGeneralTagEditor.addAttributesToEditor(editor, target, event);
	}

	public Icon getIcon() {
		return typeIcon;
	}

	public String getTypeDescription() {
		return typeName;
	}

	/**
	 * Insertion is allowed for any target.
	 */
	public boolean canInsert(ISelectionAcceptor target) {
		return true;
	}

	public Element createBaseTag(ISelectionAcceptor target) {
		return target.getDocument().createElement(NDIElementFactory.TAG_NAME);
	}


    public String getName() {
        return "NDI Video Monitor";
    }

}
