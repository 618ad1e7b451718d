package org.mileren.cli;

import java.util.ArrayList;

/**
 * The sub command instances of a {@link SubCommandContainer}, in the order they were added.
 */
public class CommandsSet extends ArrayList<Object> {
}
