/* Stand-in for NeoForge's Dist: the side a mod class is loaded on; this stand-in plays the client alone. */
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
