// Stand-in for the program's taxonomy bundle: only the member that this project calls.
package com.cylavel.optitax.taxonomy.api.identifier.concept;

/** Ids of the risk concepts. */
public interface RisikoIdentifier {

	/** Id of the risk group concept. */
	String RISIKO_GRUPPE = "RisikoGruppe";
}
