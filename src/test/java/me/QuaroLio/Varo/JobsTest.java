/*
 * Drives the whole plugin through ServerTest's console lines and checks the printed output and the
 * YAML files under plugins/Varo. Each test starts with an empty plugins folder, so state carries
 * over only within one test, through stop and restart or the shared setup() and round() steps. has
 * and lacks check each fragment separately, so the order between fragments is not checked.
 */
package me.QuaroLio.Varo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/**
 * One test a job of the plugin, typed as the stand-in's console does.
 */
public class JobsTest extends ServerTest {
	
	@Test
	public void startUpWritesConfigsAndRegisters() throws Exception {
		has(file("config.yml"), "# How long can a player play on the server (in minutes)\nsession-length: 15\n",
				"# When can the player play again (in hours)\nsession-cooldown: 12\n", "allowed-cmds:\n- /yourcmd\n");
		// Counts the top-level keys of messages.yml, so adding or removing a message key changes
		// this number.
		assertEquals(48, YamlConfiguration.loadConfiguration(new File("plugins/Varo/messages.yml")).getKeys(false).size());
		assertEquals("running: false\n", file("data.yml"));
		// The edited project value must survive the restart, because defaults are only written for
		// missing paths; the prefix then reads [TEST].
		Files.write(new File("plugins/Varo/config.yml").toPath(), file("config.yml").replace("project: VARO", "project: '&bTEST'").getBytes(StandardCharsets.UTF_8));
		run("stop");
		restart();
		has(run("join Op op", "Op /add", "join Bob"), "[Op] [TEST] You added a new spawn (ID=1)", "Bob refused");
	}
	
	@Test
	public void setupAdmitsOnlyOperators() {
		String s = run("join Op op", "join Bob", "wait 0.05");
		has(s, "Bob refused (KICK_WHITELIST): VARO is not ready!\n\nJoin as an operator", "[Op] title: You need to set 3 spawns!",
				"[Op] subtitle: Finish with /finish", "[Op] tab: header      { VARO }      footer By ExampleAuthor");
	}
	
	@Test
	public void addStoresSpawnsAtLowestFreeId() throws Exception {
		// The IDs come out as follows: two adds give 1 and 2, delete frees 1, the next add fills 1
		// at 5 70 5 and the last add gets 3. The console's /add gets only the line /add back.
		String s = run("join Op op", "Op /add", "Op /add", "Op /delete 1", "Op move 5 70 5", "Op /add", "Op /add", "/add");
		String ids = "";
		for(Matcher m = Pattern.compile("ID=(\\d+)").matcher(s); m.find();){
			ids += m.group(1) + " ";
		}
		assertEquals("1 2 1 3 ", ids);
		has(s, "(ID=3)\n[Op] [VARO] You have enough spawns!\n[console] /add\n");
		// Splitting on "enough" and subtracting one counts its occurrences, so the message must
		// come exactly once, after the third spawn.
		assertEquals(1, s.split("enough").length - 1);
		has(file("data.yml"), "'1':\n    x: 5.0\n    y: 70.0\n    z: 5.0\n    w: world\n");
	}
	
	@Test
	public void deleteRemovesSpawn() throws Exception {
		String s = run("join Op op", "Op /add", "Op /delete 7", "Op /delete 1", "Op /delete");
		// Covers an unknown id, an existing id and a missing argument, which gives the usage line.
		has(s, "Could not find a spawn with the id 7.", "You removed the spawn with the id 1.", "[Op] /delete <id>");
		lacks(file("data.yml"), "'1'");
	}
	
	@Test
	public void finishNeedsSpawns() {
		// Finish is tried first with no spawns, then with two of the three needed.
		has(run("join Op op", "Op /finish", "Op /add", "Op /add", "Op /finish"), "You can't play this game alone! :(", "You need 3 spawns.");
	}
	
	@Test
	public void finishEndsSetupAndKicksAll() throws Exception {
		String s = setup();
		// The regex drops Op's blank lines and the +---{VARO}---+ border lines, so the remaining
		// chat lines can be matched as adjacent text.
		has(s.replaceAll("\\[Op\\] (\\+-+\\{VARO\\}-+\\+)?\n", ""), "[Op] The setup is finished\n[Op] 3 players can play",
				"They must wait until an operator types /start\n[Op] Don't", "You can only play 15 minutes every 12 hours\n",
				"Ok, it seams you are ready.\n", "Op finished the VARO setup\n[Op] You will be kicked in 10 seconds\nOp kicked: Join again to play VARO");
		has(file("data.yml"), "finish: true");
	}
	
	@Test
	public void sneakingStopsFinish() throws Exception {
		// Sneaking during the finish countdown stops it; wait 30 outlasts the 28 seconds setup()
		// waits for the kick.
		String s = run("join Op op", "Op /add", "Op /add", "Op /add", "Op /finish", "Op sneak", "wait 30");
		has(s, "Oh, you are sneaking!");
		lacks(s, "seams you are ready", "kicked");
		lacks(file("data.yml"), "finish");
	}
	
	@Test
	public void lobbyGivesEachPlayerASpawnAndBlocksActions() {
		// Spawns end as ID 2 at 10 64 0, ID 1 at 20 64 0 and ID 3 at 30 64 0, because ID 1 is
		// deleted and then refilled.
		run("join Op op", "Op /add", "Op move 10 64 0", "Op /add", "Op /delete 1", "Op move 20 64 0", "Op /add", "Op move 30 64 0", "Op /add", "Op /finish", "wait 28");
		String s = run("join A", "join B", "A move 0 0 0", "A quit", "join A", "look A", "look B", "A place", "A break", "A hurt", "A /finish", "A /yourcmd", "A /stats");
		// A is expected at spawn 2 and B at spawn 1, and A's move before quitting is undone on
		// rejoin.
		has(s, "A at world 10.0 64.0 0.0, health 20.0, food 20, level 0, SURVIVAL\nopen: Inventory []", "B at world 20.0 64.0 0.0",
				"A place cancelled", "A break cancelled", "A hurt cancelled", "A /finish cancelled", "Blocks placed");
		// /yourcmd is in allowed-cmds of the default config, so it passes while /finish is
		// blocked.
		lacks(s, "/yourcmd cancelled");
	}
	
	@Test
	public void startCountsDownAndStartsRound() throws Exception {
		setup();
		has(run("join A", "/start"), "Not enough players to start. You need at least 1 players");
		String s = run("join B", "/start", "wait 31", "A place");
		String times = "";
		for(Matcher m = Pattern.compile("starting in (\\d+)").matcher(s); m.find();){
			times += m.group(1) + " ";
		}
		assertTrue(times, times.startsWith("30 20 10 5 4 3 2 1 "));
		has(s, "[console] [VARO] You started the game!", "[A] title: Go!", "[B] subtitle: Good luck!");
		lacks(s, "cancelled");
		has(file("data.yml"), "alive:\n- " + id("A") + "\n- " + id("B") + "\n");
	}
	
	@Test
	@SuppressWarnings("unchecked")
	public void sessionEndsWithKickAndCooldown() throws Exception {
		round();
		has(run("wait 2", "look A"), "sidebar: VARO: 14:00\n  7 Server\n  6 Statistics\n  5 /s\n  4 \n  3 Dead\n  2 Players\n  1 /p\n");
		// 840 seconds is 14 minutes: the warning must come within it, and the kick only in the
		// next 3 seconds.
		String s = run("wait 840");
		has(s, "[all] A will be kicked in 10 seconds");
		lacks(s, "kicked:");
		has(run("wait 3"), "A kicked: Your time is over! You must wait 12 hours!");
		// Just under 12 hours of cooldown remain, which shows as 11 hours 59 minutes.
		has(run("join A"), "A refused (KICK_BANNED): VARO Please wait 11 Hour(s) 59 Minute(s) ");
		// The cooldown passes.
		ClassLoader loader = Bukkit.getPluginManager().getPlugins()[0].getClass().getClassLoader();
		((Map<Object, Long>) loader.loadClass("me.QuaroLio.Varo.Game").getField("banned").get(null)).replaceAll((k, v) -> 0L);
		has(run("join A", "wait 1"), "A joined the game", "[A] [VARO] You can move in 15 seconds!");
	}
	
	@Test
	public void rejoinFreezesAndOnlyAlivePlayersGetIn() throws Exception {
		round();
		run("stop");
		restart();
		String s = run("join A", "wait 0.5", "A move 1 1 1", "A interact", "A hurt", "wait 15", "A move 1 1 1", "A interact", "A quit");
		has(s, "A joined the game", "[A] [VARO] You can move in 15 seconds!\nA move cancelled\nA interact cancelled\nA hurt cancelled\n[A] [VARO] You can move now.\nA left the game\n");
		// C dies and is refused on rejoin, and D, never part of the round, is refused too.
		s = run("join C", "C die", "C quit", "join C", "join D");
		has(s, "C refused (KICK_WHITELIST): You are dead!", "D refused");
		lacks(s, "C left");
	}
	
	@Test
	public void deathsEndRoundWithWinner() throws Exception {
		round();
		// Once C and A are gone, B is the last one alive and wins; only the loser A is kicked.
		String s = run("C die", "A die B", "A respawn", "B respawn");
		has(s, "C died.", "A was killed by B!", "[all] [VARO] The winner is B!", "[B] title: The game is restarting!", "[B] subtitle: 10 seconds!",
				"A kicked: Sorry, you lost VARO");
		lacks(s, "B kicked");
		// Deaths are kept as uuid:name in the order they happened.
		has(file("data.yml"), "dead:\n- " + id("C") + ":C\n- " + id("A") + ":A\n");
		has(run("wait 10"), "B kicked: Server stopped!");
		assertEquals("running: false\n", file("data.yml"));
	}
	
	@Test
	public void statsCountRound() {
		round();
		String s = run("A place", "A break", "B break", "A quit", "join A", "A /s", "B /stats");
		has(s, "[A] VARO-Statistics\n[A] Blocks placed: 1\n[A] Blocks destroyed: 2\n[A] Joins: 1\n", "[B] Blocks destroyed: 2\n");
	}
	
	@Test
	public void playersShowsDeadHeadsLocked() {
		round();
		has(run("C die", "B die", "A /p", "look A", "A click"), "open: Dead players [C, B]", "A click cancelled");
	}
	
	@Test
	public void reviveBringsPlayerBack() throws Exception {
		round();
		run("C die", "C respawn", "B die");
		String s = run("/revive C", "/revive A", "/revive Zed", "/revive", "join C");
		has(s, "The player C is no longer dead.", "The player A is not dead.", "Can't find the player Zed.", "[console] /revive <player>", "C joined the game");
		has(file("data.yml"), "- " + id("C") + "\n", "dead:\n- " + id("B") + ":B\n");
	}
	
	@Test
	public void resetClearsDataAfterSetupOnly() throws Exception {
		run("join Op op", "Op /add", "Op /reset");
		has(file("data.yml"), "spawns");
		run("Op quit");
		setup();
		run("/reset");
		// /reset cleared data.yml only here, after the setup; before /finish it kept the spawns.
		assertEquals("running: false\n", file("data.yml"));
		has(run("join Bob"), "Bob refused (KICK_WHITELIST): VARO is not ready!");
	}
	
	@Test
	public void pingShowsAliveCount() {
		round();
		has(run("C die", "ping"), "ping: 3/2 players");
	}
	
	@Test
	public void stopKeepsRoundForRestart() throws Exception {
		round();
		has(run("A place", "C die", "stop"), "A kicked: Server stopped!", "B kicked: Server stopped!");
		// Stopping mid-round keeps running: true, so the restart resumes the round with its stats
		// and deaths.
		has(file("data.yml"), "running: true");
		restart();
		String s = run("join A", "A /s", "join C");
		has(s, "A joined the game", "Blocks placed: 1", "C refused");
	}
	
	@Test
	public void oldClientsAndTitleOffGetChatLine() throws Exception {
		// A 1.7 client, protocol 5 here, gets a chat line instead of the title and tab lines.
		String s = run("join Old op 1.7", "wait 0.05");
		has(s, "[Old] [VARO] You need to set 3 spawns! Finish with /finish");
		lacks(s, "[Old] tab", "[Old] title");
		// With title off in config.yml even a new client gets the chat line, while the tab list
		// stays.
		Files.write(new File("plugins/Varo/config.yml").toPath(), file("config.yml").replace("title: true", "title: false").getBytes(StandardCharsets.UTF_8));
		run("stop");
		restart();
		s = run("join Op op", "wait 0.05");
		has(s, "[Op] [VARO] You need to set 3 spawns! Finish with /finish", "[Op] tab");
		lacks(s, "[Op] title");
	}
	
	@Test
	public void errorIsReported() throws Exception {
		// Replacing data.yml with a folder makes writing it fail with an exception from
		// java.nio.file.
		new File("plugins/Varo/data.yml").delete();
		new File("plugins/Varo/data.yml").mkdir();
		has(run("reload"), "[console] [VARO] There is an error: plugins/Varo/data.yml");
		String report = file("errors.report");
		has(report, "<-- System-data -->\nVersion: 1.0\n", "Installed Plugins: 1\n|---|\nVaro, \n|---\n<<<ERROR-MESSAGE>>>\njava.nio.file.");
	}
	
}
