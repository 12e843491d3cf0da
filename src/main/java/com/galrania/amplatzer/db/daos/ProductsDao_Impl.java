/*
 * Implements the products data-access layer on a Room database. Four insertion adapters write
 * category, product, content and availability rows, each batch in one transaction. Three shared
 * statements do the other writes: one clears categories, one clears availability, and one renames
 * a product number for a single country. Reads come in three forms. Flowable queries re-run
 * whenever a table they name changes. Single queries fail with EmptyResultSetException when no row
 * matches. Synchronous queries block the caller. Country-scoped queries keep only products with an
 * availability row for the given ISO code whose validFrom to validTo window covers the current
 * time. getCategories nests product and country lists inside each category through two relation
 * helpers that fetch by key in batches.
 */
package com.galrania.amplatzer.db.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrania.amplatzer.dataservice.models.RelatedProduct;
import com.galrania.amplatzer.dataservice.models.TableHeader;
import com.galrania.amplatzer.db.model.CategoryInfoForDetailScreen;
import com.galrania.amplatzer.db.model.ContentType;
import com.galrania.amplatzer.db.model.Product;
import com.galrania.amplatzer.db.model.ProductAvailability;
import com.galrania.amplatzer.db.model.ProductCategory;
import com.galrania.amplatzer.db.model.ProductCategoryAndProductIds;
import com.galrania.amplatzer.db.model.ProductContent;
import com.galrania.amplatzer.db.model.ProductDetailInfo;
import com.galrania.amplatzer.db.model.ProductIds;
import com.galrania.amplatzer.db.model.ProductInfo;
import com.galrania.amplatzer.db.model.RelatedProductInfo;
import com.galrania.amplatzer.db.model.TargetScreen;
import com.galrania.amplatzer.db.typeconverters.Converters;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The adapters and shared statements are built once and reused for the life of the instance. Query
 * statements are taken from Room's pool on each call. They are released after a synchronous read,
 * or when an Rx callable is finalized. Writes wrap their work in begin, setTransactionSuccessful
 * and end, so an exception thrown before the success mark makes endTransaction roll the work back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductsDao_Impl extends ProductsDao {
  // Every adapter, statement and query runs against this database. Its invalidation tracking makes
  // each Flowable returned here re-query after a write touches one of the tables that Flowable
  // names.
  private final RoomDatabase __db;

  // Binding is positional, so the column list in createQuery and the bind indexes 1 to 7 below
  // must stay in the same order.
  private final EntityInsertionAdapter<ProductCategory> __insertionAdapterOfProductCategory;

  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  private final EntityInsertionAdapter<ProductContent> __insertionAdapterOfProductContent;

  private final EntityInsertionAdapter<ProductAvailability> __insertionAdapterOfProductAvailability;

  // Each call acquires this statement and releases it afterwards, so one compiled statement is
  // reused. If a release is skipped, later acquires find it still held and compile fresh copies
  // instead.
  private final SharedSQLiteStatement __preparedStmtOfTruncateCategories;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAvailability;

  // Each call binds three parameters in order: the new number, the original number and the
  // country.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAvailabilityForCountrySpecificProduct;

  // Only wires the adapters and shared statements to the database; no SQL runs here, and each
  // statement is compiled when it is first acquired.
  public ProductsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductCategory = new EntityInsertionAdapter<ProductCategory>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a row that violates a table constraint fail with an exception
        // instead of replacing the stored row. insertCategories then never reaches
        // setTransactionSuccessful, so the whole list is rolled back.
        return "INSERT OR ABORT INTO `categories` (`id`,`title`,`short_title`,`color`,`end_color`,`image_ref`,`sort`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductCategory value) {
        // id and sort are primitives and always bind as integers. Each string getter that returns
        // null binds SQL NULL, not an empty string.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTitle());
        }
        // The start colour goes into the column named color; the read queries alias color back to
        // startColor.
        if (value.getStartColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartColor());
        }
        if (value.getEndColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndColor());
        }
        if (value.getImageRef() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageRef());
        }
        // Sort is stored as an integer; getCategories orders categories by it ascending.
        stmt.bindLong(7, value.getSort());
      }
    };
    // Writes all 16 product columns. category_id and product_number are the keys the read queries
    // later join on categories and availability.
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // shortTitle and titleSuffix are camelCase column names, unlike the snake_case ones around
        // them. The read queries and the relation helper select these exact spellings.
        return "INSERT OR ABORT INTO `products` (`id`,`category_id`,`product_number`,`has_device_selector`,`show_no_latex`,`device_selector_text`,`input_selector_title1`,`input_selector_title2`,`input_selector_title3`,`title`,`shortTitle`,`titleSuffix`,`image_ref`,`search_values`,`html`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        if (value.getProductNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductNumber());
        }
        // Booleans are stored as 1 for true and 0 for false; every read path here treats any
        // nonzero value as true.
        final int _tmp;
        _tmp = value.getHasDeviceSelector() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShowNoLatex() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getDeviceSelectorText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceSelectorText());
        }
        if (value.getInputSelectorTitle1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInputSelectorTitle1());
        }
        if (value.getInputSelectorTitle2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInputSelectorTitle2());
        }
        if (value.getInputSelectorTitle3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInputSelectorTitle3());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShortTitle());
        }
        if (value.getTitleSuffix() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitleSuffix());
        }
        if (value.getImageRef() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageRef());
        }
        if (value.getSearchValues() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSearchValues());
        }
        if (value.getHtml() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHtml());
        }
        stmt.bindLong(16, value.getSort());
      }
    };
    // Writes content rows that getProductContent reads back whole, and that getRelatedProducts
    // joins to products through product_id.
    this.__insertionAdapterOfProductContent = new EntityInsertionAdapter<ProductContent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL and any other id unchanged. So content built with
        // id 0 gets its key from the database when id is an integer primary key, while explicit
        // ids are kept.
        return "INSERT OR ABORT INTO `product_content` (`id`,`product_id`,`title`,`contentType`,`targetScreen`,`modelReorderNo`,`safety_information`,`type`,`sort`,`content`,`related_products`,`headers`,`rows`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductContent value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProductId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // Enums pass through Converters to an Integer. When the converter returns null the column
        // gets NULL, and getProductContent turns that NULL back into a null Integer before calling
        // toTypeEnum.
        final Integer _tmp;
        _tmp = Converters.fromTypeEnum(value.getContentType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = Converters.fromScreenEnum(value.getTargetScreen());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getModelReorderNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModelReorderNo());
        }
        if (value.getSafetyInformation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSafetyInformation());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        stmt.bindLong(9, value.getSort());
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        // The three list fields are serialised to strings here. getProductContent and
        // getRelatedProducts parse the same columns back with the matching to converters, so each
        // from and to pair must agree on the text format.
        final String _tmp_2;
        _tmp_2 = Converters.fromRelatedProducts(value.getRelatedProducts());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromHeaders(value.getHeaders());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromRows(value.getRows());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
      }
    };
    // Uses the same nullif(?, 0) rule as the content adapter: an id of 0 is inserted as NULL.
    this.__insertionAdapterOfProductAvailability = new EntityInsertionAdapter<ProductAvailability>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `product_availability` (`id`,`product_number`,`validFrom`,`validTo`,`country_iso`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductAvailability value) {
        stmt.bindLong(1, value.getId());
        if (value.getProductNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductNumber());
        }
        final String _tmp;
        // Dates become strings through fromOffsetDateTime. The country queries compare them with
        // SQLite datetime(), which yields NULL for text it cannot parse. A comparison with NULL is
        // never true, so a row in an unrecognised format never counts as currently available.
        _tmp = Converters.fromOffsetDateTime(value.getVisibleFromDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromOffsetDateTime(value.getVisibleUntilDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // The country code is later matched with plain equality, so case matters under the default
        // binary collation: "DE" does not match "de".
        if (value.getCountryIso() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryIso());
        }
      }
    };
    // Removes every category row; products, content and availability rows stay in place.
    this.__preparedStmtOfTruncateCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
    // Removes every availability row. After that, every country-filtered query in this class
    // returns no products until new rows are inserted.
    this.__preparedStmtOfDeleteAvailability = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_availability";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAvailabilityForCountrySpecificProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows matching both the old number and the country change. The same number's rows
        // for other countries keep the old value.
        final String _query = "UPDATE product_availability SET product_number = ? WHERE product_number = ? AND country_iso = ?";
        return _query;
      }
    };
  }

  // The whole list is written in one transaction: every row is stored, or none are if any insert
  // throws. An empty list commits an empty transaction.
  @Override
  public void insertCategories(List<ProductCategory> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All rows are written or none, as with categories. Products whose category_id has no category
  // row drop out of the joins used by getProductsForCategory and getProductInfo.
  @Override
  public void insertProducts(List<Product> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction for the batch. A constraint failure on any row rolls back the rows inserted
  // before it in the same list.
  @Override
  public void insertProductContent(List<ProductContent> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductContent.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction for the batch. These rows link to products by product_number, not by product
  // id.
  @Override
  public void insertProductAvailability(List<ProductAvailability> availability) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductAvailability.insert(availability);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction begins and released in finally after it ends.
  // So it returns to the shared slot even when the delete throws.
  @Override
  public void truncateCategories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateCategories.release(_stmt);
    }
  }

  @Override
  public void deleteAvailability() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAvailability.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAvailability.release(_stmt);
    }
  }

  // Each null argument binds NULL, and = NULL is never true in SQL. So a null
  // originalProductNumber or countryIso updates nothing, while a null newProductNumber sets the
  // matched rows' number to NULL.
  @Override
  public void updateAvailabilityForCountrySpecificProduct(String newProductNumber,
      String originalProductNumber, String countryIso) {
    __db.assertNotSuspendingTransaction();
    // Example: with rows (A, DE) and (A, AT), calling with "B", "A", "DE" leaves (B, DE) and (A,
    // AT).
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvailabilityForCountrySpecificProduct.acquire();
    int _argIndex = 1;
    if (newProductNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newProductNumber);
    }
    _argIndex = 2;
    if (originalProductNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalProductNumber);
    }
    _argIndex = 3;
    if (countryIso == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, countryIso);
    }
    // Binding is done before the transaction starts. The row count returned by executeUpdateDelete
    // is ignored.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAvailabilityForCountrySpecificProduct.release(_stmt);
    }
  }

  // Lists categories with at least one product whose availability row for countryIso has validFrom
  // at or before now and validTo at or after now, ordered by sort. The begin and end calls inside
  // call() keep the category query and the two relation queries in one read transaction, so the
  // three reads see a consistent snapshot.
  @Override
  public Flowable<List<ProductCategoryAndProductIds>> getCategories(String countryIso) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM categories\n"
            + "        WHERE categories.id IN (\n"
            + "            SELECT products.category_id\n"
            + "            FROM products\n"
            + "            INNER JOIN product_availability \n"
            + "            ON products.product_number = product_availability.product_number \n"
            + "            AND product_availability.country_iso = ?\n"
            + "            AND datetime(product_availability.validFrom) <= datetime('now')\n"
            + "            AND datetime(product_availability.validTo) >= datetime('now')\n"
            + "        )\n"
            + "        ORDER BY sort ASC\n"
            + "        ";
    // The statement is bound once here and re-executed on every emission. datetime('now') is
    // evaluated at each run, but passing time alone triggers no re-query, so a window that opens
    // later shows up only after the next table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryIso == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryIso);
    }
    return RxRoom.createFlowable(__db, true, new String[]{"product_availability","products","categories"}, new Callable<List<ProductCategoryAndProductIds>>() {
      @Override
      public List<ProductCategoryAndProductIds> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "short_title");
            final int _cursorIndexOfStartColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfEndColor = CursorUtil.getColumnIndexOrThrow(_cursor, "end_color");
            final int _cursorIndexOfImageRef = CursorUtil.getColumnIndexOrThrow(_cursor, "image_ref");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            // The first pass creates one empty list per distinct non-null category id. These
            // become the keys the relation helper binds in its IN clause.
            final LongSparseArray<ArrayList<ProductIds>> _collectionProducts = new LongSparseArray<ArrayList<ProductIds>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                ArrayList<ProductIds> _tmpProductsCollection = _collectionProducts.get(_tmpKey);
                if (_tmpProductsCollection == null) {
                  _tmpProductsCollection = new ArrayList<ProductIds>();
                  _collectionProducts.put(_tmpKey, _tmpProductsCollection);
                }
              }
            }
            // Rewinds to before the first row, so the second pass's moveToNext starts at row one
            // again.
            _cursor.moveToPosition(-1);
            // Fills each list with every product of that category, not only those available in
            // countryIso; the country filter only chose which categories appear. Each product also
            // carries countries from all its availability rows, with no date check.
            __fetchRelationshipProducts(_collectionProducts);
            final List<ProductCategoryAndProductIds> _result = new ArrayList<ProductCategoryAndProductIds>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ProductCategory _tmpCategory;
              // The category is left null only when every selected column is NULL. A row with any
              // non-null value builds a ProductCategory.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfStartColor) && _cursor.isNull(_cursorIndexOfEndColor) && _cursor.isNull(_cursorIndexOfImageRef) && _cursor.isNull(_cursorIndexOfSort))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpShort_title;
                _tmpShort_title = _cursor.getString(_cursorIndexOfShortTitle);
                final String _tmpStartColor;
                _tmpStartColor = _cursor.getString(_cursorIndexOfStartColor);
                final String _tmpEndColor;
                _tmpEndColor = _cursor.getString(_cursorIndexOfEndColor);
                final String _tmpImage_ref;
                _tmpImage_ref = _cursor.getString(_cursorIndexOfImageRef);
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                _tmpCategory = new ProductCategory(_tmpId,_tmpTitle,_tmpShort_title,_tmpStartColor,_tmpEndColor,_tmpImage_ref,_tmpSort);
              } else {
                _tmpCategory = null;
              }
              ArrayList<ProductIds> _tmpProductsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpProductsCollection_1 = _collectionProducts.get(_tmpKey_1);
              }
              // A missing list is replaced with an empty one, so every result item gets a non-null
              // product list.
              if (_tmpProductsCollection_1 == null) {
                _tmpProductsCollection_1 = new ArrayList<ProductIds>();
              }
              final ProductCategoryAndProductIds _item;
              _item = new ProductCategoryAndProductIds(_tmpCategory,_tmpProductsCollection_1);
              _result.add(_item);
            }
            // Success is marked only after the whole result list is built. If mapping throws, the
            // finally blocks still close the cursor and end the transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement must outlive each single run of the query, so it goes back to Room's pool
      // only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The first placeholder sits in the JOIN's ON clause and the second in WHERE, so countryIso
  // binds at index 1 and catToQuery at index 2. GROUP BY products.id collapses duplicates: a
  // product with two current availability rows for the same country would otherwise appear twice.
  @Override
  public Flowable<List<ProductInfo>> getProductsForCategory(int catToQuery, String countryIso) {
    final String _sql = "\n"
            + "        SELECT products.id, products.title, products.titleSuffix, products.image_ref AS imageRef, categories.color AS startColor, categories.end_color AS endColor, products.has_device_selector AS hasDeviceSelector\n"
            + "        FROM products, categories\n"
            + "        INNER JOIN product_availability \n"
            + "            ON products.product_number = product_availability.product_number \n"
            + "            AND product_availability.country_iso = ?\n"
            + "            AND datetime(product_availability.validFrom) <= datetime('now')\n"
            + "            AND datetime(product_availability.validTo) >= datetime('now')\n"
            + "        WHERE categories.id = products.category_id AND products.category_id = ?\n"
            + "        GROUP BY products.id\n"
            + "        ORDER BY products.sort\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (countryIso == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryIso);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, catToQuery);
    // A single query with no relation fetch, so no transaction is used. Watching
    // product_availability makes a change in availability re-emit the list.
    return RxRoom.createFlowable(__db, false, new String[]{"products","categories","product_availability"}, new Callable<List<ProductInfo>>() {
      @Override
      public List<ProductInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "titleSuffix");
          final int _cursorIndexOfImageRef = CursorUtil.getColumnIndexOrThrow(_cursor, "imageRef");
          final int _cursorIndexOfStartColor = CursorUtil.getColumnIndexOrThrow(_cursor, "startColor");
          final int _cursorIndexOfEndColor = CursorUtil.getColumnIndexOrThrow(_cursor, "endColor");
          final int _cursorIndexOfHasDeviceSelector = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDeviceSelector");
          // Columns are found by their aliases, so reordering the SELECT changes nothing, but
          // renaming an alias makes getColumnIndexOrThrow throw. The constructor takes startColor
          // and endColor before imageRef, unlike the SELECT order.
          final List<ProductInfo> _result = new ArrayList<ProductInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTitleSuffix;
            _tmpTitleSuffix = _cursor.getString(_cursorIndexOfTitleSuffix);
            final String _tmpImageRef;
            _tmpImageRef = _cursor.getString(_cursorIndexOfImageRef);
            final String _tmpStartColor;
            _tmpStartColor = _cursor.getString(_cursorIndexOfStartColor);
            final String _tmpEndColor;
            _tmpEndColor = _cursor.getString(_cursorIndexOfEndColor);
            final boolean _tmpHasDeviceSelector;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasDeviceSelector);
            _tmpHasDeviceSelector = _tmp != 0;
            _item = new ProductInfo(_tmpId,_tmpTitle,_tmpTitleSuffix,_tmpStartColor,_tmpEndColor,_tmpImageRef,_tmpHasDeviceSelector);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The query runs on each subscription. If no category has this id, the Single fails with
  // EmptyResultSetException instead of emitting null, because RxJava Singles cannot carry null. If
  // several rows match, only the first is used.
  @Override
  public Single<CategoryInfoForDetailScreen> getCategoryInfo(int categoryId) {
    final String _sql = "SELECT title, color as startColor, end_color as endColor FROM categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return RxRoom.createSingle(new Callable<CategoryInfoForDetailScreen>() {
      @Override
      public CategoryInfoForDetailScreen call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfStartColor = CursorUtil.getColumnIndexOrThrow(_cursor, "startColor");
          final int _cursorIndexOfEndColor = CursorUtil.getColumnIndexOrThrow(_cursor, "endColor");
          final CategoryInfoForDetailScreen _result;
          if (_cursor.moveToFirst()) {
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpStartColor;
            _tmpStartColor = _cursor.getString(_cursorIndexOfStartColor);
            final String _tmpEndColor;
            _tmpEndColor = _cursor.getString(_cursorIndexOfEndColor);
            _result = new CategoryInfoForDetailScreen(_tmpTitle,_tmpStartColor,_tmpEndColor);
          } else {
            _result = null;
          }
          // _result is null only when moveToFirst found no row.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No availability filter here, so the product is returned whatever the country or date. The
  // category join is required: a product whose category_id has no category row yields no row, and
  // so an EmptyResultSetException.
  @Override
  public Single<ProductDetailInfo> getProductInfo(int productId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            products.title,\n"
            + "            products.titleSuffix,\n"
            + "            products.shortTitle,\n"
            + "            products.id,\n"
            + "            products.image_ref AS imageRef,\n"
            + "            products.html,\n"
            + "            categories.color AS startColor, \n"
            + "            categories.end_color AS endColor,\n"
            + "            products.has_device_selector AS hasDeviceSelector,\n"
            + "            products.show_no_latex AS showNoLatex,\n"
            + "            products.device_selector_text AS deviceSelectorText,\n"
            + "            products.input_selector_title1 AS inputSelectorTitle1,\n"
            + "            products.input_selector_title2 AS inputSelectorTitle2,\n"
            + "            products.input_selector_title3 AS inputSelectorTitle3,\n"
            + "            products.product_number AS productNumber\n"
            + "        FROM products, categories\n"
            + "        WHERE categories.id = products.category_id AND products.id = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    return RxRoom.createSingle(new Callable<ProductDetailInfo>() {
      @Override
      public ProductDetailInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "titleSuffix");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageRef = CursorUtil.getColumnIndexOrThrow(_cursor, "imageRef");
          final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "html");
          final int _cursorIndexOfStartColor = CursorUtil.getColumnIndexOrThrow(_cursor, "startColor");
          final int _cursorIndexOfEndColor = CursorUtil.getColumnIndexOrThrow(_cursor, "endColor");
          final int _cursorIndexOfHasDeviceSelector = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDeviceSelector");
          final int _cursorIndexOfShowNoLatex = CursorUtil.getColumnIndexOrThrow(_cursor, "showNoLatex");
          final int _cursorIndexOfDeviceSelectorText = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSelectorText");
          final int _cursorIndexOfInputSelectorTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputSelectorTitle1");
          final int _cursorIndexOfInputSelectorTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputSelectorTitle2");
          final int _cursorIndexOfInputSelectorTitle3 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputSelectorTitle3");
          final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
          final ProductDetailInfo _result;
          if (_cursor.moveToFirst()) {
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTitleSuffix;
            _tmpTitleSuffix = _cursor.getString(_cursorIndexOfTitleSuffix);
            final String _tmpShortTitle;
            _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpImageRef;
            _tmpImageRef = _cursor.getString(_cursorIndexOfImageRef);
            final String _tmpHtml;
            _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
            final String _tmpStartColor;
            _tmpStartColor = _cursor.getString(_cursorIndexOfStartColor);
            final String _tmpEndColor;
            _tmpEndColor = _cursor.getString(_cursorIndexOfEndColor);
            final boolean _tmpHasDeviceSelector;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasDeviceSelector);
            _tmpHasDeviceSelector = _tmp != 0;
            final boolean _tmpShowNoLatex;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowNoLatex);
            _tmpShowNoLatex = _tmp_1 != 0;
            final String _tmpDeviceSelectorText;
            _tmpDeviceSelectorText = _cursor.getString(_cursorIndexOfDeviceSelectorText);
            final String _tmpInputSelectorTitle1;
            _tmpInputSelectorTitle1 = _cursor.getString(_cursorIndexOfInputSelectorTitle1);
            final String _tmpInputSelectorTitle2;
            _tmpInputSelectorTitle2 = _cursor.getString(_cursorIndexOfInputSelectorTitle2);
            final String _tmpInputSelectorTitle3;
            _tmpInputSelectorTitle3 = _cursor.getString(_cursorIndexOfInputSelectorTitle3);
            final String _tmpProductNumber;
            _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
            // Arguments are positional: id comes first and productNumber sits after imageRef, so
            // any change to the constructor's parameter order must be matched here.
            _result = new ProductDetailInfo(_tmpId,_tmpTitle,_tmpTitleSuffix,_tmpShortTitle,_tmpHtml,_tmpStartColor,_tmpEndColor,_tmpImageRef,_tmpProductNumber,_tmpHasDeviceSelector,_tmpShowNoLatex,_tmpDeviceSelectorText,_tmpInputSelectorTitle1,_tmpInputSelectorTitle2,_tmpInputSelectorTitle3);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous, so it blocks the calling thread. The SQL is rebuilt on each call because the IN
  // list needs one placeholder per id. The statement is used once, so it is released in the same
  // finally that closes the cursor.
  @Override
  public List<RelatedProductInfo> getRelatedProducts(List<Integer> ids, String countryIso) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            products.title,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            products.id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            products.image_ref AS imageRef,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            categories.color AS startColor, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            categories.end_color AS endColor,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            products.has_device_selector AS hasDeviceSelector,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            product_content.rows AS rows,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            product_content.id AS productContentId");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM products, categories, product_content");
    _stringBuilder.append("\n");
    _stringBuilder.append("        INNER JOIN product_availability ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ON products.product_number = product_availability.product_number ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND product_availability.country_iso = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND datetime(product_availability.validFrom) <= datetime('now')");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND datetime(product_availability.validTo) >= datetime('now')");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE categories.id = products.category_id AND products.id = product_content.product_id AND products.id IN (");
    final int _inputSize = ids.size();
    // An empty ids list leaves the parentheses empty. SQLite accepts IN () as matching nothing, so
    // the result is then an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY categories.sort, products.sort");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The country placeholder comes first, then one placeholder per id. Example: ids [3, 7] give
    // IN (?,?) and three arguments: the country at index 1, 3 at index 2 and 7 at index 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (countryIso == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryIso);
    }
    _argIndex = 2;
    // A null id binds NULL, which never matches an IN list, so it adds no rows.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // There is one output row per product and content pair. A product with three product_content
    // rows yields three items, and one with no content yields none. Several current availability
    // rows for the same country multiply the rows again.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImageRef = CursorUtil.getColumnIndexOrThrow(_cursor, "imageRef");
      final int _cursorIndexOfStartColor = CursorUtil.getColumnIndexOrThrow(_cursor, "startColor");
      final int _cursorIndexOfEndColor = CursorUtil.getColumnIndexOrThrow(_cursor, "endColor");
      final int _cursorIndexOfHasDeviceSelector = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDeviceSelector");
      final int _cursorIndexOfRows = CursorUtil.getColumnIndexOrThrow(_cursor, "rows");
      final int _cursorIndexOfProductContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "productContentId");
      final List<RelatedProductInfo> _result = new ArrayList<RelatedProductInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RelatedProductInfo _item_1;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpImageRef;
        _tmpImageRef = _cursor.getString(_cursorIndexOfImageRef);
        final String _tmpStartColor;
        _tmpStartColor = _cursor.getString(_cursorIndexOfStartColor);
        final String _tmpEndColor;
        _tmpEndColor = _cursor.getString(_cursorIndexOfEndColor);
        final boolean _tmpHasDeviceSelector;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasDeviceSelector);
        _tmpHasDeviceSelector = _tmp != 0;
        final List<List<String>> _tmpRows;
        // Each item carries only the rows column of its own content row, parsed back with toRows,
        // along with that content's id.
        _tmpRows = Converters.toRows(_cursor.getString(_cursorIndexOfRows));
        final int _tmpProductContentId;
        _tmpProductContentId = _cursor.getInt(_cursorIndexOfProductContentId);
        _item_1 = new RelatedProductInfo(_tmpId,_tmpTitle,_tmpStartColor,_tmpEndColor,_tmpImageRef,_tmpHasDeviceSelector,_tmpRows,_tmpProductContentId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<ProductContent>> getProductContent(int productId) {
    final String _sql = "SELECT * FROM product_content WHERE product_id = ? ORDER BY sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    return RxRoom.createFlowable(__db, false, new String[]{"product_content"}, new Callable<List<ProductContent>>() {
      @Override
      public List<ProductContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfTargetScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "targetScreen");
          final int _cursorIndexOfModelReorderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "modelReorderNo");
          final int _cursorIndexOfSafetyInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "safety_information");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfRelatedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "related_products");
          final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
          final int _cursorIndexOfRows = CursorUtil.getColumnIndexOrThrow(_cursor, "rows");
          final List<ProductContent> _result = new ArrayList<ProductContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductContent _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final ContentType _tmpContentType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfContentType);
            }
            _tmpContentType = Converters.toTypeEnum(_tmp);
            final TargetScreen _tmpTargetScreen;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTargetScreen)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfTargetScreen);
            }
            _tmpTargetScreen = Converters.toScreenEnum(_tmp_1);
            final String _tmpModelReorderNo;
            _tmpModelReorderNo = _cursor.getString(_cursorIndexOfModelReorderNo);
            final String _tmpSafetyInformation;
            _tmpSafetyInformation = _cursor.getString(_cursorIndexOfSafetyInformation);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final List<RelatedProduct> _tmpRelatedProducts;
            _tmpRelatedProducts = Converters.toRelatedProducts(_cursor.getString(_cursorIndexOfRelatedProducts));
            final List<TableHeader> _tmpHeaders;
            _tmpHeaders = Converters.toHeaders(_cursor.getString(_cursorIndexOfHeaders));
            final List<List<String>> _tmpRows;
            _tmpRows = Converters.toRows(_cursor.getString(_cursorIndexOfRows));
            _item = new ProductContent(_tmpId,_tmpProductId,_tmpTitle,_tmpContentType,_tmpTargetScreen,_tmpModelReorderNo,_tmpSafetyInformation,_tmpType,_tmpSort,_tmpContent,_tmpRelatedProducts,_tmpHeaders,_tmpRows);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts joined rows, not distinct products. A product with two current availability rows for
  // the country counts twice. Two products sharing a product number each count once for every
  // matching availability row.
  @Override
  public int getTotalProductsCount(String countryIso) {
    final String _sql = "SELECT COUNT(products.id) FROM products  INNER JOIN product_availability \n            ON products.product_number = product_availability.product_number \n            AND product_availability.country_iso = ?\n            AND datetime(product_availability.validFrom) <= datetime('now')\n            AND datetime(product_availability.validTo) >= datetime('now') ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryIso == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryIso);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT returns one row even when nothing matches, with the value 0; the moveToFirst check
      // also falls back to 0 if the cursor is empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns each product_number once across all products, whatever their availability. If any
  // product has a NULL number, the list includes a single null string.
  @Override
  public List<String> getAllProductNumbersSync() {
    final String _sql = "SELECT DISTINCT product_number FROM products";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query the caller builds. Only the products table is watched, so the Flowable re-emits
  // on product changes but not on category or availability changes, even when the query joins
  // them. The caller owns the query, and nothing here releases it.
  @Override
  public Flowable<List<ProductInfo>> searchProductsRaw(SupportSQLiteQuery query) {
    return RxRoom.createFlowable(__db, false, new String[]{"products"}, new Callable<List<ProductInfo>>() {
      @Override
      public List<ProductInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Columns are optional here: getColumnIndex returns -1 for a missing name, and that
          // field falls back to 0, null or false. A query must alias its columns to these names,
          // for example image_ref AS imageRef, for them to be filled.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfTitleSuffix = CursorUtil.getColumnIndex(_cursor, "titleSuffix");
          final int _cursorIndexOfStartColor = CursorUtil.getColumnIndex(_cursor, "startColor");
          final int _cursorIndexOfEndColor = CursorUtil.getColumnIndex(_cursor, "endColor");
          final int _cursorIndexOfImageRef = CursorUtil.getColumnIndex(_cursor, "imageRef");
          final int _cursorIndexOfHasDeviceSelector = CursorUtil.getColumnIndex(_cursor, "hasDeviceSelector");
          final List<ProductInfo> _result = new ArrayList<ProductInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductInfo _item;
            final int _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursorIndexOfTitle == -1) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpTitleSuffix;
            if (_cursorIndexOfTitleSuffix == -1) {
              _tmpTitleSuffix = null;
            } else {
              _tmpTitleSuffix = _cursor.getString(_cursorIndexOfTitleSuffix);
            }
            final String _tmpStartColor;
            if (_cursorIndexOfStartColor == -1) {
              _tmpStartColor = null;
            } else {
              _tmpStartColor = _cursor.getString(_cursorIndexOfStartColor);
            }
            final String _tmpEndColor;
            if (_cursorIndexOfEndColor == -1) {
              _tmpEndColor = null;
            } else {
              _tmpEndColor = _cursor.getString(_cursorIndexOfEndColor);
            }
            final String _tmpImageRef;
            if (_cursorIndexOfImageRef == -1) {
              _tmpImageRef = null;
            } else {
              _tmpImageRef = _cursor.getString(_cursorIndexOfImageRef);
            }
            final boolean _tmpHasDeviceSelector;
            final int _tmp;
            if (_cursorIndexOfHasDeviceSelector == -1) {
              _tmp = 0;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasDeviceSelector);
            }
            _tmpHasDeviceSelector = _tmp != 0;
            _item = new ProductInfo(_tmpId,_tmpTitle,_tmpTitleSuffix,_tmpStartColor,_tmpEndColor,_tmpImageRef,_tmpHasDeviceSelector);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Keys are product numbers, each mapped to a list to fill. For every availability row whose
  // product_number matches a key, it appends that row's country_iso, with no date filter. A number
  // with no rows keeps its empty list, and an empty map returns at once with no query.
  private void __fetchRelationshipProductAvailability(ArrayMap<String, ArrayList<String>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks of MAX_BIND_PARAMETER_CNT and recurses on each, since one
      // statement cannot bind more parameters than that. With a limit L and 2L + 5 keys, the calls
      // take L, L and then 5 keys. The chunks hold the same list objects as _map, so filling a
      // chunk fills the caller's lists.
      ArrayMap<String, ArrayList<String>> _tmpInnerMap = new ArrayMap<String, ArrayList<String>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipProductAvailability(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<String>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty call is made.
      if(_tmpIndex > 0) {
        __fetchRelationshipProductAvailability(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `country_iso`,`product_number` FROM `product_availability` WHERE `product_number` IN (");
    // ArrayMap keys are unique, so each product number is bound once even when many products share
    // it.
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "product_number");
      // product_number is in the SELECT, so this early return is reached only if the query text is
      // changed to drop it.
      if (_itemKeyIndex == -1) {
        return;
      }
      // country_iso is the first selected column, hence the fixed index 0.
      final int _cursorIndexOfCountryIso = 0;
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Rows whose number is not in this map are skipped. A number with several availability
          // rows gets one entry per row, so duplicates can occur: two rows for DE add DE twice.
          ArrayList<String> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _item_1;
            _item_1 = _cursor.getString(_cursorIndexOfCountryIso);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Keys are category ids. For every product whose category_id is a key, it appends a ProductIds
  // holding the product and its country list. It makes two passes over one cursor: the first
  // collects distinct non-null product numbers, and the second builds the products after the
  // availability fetch. An empty map returns at once with no query.
  private void __fetchRelationshipProducts(LongSparseArray<ArrayList<ProductIds>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Uses the same chunking as the availability helper. The chunks share list objects with
      // _map, so results land in the caller's lists.
      LongSparseArray<ArrayList<ProductIds>> _tmpInnerMap = new LongSparseArray<ArrayList<ProductIds>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipProducts(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ProductIds>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipProducts(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // There is no ORDER BY, so the order of products inside each category list is whatever SQLite
    // returns, not the sort column.
    _stringBuilder.append("SELECT `id`,`category_id`,`product_number`,`has_device_selector`,`show_no_latex`,`device_selector_text`,`input_selector_title1`,`input_selector_title2`,`input_selector_title3`,`title`,`shortTitle`,`titleSuffix`,`image_ref`,`search_values`,`html`,`sort` FROM `products` WHERE `category_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keys are primitive longs, so no NULL is ever bound here.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "category_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "category_id");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndex(_cursor, "product_number");
      final int _cursorIndexOfHasDeviceSelector = CursorUtil.getColumnIndex(_cursor, "has_device_selector");
      final int _cursorIndexOfShowNoLatex = CursorUtil.getColumnIndex(_cursor, "show_no_latex");
      final int _cursorIndexOfDeviceSelectorText = CursorUtil.getColumnIndex(_cursor, "device_selector_text");
      final int _cursorIndexOfInputSelectorTitle1 = CursorUtil.getColumnIndex(_cursor, "input_selector_title1");
      final int _cursorIndexOfInputSelectorTitle2 = CursorUtil.getColumnIndex(_cursor, "input_selector_title2");
      final int _cursorIndexOfInputSelectorTitle3 = CursorUtil.getColumnIndex(_cursor, "input_selector_title3");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndex(_cursor, "shortTitle");
      final int _cursorIndexOfTitleSuffix = CursorUtil.getColumnIndex(_cursor, "titleSuffix");
      final int _cursorIndexOfImageRef = CursorUtil.getColumnIndex(_cursor, "image_ref");
      final int _cursorIndexOfSearchValues = CursorUtil.getColumnIndex(_cursor, "search_values");
      final int _cursorIndexOfHtml = CursorUtil.getColumnIndex(_cursor, "html");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndex(_cursor, "sort");
      // Keys are product numbers, each mapped to the country list for that number.
      final ArrayMap<String, ArrayList<String>> _relationCollectionProductAvailability = new ArrayMap<String, ArrayList<String>>();
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfProductNumber)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfProductNumber);
          ArrayList<String> _tmpProductAvailabilityCollection = _relationCollectionProductAvailability.get(_tmpKey);
          if (_tmpProductAvailabilityCollection == null) {
            _tmpProductAvailabilityCollection = new ArrayList<String>();
            _relationCollectionProductAvailability.put(_tmpKey, _tmpProductAvailabilityCollection);
          }
        }
      }
      // Rewinds so the second pass starts at the first row again.
      _cursor.moveToPosition(-1);
      // Must run before the second pass, so that the country lists are already filled when they
      // are attached to products below.
      __fetchRelationshipProductAvailability(_relationCollectionProductAvailability);
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
          // Only categories in this call's map, which is one chunk when batching, receive
          // products; rows for other ids are skipped.
          ArrayList<ProductIds> _tmpRelation = _map.get(_tmpKey_1);
          if (_tmpRelation != null) {
            final Product _item_1;
            // The product is left null only when every column is missing or NULL. Any present
            // value builds a Product.
            if (! ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfCategoryId == -1 || _cursor.isNull(_cursorIndexOfCategoryId)) && (_cursorIndexOfProductNumber == -1 || _cursor.isNull(_cursorIndexOfProductNumber)) && (_cursorIndexOfHasDeviceSelector == -1 || _cursor.isNull(_cursorIndexOfHasDeviceSelector)) && (_cursorIndexOfShowNoLatex == -1 || _cursor.isNull(_cursorIndexOfShowNoLatex)) && (_cursorIndexOfDeviceSelectorText == -1 || _cursor.isNull(_cursorIndexOfDeviceSelectorText)) && (_cursorIndexOfInputSelectorTitle1 == -1 || _cursor.isNull(_cursorIndexOfInputSelectorTitle1)) && (_cursorIndexOfInputSelectorTitle2 == -1 || _cursor.isNull(_cursorIndexOfInputSelectorTitle2)) && (_cursorIndexOfInputSelectorTitle3 == -1 || _cursor.isNull(_cursorIndexOfInputSelectorTitle3)) && (_cursorIndexOfTitle == -1 || _cursor.isNull(_cursorIndexOfTitle)) && (_cursorIndexOfShortTitle == -1 || _cursor.isNull(_cursorIndexOfShortTitle)) && (_cursorIndexOfTitleSuffix == -1 || _cursor.isNull(_cursorIndexOfTitleSuffix)) && (_cursorIndexOfImageRef == -1 || _cursor.isNull(_cursorIndexOfImageRef)) && (_cursorIndexOfSearchValues == -1 || _cursor.isNull(_cursorIndexOfSearchValues)) && (_cursorIndexOfHtml == -1 || _cursor.isNull(_cursorIndexOfHtml)) && (_cursorIndexOfSort == -1 || _cursor.isNull(_cursorIndexOfSort)))) {
              final int _tmpId;
              // Missing columns default to 0 for numbers, null for strings and false for booleans.
              if (_cursorIndexOfId == -1) {
                _tmpId = 0;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final int _tmpCategoryId;
              if (_cursorIndexOfCategoryId == -1) {
                _tmpCategoryId = 0;
              } else {
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
              }
              final String _tmpProductNumber;
              if (_cursorIndexOfProductNumber == -1) {
                _tmpProductNumber = null;
              } else {
                _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
              }
              final boolean _tmpHasDeviceSelector;
              final int _tmp;
              if (_cursorIndexOfHasDeviceSelector == -1) {
                _tmp = 0;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasDeviceSelector);
              }
              _tmpHasDeviceSelector = _tmp != 0;
              final boolean _tmpShowNoLatex;
              final int _tmp_1;
              if (_cursorIndexOfShowNoLatex == -1) {
                _tmp_1 = 0;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfShowNoLatex);
              }
              _tmpShowNoLatex = _tmp_1 != 0;
              final String _tmpDeviceSelectorText;
              if (_cursorIndexOfDeviceSelectorText == -1) {
                _tmpDeviceSelectorText = null;
              } else {
                _tmpDeviceSelectorText = _cursor.getString(_cursorIndexOfDeviceSelectorText);
              }
              final String _tmpInputSelectorTitle1;
              if (_cursorIndexOfInputSelectorTitle1 == -1) {
                _tmpInputSelectorTitle1 = null;
              } else {
                _tmpInputSelectorTitle1 = _cursor.getString(_cursorIndexOfInputSelectorTitle1);
              }
              final String _tmpInputSelectorTitle2;
              if (_cursorIndexOfInputSelectorTitle2 == -1) {
                _tmpInputSelectorTitle2 = null;
              } else {
                _tmpInputSelectorTitle2 = _cursor.getString(_cursorIndexOfInputSelectorTitle2);
              }
              final String _tmpInputSelectorTitle3;
              if (_cursorIndexOfInputSelectorTitle3 == -1) {
                _tmpInputSelectorTitle3 = null;
              } else {
                _tmpInputSelectorTitle3 = _cursor.getString(_cursorIndexOfInputSelectorTitle3);
              }
              final String _tmpTitle;
              if (_cursorIndexOfTitle == -1) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpShortTitle;
              if (_cursorIndexOfShortTitle == -1) {
                _tmpShortTitle = null;
              } else {
                _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
              }
              final String _tmpTitleSuffix;
              if (_cursorIndexOfTitleSuffix == -1) {
                _tmpTitleSuffix = null;
              } else {
                _tmpTitleSuffix = _cursor.getString(_cursorIndexOfTitleSuffix);
              }
              final String _tmpImageRef;
              if (_cursorIndexOfImageRef == -1) {
                _tmpImageRef = null;
              } else {
                _tmpImageRef = _cursor.getString(_cursorIndexOfImageRef);
              }
              final String _tmpSearchValues;
              if (_cursorIndexOfSearchValues == -1) {
                _tmpSearchValues = null;
              } else {
                _tmpSearchValues = _cursor.getString(_cursorIndexOfSearchValues);
              }
              final String _tmpHtml;
              if (_cursorIndexOfHtml == -1) {
                _tmpHtml = null;
              } else {
                _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
              }
              final int _tmpSort;
              if (_cursorIndexOfSort == -1) {
                _tmpSort = 0;
              } else {
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
              }
              _item_1 = new Product(_tmpId,_tmpCategoryId,_tmpProductNumber,_tmpHasDeviceSelector,_tmpShowNoLatex,_tmpDeviceSelectorText,_tmpInputSelectorTitle1,_tmpInputSelectorTitle2,_tmpInputSelectorTitle3,_tmpTitle,_tmpShortTitle,_tmpTitleSuffix,_tmpImageRef,_tmpSearchValues,_tmpHtml,_tmpSort);
            } else {
              _item_1 = null;
            }
            // A product with a NULL number gets a fresh empty list. Products sharing a number
            // receive the same list object from the map, so they share one country list.
            ArrayList<String> _tmpAvailabilitiesCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfProductNumber)) {
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfProductNumber);
              _tmpAvailabilitiesCollection_1 = _relationCollectionProductAvailability.get(_tmpKey_2);
            }
            if (_tmpAvailabilitiesCollection_1 == null) {
              _tmpAvailabilitiesCollection_1 = new ArrayList<String>();
            }
            final ProductIds _item_2;
            _item_2 = new ProductIds(_item_1,_tmpAvailabilitiesCollection_1);
            _tmpRelation.add(_item_2);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
