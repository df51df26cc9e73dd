// Stand-in for a calculational concept of the program's taxonomy: it answers whatever its creator
// sets in its fields, for any linkrole.
package com.cylavel.optitax.taxonomy.stub;

import com.cylavel.optitax.taxonomy.api.CalculationalConcept;
import com.cylavel.optitax.taxonomy.api.ConceptItemType;
import com.cylavel.optitax.taxonomy.api.Linkrole;

public class StubCalculationalConcept extends StubConcept implements CalculationalConcept {

	public boolean aggregate, hypercubeAggregate, percent, summandDeep;

	public StubCalculationalConcept(String id, ConceptItemType type) {
		super(id, type);
	}

	@Override
	public boolean isAggregate(Linkrole linkrole) {
		return aggregate;
	}

	@Override
	public boolean isHypercubeAggregate(Linkrole linkrole) {
		return hypercubeAggregate;
	}

	@Override
	public boolean isPercent() {
		return percent;
	}

	@Override
	public boolean isSummandDeep() {
		return summandDeep;
	}
}
