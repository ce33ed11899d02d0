package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in (see {@link Backend}): its data, in memory. Named tables of JSON objects, each with a
 * string "id"; the tables in seed.json (beside this class) are loaded at start, every other row is one the app posted.
 */
public final class Store {
  private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
  private final AtomicLong nextId = new AtomicLong(1000);

  static Store seeded() {
    Store store = new Store();
    try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
      JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      for (String table : seed.keySet()) {
        JSONArray rows = seed.getJSONArray(table);
        for (int i = 0; i < rows.size(); i++) store.insert(table, rows.getJSONObject(i));
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return store;
  }

  /** The rows of a table, in insertion order (a copy). */
  public List<JSONObject> all(String table) {
    List<JSONObject> rows = rows(table);
    synchronized (rows) {
      return new ArrayList<>(rows);
    }
  }

  public List<JSONObject> where(String table, Predicate<JSONObject> test) {
    return all(table).stream().filter(test).collect(Collectors.toList());
  }

  public JSONObject first(String table, Predicate<JSONObject> test) {
    return all(table).stream().filter(test).findFirst().orElse(null);
  }

  public JSONObject byId(String table, String id) {
    return first(table, row -> id != null && id.equals(row.getString("id")));
  }

  /** Adds a row, giving it a new "id" when it has none; returns the row. */
  public JSONObject insert(String table, JSONObject row) {
    if (row.getString("id") == null) row.put("id", String.valueOf(nextId.incrementAndGet()));
    List<JSONObject> rows = rows(table);
    synchronized (rows) {
      rows.add(row);
    }
    return row;
  }

  public boolean delete(String table, String id) {
    List<JSONObject> rows = rows(table);
    synchronized (rows) {
      return rows.removeIf(row -> id.equals(row.getString("id")));
    }
  }

  private List<JSONObject> rows(String table) {
    return tables.computeIfAbsent(table, t -> new ArrayList<>());
  }
}
