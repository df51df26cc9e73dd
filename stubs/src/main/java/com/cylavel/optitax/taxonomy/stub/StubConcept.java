// Stand-in for a concept of the program's taxonomy, which is read from an XBRL taxonomy and not
// rebuilt here: it answers whatever its creator sets in its fields, for any linkrole.
package com.cylavel.optitax.taxonomy.stub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.cylavel.optitax.taxonomy.api.Concept;
import com.cylavel.optitax.taxonomy.api.ConceptItemType;
import com.cylavel.optitax.taxonomy.api.Linkrole;

/**
 * Getters return the public fields as they are, so both child lists go out by reference;
 * isTupleParentOf looks the id up in tupleChildIds, maxOccurs starts at 1 and every flag starts
 * false.
 */
public class StubConcept implements Concept {

	public String id;
	public ConceptItemType type;
	public int maxOccurs = 1;
	public boolean hypercubeEntryPoint, tuple, placeholderTuple, singleChoice, divideTuple, realTuple,
			editingInTree, placeholderItem, abstractConcept, nonLeafFolder;
	/** Ids of the concepts that this tuple contains. */
	public Set<String> tupleChildIds = new HashSet<>();
	public List<Concept> presentationalChildren = new ArrayList<>();
	public List<Concept> presentationalTreeChildren = new ArrayList<>();

	public StubConcept(String id, ConceptItemType type) {
		this.id = id;
		this.type = type;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public ConceptItemType getType() {
		return type;
	}

	@Override
	public int getMaxOccurs() {
		return maxOccurs;
	}

	@Override
	public boolean isHypercubeEntryPoint() {
		return hypercubeEntryPoint;
	}

	@Override
	public boolean isTuple() {
		return tuple;
	}

	@Override
	public boolean isPlaceholderTuple() {
		return placeholderTuple;
	}

	@Override
	public boolean isSingleChoice() {
		return singleChoice;
	}

	@Override
	public boolean isDivideTuple() {
		return divideTuple;
	}

	@Override
	public boolean isRealTuple() {
		return realTuple;
	}

	@Override
	public boolean isEditingInTree() {
		return editingInTree;
	}

	@Override
	public boolean isTupleParentOf(String conceptId) {
		return tupleChildIds.contains(conceptId);
	}

	@Override
	public boolean isPlaceholderItem() {
		return placeholderItem;
	}

	@Override
	public boolean isAbstract() {
		return abstractConcept;
	}

	@Override
	public boolean isNonLeafFolder(Linkrole linkrole) {
		return nonLeafFolder;
	}

	@Override
	public List<Concept> getPresentationalChildren(Linkrole linkrole) {
		return presentationalChildren;
	}

	@Override
	public List<Concept> getPresentationalTreeChildren(Linkrole linkrole) {
		return presentationalTreeChildren;
	}
}
