/*
 * Checks the /zp help list, the permission message, and /pm between players and between the
 * console and a player.
 */
package pl.LanvaVik.ZP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
  @Test
  void incompleteInputGivesHelpOrPermissionFail() throws Exception {
    write("ZamorPerms/Perms/players.yml", "Bob:\n  permissions: [zamorperms.help]\n");
    start();
    run("join Bob", "join Ann");
    String help = run("/zp group create");
    // Running /zp group create without a group name prints the whole 17-line help list rather than
    // a single usage line.
    assertEquals(17, help.split("\n").length);
    assertTrue(help.contains("/zp group create <group> - creates a group\n") && help.endsWith("/zp reload - loads the permissions of online players again\n"));
    assertEquals(help.replaceAll("(?m)^", "[Bob] "), run("Bob /zp"));
    String fail = "You do not have permission to do that!\n";
    // Bob holds only zamorperms.help and Ann holds nothing, so Ann gets the permission message
    // even for a bare /zp.
    assertEquals(("[Bob] " + fail) + ("[Ann] " + fail).repeat(2), run("Bob /zp group add perm Mod a", "Ann /zp", "Ann /zp group create X"));
  }

  @Test
  void privateMessages() throws Exception {
    write("ZamorPerms/Perms/players.yml", "Cid:\n  group: None\n");
    start();
    run("join Bob", "join Ann", "join Cid");
    assertEquals("[Bob] \u00a76[me -> \u00a77\u00a7fAnn\u00a76] \u00a7fhi there \n[Ann] \u00a76[\u00a77\u00a7fBob\u00a76 -> me] \u00a7fhi there \n",
        run("Bob /pm Ann hi there"));
    // A message from the console shows its sender as Console to the receiver, and each message
    // line ends with a trailing space.
    assertEquals("\u00a76[me -> \u00a77\u00a7fAnn\u00a76] \u00a7fhi \n[Ann] \u00a76[Console -> me] \u00a7fhi \n", run("/pm Ann hi"));
    // An unknown recipient or a missing message gives the usage line, while Cid, who is put in
    // group None, is refused.
    assertEquals("/pm <player> <message>\n[Bob] /pm <player> <message>\n[Cid] You do not have permission to do that!\n",
        run("/pm Nobody hi", "Bob /pm Ann", "Cid /pm Ann hi"));
  }
}
