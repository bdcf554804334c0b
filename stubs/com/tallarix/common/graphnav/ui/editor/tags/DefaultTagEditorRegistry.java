// Stand-in: the host editor's tag editors.
package com.tallarix.common.graphnav.ui.editor.tags;

public class DefaultTagEditorRegistry extends java.util.ArrayList<GeneralTagEditor> {
	private static final DefaultTagEditorRegistry DEFAULT = new DefaultTagEditorRegistry();

	public static DefaultTagEditorRegistry getDefault() { return DEFAULT; }

	public void registerEditorProvider(GeneralTagEditor editor) { add(editor); }
}
