package io.realm;

import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.recipe.Book;
import at.belsatro.rezepte.data.model.rest.recipe.Ingredient;
import at.belsatro.rezepte.data.model.rest.recipe.IngredientGroup;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proxy subclass that Realm hands out in place of a plain Recipe. Every accessor reads and writes
 * through proxyState and columnInfo instead of Recipe's own fields. The static methods create,
 * check, copy and detach the "class_Recipe" table, and all of them assume the same 19 fields.
 */
public class RecipeRealmProxy extends Recipe
        implements RealmObjectProxy, RecipeRealmProxyInterface {

    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("recipeId");
        fieldNames.add("title");
        fieldNames.add("preparation");
        fieldNames.add("description");
        fieldNames.add("tip");
        fieldNames.add("duration");
        fieldNames.add("source");
        fieldNames.add("image");
        fieldNames.add("url");
        fieldNames.add("difficultyLevel");
        fieldNames.add("servings");
        fieldNames.add("ingredients");
        fieldNames.add("ingredientGroups");
        fieldNames.add("books");
        fieldNames.add("rating");
        fieldNames.add("ratingCount");
        fieldNames.add("authorName");
        fieldNames.add("authorProfileUrl");
        fieldNames.add("apiDescription");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Accessors take their column from this by letter, in FIELD_NAMES order: a for recipeId, b for
     * title, through s for apiDescription. Example: h is image and l is ingredients. The letter
     * order must stay in step with initTable.
     */
    private av columnInfo;
    private ProxyState<Recipe> proxyState;
    /**
     * Filled on the first get of each list and returned on every later get. No shown code resets
     * these lists.
     */
    private RealmList<Ingredient> ingredientsList;
    private RealmList<IngredientGroup> ingredientGroupsList;
    private RealmList<Book> booksList;

    /**
     * A Recipe constructor may already have called an overridden accessor, which injects the
     * context early. The null check keeps that proxyState instead of replacing it.
     */
    RecipeRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.i();
    }

    /**
     * Reads the object context that copyOrUpdate fills around the constructor call. A proxy must
     * be built while that context is filled, or it picks up whatever context is there.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.h_2.get();
        this.columnInfo = (av) context.c();
        this.proxyState = new ProxyState<Recipe>(Recipe.class, this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @SuppressWarnings("cast")
    public int realmGet$recipeId() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        // Every getter, and every setter outside the h() branch, calls proxyState.a().e() before
        // touching the row. A new accessor should keep that call first.
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.a);
    }

    public void realmSet$recipeId(int value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        // No path here ever writes a new key. The h() branch drops the value silently. Every other
        // call throws after e(). The key is set only when the row is created, as in copy.
        if (proxyState.h()) {
            // Primary key fields are not allowed to be changed after creation.
            return;
        } else {
            proxyState.a().e();
            throw new RealmException("Primary key field 'recipeId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().k(columnInfo.b);
    }

    public void realmSet$title(String value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        // Two write paths. The h() branch writes through the row's table at row.c(), and only when
        // c() is true; otherwise the value is dropped. The other branch calls e() first and then
        // writes the row directly. null has its own call on both paths; initTable creates this
        // column with true as its third argument, like every String column.
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().b(columnInfo.b, row.c());
                } else {
                    row.b().b(columnInfo.b, row.c(), value);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.b);
            } else {
                proxyState.b().a(columnInfo.b, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$preparation() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().k(columnInfo.c);
    }

    /**
     * Same two-branch rules as realmSet$title, for the preparation column.
     */
    public void realmSet$preparation(String value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().b(columnInfo.c, row.c());
                } else {
                    row.b().b(columnInfo.c, row.c(), value);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.c);
            } else {
                proxyState.b().a(columnInfo.c, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$description() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().k(columnInfo.d);
    }

    /**
     * Same two-branch rules as realmSet$title, for the description column.
     */
    public void realmSet$description(String value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().b(columnInfo.d, row.c());
                } else {
                    row.b().b(columnInfo.d, row.c(), value);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.d);
            } else {
                proxyState.b().a(columnInfo.d, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$tip() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().k(columnInfo.e);
    }

    /**
     * Same two-branch rules as realmSet$title, for the tip column.
     */
    public void realmSet$tip(String value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().b(columnInfo.e, row.c());
                } else {
                    row.b().b(columnInfo.e, row.c(), value);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.e);
            } else {
                proxyState.b().a(columnInfo.e, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$duration() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.f);
    }

    public void realmSet$duration(int value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        // Primitive column, so there is no null branch. The value is dropped on the h() branch
        // when c() is false.
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().b(columnInfo.f, row.c(), value);
            }
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.f, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$source() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().k(columnInfo.g);
    }

    /**
     * Same two-branch rules as realmSet$title, for the source column.
     */
    public void realmSet$source(String value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().b(columnInfo.g, row.c());
                } else {
                    row.b().b(columnInfo.g, row.c(), value);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.g);
            } else {
                proxyState.b().a(columnInfo.g, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public Image realmGet$image() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        // A null link returns null without touching the Image table.
        if (proxyState.b().a(columnInfo.h)) {
            return null;
        }
        // Unlike the lists, the image is not cached, so each call returns a new Image object for
        // the same row.
        return proxyState.a().a(Image.class, proxyState.b().m(columnInfo.h), false, Collections.<String>emptyList());
    }

    public void realmSet$image(Image value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        // The h() branch returns at once if "image" is listed in d(), and skips everything if c()
        // is false. An unmanaged image is passed through realm.a first, and the managed result is
        // what gets linked.
        if (proxyState.h()) {
            if (proxyState.c()) {
                if (proxyState.d().contains("image")) {
                    return;
                }
                if (value != null && !RealmObject.isManaged(value)) {
                    value = ((Realm) proxyState.a()).a(value);
                }
                final Row row = proxyState.b();
                if (value == null) {
                    row.o(columnInfo.h);
                } else {
                    if (!RealmObject.isValid(value)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    // Identity check. Two different instances of the same realm file still count
                    // as different here.
                    if (((RealmObjectProxy) value).b().a() != proxyState.a()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    // The link stores the row index of the value, taken from its own proxy, not a
                    // copy of its fields.
                    row.b().c(columnInfo.h, row.c(), ((RealmObjectProxy) value).b().b().c());
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                // A null value removes the link. The Image row itself is left in place.
                proxyState.b().o(columnInfo.h);
            } else {
                // Unlike the h() branch, this branch never converts an unmanaged image. It rejects
                // it with IllegalArgumentException.
                if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).b().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                proxyState.b().b(columnInfo.h, ((RealmObjectProxy) value).b().b().c());
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$url() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().k(columnInfo.i);
    }

    /**
     * Same two-branch rules as realmSet$title, for the url column.
     */
    public void realmSet$url(String value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().b(columnInfo.i, row.c());
                } else {
                    row.b().b(columnInfo.i, row.c(), value);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.i);
            } else {
                proxyState.b().a(columnInfo.i, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$difficultyLevel() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.j);
    }

    /**
     * Same rules as realmSet$duration, for the difficultyLevel column.
     */
    public void realmSet$difficultyLevel(int value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().b(columnInfo.j, row.c(), value);
            }
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.j, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$servings() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.k);
    }

    /**
     * Same rules as realmSet$duration, for the servings column.
     */
    public void realmSet$servings(int value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().b(columnInfo.k, row.c(), value);
            }
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.k, value);
        }
    }

    public RealmList<Ingredient> realmGet$ingredients() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        // use the cached value if available
        if (ingredientsList != null) {
            return ingredientsList;
        } else {
            // Built once and then cached, so all callers share this RealmList instance.
            LinkView linkView = proxyState.b().n(columnInfo.l);
            ingredientsList = new RealmList<Ingredient>(Ingredient.class, linkView, proxyState.a());
            return ingredientsList;
        }
    }

    public void realmSet$ingredients(RealmList<Ingredient> value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            // On this branch nothing is written when c() is false or when "ingredients" is listed
            // in d().
            if (!proxyState.c() || proxyState.d().contains("ingredients")) {
                return;
            }
            // The h() branch converts an unmanaged list first. A new list is built so the caller's
            // list is left as it was. Unmanaged items are passed through realm.a, while managed
            // items and null entries are copied over as they are.
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<Ingredient> original = value;
                value = new RealmList<Ingredient>();
                for (Ingredient item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.l);
        // links.a() runs before the null check, so a null value still goes through it and then
        // adds no links.
        links.a();
        if (value == null) {
            return;
        }
        // Each element is checked while it is being linked. A failing element throws after the
        // earlier ones are already in the link list, and nothing here takes them back out.
        // Elements must be managed, valid and held by the very same realm instance, compared by
        // identity.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).b().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy) linkedObject).b().b().c());
        }
    }

    /**
     * Same caching as realmGet$ingredients, for ingredientGroups.
     */
    public RealmList<IngredientGroup> realmGet$ingredientGroups() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        // use the cached value if available
        if (ingredientGroupsList != null) {
            return ingredientGroupsList;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.m);
            ingredientGroupsList = new RealmList<IngredientGroup>(IngredientGroup.class, linkView, proxyState.a());
            return ingredientGroupsList;
        }
    }

    /**
     * Same rules as realmSet$ingredients, for the ingredientGroups column, including the early
     * link reset and the partial result when a later element fails.
     */
    public void realmSet$ingredientGroups(RealmList<IngredientGroup> value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (!proxyState.c() || proxyState.d().contains("ingredientGroups")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<IngredientGroup> original = value;
                value = new RealmList<IngredientGroup>();
                for (IngredientGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.m);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).b().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy) linkedObject).b().b().c());
        }
    }

    /**
     * Same caching as realmGet$books uses for booksList, following realmGet$ingredients.
     */
    public RealmList<Book> realmGet$books() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        // use the cached value if available
        if (booksList != null) {
            return booksList;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.n);
            booksList = new RealmList<Book>(Book.class, linkView, proxyState.a());
            return booksList;
        }
    }

    /**
     * Same rules as realmSet$ingredients, for the books column.
     */
    public void realmSet$books(RealmList<Book> value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (!proxyState.c() || proxyState.d().contains("books")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<Book> original = value;
                value = new RealmList<Book>();
                for (Book item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.n);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).b().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy) linkedObject).b().b().c());
        }
    }

    @SuppressWarnings("cast")
    public float realmGet$rating() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().h(columnInfo.o);
    }

    /**
     * Same rules as realmSet$duration, but the float goes through a() rather than b() on the row's
     * table.
     */
    public void realmSet$rating(float value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.o, row.c(), value);
            }
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.o, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$ratingCount() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.p);
    }

    /**
     * Same rules as realmSet$duration, for the ratingCount column.
     */
    public void realmSet$ratingCount(int value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().b(columnInfo.p, row.c(), value);
            }
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.p, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$authorName() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().k(columnInfo.q);
    }

    /**
     * Same two-branch rules as realmSet$title, for the authorName column.
     */
    public void realmSet$authorName(String value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().b(columnInfo.q, row.c());
                } else {
                    row.b().b(columnInfo.q, row.c(), value);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.q);
            } else {
                proxyState.b().a(columnInfo.q, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$authorProfileUrl() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().k(columnInfo.r);
    }

    /**
     * Same two-branch rules as realmSet$title, for the authorProfileUrl column.
     */
    public void realmSet$authorProfileUrl(String value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().b(columnInfo.r, row.c());
                } else {
                    row.b().b(columnInfo.r, row.c(), value);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.r);
            } else {
                proxyState.b().a(columnInfo.r, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$apiDescription() {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        proxyState.a().e();
        return proxyState.b().k(columnInfo.s);
    }

    /**
     * Same two-branch rules as realmSet$title, for the apiDescription column.
     */
    public void realmSet$apiDescription(String value) {
        if (proxyState == null) {
            // Called from the base class's constructor, this value may get accessed. But at the time proxyState is not assigned, as we delayed
            // the injection of the proxyState until the base class constructor is invoked.
            injectObjectContext();
        }
        if (proxyState.h()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().b(columnInfo.s, row.c());
                } else {
                    row.b().b(columnInfo.s, row.c(), value);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.s);
            } else {
                proxyState.b().a(columnInfo.s, value);
            }
        }
    }

    /**
     * Creates "class_Recipe" only if it is missing. The columns are added in FIELD_NAMES order,
     * which is also the a..s order used in columnInfo. A new field has to go into both places at
     * the same position, and the count of 19 in validateTable must change with it.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_Recipe")) {
            Table table = sharedRealm.b("class_Recipe");
            table.a(RealmFieldType.INTEGER, "recipeId", false);
            table.a(RealmFieldType.STRING, "title", true);
            table.a(RealmFieldType.STRING, "preparation", true);
            table.a(RealmFieldType.STRING, "description", true);
            table.a(RealmFieldType.STRING, "tip", true);
            table.a(RealmFieldType.INTEGER, "duration", false);
            table.a(RealmFieldType.STRING, "source", true);
            // The target table is created first when missing, because the link column below is
            // added against that table.
            if (!sharedRealm.a("class_Image")) {
                ImageRealmProxy.initTable(sharedRealm);
            }
            table.a(RealmFieldType.OBJECT, "image", sharedRealm.b("class_Image"));
            table.a(RealmFieldType.STRING, "url", true);
            table.a(RealmFieldType.INTEGER, "difficultyLevel", false);
            table.a(RealmFieldType.INTEGER, "servings", false);
            if (!sharedRealm.a("class_Ingredient")) {
                IngredientRealmProxy.initTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "ingredients", sharedRealm.b("class_Ingredient"));
            if (!sharedRealm.a("class_IngredientGroup")) {
                IngredientGroupRealmProxy.initTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "ingredientGroups", sharedRealm.b("class_IngredientGroup"));
            if (!sharedRealm.a("class_Book")) {
                BookRealmProxy.initTable(sharedRealm);
            }
            table.a(RealmFieldType.LIST, "books", sharedRealm.b("class_Book"));
            table.a(RealmFieldType.FLOAT, "rating", false);
            table.a(RealmFieldType.INTEGER, "ratingCount", false);
            table.a(RealmFieldType.STRING, "authorName", true);
            table.a(RealmFieldType.STRING, "authorProfileUrl", true);
            table.a(RealmFieldType.STRING, "apiDescription", true);
            // Runs only for a new table. An existing table is returned by the last line without
            // any column changes; checking it is left to validateTable.
            table.f(table.a("recipeId"));
            table.b("recipeId");
            return table;
        }
        return sharedRealm.b("class_Recipe");
    }

    /**
     * Checks that an existing "class_Recipe" table matches this model and returns the column info
     * built from it. A mismatch throws RealmMigrationNeededException, except for the null check on
     * recipeId.
     */
    public static av validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_Recipe")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "The 'Recipe' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_Recipe");
        final long columnCount = table.b();
        // Fewer than 19 columns always fails. More than 19 is only logged when allowExtraColumns
        // is true. Example: 20 columns with allowExtraColumns false throws, and with true logs and
        // goes on.
        if (columnCount != 19) {
            if (columnCount < 19) {
                throw new RealmMigrationNeededException(sharedRealm.b(), "Field count is less than expected - expected 19 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.b("Field count is more than expected - expected 19 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.b(), "Field count is more than expected - expected 19 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Every column is collected by name, so the checks below look fields up by name and do not
        // depend on their position in the file.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.b(i), table.c(i));
        }

        final av columnInfo = new av(sharedRealm.b(), table);

        // Check the primary key field
        if (!columnTypes.containsKey("recipeId")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'recipeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("recipeId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'int' for field 'recipeId' in existing Realm file.");
        }
        // This one throws IllegalStateException, not RealmMigrationNeededException, so callers
        // that catch only the migration exception will not catch it.
        if (table.a(columnInfo.a) && table.i(columnInfo.a) != -1) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'recipeId'. Either maintain the same type for primary key field 'recipeId', or remove the object with null value before migration.");
        }
        if (table.c() != table.a("recipeId")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Primary key not defined for field 'recipeId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.g(table.a("recipeId"))) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Index not defined for field 'recipeId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        // For String fields, table.a on the column must be true. For the int and float fields
        // below it must be false. initTable sets these columns up the same way, with true and
        // false as the third argument.
        if (!table.a(columnInfo.b)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("preparation")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'preparation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("preparation") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'preparation' in existing Realm file.");
        }
        if (!table.a(columnInfo.c)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'preparation' is required. Either set @Required to field 'preparation' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.a(columnInfo.d)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tip")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'tip' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tip") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'tip' in existing Realm file.");
        }
        if (!table.a(columnInfo.e)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'tip' is required. Either set @Required to field 'tip' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("duration")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'duration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("duration") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'int' for field 'duration' in existing Realm file.");
        }
        // Primitive int field; the check is the reverse of the String ones above.
        if (table.a(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'duration' does support null values in the existing Realm file. Use corresponding boxed type for field 'duration' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("source")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'source' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("source") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'source' in existing Realm file.");
        }
        if (!table.a(columnInfo.g)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'source' is required. Either set @Required to field 'source' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("image")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'image' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("image") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'Image' for field 'image'");
        }
        // Link columns also need their target table to exist and to be the one the column points
        // at. Example: an image column that points at any table other than "class_Image" fails
        // here.
        if (!sharedRealm.a("class_Image")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing class 'class_Image' for field 'image'");
        }
        Table imageTable = sharedRealm.b("class_Image");
        if (!table.d(columnInfo.h).a(imageTable)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid RealmObject for field 'image': '" + table.d(columnInfo.h).h() + "' expected - was '" + imageTable.h() + "'");
        }
        if (!columnTypes.containsKey("url")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'url' in existing Realm file.");
        }
        if (!table.a(columnInfo.i)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'url' is required. Either set @Required to field 'url' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("difficultyLevel")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'difficultyLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("difficultyLevel") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'int' for field 'difficultyLevel' in existing Realm file.");
        }
        if (table.a(columnInfo.j)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'difficultyLevel' does support null values in the existing Realm file. Use corresponding boxed type for field 'difficultyLevel' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("servings")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'servings' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("servings") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'int' for field 'servings' in existing Realm file.");
        }
        if (table.a(columnInfo.k)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'servings' does support null values in the existing Realm file. Use corresponding boxed type for field 'servings' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ingredients")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'ingredients'");
        }
        if (columnTypes.get("ingredients") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'Ingredient' for field 'ingredients'");
        }
        if (!sharedRealm.a("class_Ingredient")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing class 'class_Ingredient' for field 'ingredients'");
        }
        Table ingredientTable = sharedRealm.b("class_Ingredient");
        if (!table.d(columnInfo.l).a(ingredientTable)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid RealmList type for field 'ingredients': '" + table.d(columnInfo.l).h() + "' expected - was '" + ingredientTable.h() + "'");
        }
        if (!columnTypes.containsKey("ingredientGroups")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'ingredientGroups'");
        }
        if (columnTypes.get("ingredientGroups") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'IngredientGroup' for field 'ingredientGroups'");
        }
        if (!sharedRealm.a("class_IngredientGroup")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing class 'class_IngredientGroup' for field 'ingredientGroups'");
        }
        Table ingredientGroupTable = sharedRealm.b("class_IngredientGroup");
        if (!table.d(columnInfo.m).a(ingredientGroupTable)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid RealmList type for field 'ingredientGroups': '" + table.d(columnInfo.m).h() + "' expected - was '" + ingredientGroupTable.h() + "'");
        }
        if (!columnTypes.containsKey("books")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'books'");
        }
        if (columnTypes.get("books") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'Book' for field 'books'");
        }
        if (!sharedRealm.a("class_Book")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing class 'class_Book' for field 'books'");
        }
        Table bookTable = sharedRealm.b("class_Book");
        if (!table.d(columnInfo.n).a(bookTable)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid RealmList type for field 'books': '" + table.d(columnInfo.n).h() + "' expected - was '" + bookTable.h() + "'");
        }
        if (!columnTypes.containsKey("rating")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'rating' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rating") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'float' for field 'rating' in existing Realm file.");
        }
        if (table.a(columnInfo.o)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'rating' does support null values in the existing Realm file. Use corresponding boxed type for field 'rating' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ratingCount")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'ratingCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ratingCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'int' for field 'ratingCount' in existing Realm file.");
        }
        if (table.a(columnInfo.p)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'ratingCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'ratingCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("authorName")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'authorName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'authorName' in existing Realm file.");
        }
        if (!table.a(columnInfo.q)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'authorName' is required. Either set @Required to field 'authorName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("authorProfileUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'authorProfileUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorProfileUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'authorProfileUrl' in existing Realm file.");
        }
        if (!table.a(columnInfo.r)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'authorProfileUrl' is required. Either set @Required to field 'authorProfileUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("apiDescription")) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'apiDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("apiDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'apiDescription' in existing Realm file.");
        }
        if (!table.a(columnInfo.s)) {
            throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'apiDescription' is required. Either set @Required to field 'apiDescription' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_Recipe";
    }

    /**
     * Copies an unmanaged or foreign Recipe into realm, or updates the stored row with the same
     * recipeId when update is true. The cache maps source objects to their managed results across
     * one whole copy, so shared and cyclic references resolve to one managed object.
     */
    public static Recipe copyOrUpdate(Realm realm, Recipe object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The order matters. An object whose realm's c field differs from realm.c is rejected
        // before anything is written. An object already held by a realm whose f() equals realm.f()
        // is returned unchanged, with no copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().a() != null && ((RealmObjectProxy)object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().a() != null && ((RealmObjectProxy)object).b().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h_2.get();
        // A hit means this source object was already copied earlier in the same call tree, so the
        // managed object is reused. This also ends cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Recipe) cachedRealmObject;
        } else {
            Recipe realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.c(Recipe.class);
                // Looks up the existing row by the primary key value of the source object. -1
                // means no row has that key. In that case the call falls back to copy, so update
                // == true on a new key inserts.
                long pkColumnIndex = table.c(table.c(), ((RecipeRealmProxyInterface) object).realmGet$recipeId());
                if (pkColumnIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The context must be filled for exactly the span of the proxy
                        // constructor, because injectObjectContext reads it there. The finally
                        // block releases it even if the constructor throws, so a later
                        // construction never sees this row.
                        objectContext.a(realm, table.e(pkColumnIndex), realm.f.a(Recipe.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.RecipeRealmProxy();
                        // The proxy is cached before update runs, so nested objects that point
                        // back to this recipe resolve to it and do not insert a second row.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.f();
                    }
                }
            }
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, cache);
        }
    }

    /**
     * Inserts a new row and copies every field of newObject into it. The primary key is given when
     * the row is created, because realmSet$recipeId refuses changes.
     */
    private static Recipe copy(Realm realm, Recipe newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Recipe) cachedRealmObject;
        } else {
            // realm.a receives the recipeId up front. If a row with that key already exists, this
            // call is where that case is handled, not in the setters below.
            Recipe realmObject = realm.a(Recipe.class, ((RecipeRealmProxyInterface) newObject).realmGet$recipeId(), false, Collections.<String> emptyList());
            // The cache is filled before links are followed, for the same cycle reason as in
            // copyOrUpdate.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RecipeRealmProxyInterface) realmObject).realmSet$title(((RecipeRealmProxyInterface) newObject).realmGet$title());
            ((RecipeRealmProxyInterface) realmObject).realmSet$preparation(((RecipeRealmProxyInterface) newObject).realmGet$preparation());
            ((RecipeRealmProxyInterface) realmObject).realmSet$description(((RecipeRealmProxyInterface) newObject).realmGet$description());
            ((RecipeRealmProxyInterface) realmObject).realmSet$tip(((RecipeRealmProxyInterface) newObject).realmGet$tip());
            ((RecipeRealmProxyInterface) realmObject).realmSet$duration(((RecipeRealmProxyInterface) newObject).realmGet$duration());
            ((RecipeRealmProxyInterface) realmObject).realmSet$source(((RecipeRealmProxyInterface) newObject).realmGet$source());

            Image imageObj = ((RecipeRealmProxyInterface) newObject).realmGet$image();
            // A cached Image is reused. Otherwise the image is copied or updated through
            // ImageRealmProxy with the same cache. A null image leaves the link empty.
            if (imageObj != null) {
                Image imageRealm = (Image) cache.get(imageObj);
                if (imageRealm != null) {
                    ((RecipeRealmProxyInterface) realmObject).realmSet$image(imageRealm);
                } else {
                    ((RecipeRealmProxyInterface) realmObject).realmSet$image(ImageRealmProxy.copyOrUpdate(realm, imageObj, cache));
                }
            } else {
                ((RecipeRealmProxyInterface) realmObject).realmSet$image(null);
            }
            ((RecipeRealmProxyInterface) realmObject).realmSet$url(((RecipeRealmProxyInterface) newObject).realmGet$url());
            ((RecipeRealmProxyInterface) realmObject).realmSet$difficultyLevel(((RecipeRealmProxyInterface) newObject).realmGet$difficultyLevel());
            ((RecipeRealmProxyInterface) realmObject).realmSet$servings(((RecipeRealmProxyInterface) newObject).realmGet$servings());

            RealmList<Ingredient> ingredientsList = ((RecipeRealmProxyInterface) newObject).realmGet$ingredients();
            if (ingredientsList != null) {
                RealmList<Ingredient> ingredientsRealmList = ((RecipeRealmProxyInterface) realmObject).realmGet$ingredients();
                // Items are appended in source order. Each source item is looked up in the cache
                // first, so an ingredient that occurs twice, or that is shared with another recipe
                // in the same copy, becomes one managed object.
                for (int i = 0; i < ingredientsList.size(); i++) {
                    Ingredient ingredientsItem = ingredientsList.b(i);
                    Ingredient cachedingredients = (Ingredient) cache.get(ingredientsItem);
                    if (cachedingredients != null) {
                        ingredientsRealmList.a(cachedingredients);
                    } else {
                        ingredientsRealmList.a(IngredientRealmProxy.copyOrUpdate(realm, ingredientsList.b(i), cache));
                    }
                }
            }

            RealmList<IngredientGroup> ingredientGroupsList = ((RecipeRealmProxyInterface) newObject).realmGet$ingredientGroups();
            if (ingredientGroupsList != null) {
                RealmList<IngredientGroup> ingredientGroupsRealmList = ((RecipeRealmProxyInterface) realmObject).realmGet$ingredientGroups();
                for (int i = 0; i < ingredientGroupsList.size(); i++) {
                    IngredientGroup ingredientGroupsItem = ingredientGroupsList.b(i);
                    IngredientGroup cachedingredientGroups = (IngredientGroup) cache.get(ingredientGroupsItem);
                    if (cachedingredientGroups != null) {
                        ingredientGroupsRealmList.a(cachedingredientGroups);
                    } else {
                        ingredientGroupsRealmList.a(IngredientGroupRealmProxy.copyOrUpdate(realm, ingredientGroupsList.b(i), cache));
                    }
                }
            }

            RealmList<Book> booksList = ((RecipeRealmProxyInterface) newObject).realmGet$books();
            if (booksList != null) {
                RealmList<Book> booksRealmList = ((RecipeRealmProxyInterface) realmObject).realmGet$books();
                for (int i = 0; i < booksList.size(); i++) {
                    Book booksItem = booksList.b(i);
                    Book cachedbooks = (Book) cache.get(booksItem);
                    if (cachedbooks != null) {
                        booksRealmList.a(cachedbooks);
                    } else {
                        booksRealmList.a(BookRealmProxy.copyOrUpdate(realm, booksList.b(i), cache));
                    }
                }
            }

            ((RecipeRealmProxyInterface) realmObject).realmSet$rating(((RecipeRealmProxyInterface) newObject).realmGet$rating());
            ((RecipeRealmProxyInterface) realmObject).realmSet$ratingCount(((RecipeRealmProxyInterface) newObject).realmGet$ratingCount());
            ((RecipeRealmProxyInterface) realmObject).realmSet$authorName(((RecipeRealmProxyInterface) newObject).realmGet$authorName());
            ((RecipeRealmProxyInterface) realmObject).realmSet$authorProfileUrl(((RecipeRealmProxyInterface) newObject).realmGet$authorProfileUrl());
            ((RecipeRealmProxyInterface) realmObject).realmSet$apiDescription(((RecipeRealmProxyInterface) newObject).realmGet$apiDescription());
            return realmObject;
        }
    }

    /**
     * Builds an unmanaged Recipe graph from a managed one, stopping at maxDepth. Example with
     * maxDepth 1: the recipe at depth 0 gets all scalars and full lists. Its image and list items
     * are copied at depth 1. At depth 1 their own links at depth 2 come back null, because
     * currentDepth > maxDepth returns null at the top. A null realmObject also returns null, so a
     * missing image stays null.
     */
    public static Recipe createDetachedCopy(Recipe realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache.
        RealmObjectProxy.CacheEntry<RealmModel> cachedEntry = cache.get(realmObject);
        Recipe unmanagedObject;
        if (cachedEntry != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedEntry.a) {
                // No fields are copied on this path, so callers get exactly the object already
                // placed in the graph.
                return (Recipe) cachedEntry.b;
            } else {
                unmanagedObject = (Recipe) cachedEntry.b;
                cachedEntry.a = currentDepth;
            }
        } else {
            unmanagedObject = new Recipe();
            // The entry goes into the cache before any link is followed. A link cycle back to this
            // recipe therefore finds this object instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of all fields.
        // Standard fields.
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$recipeId(((RecipeRealmProxyInterface) realmObject).realmGet$recipeId());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$title(((RecipeRealmProxyInterface) realmObject).realmGet$title());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$preparation(((RecipeRealmProxyInterface) realmObject).realmGet$preparation());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$description(((RecipeRealmProxyInterface) realmObject).realmGet$description());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$tip(((RecipeRealmProxyInterface) realmObject).realmGet$tip());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$duration(((RecipeRealmProxyInterface) realmObject).realmGet$duration());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$source(((RecipeRealmProxyInterface) realmObject).realmGet$source());

        // Object fields.
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$image(ImageRealmProxy.createDetachedCopy(((RecipeRealmProxyInterface) realmObject).realmGet$image(), currentDepth + 1, maxDepth, cache));
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$url(((RecipeRealmProxyInterface) realmObject).realmGet$url());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$difficultyLevel(((RecipeRealmProxyInterface) realmObject).realmGet$difficultyLevel());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$servings(((RecipeRealmProxyInterface) realmObject).realmGet$servings());

        // Standard RealmList field.
        if (currentDepth == maxDepth) {
            ((RecipeRealmProxyInterface) unmanagedObject).realmSet$ingredients(null);
        } else {
            RealmList<Ingredient> managedListingredients = ((RecipeRealmProxyInterface) realmObject).realmGet$ingredients();
            // The new list is attached to the object before it is filled, so the object holds this
            // same instance while the items are added.
            RealmList<Ingredient> unmanagedListingredients = new RealmList<Ingredient>();
            ((RecipeRealmProxyInterface) unmanagedObject).realmSet$ingredients(unmanagedListingredients);
            int nextDepthingredients = currentDepth + 1;
            int size = managedListingredients.size();
            for (int i = 0; i < size; i++) {
                // Items that are cut off by depth come back null and are still appended, so the
                // list keeps its original size and order.
                Ingredient item = IngredientRealmProxy.createDetachedCopy(managedListingredients.b(i), nextDepthingredients, maxDepth, cache);
                unmanagedListingredients.a(item);
            }
        }
        // Standard RealmList field.
        if (currentDepth == maxDepth) {
            ((RecipeRealmProxyInterface) unmanagedObject).realmSet$ingredientGroups(null);
        } else {
            RealmList<IngredientGroup> managedListingredientGroups = ((RecipeRealmProxyInterface) realmObject).realmGet$ingredientGroups();
            RealmList<IngredientGroup> unmanagedListingredientGroups = new RealmList<IngredientGroup>();
            ((RecipeRealmProxyInterface) unmanagedObject).realmSet$ingredientGroups(unmanagedListingredientGroups);
            int nextDepthingredientGroups = currentDepth + 1;
            int size = managedListingredientGroups.size();
            for (int i = 0; i < size; i++) {
                IngredientGroup item = IngredientGroupRealmProxy.createDetachedCopy(managedListingredientGroups.b(i), nextDepthingredientGroups, maxDepth, cache);
                unmanagedListingredientGroups.a(item);
            }
        }
        // Standard RealmList field.
        if (currentDepth == maxDepth) {
            ((RecipeRealmProxyInterface) unmanagedObject).realmSet$books(null);
        } else {
            RealmList<Book> managedListbooks = ((RecipeRealmProxyInterface) realmObject).realmGet$books();
            RealmList<Book> unmanagedListbooks = new RealmList<Book>();
            ((RecipeRealmProxyInterface) unmanagedObject).realmSet$books(unmanagedListbooks);
            int nextDepthbooks = currentDepth + 1;
            int size = managedListbooks.size();
            for (int i = 0; i < size; i++) {
                Book item = BookRealmProxy.createDetachedCopy(managedListbooks.b(i), nextDepthbooks, maxDepth, cache);
                unmanagedListbooks.a(item);
            }
        }
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$rating(((RecipeRealmProxyInterface) realmObject).realmGet$rating());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$ratingCount(((RecipeRealmProxyInterface) realmObject).realmGet$ratingCount());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$authorName(((RecipeRealmProxyInterface) realmObject).realmGet$authorName());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$authorProfileUrl(((RecipeRealmProxyInterface) realmObject).realmGet$authorProfileUrl());
        ((RecipeRealmProxyInterface) unmanagedObject).realmSet$apiDescription(((RecipeRealmProxyInterface) realmObject).realmGet$apiDescription());
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the existing managed realmObject with the values of newObject.
     * recipeId is not written, since it already matches and cannot change.
     */
    private static Recipe update(Realm realm, Recipe realmObject, Recipe newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((RecipeRealmProxyInterface) realmObject).realmSet$title(((RecipeRealmProxyInterface) newObject).realmGet$title());
        ((RecipeRealmProxyInterface) realmObject).realmSet$preparation(((RecipeRealmProxyInterface) newObject).realmGet$preparation());
        ((RecipeRealmProxyInterface) realmObject).realmSet$description(((RecipeRealmProxyInterface) newObject).realmGet$description());
        ((RecipeRealmProxyInterface) realmObject).realmSet$tip(((RecipeRealmProxyInterface) newObject).realmGet$tip());
        ((RecipeRealmProxyInterface) realmObject).realmSet$duration(((RecipeRealmProxyInterface) newObject).realmGet$duration());
        ((RecipeRealmProxyInterface) realmObject).realmSet$source(((RecipeRealmProxyInterface) newObject).realmGet$source());

        Image imageObj = ((RecipeRealmProxyInterface) newObject).realmGet$image();
        if (imageObj != null) {
            Image imageRealm = (Image) cache.get(imageObj);
            if (imageRealm != null) {
                ((RecipeRealmProxyInterface) realmObject).realmSet$image(imageRealm);
            } else {
                ((RecipeRealmProxyInterface) realmObject).realmSet$image(ImageRealmProxy.copyOrUpdate(realm, imageObj, cache));
            }
        } else {
            ((RecipeRealmProxyInterface) realmObject).realmSet$image(null);
        }
        ((RecipeRealmProxyInterface) realmObject).realmSet$url(((RecipeRealmProxyInterface) newObject).realmGet$url());
        ((RecipeRealmProxyInterface) realmObject).realmSet$difficultyLevel(((RecipeRealmProxyInterface) newObject).realmGet$difficultyLevel());
        ((RecipeRealmProxyInterface) realmObject).realmSet$servings(((RecipeRealmProxyInterface) newObject).realmGet$servings());
        RealmList<Ingredient> ingredientsList = ((RecipeRealmProxyInterface) newObject).realmGet$ingredients();
        RealmList<Ingredient> ingredientsRealmList = ((RecipeRealmProxyInterface) realmObject).realmGet$ingredients();
        // The stored list is cleared before it is refilled, so the result holds exactly the items
        // of newObject. If newObject's list is null, the stored list ends up empty.
        ingredientsRealmList.clear();
        if (ingredientsList != null) {
            for (int i = 0; i < ingredientsList.size(); i++) {
                Ingredient ingredientsItem = ingredientsList.b(i);
                Ingredient cacheingredients = (Ingredient) cache.get(ingredientsItem);
                if (cacheingredients != null) {
                    ingredientsRealmList.a(cacheingredients);
                } else {
                    ingredientsRealmList.a(IngredientRealmProxy.copyOrUpdate(realm, ingredientsList.b(i), cache));
                }
            }
        }
        RealmList<IngredientGroup> ingredientGroupsList = ((RecipeRealmProxyInterface) newObject).realmGet$ingredientGroups();
        RealmList<IngredientGroup> ingredientGroupsRealmList = ((RecipeRealmProxyInterface) realmObject).realmGet$ingredientGroups();
        ingredientGroupsRealmList.clear();
        if (ingredientGroupsList != null) {
            for (int i = 0; i < ingredientGroupsList.size(); i++) {
                IngredientGroup ingredientGroupsItem = ingredientGroupsList.b(i);
                IngredientGroup cacheingredientGroups = (IngredientGroup) cache.get(ingredientGroupsItem);
                if (cacheingredientGroups != null) {
                    ingredientGroupsRealmList.a(cacheingredientGroups);
                } else {
                    ingredientGroupsRealmList.a(IngredientGroupRealmProxy.copyOrUpdate(realm, ingredientGroupsList.b(i), cache));
                }
            }
        }
        RealmList<Book> booksList = ((RecipeRealmProxyInterface) newObject).realmGet$books();
        RealmList<Book> booksRealmList = ((RecipeRealmProxyInterface) realmObject).realmGet$books();
        booksRealmList.clear();
        if (booksList != null) {
            for (int i = 0; i < booksList.size(); i++) {
                Book booksItem = booksList.b(i);
                Book cachebooks = (Book) cache.get(booksItem);
                if (cachebooks != null) {
                    booksRealmList.a(cachebooks);
                } else {
                    booksRealmList.a(BookRealmProxy.copyOrUpdate(realm, booksList.b(i), cache));
                }
            }
        }
        ((RecipeRealmProxyInterface) realmObject).realmSet$rating(((RecipeRealmProxyInterface) newObject).realmGet$rating());
        ((RecipeRealmProxyInterface) realmObject).realmSet$ratingCount(((RecipeRealmProxyInterface) newObject).realmGet$ratingCount());
        ((RecipeRealmProxyInterface) realmObject).realmSet$authorName(((RecipeRealmProxyInterface) newObject).realmGet$authorName());
        ((RecipeRealmProxyInterface) realmObject).realmSet$authorProfileUrl(((RecipeRealmProxyInterface) newObject).realmGet$authorProfileUrl());
        ((RecipeRealmProxyInterface) realmObject).realmSet$apiDescription(((RecipeRealmProxyInterface) newObject).realmGet$apiDescription());
        return realmObject;
    }

    /**
     * The output holds scalars only. Example: "Recipe = [{recipeId:5},{title:null},...]". The
     * image is shown as "Image" or "null", and each list as its size, e.g. "RealmList<Book>[2]".
     * The linked objects are never read.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Recipe = [");
        stringBuilder.append("{recipeId:");
        stringBuilder.append(realmGet$recipeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preparation:");
        stringBuilder.append(realmGet$preparation() != null ? realmGet$preparation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tip:");
        stringBuilder.append(realmGet$tip() != null ? realmGet$tip() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(realmGet$source() != null ? realmGet$source() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? "Image" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{difficultyLevel:");
        stringBuilder.append(realmGet$difficultyLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{servings:");
        stringBuilder.append(realmGet$servings());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ingredients:");
        // Reading the lists here also creates and caches them, through the getters.
        stringBuilder.append("RealmList<Ingredient>[").append(realmGet$ingredients().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ingredientGroups:");
        stringBuilder.append("RealmList<IngredientGroup>[").append(realmGet$ingredientGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{books:");
        stringBuilder.append("RealmList<Book>[").append(realmGet$books().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rating:");
        stringBuilder.append(realmGet$rating());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ratingCount:");
        stringBuilder.append(realmGet$ratingCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorName:");
        stringBuilder.append(realmGet$authorName() != null ? realmGet$authorName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorProfileUrl:");
        stringBuilder.append(realmGet$authorProfileUrl() != null ? realmGet$authorProfileUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apiDescription:");
        stringBuilder.append(realmGet$apiDescription() != null ? realmGet$apiDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other proxies reach this object's realm and row through this method, for example in the
     * same-realm checks of the setters.
     */
    @Override
    public final ProxyState b() {
        return proxyState;
    }

    /**
     * The hash uses the same three values that equals compares: realmName, tableName and rowIndex.
     * Field contents are not part of it.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().b().h();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int by XOR of its two halves. Example: rowIndex
        // 0x100000002 gives 1 ^ 2 = 3 in the low bits.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same realm,
     * even when their fields were read at different times.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain Recipe is never equal to a proxy, even with the same
        // values.
        if (o == null || getClass() != o.getClass()) return false;

        RecipeRealmProxy aRecipe = (RecipeRealmProxy)o;

        String realmName = proxyState.a().f();
        String otherRealmName = aRecipe.proxyState.a().f();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.b().b().h();
        String otherTableName = aRecipe.proxyState.b().b().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aRecipe.proxyState.b().c()) return false;

        return true;
    }

}
