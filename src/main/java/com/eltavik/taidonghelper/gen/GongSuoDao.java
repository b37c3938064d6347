/*
 * Maps GongSuo entities to the GONG_SUO table with greenDAO, using an auto-increment Long key and
 * three NOT NULL long columns. createTable and dropTable manage the schema. Both bindValues
 * overloads write an entity into statement slots 1-4 in column order, and readKey and the
 * readEntity pair read the same columns back from a cursor at a caller-given offset. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity, so getKey and hasKey then
 * see it.
 */
package com.eltavik.taidonghelper.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltavik.taidonghelper.db.GongSuo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GONG_SUO".
*/
public class GongSuoDao extends AbstractDao<GongSuo, Long> {

    public static final String TABLENAME = "GONG_SUO";

    /**
     * Properties of entity GongSuo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0-3 must stay aligned with the column order in createTable, the bind slots
         * (ordinal + 1) and the cursor offsets.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Start_time = new Property(1, long.class, "start_time", false, "START_TIME");
        public final static Property Continue_time = new Property(2, long.class, "continue_time", false, "CONTINUE_TIME");
        public final static Property Interval_time = new Property(3, long.class, "interval_time", false, "INTERVAL_TIME");
    }


    public GongSuoDao(DaoConfig config) {
        super(config);
    }
    
    public GongSuoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "GONG_SUO" (...), so
        // SQLite skips creation when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GONG_SUO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"START_TIME\" INTEGER NOT NULL ," + // 1: start_time
                "\"CONTINUE_TIME\" INTEGER NOT NULL ," + // 2: continue_time
                "\"INTERVAL_TIME\" INTEGER NOT NULL );"); // 3: interval_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GONG_SUO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GongSuo entity) {
        // Clearing first removes values bound for an earlier entity. A null _id then leaves slot 1
        // as NULL, so SQLite assigns the autoincrement key.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getStart_time());
        stmt.bindLong(3, entity.getContinue_time());
        stmt.bindLong(4, entity.getInterval_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GongSuo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getStart_time());
        stmt.bindLong(3, entity.getContinue_time());
        stmt.bindLong(4, entity.getInterval_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds the key; a NULL there becomes a null Long, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GongSuo readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so offset 4 reads cursor columns 4-7, as when this
        // row follows another four-column table in a join.
        GongSuo entity = new GongSuo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // start_time
            cursor.getLong(offset + 2), // continue_time
            cursor.getLong(offset + 3) // interval_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GongSuo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStart_time(cursor.getLong(offset + 1));
        entity.setContinue_time(cursor.getLong(offset + 2));
        entity.setInterval_time(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GongSuo entity, long rowId) {
        // Sets the generated row id on the same object so later updates or deletes can address the
        // row by key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GongSuo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GongSuo entity) {
        // A null _id means the entity has not been inserted or loaded with a key.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
