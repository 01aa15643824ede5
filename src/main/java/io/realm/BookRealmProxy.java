/*
 * Maps the Book model onto the "class_Book" table: each getter and setter reads or writes one of
 * six columns of the row held by proxyState, using column indexes from columnInfo. Every accessor
 * first calls initProxy if proxyState is null, so the state is filled lazily from the context in
 * BaseRealm.h for the current thread. The static initTable and validateTable create or check the
 * table, and validateTable returns the BookColumnInfo whose indexes the accessors rely on.
 * copyOrUpdate turns a Book into a row of a Realm, while createDetachedCopy builds an unmanaged
 * Book from a row; both take a cache so each source object is copied once, and both hand the image
 * link to ImageRealmProxy.
 */
package io.realm;

import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.recipe.Book;

import io.realm.exceptions.RealmMigrationNeededException;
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

public class BookRealmProxy extends Book
    implements RealmObjectProxy, BookRealmProxyInterface {

  /**
   * Names of the six persisted fields, in the same order as the columns that initTable adds. The
   * list is wrapped as unmodifiable, so callers cannot change it.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("title");
    fieldNames.add("subtitle");
    fieldNames.add("author");
    fieldNames.add("image");
    fieldNames.add("orderLink");
    fieldNames.add("additionalLink");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column indexes for this table, taken from the thread's context in initProxy. Every getter and
   * setter finds its column through these indexes.
   */
  private BookColumnInfo columnInfo;
  private ProxyState proxyState;

  /**
   * The constructor builds the proxy state at once, so proxyState is set before proxyState.i() is
   * called on it.
   */
  BookRealmProxy() {
    if (proxyState == null) {
      initProxy();
    }
    proxyState.i();
  }

  /**
   * Reads the context stored in BaseRealm.h for the current thread. That context must be set
   * before a proxy is built or first accessed, because a null or differently typed context makes
   * the cast or the calls here throw. The four values read from it are handed to proxyState in a
   * fixed order.
   */
  private void initProxy() {
    final g context = (g) BaseRealm.h.get();
    this.columnInfo = (BookColumnInfo) context.c();
    this.proxyState = new ProxyState(Book.class, this);
    this.proxyState.a(context.a());
    this.proxyState.a(context.b());
    this.proxyState.a(context.d());
    this.proxyState.a(context.e());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$title() {
    if (proxyState == null) {
      initProxy();
    }
    // proxyState.a().e() runs before each read and direct write of the row, so no column is
    // touched until that call has returned.
    proxyState.a().e();
    return (java.lang.String) proxyState.b().k(columnInfo.titleIndex);
  }

  /**
   * Has two write paths. When proxyState.h() is true, the write is dropped unless proxyState.c()
   * holds; otherwise it goes through the row's table, keyed by the row index row.c(). When h() is
   * false, the row is written directly after the same e() call the getter makes. On both paths a
   * null value uses its own call instead of being passed as the value.
   */
  @Override
  public void realmSet$title(String value) {
    if (proxyState == null) {
      initProxy();
    }
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.b();
      if (value == null) {
        row.b().b(columnInfo.titleIndex, row.c());
        return;
      }
      row.b()
          .b(columnInfo.titleIndex, row.c(), value);
      return;
    }
    proxyState.a().e();
    if (value == null) {
      proxyState.b().c(columnInfo.titleIndex);
      return;
    }
    proxyState.b().a(columnInfo.titleIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$subtitle() {
    if (proxyState == null) {
      initProxy();
    }
    proxyState.a().e();
    return (java.lang.String) proxyState.b().k(columnInfo.subtitleIndex);
  }

  @Override
  public void realmSet$subtitle(String value) {
    if (proxyState == null) {
      initProxy();
    }
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.b();
      if (value == null) {
        row.b().b(columnInfo.subtitleIndex, row.c());
        return;
      }
      row.b()
          .b(columnInfo.subtitleIndex, row.c(), value);
      return;
    }
    proxyState.a().e();
    if (value == null) {
      proxyState.b().c(columnInfo.subtitleIndex);
      return;
    }
    proxyState.b().a(columnInfo.subtitleIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$author() {
    if (proxyState == null) {
      initProxy();
    }
    proxyState.a().e();
    return (java.lang.String) proxyState.b().k(columnInfo.authorIndex);
  }

  @Override
  public void realmSet$author(String value) {
    if (proxyState == null) {
      initProxy();
    }
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.b();
      if (value == null) {
        row.b().b(columnInfo.authorIndex, row.c());
        return;
      }
      row.b()
          .b(columnInfo.authorIndex, row.c(), value);
      return;
    }
    proxyState.a().e();
    if (value == null) {
      proxyState.b().c(columnInfo.authorIndex);
      return;
    }
    proxyState.b().a(columnInfo.authorIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Image realmGet$image() {
    if (proxyState == null) {
      initProxy();
    }
    proxyState.a().e();
    // An empty link is checked first, so no Image proxy is built for a row that has none.
    if (proxyState.b().a(columnInfo.imageIndex)) {
      return null;
    }
    // Builds an Image for the row index stored in imageIndex, passing false and no excluded
    // fields.
    return (Image) proxyState.a().a(Image.class, proxyState.b().m(columnInfo.imageIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$image(Image value) {
    if (proxyState == null) {
      initProxy();
    }
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      // fields excluded from this copy are left alone
      if (proxyState.d().contains("image")) {
        return;
      }
      // On this path an unmanaged Image is first copied into the Realm through proxyState.a() cast
      // to Realm. This lets the link point at a row, and the checks below then act on that managed
      // copy.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) proxyState.a()).a(value);
      }

      Row row = proxyState.b();
      if (value == null) {
        row.o(columnInfo.imageIndex);
        return;
      }
      if (!RealmObject.isValid(value)) {
        throw new IllegalArgumentException("'value' is not a valid managed object.");
      }
      // The Realm instances are compared by reference, so an Image from another instance is
      // refused even if it is otherwise valid.
      if (((RealmObjectProxy)value).b().a() != proxyState.a()) {
        throw new IllegalArgumentException("'value' belongs to a different Realm.");
      }
      // Stores the linked object's own row index in imageIndex, through the table and keyed by
      // this row's index.
      row.b().c(columnInfo.imageIndex, row.c(), ((RealmObjectProxy)value).b().b().c());
      return;
    }

    proxyState.a().e();
    if (value == null) {
      proxyState.b().o(columnInfo.imageIndex);
      return;
    }
    // Unlike the h() path, this path refuses an unmanaged Image rather than copying it in.
    if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
    if (((RealmObjectProxy)value).b().a() != proxyState.a()) {
      throw new IllegalArgumentException("'value' belongs to a different Realm.");
    }
    proxyState.b().b(columnInfo.imageIndex, ((RealmObjectProxy)value).b().b().c());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$orderLink() {
    if (proxyState == null) {
      initProxy();
    }
    proxyState.a().e();
    return (java.lang.String) proxyState.b().k(columnInfo.orderLinkIndex);
  }

  @Override
  public void realmSet$orderLink(String value) {
    if (proxyState == null) {
      initProxy();
    }
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.b();
      if (value == null) {
        row.b().b(columnInfo.orderLinkIndex, row.c());
        return;
      }
      row.b()
          .b(columnInfo.orderLinkIndex, row.c(), value);
      return;
    }
    proxyState.a().e();
    if (value == null) {
      proxyState.b().c(columnInfo.orderLinkIndex);
      return;
    }
    proxyState.b().a(columnInfo.orderLinkIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$additionalLink() {
    if (proxyState == null) {
      initProxy();
    }
    proxyState.a().e();
    return (java.lang.String) proxyState.b().k(columnInfo.additionalLinkIndex);
  }

  @Override
  public void realmSet$additionalLink(String value) {
    if (proxyState == null) {
      initProxy();
    }
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.b();
      if (value == null) {
        row.b().b(columnInfo.additionalLinkIndex, row.c());
        return;
      }
      row.b()
          .b(columnInfo.additionalLinkIndex, row.c(), value);
      return;
    }
    proxyState.a().e();
    if (value == null) {
      proxyState.b().c(columnInfo.additionalLinkIndex);
      return;
    }
    proxyState.b().a(columnInfo.additionalLinkIndex, value);
  }

  /**
   * Creates class_Book with its six columns only when it is absent. If it already exists, the
   * table is returned as it stands, without any schema check.
   */
  public static Table initTable(SharedRealm sharedRealm) {
    if (!sharedRealm.a("class_Book")) {
      Table table = sharedRealm.b("class_Book");
      table.a(RealmFieldType.STRING, "title", true);
      table.a(RealmFieldType.STRING, "subtitle", true);
      table.a(RealmFieldType.STRING, "author", true);
      // The Image table is created first when needed, because the image column is added as a link
      // to it.
      if (!sharedRealm.a("class_Image")) {
        ImageRealmProxy.initTable(sharedRealm);
      }
      table.a(RealmFieldType.OBJECT, "image", sharedRealm.b("class_Image"));
      table.a(RealmFieldType.STRING, "orderLink", true);
      table.a(RealmFieldType.STRING, "additionalLink", true);
      table.b("");
      return table;
    }
    return sharedRealm.b("class_Book");
  }

  /**
   * Checks the existing class_Book table against the expected fields and returns their column
   * indexes. It throws RealmMigrationNeededException at the first mismatch. Fewer than six columns
   * always fails. For more than six, allowExtraColumns decides: with seven columns and false it
   * throws, and with true it logs and goes on to check the six named fields.
   */
  public static BookColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.a("class_Book")) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "The 'Book' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_Book");
    final long columnCount = table.b();
    if (columnCount != 6) {
      if (columnCount < 6) {
        throw new RealmMigrationNeededException(sharedRealm.b(), "Field count is less than expected - expected 6 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.b("Field count is more than expected - expected 6 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.b(), "Field count is more than expected - expected 6 but was " + columnCount);
      }
    }
    // Maps each column name to its type, so the checks below find columns by name rather than by
    // position. Any extra column names are simply never looked up.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
        columnTypes.put(table.b(i), table.c(i));
    }

    // columnInfo is built before the per-field checks because the nullability and link checks
    // below read its indexes.
    final BookColumnInfo columnInfo = new BookColumnInfo(sharedRealm.b(), table);

    if (!columnTypes.containsKey("title")) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("title") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'title' in existing Realm file.");
    }
    // Each String column must pass table.a on its index. A false result throws with the message
    // below.
    if (!table.a(columnInfo.titleIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("subtitle")) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'subtitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("subtitle") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'subtitle' in existing Realm file.");
    }
    if (!table.a(columnInfo.subtitleIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'subtitle' is required. Either set @Required to field 'subtitle' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("author")) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'author' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("author") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'author' in existing Realm file.");
    }
    if (!table.a(columnInfo.authorIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'author' is required. Either set @Required to field 'author' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("image")) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'image' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("image") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'Image' for field 'image'");
    }
    // The image column is accepted only if class_Image exists and the column's target table passes
    // table.d(imageIndex).a(imageTable). The error message prints both table names.
    if (!sharedRealm.a("class_Image")) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Missing class 'class_Image' for field 'image'");
    }
    Table imageTable = sharedRealm.b("class_Image");
    if (!table.d(columnInfo.imageIndex).a(imageTable)) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid RealmObject for field 'image': '" + table.d(columnInfo.imageIndex).h() + "' expected - was '" + imageTable.h() + "'");
    }

    if (!columnTypes.containsKey("orderLink")) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'orderLink' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("orderLink") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'orderLink' in existing Realm file.");
    }
    if (!table.a(columnInfo.orderLinkIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'orderLink' is required. Either set @Required to field 'orderLink' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("additionalLink")) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Missing field 'additionalLink' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("additionalLink") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Invalid type 'String' for field 'additionalLink' in existing Realm file.");
    }
    if (!table.a(columnInfo.additionalLinkIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.b(), "Field 'additionalLink' is required. Either set @Required to field 'additionalLink' or migrate using RealmObjectSchema.setNullable().");
    }

    return columnInfo;
  }

  public static String getTableName() {
    return "class_Book";
  }

  /**
   * Returns a managed Book in realm that holds newObject's values. A proxy whose Realm has a
   * different c than realm is refused. A proxy whose Realm reports the same f() as realm is
   * returned as it is, with no copy. Otherwise a new row is created and registered in cache before
   * its fields are set, so later lookups of newObject in the same cache get this row.
   */
  @SuppressWarnings("cast")
  public static Book copyOrUpdate(Realm realm, Book newObject, Map<RealmModel, RealmObjectProxy> cache) {
    if (newObject instanceof RealmObjectProxy && ((RealmObjectProxy)newObject).b().a() != null && ((RealmObjectProxy)newObject).b().a().c != realm.c) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (newObject instanceof RealmObjectProxy && ((RealmObjectProxy)newObject).b().a() != null && ((RealmObjectProxy)newObject).b().a().f().equals(realm.f())) {
      return newObject;
    }
    // the thread's object context is read but not used
    BaseRealm.h.get();
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    // A hit means newObject was already copied through this cache, so that row is reused instead
    // of a second one being made.
    if (cachedRealmObject != null) {
      return (Book) cachedRealmObject;
    }
    RealmObjectProxy cachedCopy = cache.get(newObject);
    if (cachedCopy != null) {
      return (Book) cachedCopy;
    }
    Book realmObject = realm.a(Book.class, false, Collections.<String>emptyList());
    cache.put(newObject, (RealmObjectProxy) realmObject);
    ((BookRealmProxyInterface)realmObject).realmSet$title(((BookRealmProxyInterface)newObject).realmGet$title());
    ((BookRealmProxyInterface)realmObject).realmSet$subtitle(((BookRealmProxyInterface)newObject).realmGet$subtitle());
    ((BookRealmProxyInterface)realmObject).realmSet$author(((BookRealmProxyInterface)newObject).realmGet$author());

    Image imageObj = ((BookRealmProxyInterface)newObject).realmGet$image();
    if (imageObj != null) {
      // An Image already copied through this cache is linked directly. Otherwise
      // ImageRealmProxy.copyOrUpdate copies it, sharing the same cache.
      Image cacheimage = (Image) cache.get(imageObj);
      if (cacheimage != null) {
        ((BookRealmProxyInterface)realmObject).realmSet$image(cacheimage);
      } else {
        ((BookRealmProxyInterface)realmObject).realmSet$image(ImageRealmProxy.copyOrUpdate(realm, imageObj, cache));
      }
    } else {
      ((BookRealmProxyInterface)realmObject).realmSet$image(null);
    }
    ((BookRealmProxyInterface)realmObject).realmSet$orderLink(((BookRealmProxyInterface)newObject).realmGet$orderLink());
    ((BookRealmProxyInterface)realmObject).realmSet$additionalLink(((BookRealmProxyInterface)newObject).realmGet$additionalLink());
    return realmObject;
  }

  /**
   * Builds an unmanaged Book from realmObject, following links down to maxDepth. It returns null
   * once currentDepth exceeds maxDepth, so with maxDepth 0 the Book is copied but its image,
   * reached at depth 1, becomes null. The cache maps each source object to its copy and the depth
   * at which that copy was made.
   */
  @SuppressWarnings("cast")
  public static Book createDetachedCopy(Book realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.j<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    io.realm.internal.j cachedObject = cache.get(realmObject);
    Book unmanagedObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (Book)cachedObject.b;
      } else {
        unmanagedObject = (Book)cachedObject.b;
        cachedObject.a = currentDepth;
      }
    } else {
      // A new copy is cached before its fields are filled, so a later visit to realmObject through
      // the same cache finds it.
      unmanagedObject = new Book();
      cache.put(realmObject, new io.realm.internal.j<RealmModel>(currentDepth, unmanagedObject));
    }
    ((BookRealmProxyInterface)unmanagedObject).realmSet$title(((BookRealmProxyInterface)realmObject).realmGet$title());
    ((BookRealmProxyInterface)unmanagedObject).realmSet$subtitle(((BookRealmProxyInterface)realmObject).realmGet$subtitle());
    ((BookRealmProxyInterface)unmanagedObject).realmSet$author(((BookRealmProxyInterface)realmObject).realmGet$author());

    // Deep copy of image
    ((BookRealmProxyInterface)unmanagedObject).realmSet$image(ImageRealmProxy.createDetachedCopy(((BookRealmProxyInterface)realmObject).realmGet$image(), currentDepth + 1, maxDepth, cache));
    ((BookRealmProxyInterface)unmanagedObject).realmSet$orderLink(((BookRealmProxyInterface)realmObject).realmGet$orderLink());
    ((BookRealmProxyInterface)unmanagedObject).realmSet$additionalLink(((BookRealmProxyInterface)realmObject).realmGet$additionalLink());
    return unmanagedObject;
  }

  @Override
  @SuppressWarnings("cast")
  public String toString() {
    // An invalid object yields a fixed text without reading its columns. Otherwise each field
    // prints as {name:value}, with null shown as "null" and the image only as the word Image,
    // giving e.g. "Book = [{title:A},{subtitle:null},...]".
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Book = [");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subtitle:");
    stringBuilder.append(realmGet$subtitle() != null ? realmGet$subtitle() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{author:");
    stringBuilder.append(realmGet$author() != null ? realmGet$author() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{image:");
    stringBuilder.append(realmGet$image() != null ? "Image" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{orderLink:");
    stringBuilder.append(realmGet$orderLink() != null ? realmGet$orderLink() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{additionalLink:");
    stringBuilder.append(realmGet$additionalLink() != null ? realmGet$additionalLink() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Gives other code this proxy's state. realmSet$image and copyOrUpdate call b() on other objects
   * to reach their Realm and row.
   */
  @Override
  public final ProxyState b() {
    return proxyState;
  }

  /**
   * Combines the Realm's f(), the table name and the row index, the same three values equals
   * compares, so equal proxies get equal hashes. The 64-bit row index is folded by xor-ing its
   * upper half into its lower half.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.a().f();
    String tableName = proxyState.b().b().h();
    long rowIndex = proxyState.b().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they have the same class, the same Realm f(), the same table name
   * and the same row index. This makes separate proxy instances for one row compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    BookRealmProxy aBook = (BookRealmProxy)o;

    String realmName = proxyState.a().f();
    String otherRealmName = aBook.proxyState.a().f();
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

    String tableName = proxyState.b().b().h();
    String otherTableName = aBook.proxyState.b().b().h();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.b().c() != aBook.proxyState.b().c()) return false;

    return true;
  }

}
