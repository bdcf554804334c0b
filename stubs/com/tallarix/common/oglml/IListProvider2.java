// Stand-in: the host editor's reloadable choices.
package com.tallarix.common.oglml;

public interface IListProvider2 extends IListProvider {
	interface ListCallback { void listRefreshed(String[] choices); }

	void reloadOptions(ListCallback cb);
}
