package com.torvelio.core.admin;

import java.io.Serializable;
import java.util.List;

/**
 * What a space holds now: the classes it knows and how many entries of each.
 */
public class SpaceRuntimeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public final List<String> m_ClassNames;

	public final List<Integer> m_NumOFEntries;

	public SpaceRuntimeInfo(List<String> classNames, List<Integer> numOfEntries) {
		m_ClassNames = classNames;
		m_NumOFEntries = numOfEntries;
	}
}
