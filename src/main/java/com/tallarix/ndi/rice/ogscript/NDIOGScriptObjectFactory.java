package com.tallarix.ndi.rice.ogscript;

import com.tallarix.common.oglml.ogscript.IOGScriptObjectFactory;
import com.tallarix.ndi.NDI;

/**
 * Makes the ogScript object "ndi", the NDI finder.
 */
public class NDIOGScriptObjectFactory implements IOGScriptObjectFactory {

	public Object createObject() {
		return NDI.getNDI();
	}
}
