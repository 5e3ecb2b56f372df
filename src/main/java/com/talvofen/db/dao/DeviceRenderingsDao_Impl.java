/*
 * Implements DeviceRenderingsDao with Room, storing one image URL per device name and pid in the
 * device_renderings table. The constructor builds one insertion adapter and three shared
 * statements over the same RoomDatabase, and the write methods reuse them through an acquire,
 * bind, execute, release cycle. Each write runs in its own transaction, so a failure rolls back
 * only that call. The two reads share one row-to-entity mapping: the entity is built from four
 * columns and its id is set afterwards.
 */
package com.talvofen.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvofen.db.entity.DeviceRenderingsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceRenderingsDao_Impl implements DeviceRenderingsDao {
  private final RoomDatabase __db;

  // Binds an entity into the INSERT in the fixed column order pid, device_name, image_url,
  // storage_time, id.
  private final EntityInsertionAdapter<DeviceRenderingsEntity> __insertionAdapterOfDeviceRenderingsEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateByImageUrl;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceNameAndPid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceRenderingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceRenderingsEntity = new EntityInsertionAdapter<DeviceRenderingsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The nullif on id stores an id of 0 as NULL and inserts any other id as given; OR ABORT
        // makes a constraint conflict throw instead of silently replacing the row.
        return "INSERT OR ABORT INTO `device_renderings` (`pid`,`device_name`,`image_url`,`storage_time`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceRenderingsEntity value) {
        statement.bindLong(1, value.getPid());
        // A null name or URL becomes SQL NULL. Such a row can never be found later by the
        // name-and-pid queries, because device_name=NULL is never true in SQL.
        if (value.getDeviceName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDeviceName());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getImageUrl());
        }
        statement.bindLong(4, value.getStorageTime());
        statement.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfUpdateByImageUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The URL is the first placeholder here even though it is the last method argument, so the
        // binding order in updateByImageUrl must follow this SQL and not the signature.
        final String _query = "update device_renderings set image_url=? where device_name=? and pid =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDeviceNameAndPid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from device_renderings where device_name=? and pid =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from device_renderings";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DeviceRenderingsEntity deviceRenderingsEntity) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceRenderingsEntity.insert(deviceRenderingsEntity);
      // Without marking success, endTransaction rolls the insert back; an abort thrown by insert
      // skips this line, so nothing is kept.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateByImageUrl(final String deviceName, final int pid, final String url) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the outer finally must return it even when the update
    // throws, or later calls could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByImageUrl.acquire();
    int _argIndex = 1;
    // Binds url, deviceName, pid to placeholders 1, 2, 3 to match the SQL order. For example,
    // ("cam", 7, "u") sets image_url to "u" where device_name is "cam" and pid is 7.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 2;
    if (deviceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        // The number of changed rows is ignored, so updating a pair that does not exist is a
        // silent no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateByImageUrl.release(_stmt);
    }
  }

  @Override
  public void deleteByDeviceNameAndPid(final String deviceName, final int pid) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute, release pattern as the update. A null name matches nothing, so
    // nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceNameAndPid.acquire();
    int _argIndex = 1;
    if (deviceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByDeviceNameAndPid.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row in one statement inside a transaction; the table itself stays in
        // place.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DeviceRenderingsEntity> findByDeviceNameAndPid(final String deviceName,
      final int pid) {
    final String _sql = "select * from device_renderings where device_name=? and pid=?";
    // Acquires a pooled query with room for two arguments, which must be released in the finally
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, and a missing column throws
      // at this point rather than on each row.
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfStorageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized from the row count, and no matching rows gives an empty list, never
      // null.
      final List<DeviceRenderingsEntity> _result = new ArrayList<DeviceRenderingsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceRenderingsEntity _item;
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final long _tmpStorageTime;
        _tmpStorageTime = _cursor.getLong(_cursorIndexOfStorageTime);
        // The constructor takes no id, so it is copied in separately; otherwise every returned
        // entity would keep the id value the constructor leaves.
        _item = new DeviceRenderingsEntity(_tmpPid,_tmpDeviceName,_tmpImageUrl,_tmpStorageTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceRenderingsEntity> findAll() {
    // Uses the same mapping as findByDeviceNameAndPid but with no arguments and no ordering, so
    // row order is whatever SQLite returns.
    final String _sql = "select * from device_renderings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfStorageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<DeviceRenderingsEntity> _result = new ArrayList<DeviceRenderingsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceRenderingsEntity _item;
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final long _tmpStorageTime;
        _tmpStorageTime = _cursor.getLong(_cursorIndexOfStorageTime);
        _item = new DeviceRenderingsEntity(_tmpPid,_tmpDeviceName,_tmpImageUrl,_tmpStorageTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps directly to an int, long or String.
    return Collections.emptyList();
  }
}
