// Stand-in for the program's taxonomy bundle: only the members that this project calls.
package com.cylavel.optitax.taxonomy.api;

public enum LinkroleType {
	REPORT_ELEMENT, HYPERCUBE, BACKGROUND, DEFINITION
}
