// Stand-in: the host's element factories by tag.
package com.tallarix.common.oglml.elementfactories.swing;

import com.tallarix.common.oglml.OGLMLException;
import com.tallarix.common.oglml.context.IStyledElementContext;

import java.awt.Component;

import org.w3c.dom.Element;

public class DefaultElementFactory extends java.util.HashMap<String, AbstractElementFactory> {
	private static final DefaultElementFactory DEFAULT = new DefaultElementFactory();

	public static DefaultElementFactory getDefault() { return DEFAULT; }

	public void setElementFactory(String tagName, AbstractElementFactory factory) { put(tagName, factory); }

	public void unsetElementFactory(String tagName, AbstractElementFactory factory) { remove(tagName); }

	public Component[] getStyledElement(Element element, IStyledElementContext context) throws OGLMLException {
		if (!containsKey(element.getTagName())) {
			throw new OGLMLException(element.getTagName());
		}
		return get(element.getTagName()).getStyledElement(element, context);
	}
}
