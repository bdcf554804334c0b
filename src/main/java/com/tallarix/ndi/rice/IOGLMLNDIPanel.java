/*
 * Settings an NDI video panel takes: label flags, label styles, fill mode, source window and
 * tally. NDIPanelOGLML implements them and stores most of them for its painting and label updates.
 */
package com.tallarix.ndi.rice;

import com.tallarix.common.oglml.context.IStyledElementContext;

import java.awt.*;

/**
 * An NDI video panel, as NDIElementFactory sets it up.
 */
public interface IOGLMLNDIPanel {
	void setContext(IStyledElementContext context);
	void setShowSrc(boolean showSrc);
	void setShowImageSize(boolean showImageSize);
	void setShowName(boolean showName);
	void setShowTimecode(boolean showTimecode);
	void setFill(String fill);
	void formatName(String style);
	void formatTimecode(String style);
	void setImageWindow(Rectangle window);
	void setWindowNormalization(Dimension normalization);
	void setTallyStateAsString(String tallyState);
}
