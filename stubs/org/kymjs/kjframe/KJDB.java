// Stand-in for KJFrame's KJDB, written from this project's calls: create, save, findAll,
// findAllByWhere, deleteByWhere (with optional bound values). SQLite, one table per class (its simple name) with an integer
// key `id` and a column per other non-static field (String TEXT, numbers and booleans INTEGER);
// fields are read and set by reflection.
package org.kymjs.kjframe;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class KJDB {

	private final SQLiteDatabase db;
	private final boolean debug;

	private KJDB(SQLiteDatabase db, boolean debug) {
		this.db = db;
		this.debug = debug;
	}

	public static KJDB create(Context context, String dbName, boolean debug) {
		return new KJDB(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null), debug);
	}

	public void save(Object obj) {
		List<Field> fields = columns(obj.getClass());
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (Field f : fields) {
			names.append(names.length() > 0 ? ", " : "").append(f.getName());
			marks.append(marks.length() > 0 ? ", ?" : "?");
		}
		SQLiteStatement st = db.compileStatement(log("INSERT INTO " + table(obj.getClass())
				+ " (" + names + ") VALUES (" + marks + ")"));
		try {
			for (int i = 0; i < fields.size(); i++) {
				DatabaseUtils.bindObjectToProgram(st, i + 1, fields.get(i).get(obj));
			}
			long id = st.executeInsert();
			Field idField = obj.getClass().getDeclaredField("id");
			idField.setAccessible(true);
			idField.set(obj, idField.getType() == long.class ? (Object) id : (Object) (int) id);
		} catch (NoSuchFieldException e) {
			// a class without an id field keeps only the row's
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			st.close();
		}
	}

	public <T> List<T> findAll(Class<T> clazz, String orderBy) {
		return query(clazz, "SELECT * FROM " + table(clazz) + " ORDER BY " + orderBy);
	}

	/** args, if any, are bound to the where string's ? marks. */
	public <T> List<T> findAllByWhere(Class<T> clazz, String where, Object... args) {
		return query(clazz, "SELECT * FROM " + table(clazz) + " WHERE " + where, args);
	}

	public void deleteByWhere(Class<?> clazz, String where, Object... args) {
		db.execSQL(log("DELETE FROM " + table(clazz) + " WHERE " + where), args);
	}

	private <T> List<T> query(Class<T> clazz, String sql, Object... args) {
		List<T> list = new ArrayList<>();
		String[] values = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			values[i] = String.valueOf(args[i]);
		}
		Cursor c = db.rawQuery(log(sql), values);
		try {
			while (c.moveToNext()) {
				T obj = clazz.getDeclaredConstructor().newInstance();
				for (Field f : clazz.getDeclaredFields()) {
					int i = c.getColumnIndex(f.getName());
					if (i < 0 || Modifier.isStatic(f.getModifiers())) {
						continue;
					}
					f.setAccessible(true);
					Class<?> type = f.getType();
					if (type == String.class) {
						f.set(obj, c.getString(i));
					} else if (type == long.class) {
						f.setLong(obj, c.getLong(i));
					} else if (type == boolean.class) {
						f.setBoolean(obj, c.getInt(i) != 0);
					} else {
						f.setInt(obj, c.getInt(i));
					}
				}
				list.add(obj);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	/** The table of clazz, created on first use; returns its name. */
	private String table(Class<?> clazz) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
				.append(clazz.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field f : columns(clazz)) {
			sql.append(", ").append(f.getName())
					.append(f.getType() == String.class ? " TEXT" : " INTEGER");
		}
		db.execSQL(log(sql.append(")").toString()));
		return clazz.getSimpleName();
	}

	/** The non-static fields of clazz but id, accessible. */
	private static List<Field> columns(Class<?> clazz) {
		List<Field> list = new ArrayList<>();
		for (Field f : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !f.getName().equals("id")) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private String log(String sql) {
		if (debug) {
			Log.d("KJDB", sql);
		}
		return sql;
	}
}
