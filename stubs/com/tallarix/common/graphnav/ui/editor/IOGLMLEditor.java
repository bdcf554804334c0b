// Stand-in: the host's OGLML editor.
package com.tallarix.common.graphnav.ui.editor;

public interface IOGLMLEditor {
	void addAttribute(com.tallarix.common.oglml.IAttributeDescriptor attribute);
}
