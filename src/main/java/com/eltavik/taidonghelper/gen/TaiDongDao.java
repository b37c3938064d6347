/*
 * Maps TaiDong entities to the TAI_DONG table with greenDAO, using an auto-increment Long key, two
 * NOT NULL long columns and three NOT NULL int columns. createTable and dropTable manage the
 * schema. Both bindValues overloads write an entity into statement slots 1-6 in column order, and
 * readKey and the readEntity pair read the same columns back from a cursor at a caller-given
 * offset. updateKeyAfterInsert stores the new row id in the entity, after which getKey and hasKey
 * see it.
 */
package com.eltavik.taidonghelper.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltavik.taidonghelper.db.TaiDong;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAI_DONG".
*/
public class TaiDongDao extends AbstractDao<TaiDong, Long> {

    public static final String TABLENAME = "TAI_DONG";

    /**
     * Properties of entity TaiDong.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0-5 must stay aligned with the column order in createTable, the bind slots
         * (ordinal + 1) and the cursor offsets.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Start_time = new Property(1, long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(2, long.class, "end_time", false, "END_TIME");
        public final static Property Count_time = new Property(3, int.class, "count_time", false, "COUNT_TIME");
        public final static Property Click_time = new Property(4, int.class, "click_time", false, "CLICK_TIME");
        public final static Property Valid_time = new Property(5, int.class, "valid_time", false, "VALID_TIME");
    }


    public TaiDongDao(DaoConfig config) {
        super(config);
    }
    
    public TaiDongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "TAI_DONG" (...), so
        // SQLite skips creation when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TAI_DONG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"START_TIME\" INTEGER NOT NULL ," + // 1: start_time
                "\"END_TIME\" INTEGER NOT NULL ," + // 2: end_time
                "\"COUNT_TIME\" INTEGER NOT NULL ," + // 3: count_time
                "\"CLICK_TIME\" INTEGER NOT NULL ," + // 4: click_time
                "\"VALID_TIME\" INTEGER NOT NULL );"); // 5: valid_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAI_DONG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaiDong entity) {
        // Clearing first removes values bound for an earlier entity. A null _id then leaves slot 1
        // as NULL, so SQLite picks the autoincrement key.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getStart_time());
        stmt.bindLong(3, entity.getEnd_time());
        // The three int fields are widened to long for binding and read back with getInt. Values
        // written through this DAO therefore stay within int range.
        stmt.bindLong(4, entity.getCount_time());
        stmt.bindLong(5, entity.getClick_time());
        stmt.bindLong(6, entity.getValid_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaiDong entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getStart_time());
        stmt.bindLong(3, entity.getEnd_time());
        stmt.bindLong(4, entity.getCount_time());
        stmt.bindLong(5, entity.getClick_time());
        stmt.bindLong(6, entity.getValid_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds the key; NULL becomes a null Long, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaiDong readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset. Offset 0 reads columns 0-5, and offset 6 reads 6-11
        // when this table follows another six-column one in a join.
        TaiDong entity = new TaiDong(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // start_time
            cursor.getLong(offset + 2), // end_time
            cursor.getInt(offset + 3), // count_time
            cursor.getInt(offset + 4), // click_time
            cursor.getInt(offset + 5) // valid_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaiDong entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStart_time(cursor.getLong(offset + 1));
        entity.setEnd_time(cursor.getLong(offset + 2));
        entity.setCount_time(cursor.getInt(offset + 3));
        entity.setClick_time(cursor.getInt(offset + 4));
        entity.setValid_time(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TaiDong entity, long rowId) {
        // Sets the generated row id on the same object so later updates or deletes can address the
        // row by key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaiDong entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TaiDong entity) {
        // A null _id means the entity has not yet been inserted or loaded with a key.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
