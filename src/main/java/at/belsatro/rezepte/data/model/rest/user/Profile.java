/*
 * Holds one user profile that serves both as a Gson-mapped JSON record and as a Realm object.
 * Where the JSON key differs from the Java field name, @SerializedName supplies it, and idHash is
 * the Realm primary key. Public getters and setters delegate to a realmGet$/realmSet$ pair for
 * every field except action_points. In this class those accessors simply read and assign the
 * backing fields. Profile$$Parcelable copies all seventeen fields through the public getters and
 * setters.
 */
package at.belsatro.rezepte.data.model.rest.user;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ProfileRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * Extending RealmObject makes Profile storable in Realm, and the realmGet$/realmSet$ methods
 * implement ProfileRealmProxyInterface, the interface Realm uses for field access. Realm requires
 * a no-argument constructor; the implicit one serves here, and Profile$$Parcelable uses it as
 * well.
 */
public class Profile extends RealmObject implements ProfileRealmProxyInterface {

    /**
     * The id_hash value from JSON is also the Realm primary key, so Realm treats two profiles with
     * the same idHash as the same record.
     */
    @SerializedName("id_hash")
    @PrimaryKey
    private String idHash;

    @SerializedName("user_email_hash")
    private String emailHash;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("location_country")
    private String locationCountry;

    @SerializedName("location_region")
    private String locationRegion;

    @SerializedName("location_city")
    private String locationCity;

    @SerializedName("location_street")
    private String locationStreet;

    @SerializedName("location_postcode")
    private String locationPostcode;

    @SerializedName("phone_mobile")
    private String phoneMobile;

    @SerializedName("user_firstname")
    private String userFirstname;

    @SerializedName("user_surname")
    private String userSurname;

    @SerializedName("action_points")
    private int action_points;

    /**
     * These five fields have no annotation, so Gson uses the field name itself as the JSON key
     * under its default naming policy.
     */
    private int gender;
    private String email;
    private String title;
    private String username;
    private String phone;

    /**
     * Getters read through realmGet$ and setters write through realmSet$, so any override of those
     * accessors also changes what the public methods return and store.
     */
    public String getIdHash() {
        return realmGet$idHash();
    }

    public void setIdHash(String idHash) {
        realmSet$idHash(idHash);
    }

    public String getEmailHash() {
        return realmGet$emailHash();
    }

    public void setEmailHash(String emailHash) {
        realmSet$emailHash(emailHash);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    public String getUserFirstname() {
        return realmGet$userFirstname();
    }

    public void setUserFirstname(String userFirstname) {
        realmSet$userFirstname(userFirstname);
    }

    public String getUserSurname() {
        return realmGet$userSurname();
    }

    public void setUserSurname(String userSurname) {
        realmSet$userSurname(userSurname);
    }

    public String getCompanyName() {
        return realmGet$companyName();
    }

    public void setCompanyName(String companyName) {
        realmSet$companyName(companyName);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getLocationCountry() {
        return realmGet$locationCountry();
    }

    public void setLocationCountry(String locationCountry) {
        realmSet$locationCountry(locationCountry);
    }

    public String getLocationRegion() {
        return realmGet$locationRegion();
    }

    public void setLocationRegion(String locationRegion) {
        realmSet$locationRegion(locationRegion);
    }

    public String getLocationCity() {
        return realmGet$locationCity();
    }

    public void setLocationCity(String locationCity) {
        realmSet$locationCity(locationCity);
    }

    public String getLocationStreet() {
        return realmGet$locationStreet();
    }

    public void setLocationStreet(String locationStreet) {
        realmSet$locationStreet(locationStreet);
    }

    public String getLocationPostcode() {
        return realmGet$locationPostcode();
    }

    public void setLocationPostcode(String locationPostcode) {
        realmSet$locationPostcode(locationPostcode);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getPhoneMobile() {
        return realmGet$phoneMobile();
    }

    public void setPhoneMobile(String phoneMobile) {
        realmSet$phoneMobile(phoneMobile);
    }

    /**
     * gender is a primitive int, so a profile whose JSON lacks it keeps the default value 0.
     */
    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
    }

    /**
     * These two methods read and assign the field directly, and the class declares no realmGet$ or
     * realmSet$ for action_points.
     */
    public int getAction_points() {
        return action_points;
    }

    public void setAction_points(int action_points) {
        this.action_points = action_points;
    }

    // Realm proxy accessors

    @Override
    public String realmGet$companyName() {
        // Each realmGet$ here returns its backing field unchanged, with no conversion or checks.
        return companyName;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$emailHash() {
        return emailHash;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public String realmGet$idHash() {
        return idHash;
    }

    @Override
    public String realmGet$locationCity() {
        return locationCity;
    }

    @Override
    public String realmGet$locationCountry() {
        return locationCountry;
    }

    @Override
    public String realmGet$locationPostcode() {
        return locationPostcode;
    }

    @Override
    public String realmGet$locationRegion() {
        return locationRegion;
    }

    @Override
    public String realmGet$locationStreet() {
        return locationStreet;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$phoneMobile() {
        return phoneMobile;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$userFirstname() {
        return userFirstname;
    }

    @Override
    public String realmGet$userSurname() {
        return userSurname;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    /**
     * Each realmSet$ assigns its argument as given, so any String field, idHash included, can be
     * set to null.
     */
    @Override
    public void realmSet$companyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$emailHash(String emailHash) {
        this.emailHash = emailHash;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$idHash(String idHash) {
        this.idHash = idHash;
    }

    @Override
    public void realmSet$locationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    @Override
    public void realmSet$locationCountry(String locationCountry) {
        this.locationCountry = locationCountry;
    }

    @Override
    public void realmSet$locationPostcode(String locationPostcode) {
        this.locationPostcode = locationPostcode;
    }

    @Override
    public void realmSet$locationRegion(String locationRegion) {
        this.locationRegion = locationRegion;
    }

    @Override
    public void realmSet$locationStreet(String locationStreet) {
        this.locationStreet = locationStreet;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$phoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$userFirstname(String userFirstname) {
        this.userFirstname = userFirstname;
    }

    @Override
    public void realmSet$userSurname(String userSurname) {
        this.userSurname = userSurname;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
