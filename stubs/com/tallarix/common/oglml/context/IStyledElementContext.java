// Stand-in: the host's element context.
package com.tallarix.common.oglml.context;

import java.awt.Color;

import javax.swing.JComponent;

public interface IStyledElementContext {
	/** Applies "fg#RRGGBB;bg#RRGGBB;size:N". */
	default void applyStyle(String style, JComponent component) {
		for (String part : style.split(";")) {
			if (part.startsWith("fg#")) {
				component.setForeground(Color.decode(part.substring(2)));
			}
			if (part.startsWith("bg#")) {
				component.setBackground(Color.decode(part.substring(2)));
				component.setOpaque(true);
			}
			if (part.startsWith("size:")) {
				component.setFont(component.getFont().deriveFont(Float.parseFloat(part.substring(5))));
			}
		}
	}
}
