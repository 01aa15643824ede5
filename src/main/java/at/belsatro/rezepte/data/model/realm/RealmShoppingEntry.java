/*
 * Realm record for one text entry with a done flag and an int position. It uses the same
 * getter/setter delegation to realmGet$/realmSet$ as the other Realm models.
 */
package at.belsatro.rezepte.data.model.realm;

import io.realm.RealmObject;
import io.realm.RealmShoppingEntryRealmProxyInterface;

public class RealmShoppingEntry extends RealmObject implements RealmShoppingEntryRealmProxyInterface {

    private String title;
    private boolean isDone;
    private int position;

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public boolean isDone() {
        return realmGet$isDone();
    }

    public void setIsDone(boolean isDone) {
        realmSet$isDone(isDone);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    /**
     * Plain field access; Realm proxies override these accessors to read from the database for
     * managed objects.
     */
    @Override
    public boolean realmGet$isDone() {
        return isDone;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$isDone(boolean isDone) {
        this.isDone = isDone;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
