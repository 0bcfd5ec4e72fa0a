/*
 * Checks what a player is granted on join: the permissions of inherited groups, of their own group
 * and of their own list, along with ^ negations, * as op, and /zp reload for players already
 * online.
 */
package pl.LanvaVik.ZP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class LoadPermsTest extends ServerTest {
  @Test
  void joinGivesInheritedThenGroupThenOwnPermissions() throws Exception {
    write("ZamorPerms/Perms/groups.yml", "Default:\n  permissions: [zamorperms.reload]\n"
        + "Base:\n  permissions: [zamorperms.help]\n"
        + "Helper:\n  inheritance: [Base]\n  permissions: [zamorperms.chat.pm]\n"
        + "Mod:\n  inheritance: [Helper]\n  permissions: [zamorperms.group.create]\n");
    write("ZamorPerms/Perms/players.yml", "Bob:\n  group: Mod\n  permissions: [zamorperms.group.remove]\n");
    start();
    run("join Bob", "join Ann");
    Player bob = server.getPlayer("Bob");
    Player ann = server.getPlayer("Ann");
    for (String node : new String[] {"zamorperms.help", "zamorperms.chat.pm", "zamorperms.group.create", "zamorperms.group.remove"}) {
      assertTrue(bob.hasPermission(node), node);
    }
    // Mod's chain is Helper and then Base, not Default, so Default's reload node reaches Ann, who
    // has no entry, but not Bob.
    assertFalse(bob.hasPermission("zamorperms.reload"));
    assertTrue(ann.hasPermission("zamorperms.reload"));
    assertFalse(ann.hasPermission("zamorperms.help"));
  }

  @Test
  void heldNegationKeepsLaterMatchingEntriesOff() throws Exception {
    write("ZamorPerms/Perms/groups.yml", "Default:\n  permissions: ['^zamorperms.help']\n");
    write("ZamorPerms/Perms/players.yml", "Bob:\n  permissions: ['^zamorperms.help', zamorperms.help, zamorperms.reload]\n"
        + "Ann:\n  permissions: ['^zamorperms.reload', zamorperms.reload]\n");
    start();
    run("join Bob", "join Ann");
    // Ann's own ^reload followed by reload ends up granted. Bob's group Default also negates help,
    // and Bob stays without help even though his own list grants it after his ^help.
    assertFalse(server.getPlayer("Bob").hasPermission("zamorperms.help"));
    assertTrue(server.getPlayer("Bob").hasPermission("zamorperms.reload"));
    assertTrue(server.getPlayer("Ann").hasPermission("zamorperms.reload"));
  }

  @Test
  void starGivesOpThatQuitAndDisableTakeBack() throws Exception {
    write("ZamorPerms/Perms/players.yml", "Bob:\n  permissions: ['*']\nAnn:\n  permissions: ['*']\n");
    start();
    run("join Bob", "join Ann", "join Cid");
    Player bob = server.getPlayer("Bob");
    Player ann = server.getPlayer("Ann");
    Player cid = server.getPlayer("Cid");
    assertTrue(bob.isOp() && ann.isOp());
    // Cid's op is set here, not by the plug-in.
    cid.setOp(true);
    // Quitting takes away the op that * gave Bob but leaves Cid's op in place.
    run("quit Bob", "quit Cid");
    assertFalse(bob.isOp());
    assertTrue(cid.isOp());
    stop();
    // Ann is still online at stop, and disabling the plug-in takes her op away too.
    assertFalse(ann.isOp());
  }

  @Test
  void reloadAppliesPermissionsToOnlinePlayers() throws Exception {
    start();
    run("join Bob", "/zp group add perm Default zamorperms.help");
    // The group edit alone does not reach Bob while he is online; /zp reload is what applies it.
    assertFalse(server.getPlayer("Bob").hasPermission("zamorperms.help"));
    assertEquals("Permissions reloaded.\n", run("/zp reload"));
    assertTrue(server.getPlayer("Bob").hasPermission("zamorperms.help"));
  }
}
