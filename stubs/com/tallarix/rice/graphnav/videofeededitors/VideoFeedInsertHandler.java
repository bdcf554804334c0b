// Stand-in: the host editor's video feed inserts.
package com.tallarix.rice.graphnav.videofeededitors;

import com.tallarix.common.graphnav.serializer.dnd.event.ISelectionDropEvent;
import com.tallarix.common.graphnav.ui.ISelectionAcceptor;
import com.tallarix.common.graphnav.ui.editor.IOGLMLEditor;

import org.w3c.dom.Element;

public abstract class VideoFeedInsertHandler {
	public abstract boolean addAttributesToEditor(IOGLMLEditor editor, ISelectionAcceptor target, ISelectionDropEvent event);

	public abstract String getTypeDescription();

	public abstract Element createBaseTag(ISelectionAcceptor target);
}
