/*
 * Holds one suggestion title; toString returns it, so views printing the object show the title.
 */
package at.belsatro.rezepte.ui.search.searchview;

/**
 * Search Class
 */
public class SearchResultData {

    public String title;

    public SearchResultData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
