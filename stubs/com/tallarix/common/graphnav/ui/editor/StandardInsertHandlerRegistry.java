// Stand-in: the host editor's insert handlers.
package com.tallarix.common.graphnav.ui.editor;

import com.tallarix.rice.graphnav.videofeededitors.VideoFeedInsertHandler;

public class StandardInsertHandlerRegistry extends java.util.ArrayList<VideoFeedInsertHandler> {
	private static final StandardInsertHandlerRegistry DEFAULT = new StandardInsertHandlerRegistry();

	public static StandardInsertHandlerRegistry getDefault() { return DEFAULT; }

	public void addInsertHandler(VideoFeedInsertHandler handler) { add(handler); }
}
