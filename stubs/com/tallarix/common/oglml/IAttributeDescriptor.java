// Stand-in: the host editor's tag attribute.
package com.tallarix.common.oglml;

public interface IAttributeDescriptor {
	String CLASS_STRING = "string", CLASS_BOOLEAN = "boolean";

	String label();
	String name();
	String attributeClass();
	IListProvider listProvider();
}
