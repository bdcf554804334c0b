// Stand-in: the host editor's tag attributes.
package com.tallarix.common.graphnav.ui.editor.tags;

import com.tallarix.common.graphnav.serializer.dnd.event.ISelectionDropEvent;
import com.tallarix.common.graphnav.ui.ISelectionAcceptor;
import com.tallarix.common.graphnav.ui.editor.IOGLMLEditor;
import com.tallarix.common.oglml.*;

import java.util.HashMap;

public class GeneralTagEditor {
	public enum TextContentType { None }

	record Attribute(String label, String name, String attributeClass, IListProvider listProvider) implements IAttributeDescriptor {}

	private final String[] labels, names, classes;
	private final HashMap<String, IListProvider> listProviders = new HashMap<>();

	public GeneralTagEditor(String title, String tagName, String factoryClassName, String[] labels, String[] names,
			String[] classes, String[] descriptions, TextContentType contentType) {
		this.labels = labels;
		this.names = names;
		this.classes = classes;
	}

	public void addListProvider(String attributeName, IListProvider provider) { listProviders.put(attributeName, provider); }

	public boolean addAttributesToEditor(IOGLMLEditor editor, ISelectionAcceptor target, ISelectionDropEvent event) {
		for (int i = 0; i < names.length; i++) {
			editor.addAttribute(new Attribute(labels[i], names[i], classes[i], listProviders.get(names[i])));
		}
		return true;
	}
}
