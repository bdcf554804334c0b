// Stand-in: NDI tally states.
package com.tallarix.ndi;

public enum TallyState {
	Off, Preview, Program, Both
}
