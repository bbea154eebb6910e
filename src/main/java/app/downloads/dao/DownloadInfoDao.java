/*
 * Stores download records in the SQLite `requests` table and reads them back. Writes bind a
 * DownloadInfo's fields, in fixed positions, into statements supplied by three adapters built once
 * in the constructor; each DAO write calls __db.b() first, __db.r() only after the adapter
 * returns, and __db.g() in a finally block. Reads bind their keys into a statement made by i_2.p,
 * run it through __db.q, find columns by name and copy each row into a new DownloadInfo. One
 * RequestTypeConverter serves both directions, from* on writes and to* on reads, so each pair must
 * stay inverse for stored values to round-trip.
 */
package app.downloads.dao;

import android.database.Cursor;

import com.tonyodev.fetch2.database.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import v0.i_2;
import v0.j_2;

/**
 * Every operation uses the single __db handed to the constructor. Writes reuse the same adapter
 * instances, so their SQL strings and binders are fixed for the object's lifetime. Reads build a
 * fresh statement per call and release it in their own finally blocks. The column set is the same
 * 20 names in the insert SQL, the update SQL and every read mapping, so adding or renaming a
 * column means editing all of them together.
 */
public class DownloadInfoDao implements DownloadDao {

    /**
     * The same object is passed to each adapter in the constructor and is the one the DAO methods
     * call b, r, g and q on, so adapters and queries always work against one database.
     */
    private final v0.f_2 __db;
    /**
     * Used only by insert. Its binder fills placeholders 1 to 20 in the order of the column list
     * in its SQL.
     */
    private final v0.c_2<DownloadInfo> __insertionAdapterOfDownloadInfo;
    /**
     * Shares the b_2 type with the update adapter; delete passes it one object through h and
     * deleteList passes a list through i.
     */
    private final v0.b_2<DownloadInfo> __deletionAdapterOfDownloadInfo;
    /**
     * Binds 21 values: the 20 column values in the same order as the insert binder, plus the id
     * again for the WHERE clause.
     */
    private final v0.b_2<DownloadInfo> __updateAdapterOfDownloadInfo;
    private final RequestTypeConverter converter = new RequestTypeConverter();

    /**
     * Only wires adapters to the database; no SQL runs here, so building the DAO is cheap and
     * cannot fail on schema problems. Those surface on first use.
     */
    public DownloadInfoDao(v0.f_2 database) {
        this.__db = database;
        // The adapter's d() supplies the SQL and g() fills its placeholders for one DownloadInfo.
        // Both are overridden here, so the column order is defined entirely within this block.
        this.__insertionAdapterOfDownloadInfo = new v0.c_2<DownloadInfo>(database) {
            @Override
            public String d() {
                // OR ABORT is SQLite's default conflict handling: a constraint violation fails
                // this statement and undoes its own changes, rather than replacing the existing
                // row as the update adapter's OR REPLACE would. `_id` is in the column list, so
                // the stored key comes from the object, not from the database.
                return "INSERT OR ABORT INTO `requests`(`_id`,`_namespace`,`_url`,`_file`,`_group`,`_priority`,`_headers`,`_written_bytes`,`_total_bytes`,`_status`,`_error`,`_network_type`,`_created`,`_tag`,`_enqueue_action`,`_identifier`,`_download_on_enqueue`,`_extras`,`_auto_retry_max_attempts`,`_auto_retry_attempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The placeholder index is the column's position in the list above. For example, index
            // 6 is `_priority` and index 17 is `_download_on_enqueue`. Inserting a column anywhere
            // but the end shifts every later index, both here and in the update binder.
            @Override
            public void g(y0.f_2 statement, DownloadInfo value) {
                // Slot 1 is `_id`. It is bound with no null branch, as are all the numeric slots
                // in this binder.
                statement.Z0(1, value.getId());
                // Slot 2 is `_namespace`. Each nullable string slot follows this shape: a null
                // value goes to e0 with the index, and only non-null values reach P.
                if (value.t0() == null) {
                    statement.e0(2);
                } else {
                    statement.P(2, value.t0());
                }
                // Slot 3 is `_url`, taken from getUrl with the same null split.
                if (value.getUrl() == null) {
                    statement.e0(3);
                } else {
                    statement.P(3, value.getUrl());
                }
                // Slot 4 is `_file`, the column getByFile later searches on.
                if (value.w1() == null) {
                    statement.e0(4);
                } else {
                    statement.P(4, value.w1());
                }
                // Slot 5 is `_group`, the column getByGroup filters on.
                statement.Z0(5, value.i1());
                final int _tmp;
                // Slot 6 stores the int that fromPriority yields. The status queries sort by this
                // stored int, so their order follows the converter's numbering, not the object's.
                _tmp = converter.fromPriority(value.I());
                statement.Z0(6, _tmp);
                final String _tmp_1;
                // The null check applies to the converted string, not to the raw headers from w0.
                // So whatever fromHeaders returns as null takes the e0 branch for `_headers`.
                _tmp_1 = converter.fromHeaders(value.w0());
                if (_tmp_1 == null) {
                    statement.e0(7);
                } else {
                    statement.P(7, _tmp_1);
                }
                // Slots 8 and 9 are `_written_bytes` and `_total_bytes`. The read path takes both
                // back with getLong.
                statement.Z0(8, value.b0());
                statement.Z0(9, value.D());
                final int _tmp_2;
                // Slot 10 holds fromStatus of the object's status. getByStatusDesc and
                // getByStatusAsc bind the same conversion, so a row matches a status query only
                // when both sides use this one mapping.
                _tmp_2 = converter.fromStatus(value.h());
                statement.Z0(10, _tmp_2);
                final int _tmp_3;
                // Slots 11 and 12 hold the converted error and network type. Both are always bound
                // as ints, with no null branch.
                _tmp_3 = converter.fromError(value.K1());
                statement.Z0(11, _tmp_3);
                final int _tmp_4;
                _tmp_4 = converter.fromNetworkType(value.p1());
                statement.Z0(12, _tmp_4);
                // Slot 13 is `_created`. It is the tie-breaker after `_priority` in both status
                // queries.
                statement.Z0(13, value.d0());
                // Slot 14 is `_tag`, a nullable string handled like `_namespace`.
                if (value.M() == null) {
                    statement.e0(14);
                } else {
                    statement.P(14, value.M());
                }
                final int _tmp_5;
                // Slot 15 holds the converted enqueue action as an int.
                _tmp_5 = converter.fromEnqueueAction(value.B());
                statement.Z0(15, _tmp_5);
                // Slot 16 is `_identifier`. The read path takes it back as a long.
                statement.Z0(16, value.V());
                final int _tmp_6;
                // The boolean is stored as 1 or 0. Reads treat any non-zero value as true, so a
                // stored 2 also reads back as true.
                _tmp_6 = value.J0() ? 1 : 0;
                statement.Z0(17, _tmp_6);
                final String _tmp_7;
                // Slot 18 is `_extras`. As with headers, the null test is on the converted string.
                _tmp_7 = converter.fromExtras(value.l());
                if (_tmp_7 == null) {
                    statement.e0(18);
                } else {
                    statement.P(18, _tmp_7);
                }
                // Slots 19 and 20 are `_auto_retry_max_attempts` and `_auto_retry_attempts`, the
                // last two columns in the list.
                statement.Z0(19, value.t1());
                statement.Z0(20, value.U0());
            }
        };
        // The delete binder uses only the id. The row is chosen purely by `_id`, and every other
        // field of the passed object is ignored. For example, an object with id 7 and an outdated
        // URL still removes row 7.
        this.__deletionAdapterOfDownloadInfo = new v0.b_2<DownloadInfo>(database) {
            @Override
            public String d() {
                // The single placeholder is the row key. An id with no matching row deletes
                // nothing, and the statement itself does not fail.
                return "DELETE FROM `requests` WHERE `_id` = ?";
            }

            @Override
            public void g(y0.f_2 statement, DownloadInfo value) {
                statement.Z0(1, value.getId());
            }
        };
        // Same binding order as the insert adapter for columns 1 to 20, with one extra placeholder
        // at the end for the WHERE key.
        this.__updateAdapterOfDownloadInfo = new v0.b_2<DownloadInfo>(database) {
            @Override
            public String d() {
                // OR REPLACE is SQLite's REPLACE conflict resolution. If the new values would
                // break a uniqueness constraint, the conflicting rows are deleted before this row
                // is updated. An update can therefore remove other rows, which the insert
                // adapter's OR ABORT never does.
                return "UPDATE OR REPLACE `requests` SET `_id` = ?,`_namespace` = ?,`_url` = ?,`_file` = ?,`_group` = ?,`_priority` = ?,`_headers` = ?,`_written_bytes` = ?,`_total_bytes` = ?,`_status` = ?,`_error` = ?,`_network_type` = ?,`_created` = ?,`_tag` = ?,`_enqueue_action` = ?,`_identifier` = ?,`_download_on_enqueue` = ?,`_extras` = ?,`_auto_retry_max_attempts` = ?,`_auto_retry_attempts` = ? WHERE `_id` = ?";
            }

            // Slots 1 to 20 must stay identical in order and null handling to the insert binder.
            // Only slot 21, for the WHERE clause, differs.
            @Override
            public void g(y0.f_2 statement, DownloadInfo value) {
                statement.Z0(1, value.getId());
                if (value.t0() == null) {
                    statement.e0(2);
                } else {
                    statement.P(2, value.t0());
                }
                if (value.getUrl() == null) {
                    statement.e0(3);
                } else {
                    statement.P(3, value.getUrl());
                }
                if (value.w1() == null) {
                    statement.e0(4);
                } else {
                    statement.P(4, value.w1());
                }
                // Slot 5 is `_group` again. The update rewrites every column, not just the changed
                // ones, so a stale object overwrites newer stored values.
                statement.Z0(5, value.i1());
                final int _tmp;
                _tmp = converter.fromPriority(value.I());
                statement.Z0(6, _tmp);
                final String _tmp_1;
                _tmp_1 = converter.fromHeaders(value.w0());
                if (_tmp_1 == null) {
                    statement.e0(7);
                } else {
                    statement.P(7, _tmp_1);
                }
                statement.Z0(8, value.b0());
                statement.Z0(9, value.D());
                final int _tmp_2;
                // Status goes through the same fromStatus as on insert, so updating a record's
                // status moves it between the result sets of the status queries.
                _tmp_2 = converter.fromStatus(value.h());
                statement.Z0(10, _tmp_2);
                final int _tmp_3;
                _tmp_3 = converter.fromError(value.K1());
                statement.Z0(11, _tmp_3);
                final int _tmp_4;
                _tmp_4 = converter.fromNetworkType(value.p1());
                statement.Z0(12, _tmp_4);
                statement.Z0(13, value.d0());
                if (value.M() == null) {
                    statement.e0(14);
                } else {
                    statement.P(14, value.M());
                }
                final int _tmp_5;
                _tmp_5 = converter.fromEnqueueAction(value.B());
                statement.Z0(15, _tmp_5);
                statement.Z0(16, value.V());
                final int _tmp_6;
                // The boolean becomes 1 or 0 here too. The reads test for non-zero, so any later
                // change to this encoding needs a matching change on the read side.
                _tmp_6 = value.J0() ? 1 : 0;
                statement.Z0(17, _tmp_6);
                final String _tmp_7;
                _tmp_7 = converter.fromExtras(value.l());
                if (_tmp_7 == null) {
                    statement.e0(18);
                } else {
                    statement.P(18, _tmp_7);
                }
                statement.Z0(19, value.t1());
                statement.Z0(20, value.U0());
                // The id is bound a second time as the WHERE key. Because slot 1 also gets getId,
                // `_id` is rewritten to its own value. An object whose id has no row matches
                // nothing and changes nothing.
                statement.Z0(21, value.getId());
            }
        };
        // Statement that clears the requests table; it is created here but not kept
        new j_2(database) {
            @Override
            public String d() {
                return "DELETE FROM requests";
            }
        };
    }

    /**
     * __db.b() runs before the adapter and __db.g() in finally. __db.r() is reached only when h
     * returns normally, so a throwing h skips r but still reaches g, and the exception then
     * propagates to the caller.
     */
    @Override
    public void delete(final DownloadInfo downloadInfo) {
        __db.b();
        try {
            // h gets a single object. deleteList uses i with a whole list on the same adapter.
            __deletionAdapterOfDownloadInfo.h(downloadInfo);
            // Placed after h and inside the try, so r is called only once h has finished for this
            // object.
            __db.r();
        } finally {
            __db.g();
        }
    }

    /**
     * Reads every row with no filter and no ORDER BY. SQL then leaves row order unspecified, so
     * callers must not rely on the list order.
     */
    @Override
    public List<DownloadInfo> get() {
        final i_2 statement;
        final String _sql = "SELECT * FROM requests";
        // The count given to p matches the number of ? in the SQL: 0 here, 1 for the single-key
        // queries, and ids.size() in getByIds.
        statement = i_2.p(_sql, 0);
        final Cursor _cursor;
        // The cursor comes from __db.q, and closing it is the first step of the finally below, so
        // it is closed on a normal return and after any exception from the mapping.
        _cursor = __db.q(statement);
        try {
            final int _cursorIndexOfId;
            // Indexes are resolved once by name before the loop, so the order of columns returned
            // by SELECT * does not matter. getColumnIndexOrThrow throws IllegalArgumentException
            // if a table lacks one of these 20 columns, and the finally still closes the cursor.
            _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace;
            _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl;
            _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile;
            _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup;
            _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority;
            _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders;
            _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes;
            _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes;
            _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus;
            _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError;
            _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType;
            _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated;
            _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag;
            _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction;
            _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier;
            _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue;
            _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras;
            _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts;
            _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts;
            _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            // Sized from getCount, so the list is created with room for every row the query
            // returned.
            final List<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row and stops after the last, so each row is
            // visited once. An empty table yields an empty list, never null.
            while(_cursor.moveToNext()) {
                final DownloadInfo _item;
                // Each row gets its own new object, so entries in the returned list share no state
                // with each other or with any earlier result.
                _item = new DownloadInfo();
                final int _tmpId;
                // `_id` is read with getInt and handed to G. `_group`, `_priority` and the other
                // int columns use getInt as well.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.G(_tmpId);
                final String _tmpNamespace;
                // String columns go straight to their setters with no null check, so whatever
                // getString yields for a column reaches J, T, A or P unchanged.
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.J(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.T(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.A(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.C(_tmpGroup);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                // The stored int is turned back with toPriority before L receives it, the inverse
                // of the fromPriority used in slot 6 of the binders.
                _item.L(converter.toPriority(_tmpPriority));
                final String _tmpHeaders;
                _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
                // The `_headers` string is rebuilt by toHeaders, so F receives the converter's
                // result, not the raw text.
                _item.F(converter.toHeaders(_tmpHeaders));
                final long _tmpWrittenBytes;
                // `_written_bytes`, `_total_bytes`, `_created` and `_identifier` are read with
                // getLong, matching the long values the setters i, Q, f and H take.
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.i(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.Q(_tmpTotalBytes);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                // Status, error and network type each go through their to* converter, in the same
                // column order as the binders use.
                _item.O(converter.toStatus(_tmpStatus));
                final int _tmpError;
                _tmpError = _cursor.getInt(_cursorIndexOfError);
                _item.p(converter.toError(_tmpError));
                final int _tmpNetworkType;
                _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.K(converter.toNetworkType(_tmpNetworkType));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.f(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.P(_tmpTag);
                final int _tmpEnqueueAction;
                _tmpEnqueueAction = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.o(converter.toEnqueueAction(_tmpEnqueueAction));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.H(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                // Any non-zero stored value counts as true. Only an exact 0 becomes false.
                _tmpDownloadOnEnqueue = _tmp != 0;
                _item.g(_tmpDownloadOnEnqueue);
                final String _tmpExtras;
                _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
                // The `_extras` text is rebuilt by toExtras before reaching w.
                _item.w(converter.toExtras(_tmpExtras));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.e(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                // The last column read. After this the object holds all 20 columns and is added to
                // the list.
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.d(_tmpAutoRetryAttempts);
                _result.add(_item);
            }
            // The return value is computed first, but the finally block still runs before the
            // caller receives the list.
            return _result;
        } finally {
            // The cursor is closed before statement.C() is called, in that order, whether the
            // method returns or throws.
            _cursor.close();
            statement.C();
        }
    }

    /**
     * Looks up one row by `_id`. It returns null when no row matches, so callers need a null check
     * before using the result.
     */
    @Override
    public DownloadInfo get(final int id) {
        final i_2 statement;
        final String _sql = "SELECT * FROM requests WHERE _id = ?";
        statement = i_2.p(_sql, 1);
        int _argIndex = 1;
        // The id is bound at index 1, the only placeholder.
        statement.Z0(_argIndex, id);
        final Cursor _cursor;
        _cursor = __db.q(statement);
        try {
            final int _cursorIndexOfId;
            // Same by-name lookup as in get(); a missing column throws before any row is read.
            _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace;
            _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl;
            _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile;
            _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup;
            _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority;
            _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders;
            _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes;
            _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes;
            _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus;
            _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError;
            _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType;
            _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated;
            _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag;
            _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction;
            _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier;
            _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue;
            _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras;
            _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts;
            _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts;
            _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            final DownloadInfo _result;
            // Only the first row is mapped. If the query returned more than one row, the rest are
            // ignored without any error.
            if(_cursor.moveToFirst()) {
                _result = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.G(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _result.J(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.T(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _result.A(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _result.C(_tmpGroup);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _result.L(converter.toPriority(_tmpPriority));
                final String _tmpHeaders;
                _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
                _result.F(converter.toHeaders(_tmpHeaders));
                final long _tmpWrittenBytes;
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _result.i(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _result.Q(_tmpTotalBytes);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.O(converter.toStatus(_tmpStatus));
                final int _tmpError;
                _tmpError = _cursor.getInt(_cursorIndexOfError);
                _result.p(converter.toError(_tmpError));
                final int _tmpNetworkType;
                _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
                _result.K(converter.toNetworkType(_tmpNetworkType));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _result.f(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _result.P(_tmpTag);
                final int _tmpEnqueueAction;
                _tmpEnqueueAction = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _result.o(converter.toEnqueueAction(_tmpEnqueueAction));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _result.H(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp != 0;
                _result.g(_tmpDownloadOnEnqueue);
                final String _tmpExtras;
                _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
                _result.w(converter.toExtras(_tmpExtras));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _result.e(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _result.d(_tmpAutoRetryAttempts);
            } else {
                // No matching row leaves the result null instead of throwing.
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup runs in the same order as in get(): the cursor is closed first, then
            // statement.C().
            _cursor.close();
            statement.C();
        }
    }

    /**
     * Finds a record by its `_file` value and maps at most one row. When several rows share a
     * file, which one comes first is not fixed, because the query has no ORDER BY.
     */
    @Override
    public DownloadInfo getByFile(final String file) {
        final i_2 statement;
        final String _sql = "SELECT * FROM requests WHERE _file = ?";
        statement = i_2.p(_sql, 1);
        int _argIndex = 1;
        // A null file takes the e0 branch, so P is never called with null. The query still runs
        // either way.
        if(file == null) {
            statement.e0(_argIndex);
        } else {
            statement.P(_argIndex, file);
        }
        final Cursor _cursor;
        _cursor = __db.q(statement);
        try {
            final int _cursorIndexOfId;
            _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace;
            _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl;
            _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile;
            _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup;
            _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority;
            _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders;
            _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes;
            _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes;
            _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus;
            _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError;
            _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType;
            _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated;
            _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag;
            _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction;
            _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier;
            _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue;
            _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras;
            _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts;
            _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts;
            _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            final DownloadInfo _result;
            // Mirrors get(int): the first row or null.
            if(_cursor.moveToFirst()) {
                _result = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.G(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _result.J(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.T(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _result.A(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _result.C(_tmpGroup);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _result.L(converter.toPriority(_tmpPriority));
                final String _tmpHeaders;
                _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
                _result.F(converter.toHeaders(_tmpHeaders));
                final long _tmpWrittenBytes;
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _result.i(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _result.Q(_tmpTotalBytes);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.O(converter.toStatus(_tmpStatus));
                final int _tmpError;
                _tmpError = _cursor.getInt(_cursorIndexOfError);
                _result.p(converter.toError(_tmpError));
                final int _tmpNetworkType;
                _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
                _result.K(converter.toNetworkType(_tmpNetworkType));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _result.f(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _result.P(_tmpTag);
                final int _tmpEnqueueAction;
                _tmpEnqueueAction = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _result.o(converter.toEnqueueAction(_tmpEnqueueAction));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _result.H(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp != 0;
                _result.g(_tmpDownloadOnEnqueue);
                final String _tmpExtras;
                _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
                _result.w(converter.toExtras(_tmpExtras));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _result.e(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _result.d(_tmpAutoRetryAttempts);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup order matches the other readers.
            _cursor.close();
            statement.C();
        }
    }

    /**
     * Builds the SQL at call time because the number of placeholders depends on the list size.
     * Each call therefore gets its own statement text.
     */
    @Override
    public List<DownloadInfo> getByIds(final List<Integer> ids) {
        final StringBuilder _stringBuilder = x0.a_2.b();
        _stringBuilder.append("SELECT * FROM requests WHERE _id IN (");
        // ids.size() is called with no null check, so a null list throws NullPointerException
        // before any SQL is built.
        final int _inputSize = ids.size();
        // Whatever this call appends between the parentheses must hold exactly _inputSize
        // placeholders, because the loop below binds exactly that many, at indexes 1 to
        // _inputSize.
        x0.a_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The count is only the list size, since the fixed part of the query has no placeholders.
        // For ids [4, 9, 12] it is 3.
        final int _argCount = 0 + _inputSize;
        final i_2 statement = i_2.p(_sql, _argCount);
        int _argIndex = 1;
        // Indexes follow the list's iteration order. For [4, null, 9], index 1 gets 4 through Z0,
        // index 2 takes the e0 branch, and index 3 gets 9.
        for(final Integer _item : ids) {
            if(_item == null) {
                statement.e0(_argIndex);
            } else {
                statement.Z0(_argIndex, _item);
            }
            // Incremented after every entry, null or not, so positions never drift from the list.
            _argIndex ++;
        }
        // The cursor is taken only after all placeholders are bound.
        final Cursor _cursor = __db.q(statement);
        try {
            final int _cursorIndexOfId;
            _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace;
            _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl;
            _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile;
            _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup;
            _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority;
            _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders;
            _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes;
            _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes;
            _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus;
            _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError;
            _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType;
            _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated;
            _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag;
            _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction;
            _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier;
            _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue;
            _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras;
            _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts;
            _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts;
            _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            // The list holds one element per matching row, not per requested id. Duplicate ids
            // such as [3, 3] match row 3 once, and ids with no row are simply absent, so the
            // result can be shorter than the input and in a different order.
            final List<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadInfo _item_1;
                _item_1 = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1.G(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item_1.J(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item_1.T(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item_1.A(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item_1.C(_tmpGroup);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item_1.L(converter.toPriority(_tmpPriority));
                final String _tmpHeaders;
                _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
                _item_1.F(converter.toHeaders(_tmpHeaders));
                final long _tmpWrittenBytes;
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item_1.i(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item_1.Q(_tmpTotalBytes);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item_1.O(converter.toStatus(_tmpStatus));
                final int _tmpError;
                _tmpError = _cursor.getInt(_cursorIndexOfError);
                _item_1.p(converter.toError(_tmpError));
                final int _tmpNetworkType;
                _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
                _item_1.K(converter.toNetworkType(_tmpNetworkType));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item_1.f(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item_1.P(_tmpTag);
                final int _tmpEnqueueAction;
                _tmpEnqueueAction = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item_1.o(converter.toEnqueueAction(_tmpEnqueueAction));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item_1.H(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp != 0;
                _item_1.g(_tmpDownloadOnEnqueue);
                final String _tmpExtras;
                _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
                _item_1.w(converter.toExtras(_tmpExtras));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item_1.e(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item_1.d(_tmpAutoRetryAttempts);
                _result.add(_item_1);
            }
            // As in the other list readers, no match gives an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
            statement.C();
        }
    }

    /**
     * Returns every row whose `_group` equals the argument. With no ORDER BY, the row order is
     * unspecified.
     */
    @Override
    public List<DownloadInfo> getByGroup(final int group) {
        final i_2 statement;
        final String _sql = "SELECT * FROM requests WHERE _group = ?";
        statement = i_2.p(_sql, 1);
        int _argIndex = 1;
        // The group is bound at index 1 and compared against the `_group` value the binders write
        // in slot 5.
        statement.Z0(_argIndex, group);
        final Cursor _cursor;
        _cursor = __db.q(statement);
        try {
            final int _cursorIndexOfId;
            _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace;
            _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl;
            _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile;
            _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup;
            _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority;
            _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders;
            _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes;
            _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes;
            _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus;
            _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError;
            _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType;
            _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated;
            _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag;
            _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction;
            _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier;
            _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue;
            _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras;
            _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts;
            _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts;
            _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            // Presized from the cursor's row count like the other list readers.
            final List<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.G(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.J(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.T(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.A(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.C(_tmpGroup);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item.L(converter.toPriority(_tmpPriority));
                final String _tmpHeaders;
                _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
                _item.F(converter.toHeaders(_tmpHeaders));
                final long _tmpWrittenBytes;
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.i(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.Q(_tmpTotalBytes);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.O(converter.toStatus(_tmpStatus));
                final int _tmpError;
                _tmpError = _cursor.getInt(_cursorIndexOfError);
                _item.p(converter.toError(_tmpError));
                final int _tmpNetworkType;
                _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.K(converter.toNetworkType(_tmpNetworkType));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.f(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.P(_tmpTag);
                final int _tmpEnqueueAction;
                _tmpEnqueueAction = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.o(converter.toEnqueueAction(_tmpEnqueueAction));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.H(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp != 0;
                _item.g(_tmpDownloadOnEnqueue);
                final String _tmpExtras;
                _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
                _item.w(converter.toExtras(_tmpExtras));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.e(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.d(_tmpAutoRetryAttempts);
                _result.add(_item);
            }
            // An unknown group gives an empty list.
            return _result;
        } finally {
            _cursor.close();
            statement.C();
        }
    }

    /**
     * Filters by status and sorts by stored priority, highest first, then by `_created`, newest
     * first. For rows (priority 1, created 100), (1, 200) and (0, 50), the order is (1,200),
     * (1,100), (0,50).
     */
    @Override
    public List<DownloadInfo> getByStatusDesc(final com.tonyodev.fetch2.f_2 status) {
        final i_2 statement;
        final String _sql = "SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created DESC";
        statement = i_2.p(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        // The status goes through fromStatus, the same conversion used when writing `_status`.
        // That shared mapping is what makes the equality test match.
        _tmp = converter.fromStatus(status);
        statement.Z0(_argIndex, _tmp);
        final Cursor _cursor;
        _cursor = __db.q(statement);
        try {
            final int _cursorIndexOfId;
            _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace;
            _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl;
            _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile;
            _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup;
            _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority;
            _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders;
            _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes;
            _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes;
            _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus;
            _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError;
            _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType;
            _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated;
            _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag;
            _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction;
            _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier;
            _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue;
            _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras;
            _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts;
            _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts;
            _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            // Rows are added in the cursor's ORDER BY sequence, so the list keeps the
            // priority-then-created order.
            final List<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.G(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.J(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.T(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.A(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.C(_tmpGroup);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item.L(converter.toPriority(_tmpPriority));
                final String _tmpHeaders;
                _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
                _item.F(converter.toHeaders(_tmpHeaders));
                final long _tmpWrittenBytes;
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.i(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.Q(_tmpTotalBytes);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.O(converter.toStatus(_tmpStatus));
                final int _tmpError;
                _tmpError = _cursor.getInt(_cursorIndexOfError);
                _item.p(converter.toError(_tmpError));
                final int _tmpNetworkType;
                _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.K(converter.toNetworkType(_tmpNetworkType));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.f(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.P(_tmpTag);
                final int _tmpEnqueueAction;
                _tmpEnqueueAction = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.o(converter.toEnqueueAction(_tmpEnqueueAction));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.H(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                // The name _tmp_1 is needed because _tmp already holds the converted status in
                // this method's scope, and Java does not allow a nested local with the same name.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_1 != 0;
                _item.g(_tmpDownloadOnEnqueue);
                final String _tmpExtras;
                _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
                _item.w(converter.toExtras(_tmpExtras));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.e(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.d(_tmpAutoRetryAttempts);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.C();
        }
    }

    /**
     * Differs from getByStatusDesc only in `_created ASC`. Within one priority, the oldest row
     * comes first. The same three rows (1,100), (1,200), (0,50) come back as (1,100), (1,200),
     * (0,50).
     */
    @Override
    public List<DownloadInfo> getByStatusAsc(final com.tonyodev.fetch2.f_2 status) {
        final i_2 statement;
        final String _sql = "SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created ASC";
        statement = i_2.p(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        // The status conversion is identical to getByStatusDesc's, so both methods select the same
        // rows and differ only in order.
        _tmp = converter.fromStatus(status);
        statement.Z0(_argIndex, _tmp);
        final Cursor _cursor;
        _cursor = __db.q(statement);
        try {
            final int _cursorIndexOfId;
            _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNamespace;
            _cursorIndexOfNamespace = _cursor.getColumnIndexOrThrow("_namespace");
            final int _cursorIndexOfUrl;
            _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("_url");
            final int _cursorIndexOfFile;
            _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("_file");
            final int _cursorIndexOfGroup;
            _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("_group");
            final int _cursorIndexOfPriority;
            _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("_priority");
            final int _cursorIndexOfHeaders;
            _cursorIndexOfHeaders = _cursor.getColumnIndexOrThrow("_headers");
            final int _cursorIndexOfWrittenBytes;
            _cursorIndexOfWrittenBytes = _cursor.getColumnIndexOrThrow("_written_bytes");
            final int _cursorIndexOfTotalBytes;
            _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("_total_bytes");
            final int _cursorIndexOfStatus;
            _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("_status");
            final int _cursorIndexOfError;
            _cursorIndexOfError = _cursor.getColumnIndexOrThrow("_error");
            final int _cursorIndexOfNetworkType;
            _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("_network_type");
            final int _cursorIndexOfCreated;
            _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("_created");
            final int _cursorIndexOfTag;
            _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("_tag");
            final int _cursorIndexOfEnqueueAction;
            _cursorIndexOfEnqueueAction = _cursor.getColumnIndexOrThrow("_enqueue_action");
            final int _cursorIndexOfIdentifier;
            _cursorIndexOfIdentifier = _cursor.getColumnIndexOrThrow("_identifier");
            final int _cursorIndexOfDownloadOnEnqueue;
            _cursorIndexOfDownloadOnEnqueue = _cursor.getColumnIndexOrThrow("_download_on_enqueue");
            final int _cursorIndexOfExtras;
            _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts;
            _cursorIndexOfAutoRetryMaxAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts;
            _cursorIndexOfAutoRetryAttempts = _cursor.getColumnIndexOrThrow("_auto_retry_attempts");
            final List<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.G(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.J(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.T(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.A(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.C(_tmpGroup);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item.L(converter.toPriority(_tmpPriority));
                final String _tmpHeaders;
                _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
                _item.F(converter.toHeaders(_tmpHeaders));
                final long _tmpWrittenBytes;
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.i(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.Q(_tmpTotalBytes);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.O(converter.toStatus(_tmpStatus));
                final int _tmpError;
                _tmpError = _cursor.getInt(_cursorIndexOfError);
                _item.p(converter.toError(_tmpError));
                final int _tmpNetworkType;
                _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.K(converter.toNetworkType(_tmpNetworkType));
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.f(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.P(_tmpTag);
                final int _tmpEnqueueAction;
                _tmpEnqueueAction = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.o(converter.toEnqueueAction(_tmpEnqueueAction));
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.H(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                // Renamed for the same scope reason as in getByStatusDesc.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_1 != 0;
                _item.g(_tmpDownloadOnEnqueue);
                final String _tmpExtras;
                _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
                _item.w(converter.toExtras(_tmpExtras));
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.e(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.d(_tmpAutoRetryAttempts);
                _result.add(_item);
            }
            // The returned list keeps the SQL sort: priority descending, then created ascending.
            return _result;
        } finally {
            _cursor.close();
            statement.C();
        }
    }

    /**
     * Rewrites all 20 columns of the row whose `_id` equals the object's id, inside the same b/r/g
     * bracket as delete. An id with no row changes nothing and raises no SQL error.
     */
    @Override
    public void update(final DownloadInfo downloadInfo) {
        __db.b();
        try {
            // h binds all 21 slots from the object's current state, so fields the caller never
            // changed are written back as well.
            __updateAdapterOfDownloadInfo.h(downloadInfo);
            __db.r();
        } finally {
            __db.g();
        }
    }

    /**
     * b and g bracket the whole list, not each element. r is reached only after i has returned for
     * every entry, and a throw partway still reaches g.
     */
    @Override
    public void deleteList(final List<? extends DownloadInfo> downloadInfoList) {
        __db.b();
        try {
            // Each element is matched only by its id, as in single delete.
            __deletionAdapterOfDownloadInfo.i(downloadInfoList);
            __db.r();
        } finally {
            __db.g();
        }
    }

    /**
     * Same bracket as deleteList. Every element is updated by its own id, with OR REPLACE conflict
     * handling applied to each.
     */
    @Override
    public void updateList(final List<? extends DownloadInfo> downloadInfoList) {
        __db.b();
        try {
            // A list with repeated ids updates the same row more than once, and the last element
            // wins.
            __updateAdapterOfDownloadInfo.i(downloadInfoList);
            __db.r();
        } finally {
            __db.g();
        }
    }

    /**
     * The value h returns is handed back unchanged, but only after g has run in the finally. If h
     * throws, there is nothing to return and the exception propagates.
     */
    @Override
    public long insert(final DownloadInfo downloadInfo) {
        long _result;
        __db.b();
        try {
            // Uses the OR ABORT statement, so a constraint conflict fails here instead of
            // overwriting a row.
            _result = __insertionAdapterOfDownloadInfo.h(downloadInfo);
            __db.r();
        } finally {
            __db.g();
        }
        // Returned only on the success path, after both r and g have run.
        return _result;
    }
}
