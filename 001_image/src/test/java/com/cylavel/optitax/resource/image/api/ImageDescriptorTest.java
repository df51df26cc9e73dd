/*
 * Pins down the score that ImageDescriptor.calculateComplianceLevel returns for a request. A full
 * match scores highest, a size mismatch lowers the score, and any mismatch of type, restriction or
 * taxonomy gives 0. A bad taxonomy id pattern already fails in the constructor.
 */
package com.cylavel.optitax.resource.image.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.regex.PatternSyntaxException;

import org.junit.jupiter.api.Test;

class ImageDescriptorTest {

	private static final ImageType TYPE = ImageType.BOOLEAN_ITEM_TYPE_CONCEPT;

	@Test
	void scoresTypeIdSizeAndTaxonomy() {
		ImageDescriptor restricted = new ImageDescriptor("flag.png", 16, TYPE, "tree", "de-gaap-ci-.*", "gaap");
		// The upper-case taxonomy id still scores 5, so the pattern is expected to match
		// regardless of case.
		assertEquals(5, restricted.calculateComplianceLevel(16, TYPE, "tree", "DE-GAAP-CI-2024", "gaap"));
		// Only the size differs, 32 against 16, and the score drops by one, from 5 to 4.
		assertEquals(4, restricted.calculateComplianceLevel(32, TYPE, "tree", "de-gaap-ci-2024", "gaap"));
		assertEquals(0, restricted.calculateComplianceLevel(16, ImageType.CONCEPT, "tree", "de-gaap-ci-2024", "gaap"));
		assertEquals(0, restricted.calculateComplianceLevel(16, TYPE, null, "de-gaap-ci-2024", "gaap"));
		// The x- prefix makes the id fail, so the pattern must match the whole id, not just a part
		// of it.
		assertEquals(0, restricted.calculateComplianceLevel(16, TYPE, "tree", "x-de-gaap-ci-2024", "gaap"));
		assertEquals(0, restricted.calculateComplianceLevel(16, TYPE, "tree", null, "gaap"));
		assertEquals(0, restricted.calculateComplianceLevel(16, TYPE, "tree", "de-gaap-ci-2024", "ifrs"));

		ImageDescriptor unrestricted = new ImageDescriptor("flag.png", 16, TYPE);
		// Null restrictions on the descriptor accept any value, including null, in the request.
		assertEquals(4, unrestricted.calculateComplianceLevel(16, TYPE, null, "de-gaap-ci-2024", null));
		assertEquals(2, unrestricted.calculateComplianceLevel(32, TYPE, null, null, "gaap"));
	}

	@Test
	void invalidTaxonomyIdPatternThrows() {
		// The pattern is compiled when the descriptor is built, so an unclosed group throws there
		// rather than when scoring.
		assertThrows(PatternSyntaxException.class, () -> new ImageDescriptor("flag.png", 16, TYPE, null, "de-(", null));
	}
}
