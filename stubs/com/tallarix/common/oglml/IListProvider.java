// Stand-in: the host editor's choices.
package com.tallarix.common.oglml;

public interface IListProvider {
	String[] getChoices(IAttributeDescriptor desc);
}
