/*
 * Checks how ImageType.forConcept maps a concept and a linkrole to an image type, driving stub
 * concepts whose flags are set field by field. The checks show which flag wins when several are
 * set: a hypercube entry point beats tuple kinds, a placeholder item beats the string type, and a
 * background linkrole overrides the aggregate flags. A last test covers id lookup and the value
 * variants.
 */
package com.cylavel.optitax.resource.image.api;

import static com.cylavel.optitax.resource.image.api.ImageType.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.cylavel.optitax.taxonomy.api.ConceptItemType;
import com.cylavel.optitax.taxonomy.api.Linkrole;
import com.cylavel.optitax.taxonomy.api.LinkroleType;
import com.cylavel.optitax.taxonomy.api.identifier.concept.RisikoIdentifier;
import com.cylavel.optitax.taxonomy.stub.StubCalculationalConcept;
import com.cylavel.optitax.taxonomy.stub.StubConcept;
import com.cylavel.optitax.taxonomy.stub.StubLinkrole;

class ImageTypeTest {

	/**
	 * Two stub linkroles whose type alone decides between the report element and background
	 * mappings in the tests below.
	 */
	private static final Linkrole REPORT = new StubLinkrole(LinkroleType.REPORT_ELEMENT);
	private static final Linkrole BACKGROUND = new StubLinkrole(LinkroleType.BACKGROUND);

	/**
	 * Builds an any-type tuple with every other flag false, so each test only sets the flag it
	 * examines.
	 */
	private static StubConcept tuple(String id, int maxOccurs) {
		StubConcept tuple = new StubConcept(id, ConceptItemType.ANY_TYPE);
		tuple.tuple = true;
		tuple.maxOccurs = maxOccurs;
		return tuple;
	}

	@Test
	void hypercubeEntryPointsAndTuples() {
		StubConcept concept = tuple("entry", 1);
		concept.hypercubeEntryPoint = true;
		// The concept is also a tuple, yet the hypercube entry point wins.
		assertEquals(HYPERCUBE_ENTRY_CONCEPT, forConcept(concept, REPORT));

		concept = tuple("choice", 1);
		concept.placeholderTuple = true;
		// Without singleChoice a placeholder tuple maps to the multi-choice type. Setting it on
		// the same object switches the result, so forConcept reads the flags on each call.
		assertEquals(ANY_TYPE_PLACEHOLDER_TUPLE_MULTI_CHOICE, forConcept(concept, REPORT));
		concept.singleChoice = true;
		assertEquals(ANY_TYPE_PLACEHOLDER_TUPLE_SINGLE_CHOICE, forConcept(concept, REPORT));

		assertEquals(ANY_TYPE_TUPLE_SINGLE_OCCURRENCE, forConcept(tuple("single", 1), REPORT));

		// A maxOccurs other than 1 keeps the tuple out of the single-occurrence type seen just
		// above.
		concept = tuple("plain", -1);
		concept.realTuple = true;
		assertEquals(ANY_TYPE_TUPLE, forConcept(concept, REPORT));
		// Only containing the risk group concept turns on tree editing here, because the
		// editingInTree flag stays false.
		concept.tupleChildIds.add(RisikoIdentifier.RISIKO_GRUPPE);
		assertEquals(ANY_TYPE_TUPLE_EDITING_IN_TREE, forConcept(concept, REPORT));
		// Renaming the same tuple makes it inline, so this id takes precedence over the risk group
		// child.
		concept.id = "RiskAdditionalDataPoint";
		assertEquals(ANY_TYPE_TUPLE_INLINE, forConcept(concept, REPORT));
	}

	@Test
	void calculationalItemsDependOnTheLinkrole() {
		StubCalculationalConcept integer = new StubCalculationalConcept("staff", ConceptItemType.INTEGER_ITEM_TYPE);
		integer.aggregate = true;
		integer.percent = true;
		// The stub's aggregate answer ignores the linkrole, so the different results for REPORT
		// and BACKGROUND come from forConcept reading the linkrole type. On a background linkrole,
		// percent is what counts.
		assertEquals(INTEGER_ITEM_TYPE_AGGREGATE_CONCEPT, forConcept(integer, REPORT));
		assertEquals(PERCENT_ITEM_TYPE_CONCEPT, forConcept(integer, BACKGROUND));

		StubCalculationalConcept monetary = new StubCalculationalConcept("assets", ConceptItemType.MONETARY_ITEM_TYPE);
		// With neither aggregate nor summandDeep set, a calculational monetary concept on a report
		// element linkrole is partial.
		assertEquals(MONETARY_ITEM_TYPE_PARTIAL_CONCEPT, forConcept(monetary, REPORT));
		monetary.aggregate = true;
		assertEquals(MONETARY_ITEM_TYPE_AGGREGATE_PARTIAL_CONCEPT, forConcept(monetary, REPORT));
		monetary.summandDeep = true;
		assertEquals(MONETARY_ITEM_TYPE_AGGREGATE_CONCEPT, forConcept(monetary, REPORT));
		// On a background linkrole the aggregate and summand flags no longer change the result.
		assertEquals(MONETARY_ITEM_TYPE_CONCEPT, forConcept(monetary, BACKGROUND));

		StubConcept notCalculational = new StubConcept("cash", ConceptItemType.MONETARY_ITEM_TYPE);
		// A plain StubConcept is not a CalculationalConcept, so it gets the plain monetary type
		// even on a report element linkrole.
		assertEquals(MONETARY_ITEM_TYPE_CONCEPT, forConcept(notCalculational, REPORT));
	}

	@Test
	void stringFoldersAndOtherItems() {
		StubConcept folder = new StubConcept("notes", ConceptItemType.STRING_ITEM_TYPE);
		assertEquals(STRING_ITEM_TYPE_CONCEPT, forConcept(folder, REPORT));
		folder.nonLeafFolder = true;
		// A non-leaf folder without tree children maps to the tree end type; adding one child
		// turns it into the tree type.
		assertEquals(STRING_ITEM_TYPE_TREE_END_CONCEPT, forConcept(folder, REPORT));
		folder.presentationalTreeChildren.add(new StubConcept("note", ConceptItemType.STRING_ITEM_TYPE));
		assertEquals(STRING_ITEM_TYPE_TREE_CONCEPT, forConcept(folder, REPORT));

		assertEquals(BOOLEAN_ITEM_TYPE_CONCEPT, forConcept(new StubConcept("flag", ConceptItemType.BOOLEAN_ITEM_TYPE), REPORT));
		StubConcept placeholder = new StubConcept("placeholder", ConceptItemType.STRING_ITEM_TYPE);
		placeholder.placeholderItem = true;
		// The placeholder item flag outranks the string item type.
		assertEquals(PLACEHOLDER_ITEM, forConcept(placeholder, REPORT));
	}

	@Test
	void idsAndValueVariants() {
		// valueFor matches ids exactly, so a different case or null gives null.
		assertEquals(MONETARY_ITEM_TYPE_AGGREGATE_CONCEPT, valueFor("monetaryItemTypeAggregate"));
		assertNull(valueFor("MonetaryItemTypeAggregate"));
		assertNull(valueFor(null));

		// withValue is idempotent and returns the type itself when it has no value variant;
		// withZeroValue behaves the same way.
		assertEquals(MONETARY_ITEM_TYPE_PARTIAL_WITH_VALUE, MONETARY_ITEM_TYPE_PARTIAL_CONCEPT.withValue());
		assertEquals(MONETARY_ITEM_TYPE_PARTIAL_WITH_VALUE, MONETARY_ITEM_TYPE_PARTIAL_WITH_VALUE.withValue());
		assertEquals(PLACEHOLDER_ITEM, PLACEHOLDER_ITEM.withValue());
		assertEquals(PERCENT_ITEM_TYPE_WITH_ZERO_VALUE_CONCEPT, PERCENT_ITEM_TYPE_CONCEPT.withZeroValue());
		assertEquals(STRING_ITEM_TYPE_CONCEPT, STRING_ITEM_TYPE_CONCEPT.withZeroValue());

		// A type reports at most one of the two value flags, and the plain concept type reports
		// neither.
		assertTrue(MONETARY_ITEM_TYPE_WITH_VALUE.isWithValue());
		assertFalse(MONETARY_ITEM_TYPE_WITH_VALUE.isWithZeroValue());
		assertTrue(INTEGER_ITEM_TYPE_WITH_ZERO_VALUE_CONCEPT.isWithZeroValue());
		assertFalse(INTEGER_ITEM_TYPE_WITH_ZERO_VALUE_CONCEPT.isWithValue());
		assertFalse(CONCEPT.isWithValue());
	}
}
