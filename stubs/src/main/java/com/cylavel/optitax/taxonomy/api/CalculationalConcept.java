// Stand-in for the program's taxonomy bundle: only the members that this project calls.
package com.cylavel.optitax.taxonomy.api;

/** A numeric concept that takes part in the taxonomy's calculations. */
public interface CalculationalConcept extends Concept {

	/** @return whether the concept sums up others in the given report element linkrole */
	boolean isAggregate(Linkrole linkrole);

	/** @return whether the concept sums up others in the given hypercube linkrole */
	boolean isHypercubeAggregate(Linkrole linkrole);

	boolean isPercent();

	/** @return whether the concept is a summand of an aggregate at any depth */
	boolean isSummandDeep();
}
