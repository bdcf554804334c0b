// Stand-in: an NDI source: an image's path and "FOLDER (FILE)".
package com.tallarix.ndi;

import java.io.File;

public class NDISource {
	private final String url, name;

	public NDISource(String url, String name) {
		this.url = url;
		this.name = name;
	}

	public NDISource(String url) {
		this(url, new File(url).getAbsoluteFile().getParentFile().getName() + " (" + new File(url).getName().replaceFirst("\\.[^.]*$", "") + ")");
	}

	public String getUrl() { return url; }

	public String getName() { return name; }
}
