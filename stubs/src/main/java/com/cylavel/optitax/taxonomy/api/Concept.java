// Stand-in for the program's taxonomy bundle: only the members that this project calls.
package com.cylavel.optitax.taxonomy.api;

import java.util.List;

/** A concept (element) of the taxonomy. */
public interface Concept {

	String getId();

	ConceptItemType getType();

	int getMaxOccurs();

	boolean isHypercubeEntryPoint();

	boolean isTuple();

	boolean isPlaceholderTuple();

	boolean isSingleChoice();

	boolean isDivideTuple();

	boolean isRealTuple();

	boolean isEditingInTree();

	/** @return whether this tuple contains the concept with the given id */
	boolean isTupleParentOf(String conceptId);

	boolean isPlaceholderItem();

	boolean isAbstract();

	boolean isNonLeafFolder(Linkrole linkrole);

	List<? extends Concept> getPresentationalChildren(Linkrole linkrole);

	List<? extends Concept> getPresentationalTreeChildren(Linkrole linkrole);
}
