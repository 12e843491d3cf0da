/*
 * Maps highlight objects to rows of the highlights table and back, and pairs each highlight with
 * the product its navigation link points to. The constructor builds adapters and shared statements
 * once, and every method reuses them. Writes go through insertAll, update, deleteAll and two
 * counter updates, and each runs in its own transaction. The counters displayed and
 * never_show_again feed the filters of the two observable queries. Those queries read matching
 * highlights, collect the distinct navigation_link values, load products whose product_number
 * matches in one or more batched IN queries, and pair each highlight with its product or null.
 */
package com.galrania.amplatzer.db.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrania.amplatzer.common.data.HighlightColor;
import com.galrania.amplatzer.common.data.HighlightNavType;
import com.galrania.amplatzer.common.data.HighlightSize;
import com.galrania.amplatzer.db.model.Highlight;
import com.galrania.amplatzer.db.model.HighlightAndProduct;
import com.galrania.amplatzer.db.model.Product;
import com.galrania.amplatzer.db.typeconverters.Converters;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.threeten.bp.OffsetDateTime;

/**
 * Every public method overrides HighlightDao. All of them share the database handle and the
 * adapters and statements held in the fields below, which are created once in the constructor and
 * never replaced.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HighlightDao_Impl extends HighlightDao {
  // Database that every method runs against. Each method that begins a transaction ends it in a
  // finally block, so an exception never leaves the connection inside an open transaction.
  private final RoomDatabase __db;

  // Reused for every insert. Its query uses OR REPLACE, so a highlight whose id already exists
  // overwrites the whole stored row, including the displayed and never_show_again values carried
  // by the object.
  private final EntityInsertionAdapter<Highlight> __insertionAdapterOfHighlight;

  // Writes all seventeen columns of one row found by id. It is used only by update.
  private final EntityDeletionOrUpdateAdapter<Highlight> __updateAdapterOfHighlight;

  // Shared statements are compiled once and handed out by acquire. Each caller must release its
  // statement afterwards so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs updateDisplayed; holds one parameter, the highlight id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayed;

  // Backs updateDisplayedAndNeverShowAgain; holds one parameter, the highlight id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayedAndNeverShowAgain;

  public HighlightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHighlight = new EntityInsertionAdapter<Highlight>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 17 in bind below, so adding or moving a
        // column means changing both in step.
        return "INSERT OR REPLACE INTO `highlights` (`id`,`size`,`title`,`caption`,`label`,`color`,`frequency`,`mat_veeva_number`,`displayed`,`never_show_again`,`image_small`,`image_full`,`navigation_button`,`navigation_link`,`navigation_type`,`date_from`,`date_till`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Highlight value) {
        // Size and color are stored as integers through Converters, and the read paths turn them
        // back with the matching to-converters.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, Converters.fromHighlightSize(value.getSize()));
        // Each nullable string goes through bindNull when it is absent, because binding a null
        // string directly is rejected by the statement.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getCaption() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCaption());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel());
        }
        stmt.bindLong(6, Converters.fromHighlightColor(value.getColor()));
        stmt.bindLong(7, value.getFrequency());
        if (value.getMatVeevaNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMatVeevaNumber());
        }
        stmt.bindLong(9, value.getDisplayed());
        // The boolean is stored as 1 or 0. Readers turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.getNeverShowAgain() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // Image, Navigation and Date are nested objects flattened into columns. A null object
        // writes NULL into all of its columns, and the read paths rebuild the object as null only
        // when all of those columns are NULL.
        final Highlight.Image _tmpImage = value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getSmall() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpImage.getSmall());
          }
          if (_tmpImage.getFull() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpImage.getFull());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        final Highlight.Navigation _tmpNavigation = value.getNavigation();
        if (_tmpNavigation != null) {
          if (_tmpNavigation.getButton() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpNavigation.getButton());
          }
          if (_tmpNavigation.getLink() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpNavigation.getLink());
          }
          // The navigation type is stored as an integer only when a Navigation exists; otherwise
          // column 15 is NULL together with the button and link.
          stmt.bindLong(15, Converters.fromHighlightNavType(_tmpNavigation.getType()));
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        final Highlight.Date _tmpDate = value.getDate();
        if (_tmpDate != null) {
          final String _tmp_1;
          // Dates become text through Converters. The queries later compare this text with SQLite
          // datetime(), so its format must be one that datetime() can parse, or the row never
          // matches the date filter.
          _tmp_1 = Converters.fromOffsetDateTime(_tmpDate.getFrom());
          if (_tmp_1 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_1);
          }
          final String _tmp_2;
          _tmp_2 = Converters.fromOffsetDateTime(_tmpDate.getTill());
          if (_tmp_2 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2);
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    this.__updateAdapterOfHighlight = new EntityDeletionOrUpdateAdapter<Highlight>(__db) {
      @Override
      public String createQuery() {
        // WHERE id = ? is the eighteenth parameter. OR ABORT makes a constraint violation abort
        // this statement and throw, rather than skipping the row.
        return "UPDATE OR ABORT `highlights` SET `id` = ?,`size` = ?,`title` = ?,`caption` = ?,`label` = ?,`color` = ?,`frequency` = ?,`mat_veeva_number` = ?,`displayed` = ?,`never_show_again` = ?,`image_small` = ?,`image_full` = ?,`navigation_button` = ?,`navigation_link` = ?,`navigation_type` = ?,`date_from` = ?,`date_till` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Highlight value) {
        // Parameters 1 to 17 follow the insert binding exactly, including the NULL handling for
        // absent nested objects.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, Converters.fromHighlightSize(value.getSize()));
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getCaption() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCaption());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel());
        }
        stmt.bindLong(6, Converters.fromHighlightColor(value.getColor()));
        stmt.bindLong(7, value.getFrequency());
        if (value.getMatVeevaNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMatVeevaNumber());
        }
        stmt.bindLong(9, value.getDisplayed());
        final int _tmp;
        _tmp = value.getNeverShowAgain() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final Highlight.Image _tmpImage = value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getSmall() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpImage.getSmall());
          }
          if (_tmpImage.getFull() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpImage.getFull());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        final Highlight.Navigation _tmpNavigation = value.getNavigation();
        if (_tmpNavigation != null) {
          if (_tmpNavigation.getButton() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpNavigation.getButton());
          }
          if (_tmpNavigation.getLink() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpNavigation.getLink());
          }
          stmt.bindLong(15, Converters.fromHighlightNavType(_tmpNavigation.getType()));
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        final Highlight.Date _tmpDate = value.getDate();
        if (_tmpDate != null) {
          final String _tmp_1;
          _tmp_1 = Converters.fromOffsetDateTime(_tmpDate.getFrom());
          if (_tmp_1 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_1);
          }
          final String _tmp_2;
          _tmp_2 = Converters.fromOffsetDateTime(_tmpDate.getTill());
          if (_tmp_2 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2);
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // Bind 18 selects the row to change. Parameter 1 sets id to the same value, so the id
        // itself never changes through this path.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every highlight row unconditionally; product rows are not touched.
        final String _query = "\n"
                + "        DELETE FROM highlights\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisplayed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds one to the counter of a single row. With the read filter displayed < frequency, a
        // highlight with frequency 3 is returned while displayed is 0, 1 or 2, and it drops out
        // after the third increment.
        final String _query = "\n"
                + "        UPDATE highlights\n"
                + "        SET displayed = displayed + 1\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisplayedAndNeverShowAgain = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting displayed to frequency and the flag to 1 excludes the row under both read
        // filters at once, whatever the count was before.
        final String _query = "\n"
                + "        UPDATE highlights\n"
                + "        SET displayed = frequency, never_show_again = 1\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so the rows are written together or, if one insert
  // throws, none are kept. It runs on the calling thread. The assertion guards against running
  // this blocking call inside a suspending transaction.
  @Override
  public void insertAll(List<Highlight> highlights) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound with the insertion adapter's bind and executed as OR REPLACE.
      // Duplicate ids within the list leave the last one stored.
      __insertionAdapterOfHighlight.insert(highlights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Nothing runs until the Single is subscribed. Each subscription performs the update in its own
  // transaction and emits the number of rows changed, which is 0 when no row has the highlight's
  // id. It runs on whatever scheduler the subscriber chooses.
  @Override
  public Single<Integer> update(Highlight highlight) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          int _result = 0;
          // handle returns the affected-row count of the UPDATE. _result and _total both carry
          // that single count.
          _result += __updateAdapterOfHighlight.handle(highlight);
          _total += _result;
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes all highlights synchronously on the calling thread inside one transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in finally after the
    // transaction ends, so an exception in executeUpdateDelete still releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deferred like update: the id is captured now and bound only on subscribe. An id with no row
  // changes nothing and completes without error. Each subscription adds one more, so subscribing
  // twice counts two displays.
  @Override
  public Completable updateDisplayed(final int highlightId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisplayed.acquire();
        // The id is bound after acquire because the shared statement can still hold the previous
        // caller's argument.
        _stmt.bindLong(1, highlightId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDisplayed.release(_stmt);
        }
      }
    });
  }

  // Deferred until subscription. It marks one highlight as permanently hidden from both observable
  // queries; an unknown id completes without changing anything.
  @Override
  public Completable updateDisplayedAndNeverShowAgain(final int highlightId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisplayedAndNeverShowAgain.acquire();
        _stmt.bindLong(1, highlightId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDisplayedAndNeverShowAgain.release(_stmt);
        }
      }
    });
  }

  // Emits the list of highlights that are currently eligible, each paired with its product, and
  // emits a new list whenever either table changes.
  @Override
  public Flowable<List<HighlightAndProduct>> getHighlights() {
    // A row passes when it is not dismissed, the current time lies between date_from and date_till
    // inclusive, and it has been shown fewer times than its frequency. datetime('now') is in UTC,
    // and a NULL or unparsable date makes datetime() return NULL, which fails the comparison and
    // drops the row.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM highlights\n"
            + "        WHERE never_show_again = 0\n"
            + "        AND datetime(date_from) <= datetime('now') \n"
            + "        AND datetime(date_till) >= datetime('now') \n"
            + "        AND displayed < frequency";
    // The query object is acquired once for the life of the Flowable and reused on every re-run.
    // It is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable re-runs each time the products or highlights table changes, so writes made by
    // the other methods here push a fresh list to subscribers. The true flag runs each read inside
    // a transaction, so highlights and their products come from one consistent state.
    return RxRoom.createFlowable(__db, true, new String[]{"products","highlights"}, new Callable<List<HighlightAndProduct>>() {
      @Override
      public List<HighlightAndProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column indexes are looked up by name, so the mapping does not depend on the order
            // produced by SELECT *. A missing column throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfMatVeevaNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mat_veeva_number");
            final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
            final int _cursorIndexOfNeverShowAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "never_show_again");
            final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
            final int _cursorIndexOfImageFull = CursorUtil.getColumnIndexOrThrow(_cursor, "image_full");
            final int _cursorIndexOfNavigationButton = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_button");
            final int _cursorIndexOfNavigationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_link");
            final int _cursorIndexOfNavigationType = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_type");
            final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "date_from");
            final int _cursorIndexOfDateTill = CursorUtil.getColumnIndexOrThrow(_cursor, "date_till");
            // Keys are navigation_link values, and each value starts as null until the product
            // fetch fills it. Several highlights with the same link share one entry, so each
            // product is queried only once.
            final ArrayMap<String, Product> _collectionproducts = new ArrayMap<String, Product>();
            // First pass over the cursor only gathers link keys; highlights are built in the
            // second pass.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfNavigationLink)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfNavigationLink);
                _collectionproducts.put(_tmpKey, null);
              }
            }
            // Rewinds to before the first row so that the second loop walks every row again from
            // the start.
            _cursor.moveToPosition(-1);
            // Fills the map in place. Keys with no matching product keep their null value.
            __fetchRelationshipproductsAscomAbbottAmplatzerDbModelProduct(_collectionproducts);
            // Capacity is the row count, since the second pass adds exactly one item per row.
            final List<HighlightAndProduct> _result = new ArrayList<HighlightAndProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final HighlightAndProduct _item;
              final Highlight _tmpHighlight;
              // The highlight becomes null only when every column is NULL. The item is still
              // added, with a null highlight.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfMatVeevaNumber) && _cursor.isNull(_cursorIndexOfDisplayed) && _cursor.isNull(_cursorIndexOfNeverShowAgain) && _cursor.isNull(_cursorIndexOfImageSmall) && _cursor.isNull(_cursorIndexOfImageFull) && _cursor.isNull(_cursorIndexOfNavigationButton) && _cursor.isNull(_cursorIndexOfNavigationLink) && _cursor.isNull(_cursorIndexOfNavigationType) && _cursor.isNull(_cursorIndexOfDateFrom) && _cursor.isNull(_cursorIndexOfDateTill)) {
                _tmpHighlight = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final HighlightSize _tmpSize;
                _tmpSize = Converters.toHighlightSize(_cursor.getInt(_cursorIndexOfSize));
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpCaption;
                _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final HighlightColor _tmpColor;
                _tmpColor = Converters.toHighlightColor(_cursor.getInt(_cursorIndexOfColor));
                final int _tmpFrequency;
                _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                final String _tmpMatVeevaNumber;
                _tmpMatVeevaNumber = _cursor.getString(_cursorIndexOfMatVeevaNumber);
                final int _tmpDisplayed;
                _tmpDisplayed = _cursor.getInt(_cursorIndexOfDisplayed);
                final boolean _tmpNeverShowAgain;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNeverShowAgain);
                _tmpNeverShowAgain = _tmp != 0;
                final Highlight.Image _tmpImage;
                // An Image is built when at least one of its columns is set, so a row with only
                // image_full yields an Image whose small path is null.
                if (_cursor.isNull(_cursorIndexOfImageSmall) && _cursor.isNull(_cursorIndexOfImageFull)) {
                  _tmpImage = null;
                } else {
                  final String _tmpImageSmall;
                  _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
                  final String _tmpImageFull;
                  _tmpImageFull = _cursor.getString(_cursorIndexOfImageFull);
                  _tmpImage = new Highlight.Image(_tmpImageSmall,_tmpImageFull);
                }
                final Highlight.Navigation _tmpNavigation;
                // As with Image, one non-NULL column among button, link and type is enough to
                // build a Navigation. The remaining fields come from the same row.
                if (_cursor.isNull(_cursorIndexOfNavigationButton) && _cursor.isNull(_cursorIndexOfNavigationLink) && _cursor.isNull(_cursorIndexOfNavigationType)) {
                  _tmpNavigation = null;
                } else {
                  final String _tmpButton;
                  _tmpButton = _cursor.getString(_cursorIndexOfNavigationButton);
                  final String _tmpLink;
                  _tmpLink = _cursor.getString(_cursorIndexOfNavigationLink);
                  final HighlightNavType _tmpType;
                  _tmpType = Converters.toHighlightNavType(_cursor.getInt(_cursorIndexOfNavigationType));
                  _tmpNavigation = new Highlight.Navigation(_tmpButton,_tmpLink,_tmpType);
                }
                final Highlight.Date _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDateFrom) && _cursor.isNull(_cursorIndexOfDateTill)) {
                  _tmpDate = null;
                } else {
                  final OffsetDateTime _tmpFrom;
                  // Date strings are parsed back through Converters, the reverse of the conversion
                  // used on write.
                  _tmpFrom = Converters.toOffsetDateTime(_cursor.getString(_cursorIndexOfDateFrom));
                  final OffsetDateTime _tmpTill;
                  _tmpTill = Converters.toOffsetDateTime(_cursor.getString(_cursorIndexOfDateTill));
                  _tmpDate = new Highlight.Date(_tmpFrom,_tmpTill);
                }
                // The constructor's argument order differs from the column order, so changing
                // either side means checking each argument position by hand.
                _tmpHighlight = new Highlight(_tmpId,_tmpSize,_tmpTitle,_tmpCaption,_tmpLabel,_tmpImage,_tmpColor,_tmpNavigation,_tmpDate,_tmpFrequency,_tmpMatVeevaNumber,_tmpDisplayed,_tmpNeverShowAgain);
              }
              final Product _tmpProduct;
              // The product is looked up by the same link text used as the key in the first pass.
              // A link with no product_number match yields a null product.
              if (!_cursor.isNull(_cursorIndexOfNavigationLink)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfNavigationLink);
                _tmpProduct = _collectionproducts.get(_tmpKey_1);
              } else {
                _tmpProduct = null;
              }
              _item = new HighlightAndProduct(_tmpHighlight,_tmpProduct);
              _result.add(_item);
            }
            // The transaction only reads, but it is marked successful before returning.
            // endTransaction in the outer finally runs after the cursor is closed.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the shared query only when the callable is garbage-collected, because the
      // Flowable may run it many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read on the calling thread, outside any transaction, that returns the row with this
  // id or null when there is none. Unlike the list queries, it applies no date, counter or
  // dismissal filter and does no product lookup.
  @Override
  public Highlight getSingleHighlightSync(int highlightId) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM highlights\n"
            + "        WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, highlightId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfMatVeevaNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mat_veeva_number");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfNeverShowAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "never_show_again");
      final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
      final int _cursorIndexOfImageFull = CursorUtil.getColumnIndexOrThrow(_cursor, "image_full");
      final int _cursorIndexOfNavigationButton = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_button");
      final int _cursorIndexOfNavigationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_link");
      final int _cursorIndexOfNavigationType = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_type");
      final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "date_from");
      final int _cursorIndexOfDateTill = CursorUtil.getColumnIndexOrThrow(_cursor, "date_till");
      final Highlight _result;
      // A false result from moveToFirst means no row matched. At most the first row is used.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final HighlightSize _tmpSize;
        _tmpSize = Converters.toHighlightSize(_cursor.getInt(_cursorIndexOfSize));
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpCaption;
        _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final HighlightColor _tmpColor;
        _tmpColor = Converters.toHighlightColor(_cursor.getInt(_cursorIndexOfColor));
        final int _tmpFrequency;
        _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
        final String _tmpMatVeevaNumber;
        _tmpMatVeevaNumber = _cursor.getString(_cursorIndexOfMatVeevaNumber);
        final int _tmpDisplayed;
        _tmpDisplayed = _cursor.getInt(_cursorIndexOfDisplayed);
        final boolean _tmpNeverShowAgain;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNeverShowAgain);
        _tmpNeverShowAgain = _tmp_1 != 0;
        final Highlight.Image _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImageSmall) && _cursor.isNull(_cursorIndexOfImageFull)) {
          _tmpImage = null;
        } else {
          final String _tmpImageSmall;
          _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
          final String _tmpImageFull;
          _tmpImageFull = _cursor.getString(_cursorIndexOfImageFull);
          _tmpImage = new Highlight.Image(_tmpImageSmall,_tmpImageFull);
        }
        final Highlight.Navigation _tmpNavigation;
        if (_cursor.isNull(_cursorIndexOfNavigationButton) && _cursor.isNull(_cursorIndexOfNavigationLink) && _cursor.isNull(_cursorIndexOfNavigationType)) {
          _tmpNavigation = null;
        } else {
          final String _tmpButton;
          _tmpButton = _cursor.getString(_cursorIndexOfNavigationButton);
          final String _tmpLink;
          _tmpLink = _cursor.getString(_cursorIndexOfNavigationLink);
          final HighlightNavType _tmpType;
          _tmpType = Converters.toHighlightNavType(_cursor.getInt(_cursorIndexOfNavigationType));
          _tmpNavigation = new Highlight.Navigation(_tmpButton,_tmpLink,_tmpType);
        }
        final Highlight.Date _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDateFrom) && _cursor.isNull(_cursorIndexOfDateTill)) {
          _tmpDate = null;
        } else {
          final OffsetDateTime _tmpFrom;
          _tmpFrom = Converters.toOffsetDateTime(_cursor.getString(_cursorIndexOfDateFrom));
          final OffsetDateTime _tmpTill;
          _tmpTill = Converters.toOffsetDateTime(_cursor.getString(_cursorIndexOfDateTill));
          _tmpDate = new Highlight.Date(_tmpFrom,_tmpTill);
        }
        _result = new Highlight(_tmpId,_tmpSize,_tmpTitle,_tmpCaption,_tmpLabel,_tmpImage,_tmpColor,_tmpNavigation,_tmpDate,_tmpFrequency,_tmpMatVeevaNumber,_tmpDisplayed,_tmpNeverShowAgain);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released here because this query runs only once.
      _statement.release();
    }
  }

  // Same filter and product pairing as getHighlights, plus a size match. The size is converted and
  // bound once at call time, so every re-run of the Flowable uses that same size.
  @Override
  public Flowable<List<HighlightAndProduct>> getHighlightsBySize(HighlightSize size) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM highlights\n"
            + "        WHERE never_show_again = 0\n"
            + "        AND datetime(date_from) <= datetime('now') \n"
            + "        AND datetime(date_till) >= datetime('now') \n"
            + "        AND displayed < frequency\n"
            + "        AND size = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Converters.fromHighlightSize(size));
    return RxRoom.createFlowable(__db, true, new String[]{"products","highlights"}, new Callable<List<HighlightAndProduct>>() {
      @Override
      public List<HighlightAndProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfMatVeevaNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mat_veeva_number");
            final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
            final int _cursorIndexOfNeverShowAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "never_show_again");
            final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
            final int _cursorIndexOfImageFull = CursorUtil.getColumnIndexOrThrow(_cursor, "image_full");
            final int _cursorIndexOfNavigationButton = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_button");
            final int _cursorIndexOfNavigationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_link");
            final int _cursorIndexOfNavigationType = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_type");
            final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "date_from");
            final int _cursorIndexOfDateTill = CursorUtil.getColumnIndexOrThrow(_cursor, "date_till");
            final ArrayMap<String, Product> _collectionproducts = new ArrayMap<String, Product>();
            // Same two passes as in getHighlights: collect the distinct link keys, fetch their
            // products, rewind, then build one item per row.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfNavigationLink)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfNavigationLink);
                _collectionproducts.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipproductsAscomAbbottAmplatzerDbModelProduct(_collectionproducts);
            // One item per row, in cursor order, with the product taken from the map filled just
            // above.
            final List<HighlightAndProduct> _result = new ArrayList<HighlightAndProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final HighlightAndProduct _item;
              final Highlight _tmpHighlight;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfMatVeevaNumber) && _cursor.isNull(_cursorIndexOfDisplayed) && _cursor.isNull(_cursorIndexOfNeverShowAgain) && _cursor.isNull(_cursorIndexOfImageSmall) && _cursor.isNull(_cursorIndexOfImageFull) && _cursor.isNull(_cursorIndexOfNavigationButton) && _cursor.isNull(_cursorIndexOfNavigationLink) && _cursor.isNull(_cursorIndexOfNavigationType) && _cursor.isNull(_cursorIndexOfDateFrom) && _cursor.isNull(_cursorIndexOfDateTill)) {
                _tmpHighlight = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final HighlightSize _tmpSize;
                _tmpSize = Converters.toHighlightSize(_cursor.getInt(_cursorIndexOfSize));
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpCaption;
                _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final HighlightColor _tmpColor;
                _tmpColor = Converters.toHighlightColor(_cursor.getInt(_cursorIndexOfColor));
                final int _tmpFrequency;
                _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                final String _tmpMatVeevaNumber;
                _tmpMatVeevaNumber = _cursor.getString(_cursorIndexOfMatVeevaNumber);
                final int _tmpDisplayed;
                _tmpDisplayed = _cursor.getInt(_cursorIndexOfDisplayed);
                final boolean _tmpNeverShowAgain;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNeverShowAgain);
                _tmpNeverShowAgain = _tmp != 0;
                final Highlight.Image _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImageSmall) && _cursor.isNull(_cursorIndexOfImageFull)) {
                  _tmpImage = null;
                } else {
                  final String _tmpImageSmall;
                  _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
                  final String _tmpImageFull;
                  _tmpImageFull = _cursor.getString(_cursorIndexOfImageFull);
                  _tmpImage = new Highlight.Image(_tmpImageSmall,_tmpImageFull);
                }
                final Highlight.Navigation _tmpNavigation;
                if (_cursor.isNull(_cursorIndexOfNavigationButton) && _cursor.isNull(_cursorIndexOfNavigationLink) && _cursor.isNull(_cursorIndexOfNavigationType)) {
                  _tmpNavigation = null;
                } else {
                  final String _tmpButton;
                  _tmpButton = _cursor.getString(_cursorIndexOfNavigationButton);
                  final String _tmpLink;
                  _tmpLink = _cursor.getString(_cursorIndexOfNavigationLink);
                  final HighlightNavType _tmpType;
                  _tmpType = Converters.toHighlightNavType(_cursor.getInt(_cursorIndexOfNavigationType));
                  _tmpNavigation = new Highlight.Navigation(_tmpButton,_tmpLink,_tmpType);
                }
                final Highlight.Date _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDateFrom) && _cursor.isNull(_cursorIndexOfDateTill)) {
                  _tmpDate = null;
                } else {
                  final OffsetDateTime _tmpFrom;
                  _tmpFrom = Converters.toOffsetDateTime(_cursor.getString(_cursorIndexOfDateFrom));
                  final OffsetDateTime _tmpTill;
                  _tmpTill = Converters.toOffsetDateTime(_cursor.getString(_cursorIndexOfDateTill));
                  _tmpDate = new Highlight.Date(_tmpFrom,_tmpTill);
                }
                _tmpHighlight = new Highlight(_tmpId,_tmpSize,_tmpTitle,_tmpCaption,_tmpLabel,_tmpImage,_tmpColor,_tmpNavigation,_tmpDate,_tmpFrequency,_tmpMatVeevaNumber,_tmpDisplayed,_tmpNeverShowAgain);
              }
              final Product _tmpProduct;
              if (!_cursor.isNull(_cursorIndexOfNavigationLink)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfNavigationLink);
                _tmpProduct = _collectionproducts.get(_tmpKey_1);
              } else {
                _tmpProduct = null;
              }
              _item = new HighlightAndProduct(_tmpHighlight,_tmpProduct);
              _result.add(_item);
            }
            // Marked successful before returning the list. The cursor closes first, then the
            // transaction ends.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound query outlives each run and is released only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads the products whose product_number is one of the map's keys and stores each under that
  // key. The map is both input and output, and callers read the results from it afterwards. It
  // runs on the calling thread, inside the caller's open transaction.
  private void __fetchRelationshipproductsAscomAbbottAmplatzerDbModelProduct(
          ArrayMap<String, Product> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set would give an empty IN () clause, so the method returns before building any
    // SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches to stay within SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys are copied in order into batches of at most the limit. Each full batch is fetched
      // recursively and its results copied back. With 2.5 times the limit in keys, the loop makes
      // two full batches and the block after it fetches the final half batch.
      ArrayMap<String, Product> _tmpInnerMap = new ArrayMap<String, Product>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipproductsAscomAbbottAmplatzerDbModelProduct(_tmpInnerMap);
          // putAll replaces the null placeholders in the outer map with the found products. Keys
          // that were not found stay null in both maps.
          _map.putAll((Map<String, Product>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Product>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last, partly filled batch; it is skipped when the key count is an exact
      // multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipproductsAscomAbbottAmplatzerDbModelProduct(_tmpInnerMap);
        _map.putAll((Map<String, Product>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per key. Because the key count is at most the limit at this
    // point, the statement stays within the bind-parameter count.
    _stringBuilder.append("SELECT `id`,`category_id`,`product_number`,`has_device_selector`,`show_no_latex`,`device_selector_text`,`input_selector_title1`,`input_selector_title2`,`input_selector_title3`,`title`,`shortTitle`,`titleSuffix`,`image_ref`,`search_values`,`html`,`sort` FROM `products` WHERE `product_number` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, since the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // Both callers add only non-null link values as keys. A null key would still be bound as
      // NULL, which never matches in an IN test.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs on the calling thread, with no copy of the cursor, while the caller's transaction is
    // open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "product_number");
      // Without the key column, no row can be matched back to a key, so the map is left untouched.
      // The finally block still closes the cursor.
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
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Rows whose key was not requested are skipped. If several products share one
          // product_number, the later row overwrites the earlier one in the map.
          if (_map.containsKey(_tmpKey)) {
            // Columns missing from the cursor fall back to default values.
            final int _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getInt(_cursorIndexOfId);
            final int _tmpCategoryId = _cursorIndexOfCategoryId == -1 ? 0 : _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpProductNumber = _cursorIndexOfProductNumber == -1 ? null : _cursor.getString(_cursorIndexOfProductNumber);
            final boolean _tmpHasDeviceSelector = _cursorIndexOfHasDeviceSelector == -1 ? false : _cursor.getInt(_cursorIndexOfHasDeviceSelector) != 0;
            final boolean _tmpShowNoLatex = _cursorIndexOfShowNoLatex == -1 ? false : _cursor.getInt(_cursorIndexOfShowNoLatex) != 0;
            final String _tmpDeviceSelectorText = _cursorIndexOfDeviceSelectorText == -1 ? null : _cursor.getString(_cursorIndexOfDeviceSelectorText);
            final String _tmpInputSelectorTitle1 = _cursorIndexOfInputSelectorTitle1 == -1 ? null : _cursor.getString(_cursorIndexOfInputSelectorTitle1);
            final String _tmpInputSelectorTitle2 = _cursorIndexOfInputSelectorTitle2 == -1 ? null : _cursor.getString(_cursorIndexOfInputSelectorTitle2);
            final String _tmpInputSelectorTitle3 = _cursorIndexOfInputSelectorTitle3 == -1 ? null : _cursor.getString(_cursorIndexOfInputSelectorTitle3);
            final String _tmpTitle = _cursorIndexOfTitle == -1 ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpShortTitle = _cursorIndexOfShortTitle == -1 ? null : _cursor.getString(_cursorIndexOfShortTitle);
            final String _tmpTitleSuffix = _cursorIndexOfTitleSuffix == -1 ? null : _cursor.getString(_cursorIndexOfTitleSuffix);
            final String _tmpImageRef = _cursorIndexOfImageRef == -1 ? null : _cursor.getString(_cursorIndexOfImageRef);
            final String _tmpSearchValues = _cursorIndexOfSearchValues == -1 ? null : _cursor.getString(_cursorIndexOfSearchValues);
            final String _tmpHtml = _cursorIndexOfHtml == -1 ? null : _cursor.getString(_cursorIndexOfHtml);
            final int _tmpSort = _cursorIndexOfSort == -1 ? 0 : _cursor.getInt(_cursorIndexOfSort);
            // The argument order follows the select list above. Only rows that passed the key
            // check become Product objects.
            final Product _item_1 = new Product(_tmpId,_tmpCategoryId,_tmpProductNumber,_tmpHasDeviceSelector,_tmpShowNoLatex,_tmpDeviceSelectorText,_tmpInputSelectorTitle1,_tmpInputSelectorTitle2,_tmpInputSelectorTitle3,_tmpTitle,_tmpShortTitle,_tmpTitleSuffix,_tmpImageRef,_tmpSearchValues,_tmpHtml,_tmpSort);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closes the cursor on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }
}
