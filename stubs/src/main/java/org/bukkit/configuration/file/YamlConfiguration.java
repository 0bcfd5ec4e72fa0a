package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's YAML configuration, read and written by SnakeYAML.
 */
public class YamlConfiguration extends FileConfiguration {
  public void load(File file) throws Exception {
    try (InputStream in = new FileInputStream(file)) {
      load(in);
    }
  }

  public void load(InputStream in) throws Exception {
    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      root = section(new Yaml().load(reader));
    }
  }

  public void save(File file) throws Exception {
    file.getAbsoluteFile().getParentFile().mkdirs();
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
      new Yaml(options).dump(values(), writer);
    }
  }

  // YAML keys as strings, all the way down
  private static Map<String, Object> section(Object yaml) {
    Map<String, Object> map = new LinkedHashMap<>();
    // A top-level value that is not a map leaves the configuration empty here, whereas Bukkit
    // throws InvalidConfigurationException.
    if (yaml instanceof Map) {
      for (Map.Entry<?, ?> e : ((Map<?, ?>) yaml).entrySet()) {
        map.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? section(e.getValue()) : e.getValue());
      }
    }
    return map;
  }
}
