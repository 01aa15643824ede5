/*
 * Standard response envelope whose data field Gson parses into a list of Category entries.
 */
package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.rest.category.Category;

import java.util.ArrayList;

public class CategoryResponse extends BelsatroAbstractResponse<ArrayList<Category>> {}
