// Stand-in: the host's base of element factories.
package com.tallarix.common.oglml.elementfactories.swing;

import com.tallarix.common.oglml.OGLMLException;
import com.tallarix.common.oglml.context.IStyledElementContext;

import java.awt.Component;

import javax.swing.JComponent;

import org.w3c.dom.Element;

public abstract class AbstractElementFactory {
	public abstract Component[] getStyledElement(Element element, IStyledElementContext context) throws OGLMLException;

	protected void fixComponentStyle(Element element, IStyledElementContext context, JComponent component) {
		context.applyStyle(element.getAttribute("style"), component);
	}

	protected Component applyContainerAttributes(Element element, IStyledElementContext context, Component component) {
		component.setBounds(Integer.parseInt("0" + element.getAttribute("left")), Integer.parseInt("0" + element.getAttribute("top")),
				Integer.parseInt("0" + element.getAttribute("width")), Integer.parseInt("0" + element.getAttribute("height")));
		return component;
	}
}
