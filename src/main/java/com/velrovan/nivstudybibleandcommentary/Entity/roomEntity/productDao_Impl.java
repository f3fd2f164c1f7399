/*
 * Implements productDao as blocking SQLite access to the ProductData table through a Room
 * database. Writes go through two adapters and one shared delete statement that the constructor
 * builds, and each write runs inside a transaction begun and ended on the shared __db. Reads
 * acquire a pooled query, bind any argument, walk a cursor and map each row back into a
 * ProductData with the same column order the adapters bind. Each read closes its cursor and
 * releases its query in a finally block. Every public DAO method first asserts that no suspending
 * transaction is open, so callers must invoke these methods directly rather than from inside a
 * coroutine-style transaction.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Warnings are suppressed for the whole class so the unchecked generic adapters and deprecated
 * library calls compile quietly; nothing else depends on this annotation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class productDao_Impl implements productDao {
  // The one database that every statement here is compiled against and every transaction is begun
  // on; it is fixed for the object's life, so all methods share its connection and transaction
  // state.
  private final RoomDatabase __db;

  // Binds a ProductData into twelve positional parameters of an INSERT OR REPLACE; it is shared by
  // insert and insertProduct, so a change to its binding order affects both.
  private final EntityInsertionAdapter<ProductData> __insertionAdapterOfProductData;

  // Binds thirteen parameters for a full-row update keyed on id; addFavourite is its only caller
  // in this class.
  private final EntityDeletionOrUpdateAdapter<ProductData> __updateAdapterOfProductData;

  // One compiled delete-by-product_id statement reused across calls; removeFromFavourite must
  // acquire it before binding and release it afterward so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveFromFavourite;

  // Builds the two adapters and the shared statement once, each tied to the given non-null
  // database; the SQL text they return is what runs on every later call.
  public productDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductData = new EntityInsertionAdapter<ProductData>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductData entity) {
        // Position 1 is id; the query wraps it in nullif(?, 0), so an object whose id is 0 stores
        // NULL in that column, which for an integer primary key makes SQLite assign the next
        // rowid, while any other id is written as given.
        statement.bindLong(1, entity.getId());
        // The seven text columns each take this null check because bindString does not accept
        // null; a null field becomes SQL NULL, and the readers below turn it back into null.
        if (entity.getProduct_desc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProduct_desc());
        }
        if (entity.getProduct_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProduct_id());
        }
        if (entity.getProduct_image() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProduct_image());
        }
        if (entity.getProduct_link() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProduct_link());
        }
        if (entity.getProduct_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProduct_name());
        }
        if (entity.getProduct_shortdesc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProduct_shortdesc());
        }
        if (entity.getProduct_type() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProduct_type());
        }
        // Week number and timestamp are bound as longs at positions 9 and 10; the readers take
        // week number back with getInt and timestamp with getLong, matching the types
        // ProductData's constructor expects.
        statement.bindLong(9, entity.getProduct_week_no());
        statement.bindLong(10, entity.getTimeStramp());
        final int _tmp;
        // The boolean favourite flag is stored as an integer, 1 for true and 0 for false, because
        // SQLite has no boolean type; readers decode it with != 0.
        _tmp = entity.getProduct_fav() ? 1 : 0;
        statement.bindLong(11, _tmp);
        // Favourite time goes in last at position 12; favouriteContent sorts by this column, so
        // rows inserted with a 0 here sort after any later favourite time.
        statement.bindLong(12, entity.getProduct_favTime());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The column list order must match bind positions 1 to 12 above. OR REPLACE means a row
        // that clashes on a unique or primary key is deleted and this one inserted in its place,
        // so inserting an existing product overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `ProductData` (`id`,`product_desc`,`product_id`,`product_image`,`product_link`,`product_name`,`product_shortdesc`,`product_type`,`product_week_no`,`timeStramp`,`product_fav`,`product_favTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Uses the same binding layout as the insertion adapter for positions 1 to 12 (the SET clause)
    // and adds a thirteenth for the WHERE clause, so the two bind methods must change together.
    this.__updateAdapterOfProductData = new EntityDeletionOrUpdateAdapter<ProductData>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductData entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getProduct_desc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProduct_desc());
        }
        if (entity.getProduct_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProduct_id());
        }
        if (entity.getProduct_image() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProduct_image());
        }
        if (entity.getProduct_link() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProduct_link());
        }
        if (entity.getProduct_name() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProduct_name());
        }
        if (entity.getProduct_shortdesc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProduct_shortdesc());
        }
        if (entity.getProduct_type() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProduct_type());
        }
        statement.bindLong(9, entity.getProduct_week_no());
        statement.bindLong(10, entity.getTimeStramp());
        final int _tmp;
        _tmp = entity.getProduct_fav() ? 1 : 0;
        statement.bindLong(11, _tmp);
        statement.bindLong(12, entity.getProduct_favTime());
        // Position 13 feeds WHERE id = ?, using the same id that was just bound to SET id, so the
        // row keeps its key; if no row has this id, the update changes nothing and raises no
        // error.
        statement.bindLong(13, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw; the exception then
        // skips setTransactionSuccessful in addFavourite, so its transaction ends without
        // committing.
        return "UPDATE OR ABORT `ProductData` SET `id` = ?,`product_desc` = ?,`product_id` = ?,`product_image` = ?,`product_link` = ?,`product_name` = ?,`product_shortdesc` = ?,`product_type` = ?,`product_week_no` = ?,`timeStramp` = ?,`product_fav` = ?,`product_favTime` = ? WHERE `id` = ?";
      }
    };
    // Shared statement whose compiled form is reused; its SQL takes one parameter, the product_id
    // to match.
    this.__preparedStmtOfRemoveFromFavourite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose product_id equals the argument outright; no column such as
        // product_fav is updated, so the product disappears from selectAll and the other readers
        // too.
        final String _query = "delete from ProductData where product_id=?";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction, so an exception part-way leaves none of the
  // list committed; an empty list simply commits an empty transaction.
  @Override
  public void insert(final List<ProductData> productDataList) {
    // Throws if the caller is inside a suspending transaction, keeping this blocking call out of
    // that context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductData.insert(productDataList);
      // Marked successful only after every row is written; if insert throws, this line is skipped
      // and endTransaction in the finally rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-object form of insert, with the same OR REPLACE behaviour and the same
  // commit-or-roll-back transaction pattern.
  @Override
  public void insertProduct(final ProductData productData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductData.insert(productData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites all columns of the row whose id matches the given object, so the favourite state
  // stored is whatever product_fav and product_favTime the caller set on the object; nothing here
  // flips the flag itself.
  @Override
  public void addFavourite(final ProductData productData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows updated, and that count is dropped here, so an object
      // whose id matches no row passes through silently.
      __updateAdapterOfProductData.handle(productData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeFromFavourite(final String product_id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the outer finally, so it returns to
    // the shared slot even when the delete or transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFromFavourite.acquire();
    int _argIndex = 1;
    // A null product_id binds SQL NULL, and product_id = NULL is never true in SQL, so a null
    // argument deletes no rows.
    if (product_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, product_id);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows, but the count is not used, so
        // deleting an absent id is not reported.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveFromFavourite.release(_stmt);
    }
  }

  // Returns every row in the table with no ORDER BY, so list order is whatever SQLite yields; an
  // empty table gives an empty list, never null.
  @Override
  public List<ProductData> selectAll() {
    final String _sql = "SELECT * FROM ProductData";
    // The query object comes from a shared pool with zero bind arguments and must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned rather than a copied one, and null passes
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so a renamed column fails here instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "product_desc");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
      final int _cursorIndexOfProductLink = CursorUtil.getColumnIndexOrThrow(_cursor, "product_link");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductShortdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "product_shortdesc");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
      final int _cursorIndexOfProductWeekNo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_week_no");
      final int _cursorIndexOfTimeStramp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStramp");
      final int _cursorIndexOfProductFav = CursorUtil.getColumnIndexOrThrow(_cursor, "product_fav");
      final int _cursorIndexOfProductFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "product_favTime");
      // The list is sized up front to the cursor's row count so adding rows does not trigger
      // resizing.
      final List<ProductData> _result = new ArrayList<ProductData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductData _item;
        final int _tmpId;
        // id and week number are read with getInt, while the two time columns use getLong,
        // matching what the adapters bound.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpProduct_desc;
        // Each text column is checked with isNull first so an SQL NULL stays a Java null rather
        // than being read as a string.
        if (_cursor.isNull(_cursorIndexOfProductDesc)) {
          _tmpProduct_desc = null;
        } else {
          _tmpProduct_desc = _cursor.getString(_cursorIndexOfProductDesc);
        }
        final String _tmpProduct_id;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProduct_id = null;
        } else {
          _tmpProduct_id = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpProduct_image;
        if (_cursor.isNull(_cursorIndexOfProductImage)) {
          _tmpProduct_image = null;
        } else {
          _tmpProduct_image = _cursor.getString(_cursorIndexOfProductImage);
        }
        final String _tmpProduct_link;
        if (_cursor.isNull(_cursorIndexOfProductLink)) {
          _tmpProduct_link = null;
        } else {
          _tmpProduct_link = _cursor.getString(_cursorIndexOfProductLink);
        }
        final String _tmpProduct_name;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProduct_name = null;
        } else {
          _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        }
        final String _tmpProduct_shortdesc;
        if (_cursor.isNull(_cursorIndexOfProductShortdesc)) {
          _tmpProduct_shortdesc = null;
        } else {
          _tmpProduct_shortdesc = _cursor.getString(_cursorIndexOfProductShortdesc);
        }
        final String _tmpProduct_type;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProduct_type = null;
        } else {
          _tmpProduct_type = _cursor.getString(_cursorIndexOfProductType);
        }
        final int _tmpProduct_week_no;
        _tmpProduct_week_no = _cursor.getInt(_cursorIndexOfProductWeekNo);
        final long _tmpTimeStramp;
        _tmpTimeStramp = _cursor.getLong(_cursorIndexOfTimeStramp);
        final boolean _tmpProduct_fav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfProductFav);
        // Any nonzero stored value reads as true; rows written by this class hold 1 or 0, so 1
        // gives true and 0 gives false.
        _tmpProduct_fav = _tmp != 0;
        final long _tmpProduct_favTime;
        _tmpProduct_favTime = _cursor.getLong(_cursorIndexOfProductFavTime);
        // Constructor arguments follow the same twelve-column order the adapters bind, id first
        // and favourite time last.
        _item = new ProductData(_tmpId,_tmpProduct_desc,_tmpProduct_id,_tmpProduct_image,_tmpProduct_link,_tmpProduct_name,_tmpProduct_shortdesc,_tmpProduct_type,_tmpProduct_week_no,_tmpTimeStramp,_tmpProduct_fav,_tmpProduct_favTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both sit in finally, so they happen even
      // when row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the product_id column, read at cursor index 0 since it is the single selected
  // column; NULL values stay null in the list and duplicates are kept because there is no
  // DISTINCT.
  @Override
  public List<String> getAllProductId() {
    final String _sql = "SELECT product_id FROM ProductData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose product_type equals the argument; a null argument binds NULL, which matches
  // nothing, so the result is then an empty list.
  @Override
  public List<ProductData> selectMom(final String product_type) {
    final String _sql = "SELECT * FROM ProductData where product_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (product_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "product_desc");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
      final int _cursorIndexOfProductLink = CursorUtil.getColumnIndexOrThrow(_cursor, "product_link");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductShortdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "product_shortdesc");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
      final int _cursorIndexOfProductWeekNo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_week_no");
      final int _cursorIndexOfTimeStramp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStramp");
      final int _cursorIndexOfProductFav = CursorUtil.getColumnIndexOrThrow(_cursor, "product_fav");
      final int _cursorIndexOfProductFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "product_favTime");
      final List<ProductData> _result = new ArrayList<ProductData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpProduct_desc;
        if (_cursor.isNull(_cursorIndexOfProductDesc)) {
          _tmpProduct_desc = null;
        } else {
          _tmpProduct_desc = _cursor.getString(_cursorIndexOfProductDesc);
        }
        final String _tmpProduct_id;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProduct_id = null;
        } else {
          _tmpProduct_id = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpProduct_image;
        if (_cursor.isNull(_cursorIndexOfProductImage)) {
          _tmpProduct_image = null;
        } else {
          _tmpProduct_image = _cursor.getString(_cursorIndexOfProductImage);
        }
        final String _tmpProduct_link;
        if (_cursor.isNull(_cursorIndexOfProductLink)) {
          _tmpProduct_link = null;
        } else {
          _tmpProduct_link = _cursor.getString(_cursorIndexOfProductLink);
        }
        final String _tmpProduct_name;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProduct_name = null;
        } else {
          _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        }
        final String _tmpProduct_shortdesc;
        if (_cursor.isNull(_cursorIndexOfProductShortdesc)) {
          _tmpProduct_shortdesc = null;
        } else {
          _tmpProduct_shortdesc = _cursor.getString(_cursorIndexOfProductShortdesc);
        }
        final String _tmpProduct_type;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProduct_type = null;
        } else {
          _tmpProduct_type = _cursor.getString(_cursorIndexOfProductType);
        }
        final int _tmpProduct_week_no;
        _tmpProduct_week_no = _cursor.getInt(_cursorIndexOfProductWeekNo);
        final long _tmpTimeStramp;
        _tmpTimeStramp = _cursor.getLong(_cursorIndexOfTimeStramp);
        final boolean _tmpProduct_fav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfProductFav);
        _tmpProduct_fav = _tmp != 0;
        final long _tmpProduct_favTime;
        _tmpProduct_favTime = _cursor.getLong(_cursorIndexOfProductFavTime);
        _item = new ProductData(_tmpId,_tmpProduct_desc,_tmpProduct_id,_tmpProduct_image,_tmpProduct_link,_tmpProduct_name,_tmpProduct_shortdesc,_tmpProduct_type,_tmpProduct_week_no,_tmpTimeStramp,_tmpProduct_fav,_tmpProduct_favTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same SQL and mapping as selectMom; the two differ only in name, so which rows come
  // back depends solely on the product_type the caller passes.
  @Override
  public List<ProductData> selectBaby(final String product_type) {
    final String _sql = "SELECT * FROM ProductData where product_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (product_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "product_desc");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
      final int _cursorIndexOfProductLink = CursorUtil.getColumnIndexOrThrow(_cursor, "product_link");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductShortdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "product_shortdesc");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
      final int _cursorIndexOfProductWeekNo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_week_no");
      final int _cursorIndexOfTimeStramp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStramp");
      final int _cursorIndexOfProductFav = CursorUtil.getColumnIndexOrThrow(_cursor, "product_fav");
      final int _cursorIndexOfProductFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "product_favTime");
      final List<ProductData> _result = new ArrayList<ProductData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpProduct_desc;
        if (_cursor.isNull(_cursorIndexOfProductDesc)) {
          _tmpProduct_desc = null;
        } else {
          _tmpProduct_desc = _cursor.getString(_cursorIndexOfProductDesc);
        }
        final String _tmpProduct_id;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProduct_id = null;
        } else {
          _tmpProduct_id = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpProduct_image;
        if (_cursor.isNull(_cursorIndexOfProductImage)) {
          _tmpProduct_image = null;
        } else {
          _tmpProduct_image = _cursor.getString(_cursorIndexOfProductImage);
        }
        final String _tmpProduct_link;
        if (_cursor.isNull(_cursorIndexOfProductLink)) {
          _tmpProduct_link = null;
        } else {
          _tmpProduct_link = _cursor.getString(_cursorIndexOfProductLink);
        }
        final String _tmpProduct_name;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProduct_name = null;
        } else {
          _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        }
        final String _tmpProduct_shortdesc;
        if (_cursor.isNull(_cursorIndexOfProductShortdesc)) {
          _tmpProduct_shortdesc = null;
        } else {
          _tmpProduct_shortdesc = _cursor.getString(_cursorIndexOfProductShortdesc);
        }
        final String _tmpProduct_type;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProduct_type = null;
        } else {
          _tmpProduct_type = _cursor.getString(_cursorIndexOfProductType);
        }
        final int _tmpProduct_week_no;
        _tmpProduct_week_no = _cursor.getInt(_cursorIndexOfProductWeekNo);
        final long _tmpTimeStramp;
        _tmpTimeStramp = _cursor.getLong(_cursorIndexOfTimeStramp);
        final boolean _tmpProduct_fav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfProductFav);
        _tmpProduct_fav = _tmp != 0;
        final long _tmpProduct_favTime;
        _tmpProduct_favTime = _cursor.getLong(_cursorIndexOfProductFavTime);
        _item = new ProductData(_tmpId,_tmpProduct_desc,_tmpProduct_id,_tmpProduct_image,_tmpProduct_link,_tmpProduct_name,_tmpProduct_shortdesc,_tmpProduct_type,_tmpProduct_week_no,_tmpTimeStramp,_tmpProduct_fav,_tmpProduct_favTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose favourite flag equals the argument, newest favourite time first; rows with
  // equal favourite times come back in no defined order.
  @Override
  public List<ProductData> favouriteContent(final boolean product_fav) {
    final String _sql = "SELECT * FROM ProductData where product_fav=? order by product_favTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean argument is turned into 1 or 0 to match how the adapters store the flag; passing
    // true thus selects rows holding exactly 1.
    _tmp = product_fav ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "product_desc");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
      final int _cursorIndexOfProductLink = CursorUtil.getColumnIndexOrThrow(_cursor, "product_link");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductShortdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "product_shortdesc");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
      final int _cursorIndexOfProductWeekNo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_week_no");
      final int _cursorIndexOfTimeStramp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStramp");
      final int _cursorIndexOfProductFav = CursorUtil.getColumnIndexOrThrow(_cursor, "product_fav");
      final int _cursorIndexOfProductFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "product_favTime");
      final List<ProductData> _result = new ArrayList<ProductData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpProduct_desc;
        if (_cursor.isNull(_cursorIndexOfProductDesc)) {
          _tmpProduct_desc = null;
        } else {
          _tmpProduct_desc = _cursor.getString(_cursorIndexOfProductDesc);
        }
        final String _tmpProduct_id;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProduct_id = null;
        } else {
          _tmpProduct_id = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpProduct_image;
        if (_cursor.isNull(_cursorIndexOfProductImage)) {
          _tmpProduct_image = null;
        } else {
          _tmpProduct_image = _cursor.getString(_cursorIndexOfProductImage);
        }
        final String _tmpProduct_link;
        if (_cursor.isNull(_cursorIndexOfProductLink)) {
          _tmpProduct_link = null;
        } else {
          _tmpProduct_link = _cursor.getString(_cursorIndexOfProductLink);
        }
        final String _tmpProduct_name;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProduct_name = null;
        } else {
          _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        }
        final String _tmpProduct_shortdesc;
        if (_cursor.isNull(_cursorIndexOfProductShortdesc)) {
          _tmpProduct_shortdesc = null;
        } else {
          _tmpProduct_shortdesc = _cursor.getString(_cursorIndexOfProductShortdesc);
        }
        final String _tmpProduct_type;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProduct_type = null;
        } else {
          _tmpProduct_type = _cursor.getString(_cursorIndexOfProductType);
        }
        final int _tmpProduct_week_no;
        _tmpProduct_week_no = _cursor.getInt(_cursorIndexOfProductWeekNo);
        final long _tmpTimeStramp;
        _tmpTimeStramp = _cursor.getLong(_cursorIndexOfTimeStramp);
        final boolean _tmpProduct_fav;
        // Named _tmp_1 because _tmp already holds the encoded argument in this method's scope.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProductFav);
        _tmpProduct_fav = _tmp_1 != 0;
        final long _tmpProduct_favTime;
        _tmpProduct_favTime = _cursor.getLong(_cursorIndexOfProductFavTime);
        _item = new ProductData(_tmpId,_tmpProduct_desc,_tmpProduct_id,_tmpProduct_image,_tmpProduct_link,_tmpProduct_name,_tmpProduct_shortdesc,_tmpProduct_type,_tmpProduct_week_no,_tmpTimeStramp,_tmpProduct_fav,_tmpProduct_favTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports whether a product is marked favourite by reading product_fav for the given product_id;
  // a missing product and a non-favourite product both give false.
  @Override
  public boolean favornot(final String product_id) {
    final String _sql = "SELECT product_fav FROM ProductData where product_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (product_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // moveToFirst returns false on an empty result, which is how an absent product_id yields
      // false; if several rows share the id, only the first one the cursor returns is read.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Index 0 is the only selected column, product_fav; nonzero decodes to true, as in the
        // other readers.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with the given product_id, so callers can test for presence by checking for
  // an empty list; more than one element is possible when product_id values repeat.
  @Override
  public List<ProductData> checkId(final String product_id) {
    final String _sql = "Select * from ProductData where product_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null product_id binds NULL, which never compares equal, so the result is an empty list.
    if (product_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "product_desc");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
      final int _cursorIndexOfProductLink = CursorUtil.getColumnIndexOrThrow(_cursor, "product_link");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductShortdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "product_shortdesc");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
      final int _cursorIndexOfProductWeekNo = CursorUtil.getColumnIndexOrThrow(_cursor, "product_week_no");
      final int _cursorIndexOfTimeStramp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStramp");
      final int _cursorIndexOfProductFav = CursorUtil.getColumnIndexOrThrow(_cursor, "product_fav");
      final int _cursorIndexOfProductFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "product_favTime");
      final List<ProductData> _result = new ArrayList<ProductData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpProduct_desc;
        if (_cursor.isNull(_cursorIndexOfProductDesc)) {
          _tmpProduct_desc = null;
        } else {
          _tmpProduct_desc = _cursor.getString(_cursorIndexOfProductDesc);
        }
        final String _tmpProduct_id;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProduct_id = null;
        } else {
          _tmpProduct_id = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpProduct_image;
        if (_cursor.isNull(_cursorIndexOfProductImage)) {
          _tmpProduct_image = null;
        } else {
          _tmpProduct_image = _cursor.getString(_cursorIndexOfProductImage);
        }
        final String _tmpProduct_link;
        if (_cursor.isNull(_cursorIndexOfProductLink)) {
          _tmpProduct_link = null;
        } else {
          _tmpProduct_link = _cursor.getString(_cursorIndexOfProductLink);
        }
        final String _tmpProduct_name;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProduct_name = null;
        } else {
          _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
        }
        final String _tmpProduct_shortdesc;
        if (_cursor.isNull(_cursorIndexOfProductShortdesc)) {
          _tmpProduct_shortdesc = null;
        } else {
          _tmpProduct_shortdesc = _cursor.getString(_cursorIndexOfProductShortdesc);
        }
        final String _tmpProduct_type;
        if (_cursor.isNull(_cursorIndexOfProductType)) {
          _tmpProduct_type = null;
        } else {
          _tmpProduct_type = _cursor.getString(_cursorIndexOfProductType);
        }
        final int _tmpProduct_week_no;
        _tmpProduct_week_no = _cursor.getInt(_cursorIndexOfProductWeekNo);
        final long _tmpTimeStramp;
        _tmpTimeStramp = _cursor.getLong(_cursorIndexOfTimeStramp);
        final boolean _tmpProduct_fav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfProductFav);
        _tmpProduct_fav = _tmp != 0;
        final long _tmpProduct_favTime;
        _tmpProduct_favTime = _cursor.getLong(_cursorIndexOfProductFavTime);
        _item = new ProductData(_tmpId,_tmpProduct_desc,_tmpProduct_id,_tmpProduct_image,_tmpProduct_link,_tmpProduct_name,_tmpProduct_shortdesc,_tmpProduct_type,_tmpProduct_week_no,_tmpTimeStramp,_tmpProduct_fav,_tmpProduct_favTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes all rows whose product_id appears in the list by building an IN clause with one
  // placeholder per entry; for example ["a", "b", "c"] yields IN (?,?,?) with "a", "b" and "c"
  // bound to positions 1, 2 and 3.
  @Override
  public void delete(final List<String> ID) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Delete from ProductData WHERE product_id IN (");
    // The placeholder count comes from the list size, so a null list throws here before any SQL
    // runs; an empty list yields IN (), which SQLite treats as matching no rows.
    final int _inputSize = ID.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, unlike the shared delete statement, because the SQL text
    // changes with the number of placeholders.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ID) {
      // A null entry binds NULL, which matches no row, while the other entries still delete
      // normally.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction starts, so only the delete itself runs inside it and
    // is rolled back if it throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because no column here needs a type converter; the boolean flag is
  // encoded inline as 1 or 0 by the adapters and readers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
