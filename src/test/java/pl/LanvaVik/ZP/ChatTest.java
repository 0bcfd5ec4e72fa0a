/*
 * Checks the chat line built from ChatFormat and the private-message line from SenderPMFormat,
 * including money and faction values that appear only when the plug-ins providing them are
 * started.
 */
package pl.LanvaVik.ZP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {
  @Test
  void chatLineIsBuiltFromChatFormat() throws Exception {
    write("ZamorPerms/config.yml", "ChatFormat: '%name%|%prefix%|%suffix%|%nameColor%|%messageColor%|%group%|%world%|%level%"
        + "|%SSOZrank%|%SSOZfaction%|%SSOZpoints%: '\n");
    write("ZamorPerms/Perms/groups.yml", "Default: {}\nMod:\n  info: {prefix: '&c', suffix: '!', nameColor: '&a', messageColor: '&b'}\n");
    write("ZamorPerms/Perms/players.yml", "Bob:\n  group: Mod\n  info: {messageColor: '&e'}\n");
    start();
    run("join Bob");
    // The keys rank, Faction and Points must fill the %SSOZrank%, %SSOZfaction% and %SSOZpoints%
    // fields, so the expected line needs these keys to match regardless of case.
    main().chat.setValue(server.getPlayer("Bob"), "rank", "Gold");
    main().chat.setValue(server.getPlayer("Bob"), "Faction", "Red");
    main().chat.setValue(server.getPlayer("Bob"), "Points", "3");
    // Bob's own messageColor &e wins over Mod's &b, the &l in his text becomes §l, and the % in
    // his text prints unchanged.
    String line = "Bob|\u00a7c|!|\u00a7a|\u00a7e|Mod|world|0|Gold|Red|3: 100% \u00a7lsure";
    assertEquals("[Bob] " + line + "\n" + line + "\n", run("Bob 100% &lsure"));
    run("quit Bob", "join Ann");
    // Ann has no entry, so she gets Default, whose empty info leaves every colour and SSOZ field
    // blank; index 1 picks the console copy of her line.
    assertEquals("Ann|||||Default|world|0|||: hi\n", run("Ann hi").split("\n")[1] + "\n");
  }

  @Test
  void moneyAndFactionComeFromThePluginsLoaded() throws Exception {
    write("ZamorPerms/config.yml", "ChatFormat: '%money%|%faction%: '\nSenderPMFormat: '%name% %money% %faction%: '\n");
    write("iConomy/config.yml", "Bob: 12.5\n");
    write("Factions/config.yml", "Bob: Red\n");
    write("ZamorConomy/config.yml", "Bob: 40\n");
    String[][] runs = {{}, {"iConomy", "Factions"}, {"iConomy", "ZamorConomy"}};
    // For Ann, who has no balance, iConomy gives 0.0 and ZamorConomy gives 0; with both loaded,
    // ZamorConomy's 40 is shown rather than iConomy's 12.5.
    String[] expected = {"|: a\n|: b\nBob  : c \n", "12.5|Red: a\n0.0|: b\nBob 12.5 Red: c \n", "40|: a\n0|: b\nBob 40 : c \n"};
    for (int i = 0; i < runs.length; i++) {
      start(runs[i]);
      run("join Bob", "join Ann");
      // Stripping the [Name] copies leaves only the console lines, and the console's own copy of
      // its /pm fills SenderPMFormat with Bob's values, those of the recipient.
      assertEquals(expected[i], run("Bob a", "Ann b", "/pm Bob c").replaceAll("\\[\\w+\\] .*\n", ""));
      stop();
    }
  }
}
