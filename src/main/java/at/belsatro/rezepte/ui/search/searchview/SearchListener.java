package at.belsatro.rezepte.ui.search.searchview;

/**
 * Listen for search events
 */
public abstract class SearchListener {

    /**
     * Called when the search is opened
     */
    public void onSearchOpened() {
        // Override if you want
    }

    /**
     * Called when the search is cleared
     */
    public void onSearchCleared() {
        // Override if you want
    }

    /**
     * Called when the search is closed
     */
    public void onSearchClosed() {
        // Override if you want
    }

    /**
     * Called when the search term changes
     */
    public void onSearchTermChanged() {
        // Override if you want
    }

    /**
     * Called when search is complete, return the search term
     */
    public void onSearch(String query) {

    }
}
