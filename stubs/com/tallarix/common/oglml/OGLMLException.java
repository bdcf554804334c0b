// Stand-in: the host's OGLML error.
package com.tallarix.common.oglml;

public class OGLMLException extends Exception {
	public OGLMLException(String message) { super(message); }
}
