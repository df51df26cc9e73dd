/*
 * Sets up three stub concepts on a report element linkrole and prints the image type id that
 * ImageType.forConcept picks for each, plus the with-value variant for the aggregate. It then
 * scores five descriptors against a 16-pixel request for the aggregate's type in the
 * de-gaap-ci-2024 taxonomy and prints the highest-scoring one. It ends by printing what
 * ImageType.valueFor gives for an id string.
 */
package com.cylavel.optitax.resource.image.example;

import java.util.List;

import com.cylavel.optitax.resource.image.api.ImageDescriptor;
import com.cylavel.optitax.resource.image.api.ImageType;
import com.cylavel.optitax.taxonomy.api.ConceptItemType;
import com.cylavel.optitax.taxonomy.api.LinkroleType;
import com.cylavel.optitax.taxonomy.stub.StubCalculationalConcept;
import com.cylavel.optitax.taxonomy.stub.StubConcept;
import com.cylavel.optitax.taxonomy.stub.StubLinkrole;

/**
 * README example, kept out of the bundle jar: plays the program's user interface, which asks
 * {@link ImageType} for the type of a concept and picks the best {@link ImageDescriptor} for it.
 */
public class ImageExample {

	public static void main(String[] args) {
		StubLinkrole balanceSheet = new StubLinkrole(LinkroleType.REPORT_ELEMENT);
		StubCalculationalConcept assets = new StubCalculationalConcept("bs.ass", ConceptItemType.MONETARY_ITEM_TYPE);
		// Both flags are needed for the full aggregate type: ImageTypeTest expects an aggregate
		// without summandDeep on a report element linkrole to map to the aggregate partial type
		// instead.
		assets.aggregate = true;
		assets.summandDeep = true;
		StubConcept audited = new StubConcept("audited", ConceptItemType.BOOLEAN_ITEM_TYPE);
		StubConcept auditor = new StubConcept("auditorChoice", ConceptItemType.ANY_TYPE);
		// A tuple that is also a single-choice placeholder tuple; ImageTypeTest expects this mix,
		// with the default maxOccurs of 1, to give the single-choice placeholder tuple type.
		auditor.tuple = true;
		auditor.placeholderTuple = true;
		auditor.singleChoice = true;

		for (StubConcept concept : List.of(assets, audited, auditor)) {
			System.out.printf("%-14s -> %s%n", concept.getId(), ImageType.forConcept(concept, balanceSheet).getTypeId());
		}
		ImageType assetsType = ImageType.forConcept(assets, balanceSheet);
		System.out.printf("%-14s -> %s (with a value)%n", assets.getId(), assetsType.withValue().getTypeId());

		List<ImageDescriptor> descriptors = List.of(
				new ImageDescriptor("icons/aggregate16.png", 16, assetsType),
				new ImageDescriptor("icons/aggregate32.png", 32, assetsType),
				new ImageDescriptor("icons/aggregate_gaap16.png", 16, assetsType, null, "de-gaap-ci-.*", "gaap"),
				new ImageDescriptor("icons/aggregate_ifrs16.png", 16, assetsType, null, "ifrs-.*", null),
				new ImageDescriptor("icons/boolean16.png", 16, ImageType.BOOLEAN_ITEM_TYPE_CONCEPT));
		// Starting at 0 with a strict greater-than means a descriptor scoring 0 is never chosen
		// and a tie keeps the earlier descriptor. If every level is 0, best stays null and the
		// last line prints null.
		ImageDescriptor best = null;
		int bestLevel = 0;
		for (ImageDescriptor descriptor : descriptors) {
			// ImageDescriptorTest expects a level of 0 when the taxonomy id pattern or the image
			// type does not match, so the ifrs and boolean descriptors cannot win here.
			int level = descriptor.calculateComplianceLevel(16, assetsType, null, "de-gaap-ci-2024", "gaap");
			System.out.printf("%d  %s%n", level, descriptor);
			if (level > bestLevel) {
				best = descriptor;
				bestLevel = level;
			}
		}
		System.out.println("best for " + assets.getId() + " in de-gaap-ci-2024, size 16: " + best);
		System.out.println("unknown type id 'monetaryItemTypeTotal' -> " + ImageType.valueFor("monetaryItemTypeTotal"));
	}
}
