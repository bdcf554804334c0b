/*
 * Same video panel, but the frame is drawn on an AWT Canvas in the center. The receive thread
 * repaints that canvas through the view field.
 */
package com.tallarix.ndi.rice;

import com.tallarix.ndi.*;

import java.awt.*;
import java.io.IOException;

/**
 * NDIPanelOGLML painting on a heavyweight Canvas.
 */
public class NDICanvasPanel extends NDIPanelOGLML {

	public NDICanvasPanel(NDISource source, TallyState tallyState, boolean highQuality, boolean audioRx, boolean enhanced) {
		view = new Canvas() {
			@Override
			public void paint(Graphics g) {
				paintFrame(g, new Rectangle(getSize()));
			}

			// Canvas.update would first clear to the background; calling paint directly avoids a
			// blank flash on each frame.
			@Override
			public void update(Graphics g) {
				paint(g);
			}
		};
		add(view, BorderLayout.CENTER);
		try {
			open(source, tallyState, highQuality, audioRx, enhanced);
		} catch (IOException e) {
		}
	}
}
