// Stand-in for xUtils' DbUtils: maps entity classes to SQLite tables by reflection (one database, "xUtils.db").
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbUtils {
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
    }

    /**
     * DaoConfig keeps nothing in this stub, and DbUtils has no create overload that takes one. In
     * xUtils the config's name and version choose the database that DbUtils.create(DaoConfig)
     * opens.
     */
    public static class DaoConfig {
        public DaoConfig(Context context) {
        }

        public void setDbName(String dbName) {
        }

        public void setDbVersion(int dbVersion) {
        }
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        try {
            table(entityType);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> rows = query(selector, " LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, "");
    }

    public void save(Object entity) throws DbException {
        try {
            insert(entity);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        for (Object entity : entities) {
            save(entity);
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        try {
            if (updateRows(entity) == 0) {
                idField(entity.getClass()).set(entity, (int) insert(entity));
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity, String... columns) throws DbException {
        try {
            updateRows(entity, columns);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        try {
            db.delete(table(entity.getClass()), idField(entity.getClass()).getName() + " = ?",
                    new String[] { String.valueOf(idField(entity.getClass()).get(entity)) });
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            db.delete(table(entityType), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(List<?> entities) throws DbException {
        for (Object entity : entities) {
            delete(entity);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, String limit) throws DbException {
        List<T> rows = new ArrayList<T>();
        try {
            Class<?> type = selector.getEntityType();
            Cursor cursor = db.rawQuery("SELECT * FROM " + table(type) + selector.getWhereClause() + limit,
                    selector.getWhereArgs());
            while (cursor.moveToNext()) {
                Object row = type.newInstance();
                for (Field field : columns(type)) {
                    Object value = read(cursor, cursor.getColumnIndex(field.getName()), field.getType());
                    if (value != null) {
                        field.set(row, value);
                    }
                }
                rows.add((T) row);
            }
            cursor.close();
        } catch (Exception e) {
            throw new DbException(e);
        }
        return rows;
    }

    private long insert(Object entity) throws Exception {
        return db.insertOrThrow(table(entity.getClass()), null, values(entity, null));
    }

    private int updateRows(Object entity, String... columns) throws Exception {
        Field id = idField(entity.getClass());
        return db.update(table(entity.getClass()), values(entity, columns), id.getName() + " = ?",
                new String[] { String.valueOf(id.get(entity)) });
    }

    // Columns of the entity other than the id; all of them when no names are given.
    private static ContentValues values(Object entity, String[] names) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        List<String> only = names == null ? new ArrayList<String>() : Arrays.asList(names);
        for (Field field : columns(entity.getClass())) {
            String name = field.getName();
            Object value = field.get(entity);
            if (field.isAnnotationPresent(Id.class) || (!only.isEmpty() && !only.contains(name))) {
                continue;
            }
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else {
                values.put(name, ((Number) value).longValue());
            }
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        } else if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        return type == float.class || type == Float.class ? (Object) cursor.getFloat(index) : cursor.getDouble(index);
    }

    // Table named after the class (dots replaced), created on first use.
    private String table(Class<?> entityType) {
        String name = entityType.getName().replace('.', '_');
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
        for (Field field : columns(entityType)) {
            sql.append(field.getName()).append(' ').append(columnType(field.getType()));
            sql.append(field.isAnnotationPresent(Id.class) ? " PRIMARY KEY AUTOINCREMENT, " : ", ");
        }
        db.execSQL(sql.substring(0, sql.length() - 2) + ")");
        return name;
    }

    private static Field idField(Class<?> entityType) {
        for (Field field : columns(entityType)) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException("no @Id field in " + entityType.getName());
    }

    // Non-static fields of simple types, in declaration order.
    private static List<Field> columns(Class<?> entityType) {
        List<Field> columns = new ArrayList<Field>();
        for (Field field : entityType.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && columnType(field.getType()) != null) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        } else if (type == int.class || type == long.class || type == boolean.class || type == Integer.class
                || type == Long.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }
}
