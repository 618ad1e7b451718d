package com.mileren.admin.ui.grid.space;

/**
 * A table that shows only the rows matching a searched text.
 */
public interface ISearchComponent {

	void search(String searchedText);
}
