/*
 * Drives the /zp group commands from the console and checks both their replies and the groups.yml
 * tree read through main().files.gConfig, in memory and again after a stop and start. Repeated
 * adds, unknown groups and removals each have a checked reply.
 */
package pl.LanvaVik.ZP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class GroupsTest extends ServerTest {
  @Test
  void createAndRemoveGroups() throws Exception {
    start();
    assertEquals("Group created.\nThis group already exists!\nGroup removed.\nThere is no such group!\n",
        run("/zp group create Mod", "/zp group create Mod", "/zp group remove Mod", "/zp group remove Mod"));
  }

  @Test
  void addAndRemovePermissionsAndInheritance() throws Exception {
    start();
    run("/zp group create Mod", "/zp group create Helper");
    // Repeated adds still report success. What ends up stored is a single a, no ^b at all after it
    // was added twice, and ^c. Naming a group that does not exist, as either the target or the
    // inherited group, gives the no-such-group reply.
    assertEquals("Permission added to the group.\n".repeat(5) + "Inheritance added to the group.\n".repeat(2)
        + "There is no such group!\n".repeat(2),
        run("/zp group add perm Mod a", "/zp group add perm Mod a", "/zp group add perm Mod ^b", "/zp group add perm Mod ^b",
            "/zp group add perm Mod ^c", "/zp group add inheri Mod Helper", "/zp group add inheri Mod Helper",
            "/zp group add inheri Mod Nope", "/zp group add perm Nope a"));
    // The tree is fetched once and read again after later commands, so those commands must edit
    // this same tree; getStringList builds a fresh list on every read.
    FileConfiguration groups = main().files.gConfig;
    assertEquals(List.of("a", "^c"), groups.getStringList("Mod.permissions"));
    assertEquals(List.of("Helper"), groups.getStringList("Mod.inheritance"));
    assertEquals("Permission removed from the group.\nInheritance removed from the group.\nThere is no such group!\n",
        run("/zp group remove perm Mod a", "/zp group remove inheri Mod Helper", "/zp group remove perm Nope a"));
    assertEquals(List.of("^c"), groups.getStringList("Mod.permissions"));
    // getStringList gives an empty list for a missing path too, so this assertion holds whether
    // the key was emptied or deleted.
    assertEquals(List.of(), groups.getStringList("Mod.inheritance"));
  }

  @Test
  void setAndRemoveSettings() throws Exception {
    write("ZamorPerms/Perms/players.yml", "Bob:\n  permissions: [zamorperms.group.remove.prefix]\n");
    start();
    assertEquals("Prefix of the group set.\nSuffix of the group set.\nName colour of the group set.\n"
        + "Message colour of the group set.\nRank of the group set.\n",
        run("/zp group set pref Default &c", "/zp group set suff Default !", "/zp group set namecolor Default &a",
            "/zp group set msgcolor Default &b", "/zp group set rank Default 5"));
    FileConfiguration groups = main().files.gConfig;
    // The command words pref, suff, namecolor and msgcolor map to these keys under info.
    String[] keys = {"prefix", "suffix", "nameColor", "messageColor", "rank"};
    String[] values = {"&c", "!", "&a", "&b", "5"};
    for (int i = 0; i < keys.length; i++) {
      // getString turns any stored value into text, so rank matches "5" whether it was kept as
      // text or as a number.
      assertEquals(values[i], groups.getString("Default.info." + keys[i]));
    }
    assertEquals("Prefix of the group removed.\nSuffix of the group removed.\nName colour of the group removed.\n"
        + "Message colour of the group removed.\nRank of the group removed.\nThere is no such group!\n",
        run("/zp group remove pref Default", "/zp group remove suff Default", "/zp group remove namecolor Default",
            "/zp group remove msgcolor Default", "/zp group remove rank Default", "/zp group set pref Nope &c"));
    for (String key : keys) {
      // A null result means there is neither a value nor a default, so each remove deletes its key
      // rather than blanking it.
      assertNull(groups.getString("Default.info." + key), key);
    }
    // a single remove node is enough for its setting
    run("join Bob");
    // The prefix is already gone, yet removing it again still gets the success reply.
    assertEquals("[Bob] Prefix of the group removed.\n", run("Bob /zp group remove pref Default"));
  }

  @Test
  void editsAreInGroupsYmlAfterRestart() throws Exception {
    start();
    run("/zp group create Mod", "/zp group add perm Mod a", "/zp group set pref Mod &c", "/zp group remove Default");
    stop();
    start();
    // The tree is fetched again because the restart loads a new plug-in object with its own
    // configuration.
    FileConfiguration groups = main().files.gConfig;
    assertEquals(List.of("a"), groups.getStringList("Mod.permissions"));
    assertEquals("&c", groups.getString("Mod.info.prefix"));
    // The start does not add Default back once it has been removed.
    assertFalse(groups.isConfigurationSection("Default"));
  }
}
