// Stand-in: the host's text substitutions, not rebuilt.
package com.tallarix.common.util.stringfixers;

import com.tallarix.common.oglml.context.IStyledElementContext;

public class StringFixerRegistry {
	private static final StringFixerRegistry SINGLETON = new StringFixerRegistry();

	public static StringFixerRegistry getSingleton() { return SINGLETON; }

	public String fixID(String text, IStyledElementContext context) { return text; }
}
