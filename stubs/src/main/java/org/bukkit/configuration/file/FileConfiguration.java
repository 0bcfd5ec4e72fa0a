package org.bukkit.configuration.file;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bukkit API's file configuration: a tree of sections (maps) with '.' paths,
 * and defaults that a missing path falls back to.
 */
public abstract class FileConfiguration {
  protected Map<String, Object> root = new LinkedHashMap<>();
  FileConfiguration defaults;
  boolean copyDefaults;

  public abstract void load(File file) throws Exception;

  public abstract void save(File file) throws Exception;

  public void setDefaults(FileConfiguration defaults) {
    this.defaults = defaults;
  }

  public FileConfigurationOptions options() {
    return new FileConfigurationOptions(this);
  }

  public Object get(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return value == null && defaults != null ? defaults.get(path) : value;
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  // a new list on each call
  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    Object stored = get(path);
    if (stored instanceof List) {
      for (Object value : (List<?>) stored) {
        // Every element is turned into text here, maps and lists included, whereas Bukkit's
        // getStringList keeps only strings and primitive-like values.
        list.add(String.valueOf(value));
      }
    }
    return list;
  }

  public boolean isConfigurationSection(String path) {
    return get(path) instanceof Map;
  }

  /**
   * This returns nothing, unlike Bukkit's createSection, which returns the new section.
   */
  public void createSection(String path) {
    set(path, new LinkedHashMap<String, Object>());
  }

  // null deletes the path
  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = root;
    for (int i = 0; i < keys.length - 1; i++) {
      if (!(section.get(keys[i]) instanceof Map)) {
        section.put(keys[i], new LinkedHashMap<String, Object>());
      }
      section = (Map<String, Object>) section.get(keys[i]);
    }
    if (value == null) {
      section.remove(keys[keys.length - 1]);
    } else {
      section.put(keys[keys.length - 1], value instanceof List ? new ArrayList<>((List<?>) value) : value);
    }
  }

  // what is saved: the values, with the missing defaults copied in when asked to
  protected Map<String, Object> values() {
    if (copyDefaults && defaults != null) {
      merge(root, defaults.root);
    }
    return root;
  }

  @SuppressWarnings("unchecked")
  private static void merge(Map<String, Object> into, Map<String, Object> from) {
    for (Map.Entry<String, Object> e : from.entrySet()) {
      if (!into.containsKey(e.getKey())) {
        into.put(e.getKey(), e.getValue() instanceof Map ? new LinkedHashMap<String, Object>() : e.getValue());
      }
      if (into.get(e.getKey()) instanceof Map && e.getValue() instanceof Map) {
        merge((Map<String, Object>) into.get(e.getKey()), (Map<String, Object>) e.getValue());
      }
    }
  }
}
