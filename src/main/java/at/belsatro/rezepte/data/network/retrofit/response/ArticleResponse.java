/*
 * Standard response envelope whose data field Gson parses into a single Article.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.article.Article;

public class ArticleResponse extends BelsatroAbstractResponse<Article> {}
