// Stand-in: NDI; its sources are the image files in -Dndi.sources.
package com.tallarix.ndi;

import java.io.File;
import java.util.Arrays;

public class NDI {
	private static NDI ndi;

	public static synchronized NDI getNDI() { return ndi = ndi == null ? new NDI() : ndi; }

	public static synchronized void destroyNDI() { ndi = null; }

	public NDISource[] findNDISources(int timeoutMs) {
		File[] files = new File(System.getProperty("ndi.sources", "")).listFiles();
		return files == null ? new NDISource[0] : Arrays.stream(files).map(file -> new NDISource(file.getPath())).toArray(NDISource[]::new);
	}
}
