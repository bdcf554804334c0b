// Stand-in: the host editor's insert target.
package com.tallarix.common.graphnav.ui;

public interface ISelectionAcceptor {
	org.w3c.dom.Document getDocument();
}
