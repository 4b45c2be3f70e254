/*
 * Implements the Room database behind WebUrlDatabase: it creates, drops, opens and validates six
 * SQLite tables and hands out one shared WebUrlDao. Room's initialization calls createOpenHelper,
 * which wraps the anonymous delegate in a RoomOpenHelper and builds the SQLite helper from the
 * configuration's factory. The delegate's methods then run at fixed points in the file's life:
 * createAllTables and onCreate for a new file, the migrate hooks and onValidateSchema around
 * migrations, and onOpen each time a connection opens. Foreign-key enforcement, which the cascade
 * rules depend on, is switched on only in onOpen. clearAllTables works through the helper built
 * here, so createOpenHelper must have run first.
 */
package cn.com.lanberix.stub.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dao.WebUrlDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo.Column;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.room.util.TableInfo;

/**
 * Backs WebUrlDatabase with six tables. The CREATE statements in createAllTables, the expected
 * schema in onValidateSchema and the table list in createInvalidationTracker describe the same
 * schema, so a change to one must be made in all three.
 */
public final class WebUrlDatabase_Impl extends WebUrlDatabase {
    /**
     * Holds the single WebUrlDao this database hands out, null until the first getWebUrlDao call.
     * It is written only inside getWebUrlDao's synchronized block; volatile lets that method's
     * unlocked first read see a fully constructed DAO and not a partly initialized one.
     */
    public volatile WebUrlDao _webUrlDao;

    /**
     * RoomOpenHelper is given the delegate and the two hash strings. It compares the identity hash
     * with the one stored in room_master_table when the file opens, and calls the delegate's
     * methods at the matching lifecycle points. A configuration with no context fails with
     * IllegalArgumentException after the delegate is built but before any database work.
     */
    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash string after the delegate must equal the identity_hash written into
        // room_master_table in createAllTables, because both describe the same schema.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(10100) {

            // Runs on a new database file, before onCreate. Every statement uses IF NOT EXISTS, so
            // a table or index that already exists is left as it is and does not cause an error.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The key is composite, so two rows may share a sourceWebpageId if their
                // sourceDate differs. imageUrls is nullable here but NOT NULL in WebPageModel, and
                // onValidateSchema expects exactly that difference.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ArchiveWebPageModel` (`itemType` INTEGER NOT NULL, `sequenceNumber` INTEGER NOT NULL, `sourceWebpageId` INTEGER NOT NULL, `sourceTitle` TEXT NOT NULL, `sourceDate` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, `lastRead` INTEGER NOT NULL, `isClicked` INTEGER NOT NULL, `sourceDescription` TEXT NOT NULL, `sourceUrl` TEXT NOT NULL, `imageUrls` TEXT, `sourceAuthor` TEXT NOT NULL, `selfDefinedType` TEXT NOT NULL, `extraStr1` TEXT NOT NULL, `extraInt1` INTEGER NOT NULL, `extraLong1` INTEGER NOT NULL, PRIMARY KEY(`sourceWebpageId`, `sourceDate`))");
                // This index and the next support lookups by sourceWebpageId or selfDefinedType
                // alone. Neither is unique, so many archive rows may share a selfDefinedType.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ArchiveWebPageModel_sourceWebpageId` ON `ArchiveWebPageModel` (`sourceWebpageId`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ArchiveWebPageModel_selfDefinedType` ON `ArchiveWebPageModel` (`selfDefinedType`)");
                // DefaultSettingModel is keyed by settingId alone, so a second row with the same
                // settingId conflicts with the first. It has no indices and no foreign keys, which
                // matches the two empty sets onValidateSchema builds for it.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DefaultSettingModel` (`settingId` INTEGER NOT NULL, `defaultFontSize` REAL NOT NULL, `isPersonalized` INTEGER NOT NULL, `newVersion` TEXT NOT NULL, `gRPCContentService` TEXT NOT NULL, `gRPCTraceService` TEXT NOT NULL, `extraStr1` TEXT NOT NULL, `extraStr2` TEXT NOT NULL, `extraInt1` INTEGER NOT NULL, `extraInt2` INTEGER NOT NULL, `extraLong1` INTEGER NOT NULL, `extraLong2` INTEGER NOT NULL, PRIMARY KEY(`settingId`))");
                // HistoryModel is the parent table. WebPageModel and GClusterModel both reference
                // its id, so once foreign keys are on, deleting a HistoryModel row also deletes
                // the child rows that point to it.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HistoryModel` (`id` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `g1ClusterIndex` INTEGER NOT NULL, `g2ClusterIndex` INTEGER NOT NULL, `g3ClusterIndex` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `previousHistoryModelId` INTEGER NOT NULL, `uid` TEXT NOT NULL, `extraStr1` TEXT NOT NULL, `extraInt1` INTEGER NOT NULL, `extraLong1` INTEGER NOT NULL, `g1PreferList` TEXT NOT NULL, `g2PreferList` TEXT NOT NULL, `g3PreferList` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The composite key allows one row per pair. For example (7, 100) and (8, 100) can
                // both exist, but a second (7, 100) conflicts. The ON DELETE CASCADE clause takes
                // effect only because onOpen enables foreign keys on the connection.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WebPageModel` (`historyModelId` INTEGER NOT NULL, `gClusterType` INTEGER NOT NULL, `webPageId` INTEGER NOT NULL, `mediaTopicType` INTEGER NOT NULL, `gClusterIndex` INTEGER NOT NULL, `sequenceNumber` INTEGER NOT NULL, `sourceTitle` TEXT NOT NULL, `sourceTimeStamp` INTEGER NOT NULL, `sourceDescription` TEXT NOT NULL, `sourceUrl` TEXT NOT NULL, `imageUrls` TEXT NOT NULL, `sourceAuthor` TEXT NOT NULL, `isClicked` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `lastReaded` INTEGER NOT NULL, `extraStr1` TEXT NOT NULL, `extraInt1` INTEGER NOT NULL, `extraLong1` INTEGER NOT NULL, PRIMARY KEY(`historyModelId`, `webPageId`), FOREIGN KEY(`historyModelId`) REFERENCES `HistoryModel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexes the child-key column, so that cascading deletes from HistoryModel and
                // lookups by historyModelId can find matching rows without scanning the whole
                // table.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WebPageModel_historyModelId` ON `WebPageModel` (`historyModelId`)");
                // id has AUTOINCREMENT and no NOT NULL, so onValidateSchema expects it as nullable.
                // The column `index` must stay backquoted in SQL because INDEX is a keyword.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `GClusterModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `historyModelId` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `gClusterType` INTEGER NOT NULL, `index` INTEGER NOT NULL, `extraStr1` TEXT NOT NULL, `extraInt1` INTEGER NOT NULL, `extraLong1` INTEGER NOT NULL, FOREIGN KEY(`historyModelId`) REFERENCES `HistoryModel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This is the same kind of child-key index as on WebPageModel. Its name must match
                // the Index entry for GClusterModel in onValidateSchema.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_GClusterModel_historyModelId` ON `GClusterModel` (`historyModelId`)");
                // The TEXT column selfDefinedType is the key, so each type string has at most one
                // row. The lastUpdated index below is not unique, so several types may share a
                // timestamp.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SelfDefinedTypeModel` (`selfDefinedType` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, `extraStr1` TEXT NOT NULL, `extraInt1` INTEGER NOT NULL, `extraLong1` INTEGER NOT NULL, PRIMARY KEY(`selfDefinedType`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_SelfDefinedTypeModel_lastUpdated` ON `SelfDefinedTypeModel` (`lastUpdated`)");
                // room_master_table stores the schema identity hash that RoomOpenHelper reads back
                // when the file is opened.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id 42 keeps a single row. Running the statement
                // again overwrites the stored hash instead of adding a second row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '401b0c52f67eaac1a8477a6c1b7162a0')");
            }

            // Removes all six tables so they can be created again from scratch. room_master_table
            // is not dropped here.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // DROP TABLE IF EXISTS does nothing when the table is absent, so a file where only
                // some tables were created can still be cleared.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ArchiveWebPageModel`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DefaultSettingModel`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `HistoryModel`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `WebPageModel`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `GClusterModel`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SelfDefinedTypeModel`");
                // Reads the callback list from the outer database. A null list skips the loop.
                // Otherwise each entry is passed to requireNonNull, so a null entry throws
                // NullPointerException.
                List<RoomDatabase.Callback> list = WebUrlDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(WebUrlDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Runs after createAllTables on a new file. Its callback loop follows the same
            // null-check pattern as the one in dropAllTables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List<RoomDatabase.Callback> list = WebUrlDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(WebUrlDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Runs each time a connection is opened, after any creation or migration steps.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is set before internalInitInvalidationTracker and the callbacks run, so
                // both see this connection.
                WebUrlDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the invalidation tracker on this connection for the tables listed in
                // createInvalidationTracker, so that writes to those tables can be reported to
                // observers.
                WebUrlDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<RoomDatabase.Callback> list = WebUrlDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Each registered callback receives the connection only after foreign keys
                        // are enabled and tracking is set up. A callback can therefore rely on
                        // both.
                        WebUrlDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Nothing is prepared before migrations run.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // After migrations, drops any Room FTS content-sync triggers left on this
                // connection.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Compares each table's columns, foreign keys and indices with the expected schema
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column lists the name, SQL type, whether it is NOT NULL, and its position
                // in the primary key, where 0 means not part of the key. Here sourceWebpageId has
                // position 1 and sourceDate position 2, the same order as PRIMARY
                // KEY(sourceWebpageId, sourceDate). Swapping the order in only one place fails
                // validation.
                HashMap<String, Column> columnsArchiveWebPageModel = new HashMap<>(16);
                columnsArchiveWebPageModel.put("itemType", new Column("itemType", "INTEGER", true, 0, null, 1));
                columnsArchiveWebPageModel.put("sequenceNumber", new Column("sequenceNumber", "INTEGER", true, 0, null, 1));
                columnsArchiveWebPageModel.put("sourceWebpageId", new Column("sourceWebpageId", "INTEGER", true, 1, null, 1));
                columnsArchiveWebPageModel.put("sourceTitle", new Column("sourceTitle", "TEXT", true, 0, null, 1));
                columnsArchiveWebPageModel.put("sourceDate", new Column("sourceDate", "TEXT", true, 2, null, 1));
                columnsArchiveWebPageModel.put("lastUpdated", new Column("lastUpdated", "INTEGER", true, 0, null, 1));
                columnsArchiveWebPageModel.put("lastRead", new Column("lastRead", "INTEGER", true, 0, null, 1));
                columnsArchiveWebPageModel.put("isClicked", new Column("isClicked", "INTEGER", true, 0, null, 1));
                columnsArchiveWebPageModel.put("sourceDescription", new Column("sourceDescription", "TEXT", true, 0, null, 1));
                columnsArchiveWebPageModel.put("sourceUrl", new Column("sourceUrl", "TEXT", true, 0, null, 1));
                // imageUrls is the only column in this table expected without NOT NULL, so a live
                // column declared NOT NULL would fail the comparison.
                columnsArchiveWebPageModel.put("imageUrls", new Column("imageUrls", "TEXT", false, 0, null, 1));
                columnsArchiveWebPageModel.put("sourceAuthor", new Column("sourceAuthor", "TEXT", true, 0, null, 1));
                columnsArchiveWebPageModel.put("selfDefinedType", new Column("selfDefinedType", "TEXT", true, 0, null, 1));
                columnsArchiveWebPageModel.put("extraStr1", new Column("extraStr1", "TEXT", true, 0, null, 1));
                columnsArchiveWebPageModel.put("extraInt1", new Column("extraInt1", "INTEGER", true, 0, null, 1));
                columnsArchiveWebPageModel.put("extraLong1", new Column("extraLong1", "INTEGER", true, 0, null, 1));
                // An empty set means the live table must have no foreign keys at all, because
                // TableInfo equality also compares the foreign-key sets.
                HashSet<ForeignKey> foreignKeysArchiveWebPageModel = new HashSet<>(0);
                HashSet<Index> indicesArchiveWebPageModel = new HashSet<>(2);
                // Index entries must match the CREATE INDEX statements in createAllTables by name,
                // uniqueness, column and order. A renamed index fails validation.
                indicesArchiveWebPageModel.add(new Index("index_ArchiveWebPageModel_sourceWebpageId", false, Arrays.asList("sourceWebpageId"), Arrays.asList("ASC")));
                indicesArchiveWebPageModel.add(new Index("index_ArchiveWebPageModel_selfDefinedType", false, Arrays.asList("selfDefinedType"), Arrays.asList("ASC")));
                TableInfo infoArchiveWebPageModel = new TableInfo("ArchiveWebPageModel", columnsArchiveWebPageModel, foreignKeysArchiveWebPageModel, indicesArchiveWebPageModel);
                // TableInfo.read gets the live table's columns, foreign keys and indices from this
                // connection, so they can be compared with the expected TableInfo built above.
                TableInfo existingArchiveWebPageModel = TableInfo.read(supportSQLiteDatabase, "ArchiveWebPageModel");
                // Validation stops at the first table that differs. The message names the table
                // and its model class and prints both the expected and the found description, so
                // the mismatch can be seen directly.
                if (!infoArchiveWebPageModel.equals(existingArchiveWebPageModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "ArchiveWebPageModel(cn.com.lanberix.stub.model.ArchiveWebPageModel).\n Expected:\n" + infoArchiveWebPageModel + "\n Found:\n" + existingArchiveWebPageModel);
                }
                // settingId is the only key column, at position 1. defaultFontSize is the one REAL
                // column and must stay REAL in createAllTables as well.
                HashMap<String, Column> columnsDefaultSettingModel = new HashMap<>(12);
                columnsDefaultSettingModel.put("settingId", new Column("settingId", "INTEGER", true, 1, null, 1));
                columnsDefaultSettingModel.put("defaultFontSize", new Column("defaultFontSize", "REAL", true, 0, null, 1));
                columnsDefaultSettingModel.put("isPersonalized", new Column("isPersonalized", "INTEGER", true, 0, null, 1));
                columnsDefaultSettingModel.put("newVersion", new Column("newVersion", "TEXT", true, 0, null, 1));
                columnsDefaultSettingModel.put("gRPCContentService", new Column("gRPCContentService", "TEXT", true, 0, null, 1));
                columnsDefaultSettingModel.put("gRPCTraceService", new Column("gRPCTraceService", "TEXT", true, 0, null, 1));
                columnsDefaultSettingModel.put("extraStr1", new Column("extraStr1", "TEXT", true, 0, null, 1));
                columnsDefaultSettingModel.put("extraStr2", new Column("extraStr2", "TEXT", true, 0, null, 1));
                columnsDefaultSettingModel.put("extraInt1", new Column("extraInt1", "INTEGER", true, 0, null, 1));
                columnsDefaultSettingModel.put("extraInt2", new Column("extraInt2", "INTEGER", true, 0, null, 1));
                columnsDefaultSettingModel.put("extraLong1", new Column("extraLong1", "INTEGER", true, 0, null, 1));
                columnsDefaultSettingModel.put("extraLong2", new Column("extraLong2", "INTEGER", true, 0, null, 1));
                HashSet<ForeignKey> foreignKeysDefaultSettingModel = new HashSet<>(0);
                // Both sets are empty, matching a table that was created with no indices and no
                // foreign keys.
                HashSet<Index> indicesDefaultSettingModel = new HashSet<>(0);
                TableInfo infoDefaultSettingModel = new TableInfo("DefaultSettingModel", columnsDefaultSettingModel, foreignKeysDefaultSettingModel, indicesDefaultSettingModel);
                TableInfo existingDefaultSettingModel = TableInfo.read(supportSQLiteDatabase, "DefaultSettingModel");
                if (!infoDefaultSettingModel.equals(existingDefaultSettingModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "DefaultSettingModel(cn.com.lanberix.stub.model.DefaultSettingModel).\n Expected:\n" + infoDefaultSettingModel + "\n Found:\n" + existingDefaultSettingModel);
                }
                // HistoryModel's id has key position 1 and is NOT NULL. GClusterModel's
                // AUTOINCREMENT id, by contrast, is expected to be nullable.
                HashMap<String, Column> columnsHistoryModel = new HashMap<>(14);
                columnsHistoryModel.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                columnsHistoryModel.put("batchId", new Column("batchId", "INTEGER", true, 0, null, 1));
                columnsHistoryModel.put("g1ClusterIndex", new Column("g1ClusterIndex", "INTEGER", true, 0, null, 1));
                columnsHistoryModel.put("g2ClusterIndex", new Column("g2ClusterIndex", "INTEGER", true, 0, null, 1));
                columnsHistoryModel.put("g3ClusterIndex", new Column("g3ClusterIndex", "INTEGER", true, 0, null, 1));
                columnsHistoryModel.put("timeStamp", new Column("timeStamp", "INTEGER", true, 0, null, 1));
                columnsHistoryModel.put("previousHistoryModelId", new Column("previousHistoryModelId", "INTEGER", true, 0, null, 1));
                columnsHistoryModel.put("uid", new Column("uid", "TEXT", true, 0, null, 1));
                columnsHistoryModel.put("extraStr1", new Column("extraStr1", "TEXT", true, 0, null, 1));
                columnsHistoryModel.put("extraInt1", new Column("extraInt1", "INTEGER", true, 0, null, 1));
                columnsHistoryModel.put("extraLong1", new Column("extraLong1", "INTEGER", true, 0, null, 1));
                columnsHistoryModel.put("g1PreferList", new Column("g1PreferList", "TEXT", true, 0, null, 1));
                columnsHistoryModel.put("g2PreferList", new Column("g2PreferList", "TEXT", true, 0, null, 1));
                columnsHistoryModel.put("g3PreferList", new Column("g3PreferList", "TEXT", true, 0, null, 1));
                HashSet<ForeignKey> foreignKeysHistoryModel = new HashSet<>(0);
                HashSet<Index> indicesHistoryModel = new HashSet<>(0);
                TableInfo infoHistoryModel = new TableInfo("HistoryModel", columnsHistoryModel, foreignKeysHistoryModel, indicesHistoryModel);
                TableInfo existingHistoryModel = TableInfo.read(supportSQLiteDatabase, "HistoryModel");
                if (!infoHistoryModel.equals(existingHistoryModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "HistoryModel(cn.com.lanberix.stub.model.HistoryModel).\n Expected:\n" + infoHistoryModel + "\n Found:\n" + existingHistoryModel);
                }
                // Key positions are 1 for historyModelId and 2 for webPageId, matching PRIMARY
                // KEY(historyModelId, webPageId). imageUrls is expected NOT NULL here, unlike in
                // ArchiveWebPageModel.
                HashMap<String, Column> columnsWebPageModel = new HashMap<>(18);
                columnsWebPageModel.put("historyModelId", new Column("historyModelId", "INTEGER", true, 1, null, 1));
                columnsWebPageModel.put("gClusterType", new Column("gClusterType", "INTEGER", true, 0, null, 1));
                columnsWebPageModel.put("webPageId", new Column("webPageId", "INTEGER", true, 2, null, 1));
                columnsWebPageModel.put("mediaTopicType", new Column("mediaTopicType", "INTEGER", true, 0, null, 1));
                columnsWebPageModel.put("gClusterIndex", new Column("gClusterIndex", "INTEGER", true, 0, null, 1));
                columnsWebPageModel.put("sequenceNumber", new Column("sequenceNumber", "INTEGER", true, 0, null, 1));
                columnsWebPageModel.put("sourceTitle", new Column("sourceTitle", "TEXT", true, 0, null, 1));
                columnsWebPageModel.put("sourceTimeStamp", new Column("sourceTimeStamp", "INTEGER", true, 0, null, 1));
                columnsWebPageModel.put("sourceDescription", new Column("sourceDescription", "TEXT", true, 0, null, 1));
                columnsWebPageModel.put("sourceUrl", new Column("sourceUrl", "TEXT", true, 0, null, 1));
                columnsWebPageModel.put("imageUrls", new Column("imageUrls", "TEXT", true, 0, null, 1));
                columnsWebPageModel.put("sourceAuthor", new Column("sourceAuthor", "TEXT", true, 0, null, 1));
                columnsWebPageModel.put("isClicked", new Column("isClicked", "INTEGER", true, 0, null, 1));
                columnsWebPageModel.put("lastUpdated", new Column("lastUpdated", "INTEGER", true, 0, null, 1));
                columnsWebPageModel.put("lastReaded", new Column("lastReaded", "INTEGER", true, 0, null, 1));
                columnsWebPageModel.put("extraStr1", new Column("extraStr1", "TEXT", true, 0, null, 1));
                columnsWebPageModel.put("extraInt1", new Column("extraInt1", "INTEGER", true, 0, null, 1));
                columnsWebPageModel.put("extraLong1", new Column("extraLong1", "INTEGER", true, 0, null, 1));
                HashSet<ForeignKey> foreignKeysWebPageModel = new HashSet<>(1);
                // The arguments are the parent table, then the delete action, then the update
                // action, matching ON UPDATE NO ACTION ON DELETE CASCADE in createAllTables.
                foreignKeysWebPageModel.add(new ForeignKey("HistoryModel", "CASCADE", "NO ACTION", Arrays.asList("historyModelId"), Arrays.asList("id")));
                HashSet<Index> indicesWebPageModel = new HashSet<>(1);
                // The index lists its column with ASC. The CREATE INDEX statement gives no order,
                // and SQLite treats that as ascending, so the two agree.
                indicesWebPageModel.add(new Index("index_WebPageModel_historyModelId", false, Arrays.asList("historyModelId"), Arrays.asList("ASC")));
                TableInfo infoWebPageModel = new TableInfo("WebPageModel", columnsWebPageModel, foreignKeysWebPageModel, indicesWebPageModel);
                TableInfo existingWebPageModel = TableInfo.read(supportSQLiteDatabase, "WebPageModel");
                if (!infoWebPageModel.equals(existingWebPageModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "WebPageModel(cn.com.lanberix.stub.model.WebPageModel).\n Expected:\n" + infoWebPageModel + "\n Found:\n" + existingWebPageModel);
                }
                // GClusterModel expects exactly eight columns. The map holds one entry for each
                // column in its CREATE TABLE statement.
                HashMap<String, Column> columnsGClusterModel = new HashMap<>(8);
                columnsGClusterModel.put("id", new Column("id", "INTEGER", false, 1, null, 1));
                columnsGClusterModel.put("historyModelId", new Column("historyModelId", "INTEGER", true, 0, null, 1));
                columnsGClusterModel.put("batchId", new Column("batchId", "INTEGER", true, 0, null, 1));
                columnsGClusterModel.put("gClusterType", new Column("gClusterType", "INTEGER", true, 0, null, 1));
                // The map key is the bare name index. Backquotes are needed only in SQL text, not
                // in these names.
                columnsGClusterModel.put("index", new Column("index", "INTEGER", true, 0, null, 1));
                columnsGClusterModel.put("extraStr1", new Column("extraStr1", "TEXT", true, 0, null, 1));
                columnsGClusterModel.put("extraInt1", new Column("extraInt1", "INTEGER", true, 0, null, 1));
                columnsGClusterModel.put("extraLong1", new Column("extraLong1", "INTEGER", true, 0, null, 1));
                HashSet<ForeignKey> foreignKeysGClusterModel = new HashSet<>(1);
                // This is the same cascade rule as for WebPageModel: deleting a HistoryModel row
                // removes its GClusterModel rows once foreign keys are on.
                foreignKeysGClusterModel.add(new ForeignKey("HistoryModel", "CASCADE", "NO ACTION", Arrays.asList("historyModelId"), Arrays.asList("id")));
                HashSet<Index> indicesGClusterModel = new HashSet<>(1);
                indicesGClusterModel.add(new Index("index_GClusterModel_historyModelId", false, Arrays.asList("historyModelId"), Arrays.asList("ASC")));
                TableInfo infoGClusterModel = new TableInfo("GClusterModel", columnsGClusterModel, foreignKeysGClusterModel, indicesGClusterModel);
                TableInfo existingGClusterModel = TableInfo.read(supportSQLiteDatabase, "GClusterModel");
                if (!infoGClusterModel.equals(existingGClusterModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "GClusterModel(cn.com.lanberix.stub.model.GClusterModel).\n Expected:\n" + infoGClusterModel + "\n Found:\n" + existingGClusterModel);
                }
                // SelfDefinedTypeModel is checked last, so reaching this point means the five
                // earlier tables all matched.
                HashMap<String, Column> columnsSelfDefinedTypeModel = new HashMap<>(5);
                columnsSelfDefinedTypeModel.put("selfDefinedType", new Column("selfDefinedType", "TEXT", true, 1, null, 1));
                columnsSelfDefinedTypeModel.put("lastUpdated", new Column("lastUpdated", "INTEGER", true, 0, null, 1));
                columnsSelfDefinedTypeModel.put("extraStr1", new Column("extraStr1", "TEXT", true, 0, null, 1));
                columnsSelfDefinedTypeModel.put("extraInt1", new Column("extraInt1", "INTEGER", true, 0, null, 1));
                columnsSelfDefinedTypeModel.put("extraLong1", new Column("extraLong1", "INTEGER", true, 0, null, 1));
                HashSet<ForeignKey> foreignKeysSelfDefinedTypeModel = new HashSet<>(0);
                HashSet<Index> indicesSelfDefinedTypeModel = new HashSet<>(1);
                indicesSelfDefinedTypeModel.add(new Index("index_SelfDefinedTypeModel_lastUpdated", false, Arrays.asList("lastUpdated"), Arrays.asList("ASC")));
                TableInfo infoSelfDefinedTypeModel = new TableInfo("SelfDefinedTypeModel", columnsSelfDefinedTypeModel, foreignKeysSelfDefinedTypeModel, indicesSelfDefinedTypeModel);
                TableInfo existingSelfDefinedTypeModel = TableInfo.read(supportSQLiteDatabase, "SelfDefinedTypeModel");
                // The test is the reverse of the earlier ones because this is the final table.
                // Success with no message is returned only when all six tables have matched.
                if (infoSelfDefinedTypeModel.equals(existingSelfDefinedTypeModel)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Only a mismatch in this last table reaches this line, and it is reported in the
                // same format as the others.
                return new RoomOpenHelper.ValidationResult(false, "SelfDefinedTypeModel(cn.com.lanberix.stub.model.SelfDefinedTypeModel).\n Expected:\n" + infoSelfDefinedTypeModel + "\n Found:\n" + existingSelfDefinedTypeModel);
            }
        }, "401b0c52f67eaac1a8477a6c1b7162a0", "bf97909655362dec30d3833c8759d5f0");
        // The configuration must carry a context, because SupportSQLiteOpenHelper.Configuration is
        // built from it.
        Context context = databaseConfiguration.context;
        if (context != null) {
            // Passes roomOpenHelper to the configured factory as the callback, so the delegate's
            // steps run when the underlying helper creates, migrates or opens the file. The two
            // false arguments leave the configuration's no-backup-directory and
            // data-loss-on-recovery options off.
            return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false));
        }
        // Reached only when the context is null. No helper is created in that case.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * Declares no auto-migrations. The spec map is not read, and an empty list is returned
     * whatever it contains.
     */
    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * An empty set means no AutoMigrationSpec class has to be supplied when the database is built.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps each DAO class to the type converters it needs. WebUrlDao is listed with an empty list,
     * meaning it needs none.
     */
    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        typeConverters.put(WebUrlDao.class, Collections.emptyList());
        return typeConverters;
    }

    /**
     * The two empty maps mean there are no shadow-table or view mappings, so the tracker watches
     * exactly the six named tables.
     */
    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Only the tables named here are passed to the tracker, so a new table must be added to
        // this list as well as to createAllTables and onValidateSchema.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "ArchiveWebPageModel", "DefaultSettingModel", "HistoryModel", "WebPageModel", "GClusterModel", "SelfDefinedTypeModel");
    }

    /**
     * Deletes every row in all six tables, but keeps the tables themselves and room_master_table.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejects calls on the main thread, because the deletes, checkpoint and VACUUM below run
        // synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `ArchiveWebPageModel`");
            _db.execSQL("DELETE FROM `DefaultSettingModel`");
            // With foreign keys on, this delete cascades into WebPageModel and GClusterModel, so
            // the two deletes after it may find those tables already empty.
            _db.execSQL("DELETE FROM `HistoryModel`");
            _db.execSQL("DELETE FROM `WebPageModel`");
            _db.execSQL("DELETE FROM `GClusterModel`");
            _db.execSQL("DELETE FROM `SelfDefinedTypeModel`");
            // Marks the transaction as successful. Without this call, endTransaction would roll
            // back every delete.
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if a delete throws. It commits only when
            // setTransactionSuccessful was reached, and rolls back otherwise.
            super.endTransaction();
            // A FULL WAL checkpoint copies committed changes into the main database file. The
            // cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this step is skipped when the call
            // sits inside an outer transaction that is still open. Otherwise VACUUM rebuilds the
            // file to release the freed pages.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the same WebUrlDao on every call. It creates the DAO lazily using double-checked
     * locking on this instance.
     */
    @Override // cn.com.lanberix.stub.db.WebUrlDatabase
    public WebUrlDao getWebUrlDao() {
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this._webUrlDao != null) {
            return this._webUrlDao;
        }
        synchronized (this) {
            // The second check under the lock means that when two threads both saw null on the
            // fast path, only the first creates the DAO. The second finds the field already set
            // and returns that same object.
            if (this._webUrlDao == null) {
                this._webUrlDao = new WebUrlDao(this);
            }
            return this._webUrlDao;
        }
    }
}
