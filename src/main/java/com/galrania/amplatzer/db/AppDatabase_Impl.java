/*
 * Defines the SQLite schema and links Room's open helper, invalidation tracker and table clearing
 * to one shared table list. It also hands out a single lazily built instance of each DAO.
 * createOpenHelper wraps a delegate whose callbacks create, drop and open the tables; Room calls
 * them when the file is created, destructively migrated or opened. The tracker is told the table
 * names so that observable DAO queries re-run when a write touches those tables. Each DAO getter
 * builds its DAO at most once under the database's lock and caches it for later lock-free reads.
 */
package com.galrania.amplatzer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galrania.amplatzer.db.daos.HighlightDao;
import com.galrania.amplatzer.db.daos.HighlightDao_Impl;
import com.galrania.amplatzer.db.daos.NotesDao;
import com.galrania.amplatzer.db.daos.NotesDao_Impl;
import com.galrania.amplatzer.db.daos.ProductsDao;
import com.galrania.amplatzer.db.daos.ProductsDao_Impl;
import com.galrania.amplatzer.db.daos.RegulatoryDao;
import com.galrania.amplatzer.db.daos.RegulatoryDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tables are those the DAO implementations' SQL reads and writes. Room finds this class by
 * name when the database is built.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Drop, clear and the invalidation tracker all read this one list, so a new table must be added
  // here as well as in createAllTables.
  private static final String[] TABLES = {"notes", "products", "product_content", "categories",
      "regulatory_countries", "regulatory_disclaimers", "product_availability", "highlights"};

  // Each DAO field is volatile so that the unlocked null check in its getter sees a fully built
  // DAO when another thread published it.
  private volatile NotesDao _notesDao;

  private volatile ProductsDao _productsDao;

  private volatile RegulatoryDao _regulatoryDao;

  private volatile HighlightDao _highlightDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 6 is the schema version; the two strings after the delegate are the identity hashes that
    // RoomOpenHelper compares with the one stored in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `type_id` TEXT NOT NULL, `type` INTEGER NOT NULL)");
        // categories is created before products, and products before product_content, so each
        // foreign key refers to a table that already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `title` TEXT, `short_title` TEXT, `color` TEXT, `end_color` TEXT, `image_ref` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // ON DELETE CASCADE takes effect only while foreign_keys is on, which onOpen sets; the two
        // indexes serve lookups by category and by product number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `product_number` TEXT, `has_device_selector` INTEGER NOT NULL, `show_no_latex` INTEGER NOT NULL, `device_selector_text` TEXT, `input_selector_title1` TEXT, `input_selector_title2` TEXT, `input_selector_title3` TEXT, `title` TEXT, `shortTitle` TEXT, `titleSuffix` TEXT, `image_ref` TEXT, `search_values` TEXT, `html` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`category_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_products_category_id` ON `products` (`category_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_products_product_number` ON `products` (`product_number`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` INTEGER NOT NULL, `title` TEXT, `contentType` INTEGER, `targetScreen` INTEGER, `modelReorderNo` TEXT, `safety_information` TEXT, `type` TEXT, `sort` INTEGER NOT NULL, `content` TEXT, `related_products` TEXT, `headers` TEXT, `rows` TEXT, FOREIGN KEY(`product_id`) REFERENCES `products`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_content_product_id` ON `product_content` (`product_id`)");
        // product_availability has no foreign key and links to products only by product_number
        // text, so deleting a product leaves its availability rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_availability` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_number` TEXT NOT NULL, `validFrom` TEXT NOT NULL, `validTo` TEXT NOT NULL, `country_iso` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_availability_product_number` ON `product_availability` (`product_number`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `regulatory_countries` (`id` INTEGER NOT NULL, `country_iso` TEXT, `country` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `regulatory_disclaimers` (`id` INTEGER NOT NULL, `country_code` TEXT, `text` TEXT, `title` TEXT, `toc` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` INTEGER NOT NULL, `size` INTEGER NOT NULL, `title` TEXT, `caption` TEXT, `label` TEXT, `color` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `mat_veeva_number` TEXT, `displayed` INTEGER NOT NULL, `never_show_again` INTEGER NOT NULL, `image_small` TEXT, `image_full` TEXT, `navigation_button` TEXT, `navigation_link` TEXT, `navigation_type` INTEGER, `date_from` TEXT, `date_till` TEXT, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop from failing for a table that was never created.
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        // Callbacks hear of the destructive migration only after the tables are gone; the null
        // check covers a database built without callbacks.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first so that the tracker setup and the callbacks below run against
        // this open connection.
        mDatabase = _db;
        // product_content rows go with their product, and products with their category.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Change tracking starts before user callbacks run, so writes those callbacks make can
        // already be observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Reports the schema as valid without inspecting the tables.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7a1c0d1e2f3a4b5c6d7e8f9a0b1c2d3e", "7a1c0d1e2f3a4b5c6d7e8f9a0b1c2d3e");
    // The helper uses the configured database name and the callback above; the factory from the
    // configuration decides how the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty and the tracker watches only
    // the names in TABLES.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // The true argument lets foreign key checks be deferred until the clear commits, so tables can
    // be emptied in list order even though products references categories.
    performClear(true, TABLES);
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No DAO needs a type converter supplied from outside, so each DAO maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProductsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RegulatoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HighlightDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared; both methods return new empty
    // collections.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public NotesDao notesDao() {
    // Fast path: once the DAO is set, it is returned without taking the lock.
    if (_notesDao != null) {
      return _notesDao;
    }
    // The second check under the lock makes two threads that both pass the first check build only
    // one NotesDao_Impl.
    synchronized (this) {
      if (_notesDao == null) {
        _notesDao = new NotesDao_Impl(this);
      }
      return _notesDao;
    }
  }

  @Override
  public ProductsDao productsDao() {
    // Same double-checked lazy creation as notesDao.
    if (_productsDao != null) {
      return _productsDao;
    }
    synchronized (this) {
      if (_productsDao == null) {
        _productsDao = new ProductsDao_Impl(this);
      }
      return _productsDao;
    }
  }

  @Override
  public RegulatoryDao regulatoryDao() {
    // Same double-checked lazy creation as notesDao.
    if (_regulatoryDao != null) {
      return _regulatoryDao;
    }
    synchronized (this) {
      if (_regulatoryDao == null) {
        _regulatoryDao = new RegulatoryDao_Impl(this);
      }
      return _regulatoryDao;
    }
  }

  @Override
  public HighlightDao highlightDao() {
    // Same double-checked lazy creation as notesDao.
    if (_highlightDao != null) {
      return _highlightDao;
    }
    synchronized (this) {
      if (_highlightDao == null) {
        _highlightDao = new HighlightDao_Impl(this);
      }
      return _highlightDao;
    }
  }
}
