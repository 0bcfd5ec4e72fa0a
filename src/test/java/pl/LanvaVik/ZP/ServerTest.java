package pl.LanvaVik.ZP;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in on the stand-in server in a new server folder, as start.sh does, and
 * collects what the server prints.
 */
abstract class ServerTest {
  @TempDir
  File dir;
  Server server;
  private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
  private PrintStream stdout;

  // starts the server with the stand-in plug-ins named
  void start(String... standIns) throws Exception {
    stdout = System.out;
    System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
    server = new Server(dir);
    for (String name : standIns) {
      server.standIn(name);
    }
    server.load(new File("target/classes"));
    server.enable();
  }

  // console lines; gives what they printed, without the [ZamorPerms] tag of replies
  String run(String... lines) {
    printed.reset();
    for (String line : lines) {
      server.console(line);
    }
    return printed.toString(StandardCharsets.UTF_8).replace("\u00a78[\u00a72ZamorPerms\u00a78]: ", "");
  }

  void stop() {
    server.stop();
  }

  @AfterEach
  void restoreOutput() {
    System.setOut(stdout);
  }

  Main main() {
    return (Main) server.getPluginManager().getPlugin("ZamorPerms");
  }

  File file(String path) {
    return new File(dir, "plugins/" + path);
  }

  void write(String path, String text) throws Exception {
    file(path).getParentFile().mkdirs();
    Files.writeString(file(path).toPath(), text);
  }

  String read(String path) throws Exception {
    return Files.readString(file(path).toPath());
  }
}
