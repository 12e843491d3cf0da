/*
 * Maps Note objects to and from the notes table. Three statement adapters handle
 * insert-or-replace, insert-or-abort and update, and every read goes through one shared cursor
 * loop. Writes run inside a transaction: importNote writes on the calling thread, while create and
 * update defer the work into a Single that runs when subscribed. Reads either run once or are
 * wrapped by RxRoom so that they re-run whenever a write invalidates notes. Each acquired
 * statement is released, either right after a synchronous read or from the callable's finalizer
 * for the reactive ones.
 */
package com.galrania.amplatzer.db.daos;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrania.amplatzer.db.model.Note;
import com.galrania.amplatzer.db.model.NoteType;
import com.galrania.amplatzer.db.typeconverters.Converters;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Notes live in the table `notes` (id, content, type_id, type); type is the NoteType's ordinal.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDao_Impl extends NotesDao {
  // The database that supplies the connection, the transactions and the invalidation tracking for
  // every method.
  private final RoomDatabase __db;

  // Used by importNote: REPLACE overwrites any existing row that has the same id.
  private final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

  // Used by create: ABORT makes the insert fail if the id already exists.
  private final EntityInsertionAdapter<Note> __insertionAdapterOfNote_1;

  // Used by update; it binds the id twice, once as the new value and once in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Note> __updateAdapterOfNote;

  public NotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT id. For
        // example, a new Note with id 0 gets a fresh id, while a Note with id 7 keeps 7.
        return "INSERT OR REPLACE INTO `notes` (`id`,`content`,`type_id`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        bindNote(stmt, value);
      }
    };
    this.__insertionAdapterOfNote_1 = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `notes` (`id`,`content`,`type_id`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        bindNote(stmt, value);
      }
    };
    this.__updateAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `notes` SET `id` = ?,`content` = ?,`type_id` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        bindNote(stmt, value);
        // Parameter 5 is the WHERE id, after bindNote fills 1 to 4; an update therefore rewrites
        // only the row whose id the Note already carries.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  // Binds the four columns in the order of the INSERT and UPDATE column lists, with the type
  // turned into an int by Converters.
  private static void bindNote(SupportSQLiteStatement stmt, Note value) {
    stmt.bindLong(1, value.getId());
    stmt.bindString(2, value.getContent());
    stmt.bindString(3, value.getTypeId());
    stmt.bindLong(4, Converters.fromNoteTypeEnum(value.getType()));
  }

  @Override
  public void importNote(final Note note) {
    // Room checks that no suspending transaction is active on this thread before this blocking
    // write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNote.insert(note);
      // Only a call that reaches setTransactionSuccessful commits; if insert throws,
      // endTransaction in finally rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Long> create(final Note note) {
    // Nothing is written until the Single is subscribed, and each subscription inserts again.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, which is the AUTOINCREMENT value when the Note's id was 0.
          long _result = __insertionAdapterOfNote_1.insertAndReturnId(note);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final Note note) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, 1 when a note with that id exists and 0
          // otherwise; the Single emits that count.
          _total += __updateAdapterOfNote.handle(note);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Note> getNoteById(final int noteId) {
    final String _sql = "SELECT * FROM notes WHERE id = ?";
    // The pooled statement is bound once here and reused by every subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, noteId);
    return RxRoom.createSingle(new Callable<Note>() {
      @Override
      public Note call() throws Exception {
        // An unknown id fails the Single with EmptyResultSetException, since a Single cannot emit
        // null.
        final Note _result = readFirst(_statement);
        if (_result == null) {
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _result;
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to Room only when the callable is garbage collected.
        _statement.release();
      }
    });
  }

  /**
   * The ids are the notes' type ids (a product id, or a model's order number).
   */
  @Override
  public Observable<List<Note>> getNotesForIds(final List<String> idsForNotes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM notes WHERE type_id IN (");
    // One placeholder is built per id, so three ids give IN (?,?,?), bound from index 1 in list
    // order. An empty list gives IN (), which matches no rows in SQLite.
    final int _inputSize = idsForNotes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : idsForNotes) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Emits a new list each time the notes table changes; false means the read is not wrapped in a
    // transaction.
    return RxRoom.createObservable(__db, false, new String[]{"notes"}, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Note getNoteSync(final NoteType noteType, final String typeId) {
    // Runs on the caller's thread and returns null when no note has that type and type id; the
    // statement is released right after the read.
    final RoomSQLiteQuery _statement = noteQuery(noteType, typeId);
    try {
      return readFirst(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Flowable<Note> getSingleNote(final NoteType noteType, final String typeId) {
    final RoomSQLiteQuery _statement = noteQuery(noteType, typeId);
    // Emits the current note and emits again after each change to notes; a null result emits
    // nothing, so a missing note produces no item.
    return RxRoom.createFlowable(__db, false, new String[]{"notes"}, new Callable<Note>() {
      @Override
      public Note call() throws Exception {
        return readFirst(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Note>> getNotes() {
    // Newest first: with AUTOINCREMENT ids, a larger id means a later insert.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes ORDER BY id DESC", 0);
    return RxRoom.createFlowable(__db, false, new String[]{"notes"}, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static RoomSQLiteQuery noteQuery(NoteType noteType, String typeId) {
    // Matches on both type and type_id, so the same type id under two note types gives two
    // separate notes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes WHERE type = ? AND type_id = ?", 2);
    _statement.bindLong(1, Converters.fromNoteTypeEnum(noteType));
    _statement.bindString(2, typeId);
    return _statement;
  }

  // Reads every matching row and returns the first, or null when none match.
  private Note readFirst(RoomSQLiteQuery _statement) {
    final List<Note> _notes = readAll(_statement);
    return _notes.isEmpty() ? null : _notes.get(0);
  }

  private List<Note> readAll(RoomSQLiteQuery _statement) {
    // Columns are looked up by name, so the column order of SELECT * does not matter; false leaves
    // the cursor without cancellation support.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // getCount only presizes the list; moveToNext visits each row once, and the cursor is closed
      // even if a column lookup throws.
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Note(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfContent),
            _cursor.getString(_cursorIndexOfTypeId), Converters.toNoteTypeEnum(_cursor.getInt(_cursorIndexOfType))));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
