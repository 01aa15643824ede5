/*
 * A typed wrapper that hands an ArticleResponse to the AbstractResponseEvent constructor and adds
 * no state of its own.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.network.retrofit.response.ArticleResponse;

public class ArticleResponseEvent extends AbstractResponseEvent<ArticleResponse> {
    public ArticleResponseEvent(ArticleResponse articleResponse) {
        super(articleResponse);
    }
}
