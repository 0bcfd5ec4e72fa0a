/*
 * Checks the files a first start writes, that language files are rewritten only when the stored
 * Version differs, and that group info still applies when players.yml will not parse.
 */
package pl.LanvaVik.ZP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {
  @Test
  void firstStartWritesItsFilesAndRepliesInLanguageFile() throws Exception {
    write("ZamorPerms/config.yml", "LanguageFile: pl_PL\n");
    start();
    assertEquals("Grupa utworzona.\n", run("/zp group create Mod"));
    stop();
    String config = read("ZamorPerms/config.yml");
    // Saving on stop keeps the LanguageFile that was given and adds the missing Version and
    // ChatFormat keys.
    assertTrue(config.contains("LanguageFile: pl_PL") && config.contains("Version: '1.0'") && config.contains("ChatFormat:"));
    for (String path : new String[] {"Languages/en_US", "Languages/pl_PL", "Perms/players.yml", "Perms/groups.yml"}) {
      assertTrue(file("ZamorPerms/" + path).exists(), path);
    }
  }

  @Test
  void languageFilesAreWrittenAfreshOnlyWhenTheVersionChanges() throws Exception {
    write("ZamorPerms/config.yml", "Version: '1.0'\n");
    write("ZamorPerms/Languages/en_US", "Commands:\n  Reload: edited\n");
    start();
    // The stored Version already matches, so the edited en_US file is kept and its Reload text
    // becomes the reply.
    assertEquals("edited\n", run("/zp reload"));
    stop();
    write("ZamorPerms/config.yml", "Version: '0.9'\n");
    start();
    // An older Version makes the start write the language files again, which brings back the
    // built-in reply.
    assertEquals("Permissions reloaded.\n", run("/zp reload"));
    stop();
    assertTrue(read("ZamorPerms/config.yml").contains("Version: '1.0'"));
  }

  @Test
  void groupsLoadWhenPlayersYmlIsBroken() throws Exception {
    write("ZamorPerms/config.yml", "ChatFormat: '%prefix%: '\n");
    // 'Bob: [' is not valid YAML, yet Bob still gets Default's prefix, so groups.yml is applied
    // even though players.yml fails.
    write("ZamorPerms/Perms/players.yml", "Bob: [\n");
    write("ZamorPerms/Perms/groups.yml", "Default:\n  info: {prefix: P}\n");
    start();
    run("join Bob");
    assertEquals("[Bob] P: hi\nP: hi\n", run("Bob hi"));
  }
}
