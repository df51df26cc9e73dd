// Stand-in for the program's taxonomy bundle: only the members that this project calls.
package com.cylavel.optitax.taxonomy.api;

/** A linkrole of the taxonomy, which groups the concepts of one presentation. */
public interface Linkrole {

	LinkroleType getLinkroleType();
}
