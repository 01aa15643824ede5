package at.belsatro.rezepte.ui.search.searchview;

/**
 * Listens for user clicks on the menu
 */
public interface MenuListener {
    /**
     * Called by the menu button only while the search is closed.
     */
    public void onMenuClick();
}
