/*
 * Class with no fields or methods, so its instances carry no data at all.
 */
package at.belsatro.rezepte.data.model;

public class EmptyModel {

}
