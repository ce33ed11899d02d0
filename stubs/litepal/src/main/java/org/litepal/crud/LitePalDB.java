// Stand-in for the unserved LitePal library: only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.util.Xml;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.litepal.annotation.Column;
import org.xmlpull.v1.XmlPullParser;

/**
 * The SQLite store behind LitePal: one table per class (its simple name), a column per non-static,
 * non-transient String/Int/Long/Boolean/Double/Float field not marked @Column(ignore = true), and a
 * row key column kept in LitePalSupport.baseObjId. A field named id is an ordinary column (the
 * app's beans carry the server's id there). Tables are created when first used if missing.
 */
public final class LitePalDB extends SQLiteOpenHelper {
    private static final String ID = "baseobjid";
    private static final Pattern TOKEN = Pattern.compile("'(?:[^']|'')*'|\"[^\"]*\"|[A-Za-z_]\\w*");
    private static final Map<Class<?>, Field[]> FIELDS = new HashMap<>();
    private static final Set<Class<?>> CREATED = new HashSet<>();
    private static LitePalDB helper;
    private final List<String> mapped;

    private LitePalDB(Context context, String name, int version, List<String> mapped) {
        super(context, name, null, version);
        this.mapped = mapped;
    }

    /** Reads assets/litepal.xml (dbname, version, mapping classes) and opens the database. */
    public static synchronized void init(Context context) {
        String name = "litepal";
        int version = 1;
        List<String> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String value = p.getAttributeValue(null, "value");
                if ("dbname".equals(p.getName())) name = value.trim();
                else if ("version".equals(p.getName())) version = Integer.parseInt(value.trim());
                else if ("mapping".equals(p.getName())) classes.add(p.getAttributeValue(null, "class").trim());
            }
        } catch (FileNotFoundException e) {
            // Without the file this stub logs and opens a default database; LitePal's
            // configuration parsing throws when litepal.xml cannot be found.
            Log.w("LitePal", "no assets/litepal.xml, using " + name);
        } catch (Exception e) {
            throw new IllegalStateException("bad assets/litepal.xml", e);
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new LitePalDB(app, name.endsWith(".db") ? name : name + ".db", version, classes);
        synchronized (CREATED) {
            CREATED.clear();
        }
        helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String name : mapped) {
            try {
                createTable(db, Class.forName(name));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + name, e);
            }
        }
    }

    /**
     * Only creates tables that are missing, so an existing table keeps its old columns and a field
     * added to a model gets no column, making queries that name it fail; LitePal itself alters
     * tables to match the mapped classes on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    private static SQLiteDatabase open(Class<?> c) {
        LitePalDB h = helper;
        if (h == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        SQLiteDatabase db = h.getWritableDatabase();
        synchronized (CREATED) {
            if (CREATED.add(c)) createTable(db, c);
        }
        return db;
    }

    private static String q(String identifier) {
        return '"' + identifier + '"';
    }

    /**
     * Only String, int, long, boolean, double, float and their boxed types get a column. Fields of
     * any other type, such as Date, short, char or byte[], are skipped silently, though LitePal
     * stores those types.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    private static synchronized Field[] fields(Class<?> c) {
        Field[] result = FIELDS.get(c);
        if (result == null) {
            List<Field> list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    Column col = f.getAnnotation(Column.class);
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || (col != null && col.ignore()) || sqlType(f.getType()) == null) continue;
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(c, result = list.toArray(new Field[0]));
        }
        return result;
    }

    private static void createTable(SQLiteDatabase db, Class<?> c) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(c.getSimpleName()))
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(c)) {
            sql.append(", ").append(q(f.getName())).append(' ').append(sqlType(f.getType()));
            Column col = f.getAnnotation(Column.class);
            if (col == null) continue;
            if (col.unique()) sql.append(" UNIQUE");
            if (!col.nullable()) sql.append(" NOT NULL");
            if (!col.defaultValue().isEmpty()) {
                sql.append(" DEFAULT '").append(col.defaultValue().replace("'", "''")).append('\'');
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    /** " WHERE clause" with the clause's column names quoted (a column may be named like a keyword, e.g. from). */
    private static String where(Class<?> c, String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()) {
            return "";
        }
        Set<String> columns = new HashSet<>();
        for (Field f : fields(c)) columns.add(f.getName().toLowerCase(Locale.ROOT));
        Matcher m = TOKEN.matcher(conditions[0]);
        StringBuffer sb = new StringBuffer(" WHERE ");
        while (m.find()) {
            String t = m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(columns.contains(t.toLowerCase(Locale.ROOT)) ? q(t) : t));
        }
        return m.appendTail(sb).toString();
    }

    private static void bind(SQLiteProgram program, String[] conditions) {
        for (int i = 1; conditions != null && i < conditions.length; i++) {
            if (conditions[i] == null) program.bindNull(i);
            else program.bindString(i, conditions[i]);
        }
    }

    public static <T> List<T> find(Class<T> c, String[] conditions, int limit) {
        SQLiteDatabase db = open(c);
        Field[] fields = fields(c);
        StringBuilder sql = new StringBuilder("SELECT ").append(ID);
        for (Field f : fields) sql.append(", ").append(q(f.getName()));
        sql.append(" FROM ").append(q(c.getSimpleName())).append(where(c, conditions)).append(" ORDER BY ").append(ID);
        if (limit > 0) sql.append(" LIMIT ").append(limit);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQueryWithFactory((d, driver, table, query) -> {
            bind(query, conditions);
            return new SQLiteCursor(driver, table, query);
        }, sql.toString(), null, null)) {
            while (cursor.moveToNext()) {
                T o = newInstance(c);
                if (o instanceof LitePalSupport) ((LitePalSupport) o).baseObjId = cursor.getLong(0);
                for (int i = 0; i < fields.length; i++) read(cursor, i + 1, fields[i], o);
                result.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + c.getName() + " from its row", e);
        }
        return result;
    }

    private static void read(Cursor cursor, int i, Field f, Object o) throws IllegalAccessException {
        Class<?> t = f.getType();
        Object v;
        if (cursor.isNull(i)) {
            if (t.isPrimitive()) return;
            v = null;
        } else if (t == String.class) v = cursor.getString(i);
        else if (t == int.class || t == Integer.class) v = cursor.getInt(i);
        else if (t == long.class || t == Long.class) v = cursor.getLong(i);
        else if (t == boolean.class || t == Boolean.class) v = cursor.getInt(i) != 0;
        else if (t == double.class || t == Double.class) v = cursor.getDouble(i);
        else v = cursor.getFloat(i);
        f.set(o, v);
    }

    /**
     * Through Kotlin's defaults constructor (every default applied) if the class has one, else the
     * constructor with the fewest parameters; other parameters get zero values ("" for String).
     */
    private static <T> T newInstance(Class<T> c) throws ReflectiveOperationException {
        Constructor<?> best = null;
        int masks = 0;
        for (Constructor<?> k : c.getDeclaredConstructors()) {
            Class<?>[] p = k.getParameterTypes();
            if (p.length > 0 && p[p.length - 1].getName().equals("kotlin.jvm.internal.DefaultConstructorMarker")) {
                best = k;
                for (masks = 1; (p.length - 1 - masks + 31) / 32 != masks; masks++) ;
                break;
            }
            if (best == null || k.getParameterCount() < best.getParameterCount()) best = k;
        }
        if (best == null) throw new InstantiationException(c.getName());
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        int firstMask = masks == 0 ? types.length : types.length - 1 - masks;
        for (int i = 0; i < types.length; i++) {
            args[i] = i >= firstMask ? (i < types.length - 1 ? -1 : null)
                    : types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0)
                    : types[i] == String.class ? "" : null;
        }
        best.setAccessible(true);
        return c.cast(best.newInstance(args));
    }

    private static ContentValues values(LitePalSupport o, boolean insert) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : fields(o.getClass())) {
            Object v = f.get(o);
            String key = q(f.getName());
            Column col = f.getAnnotation(Column.class);
            if (v == null) {
                // a missing value on insert takes the column's default; NOT NULL columns keep theirs on update
                if (!insert && (col == null || col.nullable())) values.putNull(key);
            } else if (v instanceof String) values.put(key, (String) v);
            else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
            else if (v instanceof Double || v instanceof Float) values.put(key, ((Number) v).doubleValue());
            else values.put(key, ((Number) v).longValue());
        }
        return values;
    }

    static boolean save(LitePalSupport o) {
        SQLiteDatabase db = open(o.getClass());
        String table = q(o.getClass().getSimpleName());
        try {
            if (o.baseObjId > 0 && db.update(table, values(o, false), ID + " = ?",
                    new String[]{String.valueOf(o.baseObjId)}) > 0) return true;
            long id = db.insertOrThrow(table, ID, values(o, true));
            o.baseObjId = id;
            return true;
        } catch (SQLException e) {
            Log.w("LitePal", "save " + o.getClass().getSimpleName() + " failed: " + e.getMessage());
            return false;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static int delete(LitePalSupport o) {
        if (o.baseObjId <= 0) return 0;
        int rows = open(o.getClass()).delete(q(o.getClass().getSimpleName()), ID + " = ?",
                new String[]{String.valueOf(o.baseObjId)});
        o.baseObjId = 0;
        return rows;
    }

    public static int deleteAll(Class<?> c, String[] conditions) {
        SQLiteDatabase db = open(c);
        try (SQLiteStatement st = db.compileStatement("DELETE FROM " + q(c.getSimpleName()) + where(c, conditions))) {
            bind(st, conditions);
            return st.executeUpdateDelete();
        }
    }

    /** Saves all in one transaction; false if any save failed (the others stay saved). */
    public static boolean saveAll(Collection<? extends LitePalSupport> collection) {
        if (collection.isEmpty()) return true;
        SQLiteDatabase db = open(collection.iterator().next().getClass());
        boolean ok = true;
        db.beginTransaction();
        try {
            // A failed save is logged and makes the result false, but the transaction still
            // commits the rest; LitePal's saveAll rolls the whole batch back on failure.
            for (LitePalSupport o : collection) ok &= save(o);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ok;
    }
}
