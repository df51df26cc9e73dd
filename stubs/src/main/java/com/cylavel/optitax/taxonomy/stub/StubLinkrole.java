// Stand-in for a linkrole of the program's taxonomy: it answers the type its creator gives it.
package com.cylavel.optitax.taxonomy.stub;

import com.cylavel.optitax.taxonomy.api.Linkrole;
import com.cylavel.optitax.taxonomy.api.LinkroleType;

public class StubLinkrole implements Linkrole {

	private final LinkroleType linkroleType;

	public StubLinkrole(LinkroleType linkroleType) {
		this.linkroleType = linkroleType;
	}

	@Override
	public LinkroleType getLinkroleType() {
		return linkroleType;
	}
}
