/*
 * Tests the plugin end to end by driving a Server built on a temporary folder with text lines such
 * as "join Bo", "perm Bo essentials.feed", "Bo /feed" or "tick 1200", then checking player
 * messages, player state and files under CustomEssentials. Every test begins with Al joined and
 * opped and Bo joined. restart reuses the same folder, so saved files carry over.
 */
package me.velreren.bukkit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EssentialsTest {
    @TempDir
    File dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir);
        run("Al", "join Al", "op Al", "join Bo");
    }

    void restart() throws Exception {
        server.stop();
        start();
    }

    /**
     * Clears only the named player's inbox before running the lines, so the result is what that
     * one player received during them, joined by newlines.
     */
    String run(String name, String... lines) {
        server.player(name).messages.clear();
        for (String line : lines) {
            server.run(line);
        }
        return String.join("\n", server.player(name).messages);
    }

    void has(String text, String part) {
        assertTrue(text.contains(part), text);
    }

    /**
     * Checks below match substrings of the player's toString, such as "health 20.0, food 20" or
     * coordinates.
     */
    String look(String name) {
        return server.player(name).toString();
    }

    boolean online(String name) {
        return server.player(name).isOnline();
    }

    String read(String file) throws Exception {
        return new String(Files.readAllBytes(new File(dir, "CustomEssentials/" + file).toPath()));
    }

    @Test
    void enableWritesFilesAndSetsEveryExecutor() throws Exception {
        has(read("config.yml"), "afkKick: 5");
        assertTrue(read("BannedPlayers.yml").startsWith("# This is the Banned Player's Names\n"));
        // Runs every command listed in plugin.yml with no arguments as Al; the test passes only if
        // none of them throws.
        for (String command : new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getCommands().keySet()) {
            server.run("Al /" + command);
        }
    }

    @Test
    void banHoldsAfterRestartUntilUnban() throws Exception {
        // The ban kicks Bo, and after restart the setup's "join Bo" is refused because the saved
        // ban still holds.
        run("Al", "Al /ban Bo grief");
        assertFalse(online("Bo"));
        restart();
        assertFalse(online("Bo"));
        // Unbanning Cy, who was never banned, gets the not-banned message, while unbanning Bo lets
        // him join again.
        has(run("Al", "Al /unban Cy"), "Cy is not banned!");
        run("Al", "Al /unban Bo", "join Bo");
        assertTrue(online("Bo"));
    }

    @Test
    void helpOpAndKickAll() {
        run("Al", "perm Bo essentials.helpop");
        // Only operators receive HelpOp lines, so Al sees Bo's request; /kickall then removes
        // everyone except Al.
        assertEquals("[HelpOp] Bo: lost", run("Al", "Bo /helpop lost"));
        run("Al", "Al /kickall");
        assertTrue(online("Al"));
        assertFalse(online("Bo"));
    }

    @Test
    void muteBlocksChatAndMessages() {
        run("Al", "perm Bo essentials.msg", "Al /mute Bo");
        // While Bo is muted, neither his chat nor his /msg reaches Al; a second /mute lets his
        // chat through again.
        assertEquals("", run("Al", "Bo hi", "Bo /msg Al hi"));
        run("Al", "Al /mute Bo");
        assertEquals("<Bo> hi", run("Al", "Bo hi"));
    }

    @Test
    void feedAndHealCooldowns() {
        run("Al", "perm Bo essentials.feed", "perm Bo essentials.heal");
        server.player("Bo").setFoodLevel(5);
        // "hit Al Bo 5" has Al deal 5 damage to Bo, so /heal must bring Bo back to 20 health, and
        // /feed raises his food from 5.
        run("Al", "Bo /feed", "hit Al Bo 5", "Bo /heal");
        has(look("Bo"), "health 20.0, food 20");
        has(run("Bo", "Bo /feed"), "You must wait before");
        // Healing Al needs essentials.heal.others, which Bo lacks.
        has(run("Bo", "Bo /heal Al"), "permission");
        // 1200 ticks clear Bo's feed cooldown, and Al, an operator, is never told to wait, even on
        // repeats.
        run("Al", "tick 1200");
        has(run("Bo", "Bo /feed"), "Bo has been fed!");
        assertFalse(run("Al", "Al /feed", "Al /heal Bo", "Al /heal").contains("wait"));
    }

    @Test
    void flyGamemodeAndGod() {
        // "/gm 1" picks CREATIVE by index, and Bo's mode is given by name in lower case.
        run("Al", "Al /fly Bo", "Al /gm 1", "Al /gamemode adventure Bo");
        has(look("Bo"), "ADVENTURE, flight true");
        has(look("Al"), "CREATIVE");
        has(run("Al", "Al /gm 7"), "usage");
        // With god mode on, Al takes no damage from Bo, while Al's hit still costs Bo 5 health.
        run("Al", "Al /god", "hit Bo Al 5", "hit Al Bo 5");
        has(look("Al"), "health 20.0");
        has(look("Bo"), "health 15.0");
    }

    @Test
    void repairNeedsPermissionForEnchantedArmorAndAll() {
        // With only essentials.repair, the bare command skips the enchanted sword in hand and
        // "armor" is refused, so both items keep damage 9.
        run("Al", "perm Bo essentials.repair", "give Bo DIAMOND_SWORD 9 sharp", "give Bo DIAMOND_HELMET 9", "Bo /repair", "Bo /repair armor");
        has(look("Bo"), "SWORD damage 9 enchanted, worn [DIAMOND_HELMET damage 9]");
        // Adding the enchanted and all permissions lets "all" reset both the sword and the worn
        // helmet.
        run("Al", "perm Bo essentials.repair.enchanted", "perm Bo essentials.repair.all", "Bo /repair all");
        has(look("Bo"), "SWORD damage 0 enchanted, worn [DIAMOND_HELMET damage 0]");
    }

    @Test
    void workbenchClearAndRemove() {
        // Zed is summoned 3 blocks from Al and Yu 50 blocks away, so a radius of 10 removes only
        // Zed, and a second run removes nothing.
        run("Al", "give Al DIAMOND_SWORD 0", "Al /workbench", "Al /clearinv", "summon Zed 3 64 0", "summon Yu 50 64 0");
        assertTrue(look("Al").endsWith("hand null, worn [], workbench open"));
        assertEquals("Removed 1 entities!\nRemoved 0 entities!", run("Al", "Al /remove 10", "Al /remove 10"));
        has(run("Al", "Al /remove x"), "usage");
    }

    @Test
    void afkKicksAndLeftPlayersBreakNothing() {
        // Bo marks himself afk, Cy holds essentials.afk.auto, and Dy and Ed quit partway through;
        // after these ticks Bo is kicked while Cy and Al remain, and the quits must not throw.
        has(run("Al", "perm Bo essentials.afk", "join Cy", "perm Cy essentials.afk.auto", "join Dy", "join Ed", "quit Ed", "Bo /afk", "tick 300", "quit Dy", "tick 6000"), "Bo is now afk");
        assertFalse(online("Bo"));
        assertTrue(online("Cy"));
        // 6000 more ticks pass before Cy is kicked, while the operator Al stays online.
        run("Al", "tick 6000");
        assertFalse(online("Cy"));
        assertTrue(online("Al"));
    }

    @Test
    void messagesRepliesAndSpies() {
        run("Al", "join Cy", "op Cy", "Cy /socialspy Bo", "perm Bo essentials.msg");
        // Cy spies on Bo, so Al's message to Bo is copied to Cy; Bo can then reply to Al with /r,
        // while Cy, who sent nothing, has nobody to reply to.
        assertEquals("[Spy] Al -> Bo: hi", run("Cy", "Al /msg Bo hi"));
        assertEquals("[Bo -> me] yo", run("Al", "Bo /r yo"));
        has(run("Cy", "Cy /r yo"), "nobody to reply");
    }

    @Test
    void nicknamesAreTakenAndReleased() {
        // Al's second nickname releases Cy and holds Di.
        run("Al", "perm Bo essentials.nick", "Al /nick Cy", "Al /nick Di");
        has(run("Bo", "Bo /nick Di"), "taken");
        has(run("Bo", "Bo /nick Al"), "taken");
        // Bo may take the freed Cy, and a message to Cy then reaches Bo, shown as coming from Al's
        // nickname Di.
        has(run("Bo", "Bo /nick Cy", "Al /msg Cy hi"), "[Di -> me] hi");
        // Once a player really named Cy joins, Bo's display name is back to Bo.
        run("Al", "join Cy");
        assertTrue(look("Bo").startsWith("Bo at"));
        // After Al quits, Di is free and Bo can take it.
        run("Al", "quit Al", "Bo /nick Di");
        assertTrue(look("Bo").startsWith("Di at"));
    }

    @Test
    void homesSurviveRestart() throws Exception {
        server.stop();
        // An entry for Cy is written before startup, and the last check shows it is still in the
        // file after homes are saved.
        Files.write(new File(dir, "CustomEssentials/homeLocations.yml").toPath(), "Cy: {name: nether}".getBytes());
        start();
        // Al stands at 5 70 5 when setting both homes, so Bo's /home sends him there too.
        run("Al", "tp Al 5 70 5", "Al /sethome", "Al /sethome Bo", "perm Bo essentials.home", "Bo /home");
        has(look("Bo"), "5.0 70.0 5.0");
        restart();
        // After a restart the homes still load; deleting Bo's leaves Al's, and another restart
        // confirms Bo's is gone.
        run("Al", "Al /delhome Bo", "Al /home");
        has(look("Al"), "5.0 70.0 5.0");
        restart();
        has(run("Bo", "perm Bo essentials.home", "Bo /home"), "You do not have a home!");
        has(read("homeLocations.yml"), "nether");
    }

    @Test
    void backAfterTeleportAndDeath() {
        run("Al", "perm Bo essentials.back");
        has(run("Bo", "Bo /back"), "nowhere");
        // Bo starts at spawn, 0.5 64 0.5; after a teleport, /back returns him to spawn, and a
        // second /back takes him to 5 70 5 again.
        run("Al", "tp Bo 5 70 5", "Bo /back");
        has(look("Bo"), "0.5 64.0 0.5");
        run("Al", "Bo /back");
        has(look("Bo"), "5.0 70.0 5.0");
        // With essentials.back.ondeath, /back after death returns Bo to where he died.
        run("Al", "perm Bo essentials.back.ondeath", "tp Bo 7 64 7", "kill Bo", "Bo /back");
        has(look("Bo"), "7.0 64.0 7.0");
    }

    @Test
    void teleportRequestsAcceptDenyAndExpire() {
        run("Al", "perm Bo essentials.tpa", "tp Al 5 70 5", "Bo /tpa Al");
        // Accepting moves Bo to Al; a denied request and one left for 1000 ticks both leave
        // nothing to accept.
        assertEquals("Teleporting!", run("Al", "Al /tpaccept"));
        has(look("Bo"), "5.0 70.0 5.0");
        run("Al", "Bo /tpa Al", "Al /tpadeny");
        has(run("Al", "Al /tpaccept"), "You do not have any teleport requests!");
        run("Al", "Bo /tpa Al", "tick 1000");
        has(run("Al", "Al /tpaccept"), "You do not have any teleport requests!");
    }

    @Test
    void spawnSafeLoginAndUrls() {
        // /spawn Bo sends Bo to 0.5 64 0.5, and Al, who quits at height 90 above spawn, stands at
        // 0 65 0 twenty ticks after rejoining.
        run("Al", "tp Bo 5 70 5", "Al /spawn Bo", "tp Al 0 90 0", "quit Al", "join Al", "tick 20");
        has(look("Bo"), "0.5 64.0 0.5");
        has(look("Al"), "0.0 65.0 0.0");
        assertEquals("", run("Al", "Bo see www.x"));
        assertEquals("<Al> see a.com", run("Bo", "Al see a.com"));
    }
}
