/*
 * A typed wrapper that hands a CategoryResponse to the AbstractResponseEvent constructor and adds
 * no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.CategoryResponse;

public class CategoryResponseEvent extends AbstractResponseEvent<CategoryResponse> {
    public CategoryResponseEvent(CategoryResponse response) {
        super(response);
    }
}
