package at.belsatro.rezepte.ui.search.searchview;

/**
 * Search Class
 */
public class BelsatroSearchResult {

    public String title;

    public BelsatroSearchResult(String title) {
        this.title = title;
    }

    /**
     * List views that call toString display the title.
     */
    @Override
    public String toString() {
        return this.title;
    }
}
