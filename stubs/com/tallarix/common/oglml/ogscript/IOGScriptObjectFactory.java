// Stand-in: the host's maker of an ogScript object.
package com.tallarix.common.oglml.ogscript;

public interface IOGScriptObjectFactory {
	Object createObject();
}
