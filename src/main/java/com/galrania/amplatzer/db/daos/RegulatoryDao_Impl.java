/*
 * Stores and reads regulatory countries and disclaimers in two SQLite tables through Room, with
 * one RoomDatabase handle shared by every method. Imports run a batch insert inside a transaction,
 * and truncations run a shared DELETE statement inside a transaction; both run synchronously on
 * the calling thread. Reads return RxJava types whose callables open a cursor, map each row into a
 * model object and close the cursor when the subscription runs. The Flowable reads rerun whenever
 * Room reports their table as changed, so a truncate and a later import can reach subscribers as
 * separate emissions.
 */
package com.galrania.amplatzer.db.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrania.amplatzer.db.model.Country;
import com.galrania.amplatzer.db.model.Disclaimer;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RegulatoryDao_Impl extends RegulatoryDao {
  // Database handle used by the adapters, the shared statements and every read callable; all
  // transactions and queries go through it.
  private final RoomDatabase __db;

  // Compiles the country INSERT once and binds each Country into it; a null string field becomes
  // SQL NULL rather than an error.
  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  // Same pattern for Disclaimer rows, with five columns bound in the order the INSERT lists them.
  private final EntityInsertionAdapter<Disclaimer> __insertionAdapterOfDisclaimer;

  // Reusable DELETE for the country table; each acquire must be paired with a release so the
  // statement can be lent out again.
  private final SharedSQLiteStatement __preparedStmtOfTruncateCountries;

  private final SharedSQLiteStatement __preparedStmtOfTruncateDisclaimers;

  public RegulatoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row whose id already exists is skipped and the rest are inserted.
        return "INSERT OR IGNORE INTO `regulatory_countries` (`id`,`country_iso`,`country`) VALUES (?,?,?)";
      }

      // Parameter positions are 1-based and follow the column list of createQuery: 1 id, 2
      // country_iso, 3 country. Changing one without the other writes values into the wrong
      // columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getId());
        if (value.getCountryIso() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryIso());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountry());
        }
      }
    };
    this.__insertionAdapterOfDisclaimer = new EntityInsertionAdapter<Disclaimer>(__db) {
      @Override
      public String createQuery() {
        // Conflicting rows are skipped here too, so re-importing a disclaimer whose row conflicts
        // keeps the stored values instead of updating them.
        return "INSERT OR IGNORE INTO `regulatory_disclaimers` (`id`,`country_code`,`text`,`title`,`toc`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Disclaimer value) {
        stmt.bindLong(1, value.getId());
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getToc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToc());
        }
      }
    };
    this.__preparedStmtOfTruncateCountries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row, since there is no WHERE clause; observers of the table are told after
        // the transaction commits.
        final String _query = "DELETE FROM regulatory_countries";
        return _query;
      }
    };
    this.__preparedStmtOfTruncateDisclaimers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM regulatory_disclaimers";
        return _query;
      }
    };
  }

  @Override
  public void importCountries(List<Country> countries) {
    // Room throws here when the call happens inside a suspending transaction, which this blocking
    // method cannot join.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so an exception part way through rolls back every
    // row of this call.
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and commits. A duplicate id is skipped, not thrown.
      __insertionAdapterOfCountry.insert(countries);
      // Without this mark, endTransaction rolls back the inserts.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void importDisclaimers(List<Disclaimer> disclaimers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as importCountries; OR IGNORE skips conflicting disclaimers
      // instead of aborting the batch.
      __insertionAdapterOfDisclaimer.insert(disclaimers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateCountries() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateCountries.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is ignored; an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateCountries.release(_stmt);
    }
  }

  @Override
  public void truncateDisclaimers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateDisclaimers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateDisclaimers.release(_stmt);
    }
  }

  @Override
  public Maybe<Country> getCountry(final String countryIso) {
    // Matches on country_iso only; if several rows share a code, the first row the cursor yields
    // is returned, and without ORDER BY which one that is is not fixed.
    final String _sql = "SELECT * FROM regulatory_countries WHERE country_iso = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and "country_iso = NULL" is never true in SQL, so the result is
    // empty rather than an error.
    if (countryIso == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryIso);
    }
    // Maybe.fromCallable completes without a value when the callable returns null, so a missing
    // country shows up as onComplete. The query runs once per subscription and does not rerun on
    // later table changes.
    return Maybe.fromCallable(new Callable<Country>() {
      @Override
      public Country call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, so the column order of SELECT * does
          // not matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryIso = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final Country _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountryIso;
            _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _result = new Country(_tmpId,_tmpCountryIso,_tmpCountry);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to Room's pool only when this callable is garbage-collected,
      // because every run of the callable reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Country>> searchCountries(final String keyword) {
    // The keyword is wrapped in % wildcards by SQL concatenation, so "an" matches "France" and
    // "Japan"; SQLite's LIKE ignores ASCII case by default. A null keyword makes the pattern NULL,
    // which matches nothing and yields an empty list. Any % or _ inside the keyword also acts as a
    // wildcard.
    final String _sql = "SELECT * FROM regulatory_countries WHERE country LIKE '%' || ? || '%' ORDER BY country ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The false argument means the query is not wrapped in a transaction; the table array tells
    // Room which invalidations rerun the callable and emit a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"regulatory_countries"}, new Callable<List<Country>>() {
      @Override
      public List<Country> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryIso = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          // Presized to the row count; no matches give an empty list, never null.
          final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Country _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountryIso;
            _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _item = new Country(_tmpId,_tmpCountryIso,_tmpCountry);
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

  @Override
  public Flowable<Country> getRegulatoryData(final String countryIso) {
    final String _sql = "SELECT * FROM regulatory_countries WHERE country_iso = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryIso == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryIso);
    }
    // When no row matches and the callable returns null, RxRoom emits nothing for that run instead
    // of a null item, so subscribers get no value until a matching row exists.
    return RxRoom.createFlowable(__db, false, new String[]{"regulatory_countries"}, new Callable<Country>() {
      @Override
      public Country call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryIso = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final Country _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountryIso;
            _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _result = new Country(_tmpId,_tmpCountryIso,_tmpCountry);
          } else {
            _result = null;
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

  @Override
  public Flowable<List<Disclaimer>> getDisclaimers() {
    // No WHERE or ORDER BY: every disclaimer for every country_code, in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM regulatory_disclaimers";
    // Zero bind arguments, so the statement is used without binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"regulatory_disclaimers"}, new Callable<List<Disclaimer>>() {
      @Override
      public List<Disclaimer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfToc = CursorUtil.getColumnIndexOrThrow(_cursor, "toc");
          final List<Disclaimer> _result = new ArrayList<Disclaimer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Disclaimer _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpToc;
            _tmpToc = _cursor.getString(_cursorIndexOfToc);
            // A NULL column comes back from getString as null and is passed to the model
            // unchanged.
            _item = new Disclaimer(_tmpId,_tmpCountryCode,_tmpText,_tmpTitle,_tmpToc);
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
}
