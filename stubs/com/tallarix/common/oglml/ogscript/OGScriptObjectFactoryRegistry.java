// Stand-in: the host's ogScript object factories.
package com.tallarix.common.oglml.ogscript;

public class OGScriptObjectFactoryRegistry extends java.util.HashMap<String, IOGScriptObjectFactory> {
	private static final OGScriptObjectFactoryRegistry DEFAULT = new OGScriptObjectFactoryRegistry();

	public static OGScriptObjectFactoryRegistry getDefault() { return DEFAULT; }

	public void registerFactory(String name, IOGScriptObjectFactory factory) { put(name, factory); }

	public Object createObject(String name) { return get(name).createObject(); }
}
