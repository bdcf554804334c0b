// Stand-in: the host editor's choices of an attribute.
package com.tallarix.common.oglml;

public interface IListProvider {
	String[] getChoices(IAttributeDescriptor desc);
}
