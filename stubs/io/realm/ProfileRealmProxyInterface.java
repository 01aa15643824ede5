/*
 * Pairs a realmGet$ and a realmSet$ accessor for each of a profile's fifteen String fields and its
 * one int field, gender.
 */
package io.realm;

/** Stand-in for Realm's generated accessor interface of Profile: the model implements these accessors. */
public interface ProfileRealmProxyInterface {
    String realmGet$companyName();
    String realmGet$email();
    String realmGet$emailHash();
    String realmGet$idHash();
    String realmGet$locationCity();
    String realmGet$locationCountry();
    String realmGet$locationPostcode();
    String realmGet$locationRegion();
    String realmGet$locationStreet();
    String realmGet$phone();
    String realmGet$phoneMobile();
    String realmGet$title();
    String realmGet$userFirstname();
    String realmGet$userSurname();
    String realmGet$username();
    int realmGet$gender();
    void realmSet$companyName(String companyName);
    void realmSet$email(String email);
    void realmSet$emailHash(String emailHash);
    void realmSet$gender(int gender);
    void realmSet$idHash(String idHash);
    void realmSet$locationCity(String locationCity);
    void realmSet$locationCountry(String locationCountry);
    void realmSet$locationPostcode(String locationPostcode);
    void realmSet$locationRegion(String locationRegion);
    void realmSet$locationStreet(String locationStreet);
    void realmSet$phone(String phone);
    void realmSet$phoneMobile(String phoneMobile);
    void realmSet$title(String title);
    void realmSet$userFirstname(String userFirstname);
    void realmSet$userSurname(String userSurname);
    void realmSet$username(String username);
}
