/*
 * Maps the four model classes to SQLite rows and back. The constructor builds one statement
 * adapter per kind of write, each holding its SQL and a bind method that puts the entity's
 * properties into numbered placeholders in column order. Two adapters are wrapped by transactional
 * insert methods; three are public fields. The read methods borrow a pooled RoomSQLiteQuery, bind
 * its arguments, run it through DBUtil.query on the shared database and turn each cursor row back
 * into a model through its constructor. They close the cursor and release the statement in a
 * finally block. Each query and insert method checks Room's transaction state before touching the
 * database.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import cn.com.lanberix.stub.model.ArchiveWebPageModel;
import cn.com.lanberix.stub.model.GClusterModel;
import cn.com.lanberix.stub.model.HistoryModel;
import cn.com.lanberix.stub.model.WebPageModel;

/**
 * The DAO of WebUrlDatabase in Room's generated form: the statements and queries that WebUrlRepo
 * runs on the tables that WebUrlDatabase_Impl creates.
 */
public final class WebUrlDao {
    /**
     * The single database every adapter and query runs on; transactions and DBUtil.query all go
     * through it.
     */
    public final RoomDatabase database;

    /**
     * These three adapters are public and have no wrapping method here, so whoever calls their
     * insert or handle decides whether a transaction surrounds the call.
     */
    public final EntityInsertionAdapter<HistoryModel> insertionAdapterOfHistoryModel;

    public final EntityInsertionAdapter<ArchiveWebPageModel> insertionAdapterOfArchiveWebPageModel;

    public final EntityDeletionOrUpdateAdapter<ArchiveWebPageModel> deletionAdapterOfArchiveWebPageModel;

    /**
     * Used only by insertGClusterModel and insertWebPageModels, which put a transaction around
     * each call.
     */
    private final EntityInsertionAdapter<GClusterModel> insertionAdapterOfGClusterModel;

    private final EntityInsertionAdapter<WebPageModel> insertionAdapterOfWebPageModel;

    /**
     * Nothing runs against the database here; the adapters only hold their SQL and bind code until
     * insert or handle is called.
     */
    public WebUrlDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfHistoryModel = new EntityInsertionAdapter<HistoryModel>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a new row that clashes with a stored one on a key or unique
                // column deletes that row and takes its place. Saving under a key already present
                // therefore overwrites rather than fails.
                return "INSERT OR REPLACE INTO `HistoryModel` (`id`,`batchId`,`g1ClusterIndex`,`g2ClusterIndex`,`g3ClusterIndex`,`timeStamp`,`previousHistoryModelId`,`uid`,`extraStr1`,`extraInt1`,`extraLong1`,`g1PreferList`,`g2PreferList`,`g3PreferList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, HistoryModel entity) {
                // Placeholders are 1-based and follow the column list in the SQL: position 1 is id
                // and 14 is g3PreferList. Reordering either side without the other would swap
                // values between columns.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getBatchId());
                statement.bindLong(3, entity.getG1ClusterIndex());
                statement.bindLong(4, entity.getG2ClusterIndex());
                statement.bindLong(5, entity.getG3ClusterIndex());
                statement.bindLong(6, entity.getTimeStamp());
                statement.bindLong(7, entity.getPreviousHistoryModelId());
                statement.bindString(8, entity.getUid());
                statement.bindString(9, entity.getExtraStr1());
                statement.bindLong(10, entity.getExtraInt1());
                statement.bindLong(11, entity.getExtraLong1());
                statement.bindString(12, entity.getG1PreferList());
                statement.bindString(13, entity.getG2PreferList());
                statement.bindString(14, entity.getG3PreferList());
            }
        };
        this.insertionAdapterOfArchiveWebPageModel = new EntityInsertionAdapter<ArchiveWebPageModel>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ArchiveWebPageModel` (`itemType`,`sequenceNumber`,`sourceWebpageId`,`sourceTitle`,`sourceDate`,`lastUpdated`,`lastRead`,`isClicked`,`sourceDescription`,`sourceUrl`,`imageUrls`,`sourceAuthor`,`selfDefinedType`,`extraStr1`,`extraInt1`,`extraLong1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArchiveWebPageModel entity) {
                statement.bindLong(1, entity.getItemType());
                statement.bindLong(2, entity.getSequenceNumber());
                statement.bindLong(3, entity.getSourceWebpageId());
                statement.bindString(4, entity.getSourceTitle());
                statement.bindString(5, entity.getSourceDate());
                statement.bindLong(6, entity.getTimestamp());
                statement.bindLong(7, entity.getLastRead());
                // SQLite has no boolean type, so isClicked is written as 1 or 0. The readers turn
                // any nonzero value back into true.
                statement.bindLong(8, entity.isClicked() ? 1 : 0);
                statement.bindString(9, entity.getSourceDescription());
                statement.bindString(10, entity.getSourceUrl());
                // imageUrls is ArchiveWebPageModel's only nullable property, so it alone gets a
                // NULL branch; the archive reader mirrors this with an isNull check.
                if (entity.getImageUrls() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getImageUrls());
                }
                statement.bindString(12, entity.getSourceAuthor());
                statement.bindString(13, entity.getSelfDefinedType());
                statement.bindString(14, entity.getExtraStr1());
                statement.bindLong(15, entity.getExtraInt1());
                statement.bindLong(16, entity.getExtraLong1());
            }
        };
        // Deletes every archive row whose sourceWebpageId and sourceDate both equal the entity's.
        // No other property is read, so an entity with only those two set removes the same rows as
        // a fully filled one.
        this.deletionAdapterOfArchiveWebPageModel = new EntityDeletionOrUpdateAdapter<ArchiveWebPageModel>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `ArchiveWebPageModel` WHERE `sourceWebpageId` = ? AND `sourceDate` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArchiveWebPageModel entity) {
                statement.bindLong(1, entity.getSourceWebpageId());
                statement.bindString(2, entity.getSourceDate());
            }
        };
        // OR ABORT: unlike the other inserts, a clashing GClusterModel row is not overwritten. The
        // statement fails with a constraint exception, and inside insertGClusterModel the
        // transaction then rolls back.
        this.insertionAdapterOfGClusterModel = new EntityInsertionAdapter<GClusterModel>(database) {
            @Override
            protected String createQuery() {
                // Only the eight scalar columns are written; the cluster's webPageModels list is
                // not part of this row.
                return "INSERT OR ABORT INTO `GClusterModel` (`id`,`historyModelId`,`batchId`,`gClusterType`,`index`,`extraStr1`,`extraInt1`,`extraLong1`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GClusterModel entity) {
                // A null id is bound as SQL NULL rather than as a number. extraStr1 below gets the
                // same branch because it is nullable too.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getHistoryModelId());
                statement.bindLong(3, entity.getBatchId());
                statement.bindLong(4, entity.getGClusterType());
                statement.bindLong(5, entity.getIndex());
                if (entity.getExtraStr1() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getExtraStr1());
                }
                statement.bindLong(7, entity.getExtraInt1());
                statement.bindLong(8, entity.getExtraLong1());
            }
        };
        // OR REPLACE again, so a page that clashes on the table's key replaces the stored page,
        // including its click state and timestamps.
        this.insertionAdapterOfWebPageModel = new EntityInsertionAdapter<WebPageModel>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `WebPageModel` (`historyModelId`,`gClusterType`,`webPageId`,`mediaTopicType`,`gClusterIndex`,`sequenceNumber`,`sourceTitle`,`sourceTimeStamp`,`sourceDescription`,`sourceUrl`,`imageUrls`,`sourceAuthor`,`isClicked`,`lastUpdated`,`lastReaded`,`extraStr1`,`extraInt1`,`extraLong1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, WebPageModel entity) {
                statement.bindLong(1, entity.getHistoryModelId());
                statement.bindLong(2, entity.getTypeFlag());
                statement.bindLong(3, entity.getWebPageId());
                statement.bindLong(4, entity.getMediaTopicType());
                statement.bindLong(5, entity.getPositionNo());
                statement.bindLong(6, entity.getSequenceNumber());
                statement.bindString(7, entity.getITitle());
                statement.bindLong(8, entity.getIStartTime());
                statement.bindString(9, entity.getSourceDescription());
                statement.bindString(10, entity.getIUrl());
                statement.bindString(11, entity.getIImageUrl());
                statement.bindString(12, entity.getIAuthor());
                statement.bindLong(13, entity.isClicked() ? 1 : 0);
                statement.bindLong(14, entity.getLastUpdated());
                statement.bindLong(15, entity.getLastReaded());
                statement.bindString(16, entity.getExtraStr1());
                statement.bindLong(17, entity.getExtraInt1());
                statement.bindLong(18, entity.getExtraLong1());
            }
        };
    }

    /**
     * setTransactionSuccessful is reached only if insert returns. endTransaction in finally then
     * commits in that case and rolls back otherwise, so a failing insert leaves nothing behind and
     * the transaction is still closed.
     */
    public void insertGClusterModel(final GClusterModel gClusterModel) {
        // Room's check, before any work, that this blocking call is not made from within a
        // suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapterOfGClusterModel.insert(gClusterModel);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The whole list goes in one transaction: either every page is stored or, if any insert
     * throws, none is. For three pages where the third fails, the first two are rolled back too.
     * An empty list inserts nothing and commits.
     */
    public void insertWebPageModels(final List<WebPageModel> webPageModels) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapterOfWebPageModel.insert(webPageModels);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Looks up one history by id and returns null when no row matches, so a missing history is not
     * an error here.
     */
    public HistoryModel getHistoryModel(final long id) {
        // acquire borrows a statement from Room's pool sized for one argument. The finally block
        // releases it back on success and on failure alike.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HistoryModel WHERE id = ?", 1);
        _statement.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal is attached.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // moveToFirst is false on an empty result. If several rows matched, only the first
            // would be read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // Each column position is looked up by name, so a missing column throws
            // IllegalArgumentException rather than reading the wrong field. The argument order
            // must match HistoryModel's constructor.
            return new HistoryModel(
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "batchId")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "g1ClusterIndex")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "g2ClusterIndex")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "g3ClusterIndex")),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp")),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "previousHistoryModelId")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extraStr1")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "extraInt1")),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "extraLong1")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "g1PreferList")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "g2PreferList")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "g3PreferList")));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the pages of one cluster type within one history. When nothing matches, the list is
     * empty, never null.
     */
    public List<WebPageModel> getWebPageModels(final long historyModelId, final int gClusterType) {
        // Ordering by rowid returns rows in the order SQLite numbered them, not by gClusterIndex
        // or sequenceNumber.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WebPageModel WHERE historyModelId = ? AND gClusterType = ? ORDER BY rowid", 2);
        _statement.bindLong(1, historyModelId);
        _statement.bindLong(2, gClusterType);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are resolved once before the loop and reused for every row; getCount
            // then pre-sizes the list.
            final int _cursorIndexOfHistoryModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyModelId");
            final int _cursorIndexOfGClusterType = CursorUtil.getColumnIndexOrThrow(_cursor, "gClusterType");
            final int _cursorIndexOfWebPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "webPageId");
            final int _cursorIndexOfMediaTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTopicType");
            final int _cursorIndexOfGClusterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "gClusterIndex");
            final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
            final int _cursorIndexOfSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceTitle");
            final int _cursorIndexOfSourceTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceTimeStamp");
            final int _cursorIndexOfSourceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceDescription");
            final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
            final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
            final int _cursorIndexOfSourceAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceAuthor");
            final int _cursorIndexOfIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "isClicked");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            final int _cursorIndexOfLastReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReaded");
            final int _cursorIndexOfExtraStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extraStr1");
            final int _cursorIndexOfExtraInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extraInt1");
            final int _cursorIndexOfExtraLong1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extraLong1");
            final List<WebPageModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // This 18-argument call reaches the @JvmOverloads constructor that fills only the
                // leading 18 parameters. iEpisode, frontCoverUrl, backCoverUrl and isbn therefore
                // come back as their empty-string defaults, whatever they held before insert.
                _result.add(new WebPageModel(
                        _cursor.getLong(_cursorIndexOfHistoryModelId),
                        _cursor.getInt(_cursorIndexOfGClusterType),
                        _cursor.getLong(_cursorIndexOfWebPageId),
                        _cursor.getInt(_cursorIndexOfMediaTopicType),
                        _cursor.getInt(_cursorIndexOfGClusterIndex),
                        _cursor.getInt(_cursorIndexOfSequenceNumber),
                        _cursor.getString(_cursorIndexOfSourceTitle),
                        _cursor.getLong(_cursorIndexOfSourceTimeStamp),
                        _cursor.getString(_cursorIndexOfSourceDescription),
                        _cursor.getString(_cursorIndexOfSourceUrl),
                        _cursor.getString(_cursorIndexOfImageUrls),
                        _cursor.getString(_cursorIndexOfSourceAuthor),
                        _cursor.getInt(_cursorIndexOfIsClicked) != 0,
                        _cursor.getLong(_cursorIndexOfLastUpdated),
                        _cursor.getLong(_cursorIndexOfLastReaded),
                        _cursor.getString(_cursorIndexOfExtraStr1),
                        _cursor.getInt(_cursorIndexOfExtraInt1),
                        _cursor.getLong(_cursorIndexOfExtraLong1)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows newest first by lastUpdated, at most limit of them: with 12 rows and limit 5,
     * the 5 most recently updated come back. SQLite treats a negative limit as no limit and 0 as
     * no rows.
     */
    public List<ArchiveWebPageModel> getArchiveWebPageModels(final int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ArchiveWebPageModel ORDER BY lastUpdated DESC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        return queryArchiveWebPageModels(_statement);
    }

    /**
     * Same ordering and limit as getArchiveWebPageModels, but only rows whose selfDefinedType
     * equals the argument exactly.
     */
    public List<ArchiveWebPageModel> getArchiveWebPageModelsByType(final String selfDefinedType, final int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ArchiveWebPageModel WHERE selfDefinedType = ? ORDER BY lastUpdated DESC LIMIT ?", 2);
        _statement.bindString(1, selfDefinedType);
        _statement.bindLong(2, limit);
        return queryArchiveWebPageModels(_statement);
    }

    /**
     * Shared reader for both archive queries. It takes over the statement it is given and releases
     * it in finally, so callers do not release it themselves.
     */
    private List<ArchiveWebPageModel> queryArchiveWebPageModels(final RoomSQLiteQuery _statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
            final int _cursorIndexOfSourceWebpageId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceWebpageId");
            final int _cursorIndexOfSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceTitle");
            final int _cursorIndexOfSourceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceDate");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRead");
            final int _cursorIndexOfIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "isClicked");
            final int _cursorIndexOfSourceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceDescription");
            final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
            final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
            final int _cursorIndexOfSourceAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceAuthor");
            final int _cursorIndexOfSelfDefinedType = CursorUtil.getColumnIndexOrThrow(_cursor, "selfDefinedType");
            final int _cursorIndexOfExtraStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extraStr1");
            final int _cursorIndexOfExtraInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extraInt1");
            final int _cursorIndexOfExtraLong1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extraLong1");
            final List<ArchiveWebPageModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Arguments follow ArchiveWebPageModel's constructor order: lastUpdated fills
                // timestamp, and a NULL imageUrls stays null instead of being read as a string.
                _result.add(new ArchiveWebPageModel(
                        _cursor.getInt(_cursorIndexOfItemType),
                        _cursor.getInt(_cursorIndexOfSequenceNumber),
                        _cursor.getLong(_cursorIndexOfSourceWebpageId),
                        _cursor.getString(_cursorIndexOfSourceTitle),
                        _cursor.getString(_cursorIndexOfSourceDate),
                        _cursor.getLong(_cursorIndexOfLastUpdated),
                        _cursor.getLong(_cursorIndexOfLastRead),
                        _cursor.getInt(_cursorIndexOfIsClicked) != 0,
                        _cursor.getString(_cursorIndexOfSourceDescription),
                        _cursor.getString(_cursorIndexOfSourceUrl),
                        _cursor.isNull(_cursorIndexOfImageUrls) ? null : _cursor.getString(_cursorIndexOfImageUrls),
                        _cursor.getString(_cursorIndexOfSourceAuthor),
                        _cursor.getString(_cursorIndexOfSelfDefinedType),
                        _cursor.getString(_cursorIndexOfExtraStr1),
                        _cursor.getInt(_cursorIndexOfExtraInt1),
                        _cursor.getLong(_cursorIndexOfExtraLong1)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the sourceUrl of every stored page, across all histories and cluster types, joined
     * by newlines in rowid order. URLs a then b give a, a newline and b, with no trailing newline,
     * and an empty table gives an empty string.
     */
    public String getUrlList() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sourceUrl FROM WebPageModel ORDER BY rowid", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Index 0, because the query selects only the one column.
                _result.add(_cursor.getString(0));
            }
            return String.join("\n", _result);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
