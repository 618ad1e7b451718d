package com.mileren.events;

/**
 * The operations a notify listener is told of: the notify modifiers of the space as one code.
 */
public class NotifyActionType {

	private final int modifier;

	private NotifyActionType(int modifier) {
		this.modifier = modifier;
	}

	public static NotifyActionType fromModifier(int modifier) {
		return new NotifyActionType(modifier);
	}

	public int getModifier() {
		return modifier;
	}
}
