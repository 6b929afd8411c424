/* Stand-in for NeoForge's KeyConflictContext: the contexts a key mapping may be active in. */
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    IN_GAME
}
