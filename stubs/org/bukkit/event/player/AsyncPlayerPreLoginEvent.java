// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class AsyncPlayerPreLoginEvent extends Event {
    /**
     * Bukkit also has full, whitelist and other kick results.
     */
    public enum Result { ALLOWED, KICK_BANNED }

    private final String name;
    private Result result = Result.ALLOWED;
    private String kickMessage;

    public AsyncPlayerPreLoginEvent(String name) { this.name = name; }

    public String getName() { return name; }

    public Result getLoginResult() { return result; }

    public void setLoginResult(Result result) { this.result = result; }

    public String getKickMessage() { return kickMessage; }

    public void setKickMessage(String message) { kickMessage = message; }
}
