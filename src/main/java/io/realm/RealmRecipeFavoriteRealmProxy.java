/*
 * Backs a RealmRecipeFavorite with a stored row whose only field, "recipe", links to a Recipe row,
 * and routes every read and write of that field through proxyState, which is built lazily by
 * injectObjectContext. Static methods create the "class_RealmRecipeFavorite" table, check an
 * existing table against the expected one-column layout, copy an unmanaged object into a realm,
 * and copy a managed one out to a plain object up to a depth limit. equals and hashCode both
 * compare realm path, table name and row index, so objects that are equal also hash the same.
 */
package io.realm;

import at.belsatro.rezepte.data.model.realm.RealmRecipeFavorite;
import at.belsatro.rezepte.data.model.rest.recipe.Recipe;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmRecipeFavoriteRealmProxy extends RealmRecipeFavorite
    implements an, io.realm.internal.i {

  /**
   * Filled only by injectObjectContext; its field a is the value every recipe read, write and
   * schema check passes to the row or table.
   */
  private am columnInfo;
  private v<RealmRecipeFavorite> proxyState;
  /**
   * Wrapped unmodifiable so the single entry "recipe" cannot be changed through this shared static
   * list.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("recipe");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  RealmRecipeFavoriteRealmProxy() {
    // The superclass constructor may already have reached an accessor, and each accessor injects
    // on its own, so injection is guarded here rather than repeated.
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.i();
  }

  private void injectObjectContext() {
    // columnInfo and all four proxyState settings come from this one object returned by
    // b_2.h_2.get().
    final g context = (g) b_2.h_2.get();
    this.columnInfo = (am) context.c();
    this.proxyState = new v<RealmRecipeFavorite>(RealmRecipeFavorite.class, this);
    proxyState.a(context.a());
    proxyState.a(context.b());
    proxyState.a(context.d());
    proxyState.a(context.e());
  }

  @Override
  @SuppressWarnings("cast")
  public Recipe realmGet$recipe() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.a().e();
    // An empty link returns null without creating a Recipe; otherwise the linked row reference
    // from m becomes a Recipe of the same realm.
    if (proxyState.b().a(columnInfo.a)) {
      return null;
    }
    return (Recipe) proxyState.a().a(Recipe.class, proxyState.b().m(columnInfo.a), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$recipe(Recipe value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.h()) {
      // When proxyState.h() holds, the write is silently dropped if c() is false or if d() lists
      // "recipe".
      if (!proxyState.c()) {
        return;
      }
      if (proxyState.d().contains("recipe")) {
        return;
      }
      // In this path an unmanaged Recipe is first copied into the realm, whereas the path below
      // rejects it.
      if (value != null && !ai.isManaged(value)) {
        value = ((w) proxyState.a()).a(value);
      }
      final io.realm.internal.l row = proxyState.b();
      if (value == null) {
        row.o(columnInfo.a);
      } else {
        // Checked after the copy, so a freshly copied value passes both this check and the
        // same-realm check.
        if (!ai.isValid(value)) {
          throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((io.realm.internal.i) value).b().a() != proxyState.a()) {
          throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Writes through the table with this row's index, using the target row index of the value.
        row.b().c(columnInfo.a, row.c(), ((io.realm.internal.i) value).b().b().c());
      }
      return;
    }

    proxyState.a().e();
    if (value == null) {
      proxyState.b().o(columnInfo.a);
      return;
    }
    // Both this check and the next throw the same message, so callers cannot tell an unmanaged
    // value from an invalid one.
    if (!ai.isManaged(value)) {
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
    if (!ai.isValid(value)) {
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
    if (((io.realm.internal.i) value).b().a() != proxyState.a()) {
      throw new IllegalArgumentException("'value' belongs to a different Realm.");
    }
    proxyState.b().b(columnInfo.a, ((io.realm.internal.i) value).b().b().c());
  }

  public static Table a(SharedRealm sharedRealm) {
    // The Recipe table is created first when absent, because the link column below needs its
    // target table.
    if (!sharedRealm.a("class_RealmRecipeFavorite")) {
      Table table = sharedRealm.b("class_RealmRecipeFavorite");
      if (!sharedRealm.a("class_Recipe")) {
        RecipeRealmProxy.a(sharedRealm);
      }
      table.a(RealmFieldType.OBJECT, "recipe", sharedRealm.b("class_Recipe"));
      table.b("");
      return table;
    }
    return sharedRealm.b("class_RealmRecipeFavorite");
  }

  public static am a(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.a("class_RealmRecipeFavorite")) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "The 'RealmRecipeFavorite' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_RealmRecipeFavorite");
    final long columnCount = table.b();
    // Example: 0 columns always throws; 2 columns only logs a warning when allowExtraColumns is
    // true and throws otherwise; 1 column continues.
    if (columnCount != 1) {
      if (columnCount < 1) {
        throw new RealmMigrationNeededException(sharedRealm.b(), "Field count is less than expected - expected 1 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.b("Field count is more than expected - expected 1 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.b(), "Field count is more than expected - expected 1 but was " + columnCount);
      }
    }
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    // Extra columns are mapped as well, but only "recipe" is checked below.
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.b(i), table.c(i));
    }

    final am columnInfo = new am(sharedRealm.b(), table);

    if (!columnTypes.containsKey("recipe")) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'recipe' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("recipe") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'Recipe' for field 'recipe'");
    }
    if (!sharedRealm.a("class_Recipe")) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Missing class 'class_Recipe' for field 'recipe'");
    }
    Table recipeTable = sharedRealm.b("class_Recipe");
    // The link must point at exactly the Recipe table; the message names both tables.
    if (!table.d(columnInfo.a).a(recipeTable)) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid RealmObject for field 'recipe': '" + table.d(columnInfo.a).h() + "' expected - was '" + recipeTable.h() + "'");
    }

    return columnInfo;
  }

  public static String a() {
    return "class_RealmRecipeFavorite";
  }

  @SuppressWarnings("cast")
  public static RealmRecipeFavorite a(w realm, RealmRecipeFavorite object, boolean update, Map<ah, io.realm.internal.i> cache) {
    // Copying from a realm whose field c differs from this realm's is refused.
    if (object instanceof io.realm.internal.i
        && ((io.realm.internal.i) object).b().a() != null
        && ((io.realm.internal.i) object).b().a().c != realm.c) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    // An object already managed by a realm with the same path is returned as is, not copied.
    if (object instanceof io.realm.internal.i
        && ((io.realm.internal.i) object).b().a() != null
        && ((io.realm.internal.i) object).b().a().f().equals(realm.f())) {
      return object;
    }
    b_2.h_2.get();
    io.realm.internal.i cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (RealmRecipeFavorite) cachedRealmObject;
    } else {
      io.realm.internal.i cachedCopy = cache.get(object);
      if (cachedCopy != null) {
        return (RealmRecipeFavorite) cachedCopy;
      }
      RealmRecipeFavorite realmObject = realm.a(RealmRecipeFavorite.class, false, Collections.<String>emptyList());
      // Cached before the recipe is copied, so a cycle leading back to this object reuses this
      // copy instead of recursing again.
      cache.put(object, (io.realm.internal.i) realmObject);
      final Recipe recipeObj = ((an) object).realmGet$recipe();
      if (recipeObj != null) {
        // A Recipe already copied in this pass is reused; otherwise it is copied recursively with
        // the same update flag and cache.
        Recipe cachefield = (Recipe) cache.get(recipeObj);
        if (cachefield != null) {
          ((an) realmObject).realmSet$recipe(cachefield);
        } else {
          ((an) realmObject).realmSet$recipe(RecipeRealmProxy.a(realm, recipeObj, update, cache));
        }
      } else {
        ((an) realmObject).realmSet$recipe(null);
      }
      return realmObject;
    }
  }

  public static RealmRecipeFavorite a(RealmRecipeFavorite realmObject, int maxDepth, Map<ah, io.realm.internal.j<ah>> cache) {
    // A negative depth or null input ends recursion with null.
    if (maxDepth < 0 || realmObject == null) {
      return null;
    }
    io.realm.internal.j<ah> cachedObject = cache.get(realmObject);
    RealmRecipeFavorite unmanagedObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (cachedObject.a <= 0) {
        return (RealmRecipeFavorite) cachedObject.b;
      } else {
        unmanagedObject = (RealmRecipeFavorite) cachedObject.b;
        // Example: an object cached at depth 2 and reached again at depth 0 keeps its instance,
        // but its recipe is copied again with more depth room.
        cachedObject.a = 0;
      }
    } else {
      unmanagedObject = new RealmRecipeFavorite();
      // Cached at depth 0 before the recipe is copied, so the same managed object met again
      // returns this instance.
      cache.put(realmObject, new io.realm.internal.j<ah>(0, unmanagedObject));
    }
    // Deep copy of recipe
    ((an) unmanagedObject).realmSet$recipe(RecipeRealmProxy.a(((an) realmObject).realmGet$recipe(), 1, maxDepth, cache));
    // The recipe was copied above at depth 1, one level below this object.
    return unmanagedObject;
  }

  @SuppressWarnings("cast")
  @Override
  public String toString() {
    // Checked first so no field is read from a deleted or closed object.
    if (!ai.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmRecipeFavorite = [");
    stringBuilder.append("{recipe:");
    // Only whether a recipe is set is shown, not its contents.
    stringBuilder.append(realmGet$recipe() != null ? "Recipe" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public final v b() {
    // Returned without injection, so it is null until a constructor or accessor has run.
    return proxyState;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.a().f();
    String tableName = proxyState.b().b().h();
    long rowIndex = proxyState.b().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The long index is folded by XOR of its high and low 32 bits; starting from 17, each part
    // adds 31 times the running result.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match, so a RealmRecipeFavorite that is not this proxy never compares equal.
    if (o == null || getClass() != o.getClass()) return false;

    RealmRecipeFavoriteRealmProxy aRealmRecipeFavorite = (RealmRecipeFavoriteRealmProxy)o;

    String path = proxyState.a().f();
    String otherPath = aRealmRecipeFavorite.proxyState.a().f();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.b().b().h();
    String otherTableName = aRealmRecipeFavorite.proxyState.b().b().h();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // With path and table name equal, the row index alone decides.
    if (proxyState.b().c() != aRealmRecipeFavorite.proxyState.b().c()) return false;

    return true;
  }
}
